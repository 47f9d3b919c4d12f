/*
 * Test helper that writes generated photos to PNG files and compares colours with a small
 * tolerance. write builds a bitmap from a per-pixel colour rule, halves supplies a rule with three
 * distinct regions, and assertColor checks pixels channel by channel.
 */
package com.belnofen.blendmix;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Test helper: photos written as PNG files, each pixel from a rule of its position.
 */
public class Photos {
    public interface Rule {
        int color(int x, int y);
    }

    public static Uri write(File folder, String name, int width, int height, Rule rule) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, rule.color(x, y));
            }
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixels read back match the rule; the quality argument has no
            // effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * A photo whose halves differ, top red and bottom blue, with a green band on the left.
     */
    public static Uri halves(File folder, String name, int width, int height) throws Exception {
        return write(folder, name, width, height, new Rule() {
            @Override
            public int color(int x, int y) {
                // For 8x4, columns 0 and 1 are green in every row; elsewhere rows 0 and 1 are red
                // and rows 2 and 3 are blue.
                if (x < width / 4) return Color.GREEN;
                return y < height / 2 ? Color.RED : Color.BLUE;
            }
        });
    }

    /**
     * Each channel within 3 of the expected one.
     */
    public static void assertColor(int expected, int actual) {
        String message = String.format("expected %08X, was %08X", expected, actual);
        // Shifts 0, 8, 16 and 24 cover blue, green, red and alpha; a channel of 0xFF passes
        // against 0xFC but fails against 0xFB.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(message, Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) <= 3);
        }
    }
}
