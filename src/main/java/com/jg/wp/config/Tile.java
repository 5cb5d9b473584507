/*
 * An immutable pair of a line colour and the points a found word scores with it.
 */
package com.jg.wp.config;

public class Tile {

    private final int type;
    private final int value;

    public Tile(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
