/*
 * Holds one word placement on the grid: length bounds and a lookup pattern, a fixed flag, a score,
 * a colour level, a start cell (H, I) and a moving current cell. Directions are coded 0 to 7.
 * chooseDirection derives a code from where the current cell lies relative to the start, and step
 * moves the current cell one cell back toward the start. reset puts the current cell at the far
 * end of the word, reusing the direction already stored. fillFrom turns the pattern into a SQL
 * LIKE pattern and hands the node to WordDatabase, which replaces the pattern with a word and
 * narrows the length bounds to that word.
 */
package com.jg.wp.graph;

import com.jg.wp.store.WordDatabase;

public class WordNode implements Comparable {
    private int minLength = 0;
    private int maxLength = 0;
    private String pattern = "";
    
    private boolean fixed = false;
    private int score = 0;
    
    private int startH = 0;
    private int startI = 0;
    
    private int curH = 0;
    private int curI = 0;
    
    /**
     * -1 matches no case in step or reset, so until a direction is set, reset leaves the current
     * cell on the start cell.
     */
    private int direction = -1;
    /**
     * Passed to Paint.setColor by LineRenderer, so it holds an ARGB colour value.
     */
    private int level;
    
    @Override
    public int compareTo(Object another) { 
        // Casts without a check, so comparing with anything that is not a WordNode throws
        // ClassCastException; ordering follows the patterns' string order.
        return compareByPattern((WordNode)another);
    }
    
    public WordNode() {}
    
    public WordNode(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }
    
    public WordNode(WordNode copy) {
        minLength = copy.getMinLength();
        maxLength = copy.getMaxLength();
        pattern = copy.getPattern();
        fixed = copy.isFixed();
        score = copy.getScore();
        startH = copy.getStartH();
        startI = copy.getStartI();
        curH = copy.getCurH();
        curI = copy.getCurI();
        level = copy.getLevel();
        direction = copy.getDirection();
    }
    
    public void step() {
        // Recomputed from the current cell on each call, so every step heads toward the start.
        // When current equals start, direction 4 is chosen and H grows by one.
        chooseDirection();
        
        switch (this.direction) {
            case 0:
                curH--;
                break;
            case 1:
                curI--;
                break;
            case 2:
                curH--;
                curI++;
                break;
            case 3:
                curH--;
                curI--;
                break;
            case 4:
                curH++;
                break;
            case 5:
                curI++;
                break;
            case 6:
                curH++;
                curI--;
                break;
            case 7:
                curH++;
                curI++;
                break;
        }
    }
    
    public void reset() {
        curH = startH;
        curI = startI;
        // Makes pattern.length() - 1 moves, each the reverse of the same case in step, so a word
        // of n letters ends n - 1 cells from the start. For example, direction 0 with start H 4
        // and a five-letter pattern moves H from 4 to 8.
        for(int i = 1; i <= pattern.length()-1; i++) {
            switch (this.direction) {
            case 0:
                curH++;
                break;
            case 1:
                curI++;
                break;
            case 2:
                curH++;
                curI--;
                break;
            case 3:
                curH++;
                curI++;
                break;
            case 4:
                curH--;
                break;
            case 5:
                curI--;
                break;
            case 6:
                curH--;
                curI++;
                break;
            case 7:
                curH--;
                curI--;
                break;
            }
        }
    }

    public int getDirection() {
        return direction;
    }


    public void setDirection(int direction) {
        this.direction = direction;
    }


    public int getLevel() {
        return level;
    }


    public void setLevel(int level) {
        this.level = level;
    }


    public int getStartH() {
        return startH;
    }


    public void setStartH(int startH) {
        this.startH = startH;
    }


    public int getStartI() {
        return startI;
    }


    public void setStartI(int startI) {
        this.startI = startI;
    }


    public int getCurH() {
        return curH;
    }


    public void setCurH(int h) {
        this.curH = h;
    }


    public int getCurI() {
        return curI;
    }


    public void setCurI(int i) {
        this.curI = i;
    }


    public int compareByPattern(WordNode another) {
        return getPattern().compareTo(another.getPattern());
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void capMaxLength(int maximum) {
        // Only ever lowers the bound; a larger maximum is ignored.
        if(maximum < this.maxLength)
            this.maxLength = maximum;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String w) {
        this.pattern = w;
    }
    
    public boolean fillFrom(WordDatabase db) {
        // The database lookup matches with SQL LIKE, so the pattern is rewritten into that form
        // before the query.
        normalizePattern();
        return db.assignRandomWord(this);
    }
        
    private void normalizePattern() {
        // clean pattern
        while(pattern.length() > 0 && pattern.substring(pattern.length()-1).equals("_")) {
            this.pattern = pattern.substring(0, pattern.length()-1);
        }
        
        this.pattern = pattern + "%";
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void chooseDirection() {
        // Orthogonal cases are tested first; anything else is treated as a diagonal by the signs
        // of the differences, so an offset of (2,1) still gets a diagonal code. Equal start and
        // current cells fall in the first branch and get 4.
        if (startI == curI) {
            if(startH < curH)
                direction = 0;
            else
                direction = 4;
        } else if (startH == curH) {
            if(startI < curI)
                direction = 1;
            else
                direction = 5;
        } else if (startH < curH) {
            if(startI < curI)
                direction = 3;
            else
                direction = 2;
        } else {
            if(startI < curI)
                direction = 6;
            else
                direction = 7;
        }
    }
}
