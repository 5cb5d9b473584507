/*
 * Builds a random word-search puzzle from the word database. The constructor calls place until
 * WORDS words stand on the grid or ATTEMPTS tries are spent, sorts the words, then fills the empty
 * cells. place writes each accepted word into the shared LetterGrid, so later words must agree
 * with the letters already there.
 */
package com.jg.wp.graph;

import com.jg.wp.store.WordDatabase;

import java.util.Collections;
import java.util.Random;

/**
 * One puzzle: a square letter grid and the words hidden in it. Each word runs from a random start
 * cell in one of the eight directions of WordNode, crossing other words only where their letters
 * agree. Cells no word uses get random letters.
 */
public class WordGraph {

    public static final int SIZE = 8;
    private static final int WORDS = 6;
    private static final int ATTEMPTS = 60;
    private static final int MIN_LENGTH = 3;

    /** Column and row step of each direction, the way WordNode.reset walks from the start. */
    private static final int[] STEP_H = {1, 0, 1, 1, -1, 0, -1, -1};
    private static final int[] STEP_I = {0, 1, -1, 1, 0, -1, 1, -1};

    private final LetterGrid grid = new LetterGrid(SIZE);
    private final Random random = new Random();

    public WordGraph(WordDatabase database) {
        // A failed try adds nothing, so a puzzle can end with fewer than 6 words.
        for (int attempt = 0; attempt < ATTEMPTS && grid.getNodes().size() < WORDS; attempt++) {
            place(database);
        }
        // WordNode's own ordering decides the order in which Game lists the words.
        Collections.sort(grid.getNodes());

        for (int h = 0; h < SIZE; h++) {
            for (int i = 0; i < SIZE; i++) {
                // Filling only after every placement keeps random letters from blocking later
                // words.
                if (grid.getLetter(h, i) == 0) {
                    grid.setLetter(h, i, (char) ('A' + random.nextInt(26)));
                }
            }
        }
    }

    public LetterGrid getGrid() {
        return grid;
    }

    /**
     * Tries the line from a random start to the grid's edge, then ever shorter lines, until a word
     * fits the letters already on it or the line is shorter than a word.
     */
    private void place(WordDatabase database) {
        int direction = random.nextInt(8);
        int h = random.nextInt(SIZE);
        int i = random.nextInt(SIZE);
        WordNode node = new WordNode(MIN_LENGTH, SIZE);
        node.setStartH(h);
        node.setStartI(i);
        node.setDirection(direction);

        // Walks to the edge: start (5, 0) in direction 0 sees columns 6 and 7, stops at 8, and
        // gets length 3, ending at (7, 0).
        int length = 1;
        while (grid.contains(h + STEP_H[direction] * length, i + STEP_I[direction] * length)) {
            length++;
        }
        node.setCurH(h + STEP_H[direction] * (length - 1));
        node.setCurI(i + STEP_I[direction] * (length - 1));

        // Each failed pass pulls the end one cell back and shortens the pattern by one; below
        // MIN_LENGTH the try ends with nothing placed.
        while (length >= MIN_LENGTH) {
            node.capMaxLength(length);
            StringBuilder pattern = new StringBuilder();
            for (int k = 0; k < length; k++) {
                char letter = grid.getLetter(h + STEP_H[direction] * k, i + STEP_I[direction] * k);
                pattern.append(letter == 0 ? '_' : letter);
            }
            node.setPattern(pattern.toString());

            if (node.fillFrom(database)) {
                // The word may be shorter than the line, so its end is recomputed from its length
                // before its letters are written.
                node.reset();
                String word = node.getPattern();
                for (int k = 0; k < word.length(); k++) {
                    grid.setLetter(h + STEP_H[direction] * k, i + STEP_I[direction] * k, word.charAt(k));
                }
                grid.getNodes().add(node);
                return;
            }
            node.step();
            length--;
        }
    }
}
