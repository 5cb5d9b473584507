/*
 * Robolectric tests for the Game activity: where the puzzle words come from and how they are laid
 * out, dragging across the lines view, the end of a round, and the Restart and Buy replies coming
 * back from OkCancelDialog. The language is set to "es" before each test, so the words should come
 * from the es table. touch and drag turn grid cells into touch events at cell centres. drag also
 * counts the lines drawn on game.canvas through the ShadowCanvas history. The tests reach straight
 * into the activity's graph, renderer and canvas fields.
 */
package com.jg.wp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.jg.wp.R;
import com.jg.wp.config.AppConfig;
import com.jg.wp.graph.WordGraph;
import com.jg.wp.graph.WordNode;
import com.jg.wp.store.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void bindPrefs() {
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The language must be stored before the activity is built, because the puzzle words are
        // checked against the es table.
        AppPrefs.setLanguage("es");
    }

    /**
     * h is the column and i the row, both mapped to the cell centre. For example, h = 2 with
     * cellSize 40 gives x = (2 + 0.5) * 40 = 100. The down time and event time are equal, and the
     * meta state is 0.
     */
    private static void touch(View view, int action, float h, float i, float cellSize) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (h + 0.5f) * cellSize, (i + 0.5f) * cellSize, 0));
    }

    /** Drags from one cell to another; returns how many lines letting go draws. */
    private static int drag(Game game, float fromH, float fromI, float toH, float toI) {
        // The canvas history is reset after DOWN, so the MOVE count holds only what the move drew,
        // and reset again before UP, so the returned count holds only what letting go drew.
        View lines = game.findViewById(R.id.lines);
        float cellSize = game.renderer.getCellSize();
        ShadowCanvas canvas = shadowOf(game.canvas);
        touch(lines, MotionEvent.ACTION_DOWN, fromH, fromI, cellSize);
        canvas.resetCanvasHistory();
        touch(lines, MotionEvent.ACTION_MOVE, toH, toI, cellSize);
        // Fixed words are counted before UP, so the count covers only words fixed by earlier
        // drags, and the move is expected to draw each of their lines plus the one under the
        // finger.
        long kept = game.graph.getGrid().getNodes().stream().filter(WordNode::isFixed).count();
        assertEquals("the kept lines and the one under the finger", kept + 1, canvas.getLinePaintHistoryCount());
        canvas.resetCanvasHistory();
        touch(lines, MotionEvent.ACTION_UP, toH, toI, cellSize);
        return canvas.getLinePaintHistoryCount();
    }

    @Test
    public void puzzleWordsComeFromTheLanguageTableAndStandInTheGrid() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        List<WordNode> nodes = game.graph.getGrid().getNodes();
        GridLayout grid = (GridLayout) game.findViewById(R.id.grid);
        // The database is opened read-only, only to check each puzzle word against the es table.
        SQLiteDatabase words = SQLiteDatabase.openDatabase(game.getFilesDir() + "repo.db", null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder shown = new StringBuilder();
        assertFalse(nodes.isEmpty());

        for (WordNode node : nodes) {
            String word = node.getPattern();
            // The word is bound as a parameter. moveToFirst returns false when no row matches, and
            // the word itself is used as the failure message.
            Cursor cursor = words.rawQuery("SELECT WORD FROM es WHERE WORD = ?", new String[]{word});
            assertTrue(word, cursor.moveToFirst());
            cursor.close();

            // signum gives each step as -1, 0 or 1, which covers rows, columns and diagonals. For
            // example, start (2,3) and end (5,3) give stepH 1 and stepI 0.
            int stepH = Integer.signum(node.getCurH() - node.getStartH());
            int stepI = Integer.signum(node.getCurI() - node.getStartI());
            StringBuilder letters = new StringBuilder();
            for (int k = 0; k < word.length(); k++) {
                // Grid children are laid out row by row, so a cell's index is row * SIZE + column.
                // With the example above, k = 1 reads the child at 3 * SIZE + 3.
                int index = (node.getStartI() + stepI * k) * WordGraph.SIZE + node.getStartH() + stepH * k;
                letters.append(((TextView) grid.getChildAt(index)).getText());
            }
            assertEquals(word, letters.toString());
            // The current position must be the word's last letter. A 4-letter word starting at
            // column 2 with stepH 1 ends at 2 + 1 * 3 = 5.
            assertEquals(node.getStartH() + stepH * (word.length() - 1), node.getCurH());
            assertEquals(node.getStartI() + stepI * (word.length() - 1), node.getCurI());
            // The words are joined with newlines and no trailing one, so the words view must list
            // them in node order.
            shown.append(shown.length() > 0 ? "\n" : "").append(word);
        }
        words.close();
        assertEquals(shown.toString(), ((TextView) game.findViewById(R.id.words)).getText().toString());
    }

    @Test
    public void dragOverAWordFixesItAndKeepsItsLine() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        WordNode word = game.graph.getGrid().getNodes().get(0);

        // Letting go on the starting cell fixes nothing, so with no earlier words fixed there is
        // no line to redraw.
        assertEquals(0, drag(game, word.getStartH(), word.getStartI(), word.getStartH(), word.getStartI()));
        assertFalse(word.isFixed());

        // A drag from the first letter to the last fixes the word, letting go redraws its one kept
        // line, and the word drops out of the words view.
        assertEquals(1, drag(game, word.getStartH(), word.getStartI(), word.getCurH(), word.getCurI()));
        assertTrue(word.isFixed());
        String shown = ((TextView) game.findViewById(R.id.words)).getText().toString();
        assertFalse(List.of(shown.split("\n")).contains(word.getPattern()));
    }

    @Test
    public void findingTheLastWordScoresTheRoundAndStartsANewPuzzle() {
        // Round 4 is chosen so that finishing the puzzle moves the game to round 5, where the rate
        // prompt is expected to open.
        AppPrefs.setRound(4);
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        WordGraph first = game.graph;
        // The nodes are copied before the drags, so they can still be checked after the last word
        // replaces game.graph.
        List<WordNode> words = new ArrayList<>(first.getGrid().getNodes());

        for (WordNode word : words) {
            drag(game, word.getStartH(), word.getStartI(), word.getCurH(), word.getCurI());
        }

        assertNotSame(first, game.graph);
        for (WordNode word : words) {
            // Every found word gets the first tile's type and value. For example, 6 words with a
            // tile value of 10 give a stored score of 60 and a drop count of 6.
            assertEquals(AppConfig.TILES[0].getType(), word.getLevel());
            assertEquals(AppConfig.TILES[0].getValue(), word.getScore());
        }
        assertEquals(words.size() * AppConfig.TILES[0].getValue(), AppPrefs.getScore());
        assertEquals(words.size(), AppPrefs.getDropCount());
        assertEquals(5, AppPrefs.getRound());
        assertEquals("a score below target after the warm-up raises the stage", 2, AppPrefs.getStage());
        // The end of the round is expected to open the rate dialog with source "Rate".
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals("Rate", rate.getStringExtra("source"));
    }

    @Test
    public void restartAndBuyAnsweredInTheDialogReachGame() {
        // The controller is kept so that newIntent can deliver the dialog's reply to this same
        // Game instance.
        ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
        Game game = controller.get();

        for (String source : List.of("Restart", "Buy")) {
            game.findViewById(source.equals("Restart") ? R.id.restart : R.id.buy).performClick();
            Intent question = shadowOf(game).getNextStartedActivity();
            assertEquals(source, question.getStringExtra("source"));
            OkCancelDialog dialog = Robolectric.buildActivity(OkCancelDialog.class, question).setup().get();
            dialog.findViewById(R.id.accept).performClick();

            WordGraph before = game.graph;
            // The dialog's started intent carries the "Source" extra back to Game. Restart must
            // build a new graph, while Buy keeps the puzzle and opens the store page.
            controller.newIntent(shadowOf(dialog).getNextStartedActivity());
            if (source.equals("Restart")) {
                assertNotSame(before, game.graph);
            } else {
                assertSame(before, game.graph);
                assertEquals("market://details?id=com.jg.wp.paid", shadowOf(game).getNextStartedActivity().getDataString());
            }
        }
    }
}
