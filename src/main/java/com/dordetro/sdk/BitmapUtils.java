/*
 * Prepares nine-patch images loaded from files. findDivs scans the one-pixel border for stretch
 * marks, and buildChunk packs those runs into the byte layout that NinePatchDrawable expects. The
 * chunk carries one NO_COLOR entry per region, so the region count follows from the div counts.
 */
package com.dordetro.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads images, and turns a nine-patch image's border marks into the chunk NinePatchDrawable
 * takes.
 */
public class BitmapUtils {

    /**
     * The platform's Res_png_9patch colour for a region that is not one solid colour.
     */
    private static final int NO_COLOR = 0x00000001;

    /**
     * The stretch regions: start and end of each, in pixels of the image without its border.
     */
    public static class Divs {
        public int[] xDivs;
        public int[] yDivs;
    }

    /**
     * Returns null when the file can't be decoded.
     */
    public static Bitmap loadBitmap(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Reads the opaque black marks of the top row and the left column.
     */
    public static Divs findDivs(Bitmap bitmap) {
        Divs divs = new Divs();
        divs.xDivs = findRuns(bitmap, true);
        divs.yDivs = findRuns(bitmap, false);
        return divs;
    }

    private static int[] findRuns(Bitmap bitmap, boolean topRow) {
        // The two corner pixels are excluded, so indexes cover only the inner content; a
        // 12-pixel-wide image gives a length of 10.
        int length = (topRow ? bitmap.getWidth() : bitmap.getHeight()) - 2;
        List<Integer> edges = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Only opaque pure black counts as a mark; any other colour, including
            // semi-transparent black, does not.
            int pixel = topRow ? bitmap.getPixel(i + 1, 0) : bitmap.getPixel(0, i + 1);
            // a run starts where a mark follows none, and ends where none follows a mark
            if ((pixel == Color.BLACK) != (edges.size() % 2 == 1)) {
                edges.add(i);
            }
        }
        // A run that reaches the end leaves an odd count, closed at length. With length 6 and
        // marks at 2, 3 and 5, edges become 2, 4, 5 and then 6, which are the runs [2,4) and
        // [5,6).
        if (edges.size() % 2 == 1) {
            edges.add(length);
        }
        int[] runs = new int[edges.size()];
        for (int i = 0; i < runs.length; i++) {
            runs[i] = edges.get(i);
        }
        return runs;
    }

    /**
     * The serialized Res_png_9patch: a 32-byte header (counts, offsets, zero padding), the divs,
     * then one NO_COLOR a region, in native byte order.
     */
    public static ByteBuffer buildChunk(int[] xDivs, int[] yDivs) {
        // There is one region per cell of the grid the divs cut: xDivs and yDivs of length 2 each
        // give 3 × 3 = 9 colours.
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        // For that example the size is 32 + 4 × (2 + 2 + 9) = 84 bytes. allocate fills the buffer
        // with zeros, so byte 0 and the padding fields stay 0.
        ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors)).order(ByteOrder.nativeOrder());
        // Counts are stored through a (byte) cast, which keeps only the low eight bits of each
        // count.
        chunk.put(1, (byte) xDivs.length);
        chunk.put(2, (byte) yDivs.length);
        chunk.put(3, (byte) colors);
        // Offsets 4 and 8 hold where the x divs and the y divs start; bytes 12 to 27 stay zero.
        chunk.putInt(4, 32);
        chunk.putInt(8, 32 + 4 * xDivs.length);
        // Offset 28 holds where the colours start, right after both div arrays.
        chunk.putInt(28, 32 + 4 * (xDivs.length + yDivs.length));
        // The absolute puts above leave the position at 0; moving it to 32 makes the relative puts
        // append after the header.
        chunk.position(32);
        for (int x : xDivs) {
            chunk.putInt(x);
        }
        for (int y : yDivs) {
            chunk.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            chunk.putInt(NO_COLOR);
        }
        // Returned with its position at the end, not rewound.
        return chunk;
    }
}
