/*
 * Rectangular nodes form a drawing and touch tree. Each node's x and y are offsets from its
 * parent, so absolute edges and alpha are resolved by walking up the parent chain on every call.
 * draw fills the node's own rectangle under its rotation and skew, restores the canvas, and then
 * draws children in insertion order, so children do not turn with the parent. Presses and releases
 * try children last-added first, before the node itself. Moves are broadcast through the static
 * allNodes list to every constructed node, whether or not the touch hits it.
 */
package LanteRio.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SceneNode {
    /**
     * Drawn in list order and searched for touches in reverse, so the last child added is on top
     * for both.
     */
    private List<SceneNode> children = new ArrayList<SceneNode>();
    /**
     * Zero draws a plain rectangle; any other value draws a rounded one with this radius on both
     * axes.
     */
    protected double cornerRadius;
    /**
     * When false, drawChildren skips the whole subtree, but the node's own fill still draws.
     */
    public boolean childrenVisible = true;

    // positions are relative to the parent
    private SceneNode parent;

    /**
     * Degrees about the node's absolute centre, applied only to this node's own fill and truncated
     * to a whole number in draw.
     */
    protected double rotation;

    /**
     * Set by handlePress when the node contains the touch and has a press listener list;
     * handleRelease needs it true to fire release listeners.
     */
    public boolean pressed = false;
    /**
     * Local offsets from the parent's left and top; for a node without a parent they are absolute.
     */
    protected double x, y;
    protected double height, width;
    /**
     * Own opacity on a 0-255 scale; getAlpha scales it by each ancestor's opacity.
     */
    protected double alpha;
    /**
     * Kept alongside the paint's colour because draw tests this field: the node stays unfilled
     * while it equals Color.TRANSPARENT, the default.
     */
    public int color;

    /**
     * Every constructed node is added here, so dispatchMove reaches nodes even after they leave
     * the tree; the lock screen empties it when it goes (LockScreenService.onDestroy).
     */
    public static List<SceneNode> allNodes = new ArrayList<SceneNode>();

    /**
     * Each list stays null until the first listener of that kind is added, so the handlers test
     * for null before looping.
     */
    List<PressListener> pressListeners;
    List<ReleaseListener> releaseListeners;
    List<MoveListener> moveListeners;
    public double skewX;
    public double skewY;
    public Paint paint;

    public SceneNode(double x, double y, double width, double height) {

        // If allNodes has been set to null, a new list is made so this node is still registered.
        if (allNodes == null)
            allNodes = new ArrayList<SceneNode>();

        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
        paint = new Paint();
        // New nodes start fully opaque but with a transparent colour, so nothing is filled until
        // setColor is called.
        setAlpha(255);
        paint.setColor(Color.TRANSPARENT);
        this.color = Color.TRANSPARENT;
        allNodes.add(this);
    }

    /**
     * Walks every node in allNodes, newest first; an exception from one node's listener is
     * swallowed so the rest still get the move.
     */
    public static void dispatchMove(double x, double y) {
        for (int i = allNodes.size() - 1; i >= 0; i--) {
            try {

                allNodes.get(i).notifyMove(x, y);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public void setColor(int color) {

        paint.setColor(color);
        this.color = color;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setX(double x) {
        this.x = x;

    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * From now on the child's position is relative to this node; the child is not removed from any
     * earlier parent's list.
     */
    public void addChild(SceneNode child) {
        if (children == null)
            children = new ArrayList<SceneNode>();

        children.add(child);
        child.parent = this;
    }

    public void draw(Canvas canvas) {

        try {
            // The canvas is saved before the transforms and restored to this count before
            // drawChildren, so the rotation and skew reach neither children nor later siblings.
            int saveCount = canvas.save();
            canvas.rotate((int) getRotation(), (int) getCenterX(),
                    (int) getCenterY());
            // skewX and skewY are cast to int, so only whole-number skew factors take effect.
            canvas.skew((int) skewX, (int) skewY);
            // Effective alpha multiplies down the parent chain: a node at 128 under a parent at
            // 128 gives 128/255*128, about 64.25, set as 64.
            paint.setAlpha((int) getAlpha());
            if (color != Color.TRANSPARENT) {
                if (getCornerRadius() == 0)
                    canvas.drawRect(toRect(), paint);
                else
                    canvas.drawRoundRect(toRectF(), (float) cornerRadius,
                            (float) cornerRadius, paint);
            }

            canvas.restoreToCount(saveCount);

            drawChildren(canvas);
        } catch (Exception e) {

            // If this node's own drawing fails, the failure is logged and its children are skipped
            // for this frame.
            Log.e("error drw", "on Urect " + e.getMessage());
            e.printStackTrace();

        }
    }


    public double getCenterX() {
        // Averages the absolute edges: left 10 and width 40 give right 50 and centre 30.
        return (getLeft() + getRight()) / 2;
    }

    public Rect toRect() {
        return new Rect((int) getLeft(), (int) getTop(), (int) getRight(),
                (int) getBottom());
    }

    public RectF toRectF() {
        return new RectF((float) getLeft(), (float) getTop(),
                (float) getRight(), (float) getBottom());
    }

    public double getHeight() {
        return height;
    }

    /**
     * Edges are inclusive and absolute, and the test ignores rotation and skew.
     */
    public boolean contains(double mx, double my) {
        return mx >= getLeft() && mx <= getRight() && my >= getTop()
                && my <= getBottom();
    }

    public double getWidth() {
        return width;
    }

    public void addPressListener(PressListener listener) {

        if (pressListeners == null)
            pressListeners = new ArrayList<PressListener>();

        pressListeners.add(listener);
    }

    public void addReleaseListener(ReleaseListener listener) {

        if (releaseListeners == null)
            releaseListeners = new ArrayList<ReleaseListener>();

        releaseListeners.add(listener);
    }

    public void addMoveListener(MoveListener listener) {

        if (moveListeners == null)
            moveListeners = new ArrayList<MoveListener>();

        moveListeners.add(listener);
    }

    public boolean handlePress(double x, double y) {

        // The first child that reports the press as handled ends the search, so this node's own
        // listeners run only when no child took the press.
        for (int i = children.size() - 1; i >= 0; i--) {

            if (children.get(i).handlePress(x, y))
                return true;
        }

        boolean handled = false;

        // only handles rectangle bounds
        if (contains(x, y) && pressListeners != null) {
            // handled becomes true only if at least one listener exists. An empty list still marks
            // the node pressed but reports false, so the parent keeps searching.
            for (int i = 0; i < pressListeners.size(); i++) {
                pressListeners.get(i).onPress(x, y);
                handled = true;
            }

            pressed = true;
        }
        return handled;
    }

    /**
     * Only a node pressed since the last release receives it; the release clears pressed.
     */
    public boolean handleRelease() {

        // A child that handles the release returns early and leaves this node's pressed flag as it
        // was.
        for (int i = children.size() - 1; i >= 0; i--) {

            if (children.get(i).handleRelease())
                return true;
        }

        boolean handled = false;

        if (pressed && releaseListeners != null) {
            for (int i = 0; i < releaseListeners.size(); i++) {
                // Listeners receive this node's own local x and y fields, not a touch position,
                // because the method takes no coordinates.
                releaseListeners.get(i).onRelease(x, y);
                handled = true;
            }

        }
        pressed = false;
        return handled;
    }

    public void notifyMove(double x, double y) {

        // No bounds test is made here, unlike press and release: each listener gets every move
        // along with this node.
        if (moveListeners != null)
            for (int i = 0; i < moveListeners.size(); i++) {
                moveListeners.get(i).onMove(this, x, y);
            }

    }

    public interface ReleaseListener {
        void onRelease(double x, double y);
    }

    public interface PressListener {
        void onPress(double x, double y);
    }

    public interface MoveListener {
        void onMove(SceneNode object, double x, double y);
    }

    protected void drawChildren(Canvas canvas) {

        if (!childrenVisible)
            return;

        if (children == null)
            return;

        // An exception from one child is logged; later siblings still draw.
        for (int i = 0; i < children.size(); i++)
            try {
                if (children.get(i) != null)
                    children.get(i).draw(canvas);
            } catch (Exception e) {
                Log.e("error drw", "on child " + e.getMessage());
            }

    }

    public double getAlpha() {

        // Recursive: each node below the root contributes a factor of alpha/255, and the root
        // contributes its raw value.
        if (parent != null)
            return (alpha / 255) * parent.getAlpha();
        else
            return alpha;
    }

    public double getBottom() {
        return (parent == null ? y : parent.getTop() + y) + getHeight();
    }

    public double getCenterY() {
        return (getTop() + getBottom()) / 2;
    }

    public List<SceneNode> getChildren() {
        return children;
    }

    public double getLeft() {
        // Sums the local offsets up the chain: a node at 10 inside a parent at 50, under a root at
        // 20, has left 80.
        return parent == null ? x : parent.getLeft() + x;
    }

    public double getCornerRadius() {
        return cornerRadius;
    }

    public double getLocalX() {
        return x;
    }

    public double getRight() {
        // Equals getLeft plus width, computed from the parent's absolute left directly.
        return (parent == null ? getLocalX() : parent.getLeft() + getLocalX())
                + getWidth();
    }

    public double getRotation() {
        return rotation;
    }

    public double getTop() {
        return parent == null ? y : parent.getTop() + y;
    }
}
