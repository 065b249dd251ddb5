/*
 * Builds a zipper animation from SceneNode parts: a left column of front strips and a right column
 * of back strips, offset by half a row, each carrying a tooth bitmap on its inner edge. A locker
 * handle is added to root last, so it draws on top and is tried first for presses. The locker's
 * press, move and release listeners drag it vertically and report its top divided by height to a
 * ZipperListener. refresh feeds the locker's top to applyProgress, which narrows front strips,
 * slides back strips right and tilts their teeth for rows above it, and returns whether any strip
 * changed.
 */
package LanteRio.view;

import LanteRio.scene.BitmapNode;
import LanteRio.scene.Easing;
import LanteRio.scene.EasingFunction;
import LanteRio.scene.SceneNode;
import LanteRio.scene.StripNode;
import LanteRio.task.ZipperListener;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ZipperView {

    public Bitmap lockerBitmap;
    /**
     * Set by buildNodes to width/(segments*3); with width 600 and 30 segments it is about 6.67 px.
     */
    public float gap;
    /**
     * Set by buildNodes to width/segments, 20 px for width 600; a front strip narrows to this
     * width once it is fully open.
     */
    public float stripWidth;
    public List<StripNode> backStrips;
    public Bitmap backBitmap;
    public float width = 0;
    public float height = 0;
    public List<StripNode> frontStrips;
    /**
     * Rotation in degrees used as the far end of the tooth tilt eases.
     */
    static double maxSkew = 40;
    /**
     * True between a press and a release on the locker; the move listener ignores moves otherwise.
     */
    boolean locked = false;
    public Bitmap stripBitmap;
    public BitmapNode locker;
    public SceneNode root;

    /**
     * Read only by buildNodes, so changing it later does not rebuild anything. There are segments
     * front rows and segments+1 back rows.
     */
    public int segments = 30;
    /**
     * Only a cursor used during building; after buildNodes it holds the last back strip.
     */
    public StripNode lastStrip;
    /**
     * Static, so replacing it changes the easing for every ZipperView.
     */
    public static EasingFunction easing = EasingFunction.easeinOutbounce;
    public Bitmap frontBitmap;


    public ZipperListener listener;
    /**
     * The last animation started by animateTo; a press on the locker cancels it.
     */
    ValueAnimator animator;

    public ZipperView(int width, int height, Bitmap stripBitmap, Bitmap frontBitmap, Bitmap backBitmap, Bitmap lockerBitmap) {
        this.frontBitmap = frontBitmap;
        this.backBitmap = backBitmap;
        this.lockerBitmap = lockerBitmap;
        this.width = width;
        this.height = height;
        this.stripBitmap = stripBitmap;
        buildNodes();
        setupLocker();
    }

    /**
     * percent is an absolute y in pixels, since refresh passes the locker's top, and it is
     * compared with each strip's top. Every strip is a direct child of root at 0,0, so each
     * strip's absolute and local coordinates coincide.
     */
    public boolean applyProgress(double percent) {
        //update the front background
        boolean dataChanged = false;
        for (int i = 0; i < frontStrips.size(); i++) {
            StripNode strip = frontStrips.get(i);

            // A strip opens once the locker's top has passed the strip's top; the distance d =
            // percent - top drives every ease below.
            if (percent > strip.getTop()) {
                //update width of background
                double newWidth = Easing.ease(easing, percent - strip.getTop(), width / 2, stripWidth, height / 2);

                // Beyond half the height the ease is bypassed and the strip is pinned to
                // stripWidth: with height 1200, any d over 600 gives exactly stripWidth.
                double candidate = percent - strip.getTop() > height / 2 ? stripWidth : newWidth;

                // dataChanged records whether any strip's width or left differs from its new
                // value.
                if (strip.getWidth() != candidate) {
                    Log.e("dataChanged", "7" + " /" + strip.getWidth() + "/" + candidate);
                    dataChanged = true;
                }

                // After the new width is set, body is scaled by the same fraction of the bitmap:
                // strip width 300 of view width 600 on a 1000 px bitmap gives body width 500.
                strip.setWidth(candidate);

                // update the size of strip bmp
                //how much ratio width of strip bmp
                strip.body.setWidth(strip.getWidth() / width * strip.getBitmap().getWidth());
                // in straight position
                BitmapNode textureStripBmp = (BitmapNode) strip.getChildren().get(0);
                // Re-anchors the tooth to the strip's new right edge on each call, so it follows
                // the narrowing strip.
                textureStripBmp.setX(strip.getRight() - textureStripBmp.getWidth() + gap + stripWidth);
                // Teeth whose left edge is past a quarter of the width ease from 0 toward -maxSkew
                // over height/4 of travel. Nearer teeth ease from -maxSkew back to 0, with d
                // shifted by height/4. Once d reaches height/2, the angle stays 0.
                double angle = 0;

                //anim out
                if (textureStripBmp.getLeft() > width / 4)
                    angle = Easing.ease(easing, percent - strip.getTop(), 0, -maxSkew, height / 2 / 2);
                else if (percent - strip.getTop() < height / 2)
                    angle = Easing.ease(easing, percent - strip.getTop() - height / 2 / 2, -maxSkew, 0, height / 2 / 2);

                textureStripBmp.setRotation(angle);
            } else {
                // no effect , zip not in activate area

                double candidate = width / 2;
                if (strip.getWidth() != candidate) {
                    Log.e("dataChanged", "5" + " /" + strip.getWidth() + "/" + candidate);
                    dataChanged = true;
                }

                strip.setWidth(candidate);
                BitmapNode textureStripBmp = (BitmapNode) strip.getChildren().get(0);
                strip.body.setWidth((strip.getBitmap().getWidth() / 2));

                textureStripBmp.setX(strip.getRight() - textureStripBmp.getWidth() + gap + stripWidth);
                textureStripBmp.setRotation(0);
            }
        }

        for (int i = 0; i < backStrips.size(); i++) {
            StripNode strip = backStrips.get(i);

            BitmapNode textureStripBmp = (BitmapNode) strip.getChildren().get(0);


            if (percent > strip.getTop()) {

                // start from 0 -- width (width)
                double newX = Easing.ease(easing, percent - strip.getTop(), width / 2 + stripWidth, width, height / 2);
                // The strip's left eases from width/2 + stripWidth toward width; past half the
                // height it sits at width, which leaves it zero wide.
                double candidate = percent - strip.getTop() > height / 2 ? width : newX;

                if (strip.getLeft() != candidate) {
                    Log.e("dataChanged", "3" + " /" + strip.getLeft() + "/" + candidate);
                    dataChanged = true;
                }
                strip.setX(candidate);
                // start from width --0
                double newWidth = width - candidate;

                // Width is always width minus left, so the strip's right edge stays on the view's
                // right edge.
                if (strip.getWidth() != newWidth) {
                    Log.e("dataChanged", "2" + " /" + strip.getWidth() + "/" + newWidth);
                    dataChanged = true;
                }

                // The bitmap crop starts at the same fraction of the bitmap that left is of the
                // view: left 450 of 600 on a 1200 px bitmap gives body x 900 and width 300.
                strip.setWidth(newWidth);


                // body bg cropping ,, take ratio of new bmp width and width and make ratio of bmp width
                double newBmpWidth = (float) candidate / width * stripBitmap.getWidth();
                strip.body.setWidth((stripBitmap.getWidth() - newBmpWidth));  // to make bg look stable
                strip.body.setX(newBmpWidth);// to make bg appear in right posio


                //angles
                double angle = 0;
                // The tooth tilts toward maxSkew while the strip's centre is left of three
                // quarters of the width, then eases back to 0 until the strip leaves the view. A
                // strip whose left equals width keeps 0.
                if (strip.getCenterX() < (width / 4) * 3) {
                    angle = Easing.ease(easing, percent - strip.getTop(), 0, maxSkew, height / 2 / 2);

                } else if (strip.getLeft() < width) {
                    angle = Easing.ease(easing, percent - strip.getTop() - height / 2 / 2, maxSkew, 0, height / 2 / 2);
                }
                textureStripBmp.setRotation(angle);

            } else {

                // backStrip
                double newX = width / 2 + stripWidth;

                // This closed position differs from the wChunk + gap used in buildNodes (320
                // against about 306.67 for width 600), so the first refresh reports a change.
                if (strip.getLeft() != newX) {
                    Log.e("dataChanged", "1" + " /" + strip.getLeft() + "/" + newX);
                    dataChanged = true;
                }
                strip.setX(newX);

                // Keeps the right edge on the view's right edge, as in the open branch.
                strip.setWidth(width - strip.getLeft());

                // body bg cropping ,, take ratio of new bmp width and width and make ratio of bmp width
                double newBmpWidth = (float) strip.getLeft() / width * stripBitmap.getWidth();
                strip.body.setX(newBmpWidth);
                strip.body.setWidth((stripBitmap.getWidth() - newBmpWidth));

                textureStripBmp.setRotation(0);
            }
        }


        return dataChanged;
    }

    public void buildNodes() {

        Log.e("tag2", "init background action");
        root = new SceneNode(0, 0, width, height);

        stripWidth = width / segments;
        gap = width / (segments * 3);

        frontStrips = new ArrayList<StripNode>();
        backStrips = new ArrayList<StripNode>();

        // Screen rows are height/segments tall, and stripBitmap is sliced into the same number of
        // rows. Front strips take its left half and back strips its right half.
        double wChunk = width / 2;
        double hChunk = height / segments;
        double wBmpChunk = stripBitmap.getWidth() / 2;
        double hBmpChunk = stripBitmap.getHeight() / segments;

        // Front strips start at x = -gap, half the view wide, one per row from the top.
        for (int i = 0; i < segments; i++) {
            SceneNode source = new SceneNode(0, i * hBmpChunk, wBmpChunk, hBmpChunk);

            lastStrip = new StripNode(-gap, i * hChunk, wChunk, hChunk, source, stripBitmap);
            frontStrips.add(lastStrip);
            root.addChild(lastStrip);

            // Each tooth is twice as wide as it is tall; its right edge lies gap + stripWidth
            // beyond the strip's right edge.
            BitmapNode textureNode = new BitmapNode(0, 0, hChunk * 2.0, hChunk, frontBitmap);
            textureNode.setX(lastStrip.getWidth() - textureNode.getWidth() + gap + stripWidth);
            lastStrip.addChild(textureNode);

            // The empty listeners still count: a list with one entry makes handlePress report the
            // touch as handled and mark the node pressed, so touches on teeth and strips are
            // consumed there.
            textureNode.addPressListener(new SceneNode.PressListener() {

                @Override
                public void onPress(double x, double y) {

                }
            });
            lastStrip.addPressListener(new SceneNode.PressListener() {

                @Override
                public void onPress(double x, double y) {

                }
            });

        }

        // Back rows are shifted up half a row, so they straddle the joins between front rows. The
        // extra row lets them reach past both the top and bottom edges.
        for (int i = 0; i <= segments; i++) {

            SceneNode source = new SceneNode(wBmpChunk, i * hBmpChunk - (hBmpChunk / 2), wBmpChunk, hBmpChunk);
            lastStrip = new StripNode(wChunk + gap, i * hChunk - (hChunk / 2), wChunk, hChunk, source, stripBitmap);
            backStrips.add(lastStrip);
            root.addChild(lastStrip);

            BitmapNode textureNode = new BitmapNode(0, 0, hChunk * 2.0, hChunk, backBitmap);
            // Back teeth hang left of their strip, starting gap + stripWidth before its left edge.
            textureNode.setX(-gap - stripWidth);
            lastStrip.addChild(textureNode);

            textureNode.addPressListener(new SceneNode.PressListener() {

                @Override
                public void onPress(double x, double y) {

                }
            });
            lastStrip.addPressListener(new SceneNode.PressListener() {

                @Override
                public void onPress(double x, double y) {

                }
            });

        }
    }

    public void setupLocker() {

        // Sized from the width alone: a 600 px view gives about 115.7 by 202.5.
        locker = new BitmapNode(0, 0, (width / 7f) * 1.35, (width / 4f) * 1.35, lockerBitmap);

        // Added after all strips, so it is drawn last and root's handlePress tries it first.
        root.addChild(locker);
        // Centred horizontally with its top at 0; only y changes afterwards.
        locker.setX(width / 2f - locker.getWidth() / 2f);

        locker.addPressListener(new SceneNode.PressListener() {

            @Override
            public void onPress(double x, double y) {
                // locked gates the move listener, and cancelling a running animateTo lets the drag
                // start from where the locker stands.
                locked = true;
                if (listener != null)
                    listener.onPress();

                if (animator != null) {
                    animator.cancel();
                }
            }
        });
        locker.addReleaseListener(new SceneNode.ReleaseListener() {

            @Override
            public void onRelease(double x, double y) {
                // Reported progress is top divided by height: top 300 in a 1200 px view gives
                // 0.25.
                locked = false;

                Log.e("locker touch up", "touch up");

                if (listener != null)
                    listener.onRelease((float) (locker.getTop() / height));

            }
        });
        locker.addMoveListener(new SceneNode.MoveListener() {

            @Override
            public void onMove(SceneNode object, double x, double y) {

                // This listener gets every move anywhere on screen, so locked limits it to drags
                // that began on the locker.
                if (locked) {
                    // Centres the locker vertically on the finger and ignores x. Moves at or above
                    // half its height are ignored, which keeps its top above 0: with height 200, y
                    // 150 sets top 50, while y 80 leaves it in place.
                    if (y > object.getHeight() / 2) {
                        object.setY(y - object.getHeight() / 2);
                        Log.e("tag3", "locker touch move listner worked inside if");
                        if (listener != null)
                            listener.onDrag((float) (locker.getTop() / height));
                    }
                }
            }
        });
    }

    public void animateTo(int pos, int duration) {

        // Runs from the current top, truncated to int, to pos.
        animator = ValueAnimator.ofInt((int) locker.getTop(), pos);

        animator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // Only the locker moves here; the strips follow only when refresh is
                        // called.
                        int pos = (Integer) animation
                                .getAnimatedValue();
                        locker.setY(pos);
                    }
                });

        animator.setDuration(duration);
        animator.start();

    }

    public boolean refresh() {
        // Returns true when applyProgress changed any strip's width or left for the locker's
        // current top.
        return applyProgress(locker.getTop());
    }
}
