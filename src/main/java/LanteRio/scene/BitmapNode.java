/*
 * Draws a bitmap into the node's own rectangle under the node's rotation, alpha and skew, then
 * draws the child nodes. The transforms are applied between canvas.save and restoreToCount, so
 * children are drawn outside this node's rotation and skew.
 */
package LanteRio.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

public class BitmapNode extends SceneNode {
    public Bitmap bitmap;
    public ScaleType scaleType = ScaleType.FitXY;

    public BitmapNode(double x, double y, double width, double height, Bitmap bitmap) {
        super(x, y, width, height);

        // The paint's alpha is overwritten from getAlpha on every draw, so this transparent color
        // does not hide the bitmap.
        paint.setColor(Color.TRANSPARENT);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.rotate((int) getRotation(), (int) getCenterX(), (int) getCenterY());
        paint.setAlpha((int) getAlpha());
        canvas.skew((int) skewX, (int) skewY);
        // A recycled bitmap is skipped; the canvas is restored and the children still draw.
        if (bitmap != null && bitmap.isRecycled()) {
            Log.i("image recycled", "image recycled");
            canvas.restoreToCount(saveCount);
            drawChildren(canvas);
            return;
        }
        // Center and CenterCrop reach default and draw no bitmap, only the children below.
        switch (scaleType) {
            case FitXY:
                canvas.drawBitmap(bitmap, BitmapUtil.getBounds(bitmap), toRect(), paint);
                break;
            case FitX:
                Rect sizeRect = BitmapUtil.getBounds(bitmap);
                Rect destRect = toRect();
                // Keeps the full source width and takes rows from the top; e.g. a 400×800 bitmap
                // drawn into a 200×100 rectangle gives 800 × (100 / 200) = 400, so source
                // 0,0,400,400 is stretched into it.
                double newHeight = sizeRect.height() * (destRect.height() / (double) destRect.width());
                Rect newRect = new Rect(0, 0, sizeRect.width(), (int) newHeight);
                canvas.drawBitmap(bitmap, newRect, destRect, paint);
                break;
            default:
                break;
        }
        canvas.restoreToCount(saveCount);

        drawChildren(canvas);
    }
}
