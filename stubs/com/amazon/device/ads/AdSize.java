package com.amazon.device.ads;

/** Stand-in for the Amazon banner sizes, in dp. */
public final class AdSize {
    public static final AdSize SIZE_320x50 = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
