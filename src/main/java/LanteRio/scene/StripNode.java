/*
 * Draws the part of its bitmap bounded by another node's rectangle into this node's own rectangle,
 * under this node's rotation, alpha and skew, then draws the children. body.toRect() serves as the
 * source rectangle, so body's coordinates are read as bitmap pixels.
 */
package LanteRio.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

public class StripNode extends BitmapNode {
    /**
     * Set once the recycled bitmap has been logged; nothing in this class clears it.
     */
    public boolean recycleLogged = false;
    public SceneNode body;

    public StripNode(double left, double top, double width, double height, SceneNode source, Bitmap image) {
        super(left, top, width, height, image);
        this.body = source;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.rotate((int) getRotation(), (int) getCenterX(), (int) getCenterY());
        paint.setAlpha((int) getAlpha());
        canvas.skew((int) skewX, (int) skewY);
        // A recycled bitmap is logged once and never drawn.
        if (bitmap.isRecycled() && !recycleLogged) {
            recycleLogged = true;
            Log.i("img recycled UimagePart", "image recycled UimagePart");
        } else if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, body.toRect(), toRect(), paint);
        }
        canvas.restoreToCount(saveCount);

        drawChildren(canvas);
    }

}
