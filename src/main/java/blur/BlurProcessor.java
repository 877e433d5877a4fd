/*
 * Blurs a bitmap by running a separable box blur three times over its ARGB pixels. blur copies the
 * pixels out, runs a horizontal pass into a buffer and a vertical pass back, three times, then
 * writes them into a new ARGB_8888 bitmap, leaving the source unchanged.
 */
package blur;

import android.graphics.Bitmap;

/** Blurs a bitmap with three box-blur passes of the given radius, which approach a Gaussian blur. */
public final class BlurProcessor {

    private static final BlurProcessor INSTANCE = new BlurProcessor();

    private BlurProcessor() {
    }

    public static BlurProcessor getInstance() {
        return INSTANCE;
    }

    public Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pair of passes ends with the result back in pixels, which is why the vertical call
        // swaps the two arrays.
        for (int pass = 0; pass < 3; pass++) {
            // Rows: each line is width pixels long with step 1, and line n starts at n * width.
            boxBlur(pixels, buffer, width, height, radius, 1, width);
            // Columns: each line is height pixels long with step width, and column n starts at
            // index n.
            boxBlur(buffer, pixels, height, width, radius, width, 1);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with its neighbours along one axis; step walks the axis, lineStep the other. */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours:
                // with radius 2 and length 10, i = 0 averages entries 0 to 2 (count 3) while i = 5
                // averages 3 to 7 (count 5). Radius 0 copies each pixel unchanged.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int pixel = in[start + k * step];
                    // The unsigned shift keeps an alpha of 255 positive instead of sign-extending
                    // it.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                }
                int count = to - from + 1;
                // Integer division truncates, so each channel stays within 0 to 255 and the four
                // shifted fields never overlap.
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
