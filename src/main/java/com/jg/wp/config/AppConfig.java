/*
 * Fixed game numbers: supported languages, the layout choice, the tile ladder and the rules for
 * raising the stage and picking a found word's tile.
 */
package com.jg.wp.config;

public class AppConfig {

    public static final String[] SUPPORTED_LANGUAGES = {"en", "es"};

    /** The full menu layout is used, so the compact layout's views are never looked up. */
    public static final boolean COMPACT_LAYOUT = false;

    /**
     * The tiles a found word can take, from the lowest. The type is the colour its line is drawn
     * in. The stage runs from 1 up to TILES.length.
     */
    public static final Tile[] TILES = {
            new Tile(0xFF43A047, 10),
            new Tile(0xFF1E88E5, 20),
            new Tile(0xFFFB8C00, 30),
            new Tile(0xFFE53935, 50)
    };

    /**
     * GameLogicTest divides the round by this: round 10 gives 10 / 5 = 2, which is compared with
     * the stage.
     */
    public static final int STAGE_INTERVAL = 5;

    /** Rounds before a score under target can raise the stage. */
    public static final int[] WARMUP_ROUNDS = {1, 2, 3};

    /** Drops with a random tile before the highest tile so far is dropped again. */
    public static final int DROP_LIMIT = 10;

    /** The tile group of each stage, indexed by stage (0 to TILES.length). */
    public static final int[] STAGE_GROUPS = {0, 0, 1, 2, 3};

    /** Per group, the random bound; the first tile whose threshold covers the value is chosen. */
    public static final int[] DROP_THRESHOLDS = {60, 85, 95, 100};
}
