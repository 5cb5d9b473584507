/*
 * Checks WordNode's step, reset and fillFrom, and LineRenderer's coordinate mapping, against fixed
 * numbers.
 */
package com.jg.wp.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.jg.wp.store.AppPrefs;
import com.jg.wp.store.WordDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRulesTest {

    @Test
    public void stepMovesTowardTheStartAndResetPutsTheEndOneCellPerLetter() {
        WordNode node = new WordNode();
        node.setStartH(2);
        node.setStartI(2);
        node.setCurH(3);
        node.setCurI(3);
        // With start (2, 2) and end (3, 3), the end moves one cell back to the start, and
        // direction 3 is the (1, 1) step in WordGraph's tables.
        node.step();
        assertEquals(3, node.getDirection());
        assertEquals(2, node.getCurH());
        assertEquals(2, node.getCurI());

        node.setStartH(5);
        node.setStartI(0);
        node.setDirection(0);
        node.setPattern("CAT");
        // "CAT" from (5, 0) in direction 0 ends two steps on, at (7, 0): length 3 minus 1.
        node.reset();
        assertEquals(7, node.getCurH());
        assertEquals(0, node.getCurI());
    }

    @Test
    public void fillFromMatchesThePatternWithinTheLengthBounds() {
        // AppPrefs reads this static field, so it is bound before anything can call AppPrefs.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        WordDatabase database = new WordDatabase(RuntimeEnvironment.getApplication());

        WordNode node = new WordNode(3, 5);
        node.setPattern("C_T__");
        // Underscores take any letter and the word may end anywhere from length 3 to 5; on success
        // both bounds become the word's length.
        assertTrue(node.fillFrom(database));
        String word = node.getPattern();
        assertTrue(word, word.matches("C.T[A-Z]{0,2}"));
        assertEquals(word.length(), node.getMinLength());
        assertEquals(word.length(), node.getMaxLength());

        node = new WordNode(8, 8);
        assertTrue(node.fillFrom(database));
        assertEquals(8, node.getPattern().length());

        node = new WordNode(3, 8);
        node.setPattern("QXZ");
        // A failed fill leaves the bounds as they were, at 3 and 8.
        assertFalse(node.fillFrom(database));
        assertEquals(3, node.getMinLength());
        assertEquals(8, node.getMaxLength());
        database.closeDatabase();
    }

    @Test
    public void rendererMapsCellsAndTellsStraightLines() {
        LineRenderer renderer = new LineRenderer();
        renderer.setOffset(10);
        renderer.setCellSize(40);
        // 95 lies 85 pixels past offset 10, which is 2.125 cells of 40, and the expected index is
        // the whole cell 2; 10 + 2.5 × 40 + 24 gives the 134.
        assertEquals(2f, renderer.toIndex(95), 0f);
        assertEquals(134f, renderer.toScreen(2.5f, 24), 0f);

        assertTrue(renderer.isStraight(0, 0, 3, 0));
        assertTrue(renderer.isStraight(1, 0, 1, 4));
        assertTrue(renderer.isStraight(4, 4, 1, 1));
        // A step of one column and two rows is neither a row, a column nor a diagonal.
        assertFalse(renderer.isStraight(0, 0, 1, 2));
    }
}
