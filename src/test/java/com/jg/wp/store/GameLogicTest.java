/*
 * Pins GameLogic's stage, tile and target rules against AppConfig, with the preferences bound
 * before each test.
 */
package com.jg.wp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.jg.wp.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {

    @Before
    public void bindPrefs() {
        // Every AppPrefs call reads this field, so it is bound first.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes keys that AppPrefs has no setter for, such as stage, mode and the targets.
     */
    private static void set(String key, int value) {
        AppPrefs.prefs.edit().putInt(key, value).apply();
    }

    @Test
    public void stageAdvancesOnIntervalRoundsBehindTheStageOrBelowTargetAfterWarmUp() {
        set("stage", 3);
        AppPrefs.setRound(10);
        // Round 10 gives 10 / 5 = 2, which is below stage 3, so the stage rises to 4; a second
        // call finds 4 already at TILES.length.
        GameLogic.advanceStage();
        assertEquals(4, AppPrefs.getStage());
        GameLogic.advanceStage();
        assertEquals("the stage stops at TILES.length", AppConfig.TILES.length, AppPrefs.getStage());

        set("stage", 2);
        GameLogic.advanceStage();
        assertEquals("10 / 5 is not below stage 2, and no score yet", 2, AppPrefs.getStage());

        AppPrefs.setScore(100);
        // Score 100 counts as below the default target. At round 3, the warm-up length, it still
        // cannot raise the stage; at round 4 it does.
        AppPrefs.setRound(AppConfig.WARMUP_ROUNDS.length);
        GameLogic.advanceStage();
        assertEquals("still warming up", 2, AppPrefs.getStage());
        AppPrefs.setRound(AppConfig.WARMUP_ROUNDS.length + 1);
        GameLogic.advanceStage();
        assertEquals(3, AppPrefs.getStage());
    }

    @Test
    public void tileIsRandomUnderTheDropLimitAndTheHighestAtIt() {
        // Fresh preferences mean stage 1, group 0 and bound 60, all inside the first threshold.
        GameLogic.chooseTile();
        assertEquals("stage 1 only drops the first tile", AppConfig.TILES[0].getType(), AppPrefs.getNextTileType());
        assertEquals(AppConfig.TILES[0].getValue(), AppPrefs.getNextTileValue());

        AppPrefs.setHighestTile(2);
        // Ten drops take the count from 0 to DROP_LIMIT, the point where chooseTile must take the
        // highest tile.
        for (int drop = 0; drop < AppConfig.DROP_LIMIT; drop++) {
            AppPrefs.addDrop();
        }
        GameLogic.chooseTile();
        assertEquals(AppConfig.TILES[2].getType(), AppPrefs.getNextTileType());
        assertEquals(AppConfig.TILES[2].getValue(), AppPrefs.getNextTileValue());
        assertEquals(0, AppPrefs.getHighestTile());
        AppPrefs.addDrop();
        assertEquals("the count starts again after the drop at the limit", 0, AppPrefs.getDropCount());
    }

    @Test
    public void targetsScaleWithModeAndIgnoreAnUnscoredRound() {
        // The default score of -1 marks an unscored round, which counts as neither below nor above
        // target.
        assertFalse(GameLogic.isBelowTarget());
        assertFalse(GameLogic.isAboveTarget());

        set("mode", 2);
        set("targetRate", 2);
        set("targetTime", 60);
        // With mode 2, rate 2 and time 60, the below boundary sits between 142 and 143, and the
        // above boundary between 180 and 181.
        AppPrefs.setScore(142);
        assertTrue(GameLogic.isBelowTarget());
        AppPrefs.setScore(143);
        assertFalse(GameLogic.isBelowTarget());
        AppPrefs.setScore(180);
        assertFalse(GameLogic.isAboveTarget());
        AppPrefs.setScore(181);
        assertTrue(GameLogic.isAboveTarget());
    }
}
