/*
 * Holds a square puzzle's letters and its placed words; WordGraph fills both, and Game reads them.
 */
package com.jg.wp.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of letters indexed by column h and row i, as WordNode counts its cells, with the
 * word nodes placed on it. An empty cell holds 0.
 */
public class LetterGrid {

    private final char[][] letters;
    private final List<WordNode> nodes = new ArrayList<>();

    public LetterGrid(int size) {
        letters = new char[size][size];
    }

    /**
     * True when both indices lie in 0 to size - 1; the grid is square, so one length bounds both.
     */
    public boolean contains(int h, int i) {
        return h >= 0 && i >= 0 && h < letters.length && i < letters.length;
    }

    public char getLetter(int h, int i) {
        return letters[h][i];
    }

    public void setLetter(int h, int i, char letter) {
        letters[h][i] = letter;
    }

    /**
     * Returns the live list, not a copy, so WordGraph adds and sorts words in it directly.
     */
    public List<WordNode> getNodes() {
        return nodes;
    }
}
