/*
 * Robolectric tests of SceneNode input and drawing. A release goes only to the node pressed since
 * the last release. A BitmapNode holding a recycled bitmap leaves the canvas save count as it
 * found it and still draws its children.
 */
package LanteRio.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneNodeTest {

    @Test
    public void aReleaseReachesOnlyTheNodePressedSinceTheLastRelease() {
        // The slider covers (0,0) to (10,10) and the strip starts at (50,50), so a press at (5,5)
        // lands only on the slider and one at (55,55) only on the strip.
        SceneNode root = new SceneNode(0, 0, 100, 100);
        SceneNode strip = new SceneNode(50, 50, 10, 10);
        SceneNode slider = new SceneNode(0, 0, 10, 10);
        root.addChild(strip);
        root.addChild(slider);
        int[] releases = {0};
        // Both nodes get press listeners so each can take a press. Only the slider counts
        // releases.
        strip.addPressListener((x, y) -> { });
        slider.addPressListener((x, y) -> { });
        slider.addReleaseListener((x, y) -> releases[0]++);

        assertTrue(root.handlePress(5, 5));
        assertTrue(root.handleRelease());
        assertEquals(1, releases[0]);
        // A later press on another node is no release of the slider.
        assertTrue(root.handlePress(55, 55));
        // The strip has no release listener, so the count stays at 1 only if this release does not
        // reach the slider pressed earlier.
        root.handleRelease();
        assertEquals(1, releases[0]);
    }

    @Test
    public void aRecycledBitmapLeavesTheCanvasAsItWasAndItsChildrenStillDraw() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        Bitmap recycled = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        BitmapNode node = new BitmapNode(0, 0, 10, 10, recycled);
        node.setRotation(30);
        boolean[] childDrawn = {false};
        // This child only records that draw reached it.
        node.addChild(new SceneNode(0, 0, 5, 5) {
            @Override
            public void draw(Canvas canvas) {
                childDrawn[0] = true;
            }
        });

        // The count is read before drawing and compared after, so a draw that saves without
        // restoring would show up as a higher count.
        int saves = canvas.getSaveCount();
        node.draw(canvas);
        assertEquals(saves, canvas.getSaveCount());
        assertTrue(childDrawn[0]);
    }
}
