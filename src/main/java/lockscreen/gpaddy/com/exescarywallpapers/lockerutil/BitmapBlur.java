/*
 * Separable box blur: the pixels are read into one int array, smoothed along every row, then
 * smoothed along every column, and written into a new ARGB_8888 bitmap of the same size.
 */
package lockscreen.gpaddy.com.exescarywallpapers.lockerutil;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A box blur computed in Java from the pixels, so it runs the same on every device.
 */
public class BitmapBlur {

    /**
     * Returns a blurred copy of the bitmap; the given bitmap stays as it is. Each pixel becomes
     * the mean of the pixels within radius of it, first along rows, then along columns.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rows: height lines, each width long, starting width apart, with neighbours 1 apart. The
        // next call swaps these so it walks columns over the row pass's output.
        pixels = blurLines(pixels, height, width, width, 1, radius);
        pixels = blurLines(pixels, width, height, 1, width, radius);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Blurs each of the lines, which start lineStep apart and hold length pixels step apart,
     * with a window sum that takes in the pixel ahead and drops the one behind.
     */
    private static int[] blurLines(int[] in, int lines, int length, int lineStep, int step, int radius) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            // Primes the window with the first radius pixels. The loop below adds pixel i+radius
            // before each use, so at i = 0 the window covers 0..radius.
            for (int i = 0; i < Math.min(radius, length); i++) {
                add(sum, in[start + i * step], 1);
            }
            for (int i = 0; i < length; i++) {
                if (i + radius < length) {
                    add(sum, in[start + (i + radius) * step], 1);
                }
                if (i - radius - 1 >= 0) {
                    add(sum, in[start + (i - radius - 1) * step], -1);
                }
                // The window shrinks at the ends: with length 20 and radius 2, i = 0 counts 3 and
                // i = 8 counts 5. Division truncates, so a channel sum of 255 over 5 gives 51.
                int count = Math.min(length - 1, i + radius) - Math.max(0, i - radius) + 1;
                out[start + i * step] = (sum[0] / count) << 24 | (sum[1] / count) << 16
                        | (sum[2] / count) << 8 | sum[3] / count;
            }
        }
        return out;
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++) {
            // c = 0..3 picks alpha, red, green, blue by shifting that byte to the bottom, so alpha
            // is averaged like the colours.
            sum[c] += sign * (color >>> (24 - 8 * c) & 0xFF);
        }
    }
}
