/*
 * Checks that Easing.ease sends each bounce constant to its own bounce method, that it does not
 * fall through to the sine curve, and that the in-out bounce curve starts and ends on its
 * endpoints.
 */
package LanteRio.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EasingTest {

    @Test
    public void eachBounceNameRunsItsOwnCurve() {
        // ZipperView's strips open along easeinOutbounce.
        assertEquals(Easing.easeInOutBounce(30, 10, 90, 100), Easing.ease(EasingFunction.easeinOutbounce, 30, 10, 100, 100), 1e-9);
        // Shows that easeinOutbounce is not served by easeInOutSine: the two results must differ
        // by more than 1e-3.
        assertNotEquals(Easing.ease(EasingFunction.easeInOutSine, 30, 10, 100, 100), Easing.ease(EasingFunction.easeinOutbounce, 30, 10, 100, 100), 1e-3);
        // ease takes a start and an end (10, 100), while the bounce methods take a start and a
        // change, so the expected calls pass 90 = 100 - 10.
        assertEquals(Easing.easeOutBounce(30, 10, 90, 100), Easing.ease(EasingFunction.easeOutbounce, 30, 10, 100, 100), 1e-9);
        assertEquals(Easing.easeInBounce(30, 10, 90, 100), Easing.ease(EasingFunction.easeInBoune, 30, 10, 100, 100), 1e-9);
        // The curve starts at the start value and ends at the end value.
        assertEquals(10, Easing.ease(EasingFunction.easeinOutbounce, 0, 10, 100, 100), 1e-9);
        // A time of 100 equals the duration of 100, so the curve must return the end value.
        assertEquals(100, Easing.ease(EasingFunction.easeinOutbounce, 100, 10, 100, 100), 1e-9);
    }
}
