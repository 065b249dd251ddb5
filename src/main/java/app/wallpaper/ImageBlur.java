/*
 * Blurs a bitmap by shrinking it by scale and then running a two-pass blur with triangular
 * weights. A horizontal pass over each row writes per-channel averages into sumR, sumG and sumB,
 * and a vertical pass over each column reads them and writes the final colors back into pix. Each
 * pass slides a window of 2*radius+1 pixels, using the circular stack array plus running in and
 * out sums, so each step costs constant time regardless of radius.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.util.Log;

public class ImageBlur {

    public static Bitmap blur(Bitmap image, float scale, int radius) {
        try {
            // The target size is rounded, e.g. 1080x1920 at scale 0.25 becomes 270x480. A scale
            // that rounds a side to 0 makes createScaledBitmap throw, and the catch then returns
            // the input.
            int width = Math.round(image.getWidth() * scale);
            int height = Math.round(image.getHeight() * scale);
            image = Bitmap.createScaledBitmap(image, width, height, false);
            Bitmap bitmap = image;
            int[] pix;
            int w;
            int h;
            int wm;
            int hm;
            int wh;
            int p;
            int i;
            int x;
            int y;
            int rsum;
            int gsum;
            int bsum;
            int routsum;
            int goutsum;
            int boutsum;
            int rinsum;
            int ginsum;
            int binsum;
            int yw;
            int yi;
            int yp;
            int div;
            int divsum;
            int dv[];
            int r1;
            int stackpointer;
            int stackstart;
            int rbs;
            int[][] stack;
            int stackin[] = new int[3];
            int[] stackout;
            int[] vmin;
            int[] sumR;
            int[] sumG;
            int[] sumB;

            // A radius below 1 returns null, after the scaled copy has already been made.
            if (radius < 1) {
                return (null);
            }

            w = bitmap.getWidth();
            h = bitmap.getHeight();
            wh = w * h;
            pix = new int[wh];
            Log.e("pix", w + " " + h + " " + pix.length);
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            wm = w - 1;
            hm = h - 1;

            // Weights are r+1-|i| for offsets -r..r and sum to (r+1)^2, which is divsum; with
            // radius 2, div is 5, the weights are 1,2,3,2,1 and divsum is 9. dv is a lookup that
            // divides a weighted sum by divsum, sized so the largest sum, 255*divsum, still
            // indexes it.
            div = radius + radius + 1;
            sumR = new int[wh];
            sumG = new int[wh];
            sumB = new int[wh];
            divsum = (div + 1) >> 1;
            divsum *= divsum;
            dv = new int[256 * divsum];
            for (i = 0; i < 256 * divsum; i++) {
                dv[i] = (i / divsum);
            }

            stack = new int[div][3];

            // vmin caches where the pixel entering the window is read from: per column in the
            // horizontal pass and per row offset in the vertical pass, so it needs max(w, h)
            // slots.
            vmin = new int[Math.max(w, h)];

            yw = yi = 0;

            r1 = radius + 1;
            for (y = 0; y < h; y++) {
                rinsum = ginsum = binsum = 0;
                routsum = goutsum = boutsum = 0;
                rsum = gsum = bsum = 0;

                // Primes the window for one row. Offsets past either edge are clamped to the first
                // or last pixel, so with radius 2 the left edge repeats pixel 0 three times.
                // Pixels at or left of center go into the out sums, those right of center into the
                // in sums.
                for (i = (-radius); i <= radius; i++) {
                    p = pix[yi + Math.min(wm, Math.max(i, 0))];
                    rbs = r1 - Math.abs(i);
                    stack[i + radius][0] = (p & 0xff0000) >> 16;
                    stack[i + radius][1] = (p & 0x00ff00) >> 8;
                    stack[i + radius][2] = (p & 0x0000ff);
                    rsum += stack[i + radius][0] * rbs;
                    gsum += stack[i + radius][1] * rbs;
                    bsum += stack[i + radius][2] * rbs;
                    if (i > 0) {
                        rinsum += stack[i + radius][0];
                        ginsum += stack[i + radius][1];
                        binsum += stack[i + radius][2];
                    } else {
                        routsum += stack[i + radius][0];
                        goutsum += stack[i + radius][1];
                        boutsum += stack[i + radius][2];
                    }
                }

                stackpointer = radius;
                for (x = 0; x < w; x++) {

                    sumR[yi] = dv[rsum];
                    sumG[yi] = dv[gsum];
                    sumB[yi] = dv[bsum];

                    // Slides one step: every pixel at or left of center loses one unit of weight,
                    // and the leftmost leaves the stack. Its slot is reused for the pixel entering
                    // on the right, and adding the in sum gives every right-side pixel one more
                    // unit of weight.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    stackstart = stackpointer - radius + div;
                    stackout = stack[stackstart % div];

                    routsum -= stackout[0];
                    goutsum -= stackout[1];
                    boutsum -= stackout[2];

                    // Entry positions depend only on x, so they are computed on the first row and
                    // reused.
                    if (y == 0) {
                        vmin[x] = Math.min(x + r1, wm);
                    }
                    p = pix[yw + vmin[x]];

                    stackout[0] = (p & 0xff0000) >> 16;
                    stackout[1] = (p & 0x00ff00) >> 8;
                    stackout[2] = (p & 0x0000ff);

                    rinsum += stackout[0];
                    ginsum += stackout[1];
                    binsum += stackout[2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    // The pixel that becomes the new center moves from the in sums to the out
                    // sums.
                    stackpointer = (stackpointer + 1) % div;

                    routsum += stack[stackpointer % div][0];
                    goutsum += stack[stackpointer % div][1];
                    boutsum += stack[stackpointer % div][2];

                    rinsum -= stack[stackpointer % div][0];
                    ginsum -= stack[stackpointer % div][1];
                    binsum -= stack[stackpointer % div][2];
                    yi++;
                }

                yw += w;
            }

            for (x = 0; x < w; x++) {
                routsum = goutsum = boutsum = 0;
                rinsum = ginsum = binsum = 0;
                rsum = gsum = bsum = 0;
                // yp starts radius rows above the top, and Math.max clamps those offsets to row 0.
                yp = -radius * w;

                for (i = -radius; i <= radius; i++) {
                    y = (Math.max(0, yp) + x);
                    stackin[0] = sumR[y];
                    stackin[1] = sumG[y];
                    stackin[2] = sumB[y];
                    stack[i + radius][0] = stackin[0];
                    stack[i + radius][1] = stackin[1];
                    stack[i + radius][2] = stackin[2];
                    rbs = r1 - Math.abs(i);
                    rsum += sumR[y] * rbs;
                    gsum += sumG[y] * rbs;
                    bsum += sumB[y] * rbs;
                    if (i > 0) {
                        rinsum += stack[i + radius][0];
                        ginsum += stack[i + radius][1];
                        binsum += stack[i + radius][2];
                    } else {
                        routsum += stack[i + radius][0];
                        goutsum += stack[i + radius][1];
                        boutsum += stack[i + radius][2];
                    }
                    if (i < hm) {
                        yp += w;
                    }
                }
                yi = x;
                stackpointer = radius;
                for (y = 0; y < h; y++) {
                    // Preserve alpha channel: ( 0xff000000 & pix[yi] )
                    pix[yi] = ((0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum]);

                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;

                    stackstart = stackpointer - radius + div;
                    stackout = stack[stackstart % div];

                    routsum -= stackout[0];
                    goutsum -= stackout[1];
                    boutsum -= stackout[2];

                    // Row offsets, already multiplied by w, are computed on the first column and
                    // reused for every other column.
                    if (x == 0) {
                        vmin[y] = Math.min(y + r1, hm) * w;
                    }
                    p = x + vmin[y];

                    stackout[0] = sumR[p];
                    stackout[1] = sumG[p];
                    stackout[2] = sumB[p];

                    rinsum += stackout[0];
                    ginsum += stackout[1];
                    binsum += stackout[2];

                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;

                    stackpointer = (stackpointer + 1) % div;

                    routsum += stack[stackpointer][0];
                    goutsum += stack[stackpointer][1];
                    boutsum += stack[stackpointer][2];

                    rinsum -= stack[stackpointer][0];
                    ginsum -= stack[stackpointer][1];
                    binsum -= stack[stackpointer][2];

                    yi += w;
                }

            }

            // The blurred pixels go back into the scaled bitmap, which is returned.
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
            return (bitmap);
        } catch (Exception e) {
            Log.e("exception", "imageUtils exception while bluring images " + e.getMessage());
        }
        return image;
    }
}
