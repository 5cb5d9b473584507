/*
 * Draws word-search selections as translucent, round-capped lines on an Android Canvas, turning
 * grid cell indices into pixels with a shared cell size and offset. drawGraph clears the canvas
 * and draws every fixed node from its start cell to its current cell. drawStyled chooses between
 * two sets of pixel adjustments by the mode string. Both draw methods shift indices to cell
 * centres and choose per-end offsets by line shape. For any shape that is not horizontal, vertical
 * or a 45-degree diagonal, they instead redraw the last segment stored from a matched draw.
 * setMode must run before drawStyled, and cellSize and offset before any conversion.
 */
package com.jg.wp.graph;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class LineRenderer {

    /**
     * Pixel offset added in toScreen and subtracted in toIndex, so the two conversions stay
     * inverses.
     */
    private float offset;
    private float cellSize;

    /**
     * Screen coordinates of the last segment drawn with matched set. They all start at 0, so a
     * redraw before any matched draw is a zero-length stroke at the canvas origin.
     */
    private float lastStartX = 0f;
    private float lastStartY = 0f;
    private float lastEndX = 0f;
    private float lastEndY = 0f;

    /**
     * Read by drawStyled through mode.equals, so it must be set with setMode before any styled
     * draw, or that call throws NullPointerException.
     */
    private String mode;

    public void drawGraph(WordGraph graph, Canvas cv, Paint paint) {
        // Clears to fully transparent so earlier strokes do not stay under the redrawn set.
        cv.drawColor(0, PorterDuff.Mode.CLEAR);

        for (WordNode node : graph.getGrid().getNodes()) {
            if (node.isFixed()) {
                // The level is used directly as the ARGB colour; the draw methods then replace its
                // alpha with 140.
                paint.setColor(node.getLevel());
                drawStyled(node.getStartH(), node.getStartI(), node.getCurH(),
                        node.getCurI(), cv, paint, false);
            }
        }
    }
    
    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getCellSize() {
        return cellSize;
    }

    public void setCellSize(float cellSize) {
        this.cellSize = cellSize;
    }

    public float toIndex(float screenPos) {
        // Inverse of toScreen with no per-end adjustment: with offset 10 and cellSize 40, screen
        // position 95 gives floor(85 / 40) = 2.
        return (float) Math.floor((screenPos - offset) / cellSize);
    }

    public float toScreen(float startIndex, float offset) {
        // Cell index times cell size, plus the per-end pixel adjustment, plus the renderer's own
        // offset.
        return startIndex * cellSize + offset + this.offset;
    }

    public void drawSegment(float startX, float startY, float endX, float endY, Canvas cv,
            Paint paint, boolean matched) {
        float xOffsetStart = 0;
        float yOffsetStart = 0;
        float xOffsetEnd = 0;
        float yOffsetEnd = 0;

        // Each axis on which the two ends differ gets both ends moved half a cell, to the cell
        // centre. The second test of each pair cannot also fire, since the ends keep their order.
        // Axes where the ends match stay unshifted, so the equality tests below still hold.
        if (startY > endY) {
            startY += 0.5;
            endY += 0.5;
        }

        if (endY > startY) {
            endY += 0.5;
            startY += 0.5;
        }

        if (startX > endX) {
            startX += 0.5;
            endX += 0.5;
        }

        if (endX > startX) {
            endX += 0.5;
            startX += 0.5;
        }

        // Shape is tested on the shifted values. For example, (2,3) to (5,3) becomes (2.5,3) to
        // (5.5,3), falls into the horizontal case, and both ends drop 0.6 of a cell.
        if (startX == endX && startY == endY) {
            xOffsetStart += cellSize * 0.425f;
            yOffsetStart += cellSize * 0.6f;
            yOffsetEnd += cellSize * 0.6f;
            // A single cell has no shifted axis, so the end is pushed half a cell right to give
            // the stroke visible length.
            endX += 0.5;
        } else if (startY == endY) {
            xOffsetEnd += 0;
            xOffsetStart += 0;
            yOffsetStart += cellSize * 0.6f;
            yOffsetEnd += cellSize * 0.6f;
        } else if (startX == endX) {
            yOffsetEnd += cellSize * 0.2f;
            xOffsetEnd += cellSize * 0.45f;
            xOffsetStart += cellSize * 0.45f;

        } else if (Math.abs(endY - startY) == Math.abs(endX - startX)) {
            yOffsetEnd += cellSize * 0.1f;
            xOffsetEnd -= cellSize * 0.1f;
            xOffsetStart -= cellSize * 0.1f;
            yOffsetStart += cellSize * 0.1f;
        } else {
            // All-zero coordinates act as the marker for a non-straight shape, which the check
            // below relies on.
            startX = 0;
            startY = 0;
            endX = 0;
            endY = 0;
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        // Set after the caller's setColor, so this fixed translucency replaces the colour's own
        // alpha.
        paint.setAlpha(140);

        if (startX == 0 && startY == 0 && endX == 0 && endY == 0) {
            // not a straight line: redraw the last stored segment
            cv.drawLine(lastStartX, lastStartY, lastEndX, lastEndY, paint);
        } else{ 
            // put index values into renderer scale
            float fromX = toScreen(startX, xOffsetStart);
            float fromY = toScreen(startY, yOffsetStart);
            float toX = toScreen(endX, xOffsetEnd);
            float toY = toScreen(endY, yOffsetEnd);
            
            cv.drawLine(fromX, fromY, toX, toY, paint);
            
            // Only matched draws are remembered, so a later non-straight request repeats the last
            // matched line.
            if (matched) {
                lastStartX = fromX;
                lastStartY = fromY;
                lastEndX = toX;
                lastEndY = toY;
            }
        }

    }

    public void drawStyled(float startX, float startY, float endX, float endY, Canvas cv,
            Paint paint, boolean matched) {
        // Any mode other than exactly LOW uses drawSegment.
        if (mode.equals("LOW"))
            drawLow(startX, startY, endX, endY, cv, paint, matched);
        else
            drawSegment(startX, startY, endX, endY, cv, paint, matched);
    }

    public boolean isStraight(float startX, float startY, float endX, float endY) {
       // Uses the same three shape tests as the draw methods, which keep equalities after their
       // half-cell shifts; a single cell counts as straight.
       return (startY == endY) || (startX == endX) || (Math.abs(endY - startY) == Math.abs(endX - startX)); 
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Same steps as drawSegment with smaller adjustments. Single cells and horizontal lines drop
     * 0.4 of a cell instead of 0.6, and horizontal lines also start 0.1 of a cell further left.
     */
    public void drawLow(float startX, float startY, float endX, float endY, Canvas cv,
            Paint paint, boolean matched) {
        float xOffsetStart = 0;
        float yOffsetStart = 0;
        float xOffsetEnd = 0;
        float yOffsetEnd = 0;

        if (startY > endY) {
            startY += 0.5;
            endY += 0.5;
        }

        if (endY > startY) {
            endY += 0.5;
            startY += 0.5;
        }

        if (startX > endX) {
            startX += 0.5;
            endX += 0.5;
        }

        if (endX > startX) {
            endX += 0.5;
            startX += 0.5;
        }

        if (startX == endX && startY == endY) {
            xOffsetStart += cellSize * 0.350f;
            yOffsetStart += cellSize * 0.400f;
            yOffsetEnd += cellSize * 0.400f;
            endX += 0.5;
        } else if (startY == endY) {
            xOffsetEnd -= 0;
            xOffsetStart -= cellSize * 0.100f;
            yOffsetStart += cellSize * 0.400f;
            yOffsetEnd += cellSize * 0.400f;
        } else if (startX == endX) {
            // Vertical lines start 0.15 of a cell higher and sit 0.35 of a cell right of the
            // shifted index.
            yOffsetStart -= cellSize * 0.150f;
            xOffsetEnd += cellSize * 0.350f;
            xOffsetStart += cellSize * 0.350f;

        } else if (Math.abs(endY - startY) == Math.abs(endX - startX)) {
            yOffsetEnd += 0;
            // Diagonals move 0.15 of a cell left on both ends, with no vertical change.
            xOffsetEnd -= cellSize * 0.150f;
            xOffsetStart -= cellSize * 0.150f;
            yOffsetStart += 0;
        } else {
            startX = 0;
            startY = 0;
            endX = 0;
            endY = 0;
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAlpha(140);

        if (startX == 0 && startY == 0 && endX == 0 && endY == 0) {
            // not a straight line: redraw the last stored segment
            cv.drawLine(lastStartX, lastStartY, lastEndX, lastEndY, paint);
        } else{ 
            // put index values into renderer scale
            float fromX = toScreen(startX, xOffsetStart);
            float fromY = toScreen(startY, yOffsetStart);
            float toX = toScreen(endX, xOffsetEnd);
            float toY = toScreen(endY, yOffsetEnd);
            
            cv.drawLine(fromX, fromY, toX, toY, paint);
            
            if (matched) {
                lastStartX = fromX;
                lastStartY = fromY;
                lastEndX = toX;
                lastEndY = toY;
            }
        }
        
    }

}
