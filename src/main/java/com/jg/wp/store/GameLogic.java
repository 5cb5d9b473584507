/*
 * Static game-progression rules driven by values read from and written to AppPrefs and by
 * constants in AppConfig. advanceStage raises the stage on a round interval or when the score
 * trails its target. chooseTile picks the next tile from the current stage's drop thresholds.
 * isBelowTarget and isAboveTarget compare the score with a target scaled by mode.
 */
package com.jg.wp.store;

import com.jg.wp.config.AppConfig;

import java.util.Random;

public class GameLogic {

    public static void advanceStage() {
        boolean isAdvanced = false;
        
        // The stage stops advancing once it reaches the number of tile entries.
        if (AppPrefs.getStage() < AppConfig.TILES.length) {
            // Interval rule: with an interval of 5, round 10 at stage 3 gives 10 % 5 == 0 and 10 /
            // 5 = 2 < 3, so the stage advances.
            if (AppPrefs.getRound() % AppConfig.STAGE_INTERVAL == 0 && (AppPrefs.getRound()/AppConfig.STAGE_INTERVAL) < AppPrefs.getStage()) {
                AppPrefs.nextStage();
                isAdvanced = true;
            }
            
            // The score rule applies only when the interval rule did not fire and the warm-up
            // rounds are past, so one call advances the stage at most once.
            if (!isAdvanced && isBelowTarget() && AppPrefs.getRound() > AppConfig.WARMUP_ROUNDS.length) {
                AppPrefs.nextStage();
            } 
        }
    }

    public static void chooseTile() {
        if (AppPrefs.getDropCount() < AppConfig.DROP_LIMIT) {
            boolean decided = true;
            
            int difGroup = AppConfig.STAGE_GROUPS[AppPrefs.getStage()];
            
            if (isAboveTarget() && AppPrefs.getStage() > 1)  {
            }

            if (AppPrefs.isClearPending() && AppPrefs.getStage() > 1) {
            }

            if (AppPrefs.getBombCount() > 0 && AppPrefs.getStage() > 1) {
            }
            
            int upperBound = AppConfig.DROP_THRESHOLDS[difGroup];
            
            Random rnd = new Random();
            // nextInt needs a positive bound and returns 0 to upperBound - 1. The threshold at
            // index difGroup therefore always covers the value, and the scan below stops at or
            // before difGroup.
            int dificultySelector = rnd.nextInt(upperBound);
            
            // first tile whose threshold covers the random value
            int i = 0;
            while (decided) {
                if (dificultySelector <= AppConfig.DROP_THRESHOLDS[i]) {
                    decided = false;
                    continue;
                }
                
                i++;
            }
            
            AppPrefs.setNextTileType(AppConfig.TILES[i].getType());
            AppPrefs.setNextTileValue(AppConfig.TILES[i].getValue());
            // Records the highest tile index handed out while under the drop limit.
            if (AppPrefs.getHighestTile() < i)
                AppPrefs.setHighestTile(i);
            
        } else {
            // Past the limit, the highest recorded tile is served and the record resets to 0.
            AppPrefs.setNextTileType(AppConfig.TILES[AppPrefs.getHighestTile()].getType());
            AppPrefs.setNextTileValue(AppConfig.TILES[AppPrefs.getHighestTile()].getValue());
            AppPrefs.setHighestTile(0);
        }
    }

    public static boolean isBelowTarget() {
        if (AppPrefs.getScore() == -1) {
            return false;
        } else {
            double modifier = 1.0;
            
            switch (AppPrefs.getMode()) {
                case 2:
                    modifier = 1.25;
                    break;
                case 3:
                    modifier = 1.5;
                    break;
            }
            
            // Example: rate 2, time 60 and mode 2 give a target of 1.25 * 120 = 150, so the score
            // is below target under 142.5. A score of -1 is neither below nor above.
            return AppPrefs.getScore() < modifier*(AppPrefs.getTargetRate()*AppPrefs.getTargetTime())*0.95;
        }
    }
    
    public static boolean isAboveTarget() {
        
        if (AppPrefs.getScore() == -1) {
            return false;
        } else {
            double modifier = 1.0;
            
            switch (AppPrefs.getMode()) {
                case 2:
                    modifier = 1.25;
                    break;
                case 3:
                    modifier = 1.5;
                    break;
            }
            
            // Same target as isBelowTarget; above means over 120 percent of it, which is 180 in
            // that example.
            return AppPrefs.getScore() > modifier*(AppPrefs.getTargetRate()*AppPrefs.getTargetTime())*1.2;
        }
    }
}
