// Stand-in for ImageResizer's rotation, written from the project's callers: a clockwise turn.
package com.svenkapudija.imageresizer.operations;

public enum ImageRotation {
    CW_90(90), CW_180(180), CW_270(270);

    public final int degrees;

    ImageRotation(int degrees) {
        this.degrees = degrees;
    }
}
