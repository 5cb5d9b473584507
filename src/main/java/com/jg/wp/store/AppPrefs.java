/*
 * Static accessors over one SharedPreferences object, which must be assigned to prefs before any
 * call, since every method reads it. Each setter writes with apply, so memory holds the new value
 * at once while the disk write follows. Read-modify-write methods such as nextStage and addDrop
 * rely on that.
 */
package com.jg.wp.store;

import android.content.SharedPreferences;

import com.jg.wp.config.AppConfig;

import java.util.Arrays;

/** The game's settings and progress, kept in the default preferences. */
public class AppPrefs {
    public static SharedPreferences prefs;

    /**
     * Package-visible so ThemePrefs can remove the same key.
     */
    static final String NIGHT_MODE = "nightMode";

    /** Rounds that a declined rate prompt waits before it is due again. */
    private static final int RATE_DELAY = 5;

    public static String getLanguage() {
        return prefs.getString("language", "none");
    }

    public static void setLanguage(String language) {
        prefs.edit().putString("language", language).apply();
    }

    /** The word table of the game language; English until a supported language is stored. */
    public static String getWordTable() {
        // A stored language outside SUPPORTED_LANGUAGES, such as the default "none", falls back to
        // "en".
        return Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains(getLanguage()) ? getLanguage() : "en";
    }

    public static boolean isMusicOn() {
        return prefs.getBoolean("musicOn", true);
    }

    public static boolean isNightMode() {
        return prefs.getBoolean(NIGHT_MODE, false);
    }

    public static void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean(NIGHT_MODE, nightMode).apply();
    }

    /** 0 while the player has not answered, then 1 or 2. */
    public static int getConsent() {
        return prefs.getInt("consent", 0);
    }

    public static void setConsent(int consent) {
        prefs.edit().putInt("consent", consent).apply();
    }

    public static boolean isLargeScreen() {
        return prefs.getBoolean("largeScreen", false);
    }

    public static void setLargeScreen(boolean largeScreen) {
        prefs.edit().putBoolean("largeScreen", largeScreen).apply();
    }

    /** False ends the rate prompt for good. */
    public static void setRateShown(boolean rateShown) {
        prefs.edit().putBoolean("rateShown", rateShown).apply();
    }

    /** Puts the rate prompt off for RATE_DELAY rounds. */
    public static void declineRate() {
        // Measured from the current round, so the delay restarts from wherever the player
        // declines.
        prefs.edit().putInt("rateRound", getRound() + RATE_DELAY).apply();
    }

    /** Due from round RATE_DELAY on, and again RATE_DELAY rounds after a decline, until ended. */
    public static boolean isRateDue() {
        // rateRound defaults to RATE_DELAY, so a fresh install is due at round 5; declining at
        // round 7 stores 12.
        return prefs.getBoolean("rateShown", true) && getRound() >= prefs.getInt("rateRound", RATE_DELAY);
    }

    public static int getStage() {
        return prefs.getInt("stage", 1);
    }

    public static void nextStage() {
        prefs.edit().putInt("stage", getStage() + 1).apply();
    }

    public static int getRound() {
        return prefs.getInt("round", 1);
    }

    public static void setRound(int round) {
        prefs.edit().putInt("round", round).apply();
    }

    /** -1 until a round is scored. */
    public static int getScore() {
        return prefs.getInt("score", -1);
    }

    public static void setScore(int score) {
        prefs.edit().putInt("score", score).apply();
    }

    public static int getMode() {
        return prefs.getInt("mode", 1);
    }

    /** Points a round should earn per second of its target time. */
    public static int getTargetRate() {
        return prefs.getInt("targetRate", 2);
    }

    /** Seconds of a round, for its target score. */
    public static int getTargetTime() {
        return prefs.getInt("targetTime", 60);
    }

    public static int getDropCount() {
        return prefs.getInt("dropCount", 0);
    }

    /** Counts a drop; the count starts again after the drop at DROP_LIMIT. */
    public static void addDrop() {
        // With DROP_LIMIT 10 the count runs 0, 1 … 10: 9 becomes 10, and 10 wraps to 0.
        prefs.edit().putInt("dropCount", getDropCount() < AppConfig.DROP_LIMIT ? getDropCount() + 1 : 0).apply();
    }

    public static boolean isClearPending() {
        return prefs.getBoolean("clearPending", false);
    }

    public static int getBombCount() {
        return prefs.getInt("bombCount", 0);
    }

    /**
     * GameLogic.chooseTile writes it and Game.found reads it for the node's colour; it is 0 until
     * a tile is chosen.
     */
    public static int getNextTileType() {
        return prefs.getInt("nextTileType", 0);
    }

    public static void setNextTileType(int type) {
        prefs.edit().putInt("nextTileType", type).apply();
    }

    public static int getNextTileValue() {
        return prefs.getInt("nextTileValue", 0);
    }

    public static void setNextTileValue(int value) {
        prefs.edit().putInt("nextTileValue", value).apply();
    }

    /**
     * An index into AppConfig.TILES; GameLogicTest shows it reset to 0 once that tile has been
     * dropped.
     */
    public static int getHighestTile() {
        return prefs.getInt("highestTile", 0);
    }

    public static void setHighestTile(int tile) {
        prefs.edit().putInt("highestTile", tile).apply();
    }
}
