// Stand-in for ImageResizer, written from the project's callers: decodes encoded image bytes and
// scales the bitmap to a given size or turns it clockwise (android.graphics).
package com.svenkapudija.imageresizer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.svenkapudija.imageresizer.operations.ImageRotation;

public class ImageResizer {

    /** The image scaled to exactly width x height. */
    public static Bitmap resize(byte[] original, int width, int height) {
        Bitmap source = BitmapFactory.decodeByteArray(original, 0, original.length);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled != source)
            source.recycle();
        return scaled;
    }

    public static Bitmap rotate(byte[] original, ImageRotation rotation) {
        Bitmap source = BitmapFactory.decodeByteArray(original, 0, original.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation.degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (rotated != source)
            source.recycle();
        return rotated;
    }
}
