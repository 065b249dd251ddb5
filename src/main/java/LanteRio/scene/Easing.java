/*
 * Easing curves for animation: each curve maps elapsed time t, from 0 to duration d, onto a value
 * that starts at b. Inside the curve methods the parameter e is the total change, not the end
 * value. ease is the entry point: it takes an end value, turns it into e - b and picks a curve by
 * its EasingFunction. Most curves land exactly on b + e at t = d.
 */
package LanteRio.scene;

public class Easing {

    /**
     * t is elapsed time, b the start value, e the end value and d the duration. The checks run in
     * order and the first matching code wins; Special1 to Special4 reuse the quad in-out, quart
     * in-out, cubic out and sine out curves. Example with linearTween: t = 250, b = 100, e = 300,
     * d = 500 gives 200 × 250 / 500 + 100 = 200.
     */
    public static double ease(EasingFunction functionCode, double t, double b, double e, double d) {
        if (functionCode == EasingFunction.easeInCirc) {
            return easeInCirc(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInCubic) {
            return easeInCubic(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInExpo) {
            return easeInExpo(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInOutCirc) {
            return easeInOutCirc(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInOutCubic) {
            return easeInOutCubic(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInOutExpo) {
            return easeInOutExpo(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInOutQuad) {
            return easeInOutQuad(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInOutQuart) {
            return easeInOutQuart(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInOutQuint) {
            return easeInOutQuint(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInOutSine) {
            return easeInOutSine(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInQuad) {
            return easeInQuad(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInQuart) {
            return easeInQuart(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInQuint) {
            return easeInQuint(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInSine) {
            return easeInSine(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeOutCirc) {
            return easeOutCirc(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeOutCubic) {
            return easeOutCubic(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeOutExpo) {
            return easeOutExpo(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeOutQuad) {
            return easeOutQuad(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeOutQuart) {
            return easeOutQuart(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeOutQuint) {
            return easeOutQuint(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeOutSine) {
            return easeOutSine(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.linearTween) {
            return linearTween(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.Special1) {
            return easeInOutQuad(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.Special2) {
            return easeInOutQuart(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.Special3) {
            return easeOutCubic(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.Special4) {
            return easeOutSine(t, b, e - b, d);
        }
        if (functionCode == EasingFunction.easeInBoune) {
            return easeInBounce(t, b, e - b, d);
        }
        if(functionCode == EasingFunction.easeOutbounce) {
            return easeOutBounce(t,b,e-b,d);
        }
        if (functionCode == EasingFunction.easeinOutbounce) {
            return easeInOutBounce(t, b, e - b, d);
        }
        // Any code not matched above, including null, falls back to the sine in-out curve.
        return easeInOutSine(t, b, e - b, d);
    }

    /**
     * Runs the out-bounce backwards in time: at t = 0, easeOutBounce(d, 0, e, d) returns e, so the
     * result is e - e + b = b; at t = d it returns 0, giving b + e.
     */
    public static double easeInBounce(double t, double b, double e, double d) {
        return ((e - easeOutBounce(d - t, 0.0, e, d)) + b);
    }

    /**
     * The first half plays the in-bounce at double speed over half the change, the second half
     * plays the out-bounce starting from b + e/2. At t = d/2 the second branch evaluates
     * easeOutBounce(0, ...) = 0, so both halves meet at b + 0.5e.
     */
    public static double easeInOutBounce(double t, double b, double e, double d) {
        if (t < d / 2.0) {
            return ((easeInBounce(t * 2.0, 0.0, e, d) * 0.5) + b);
        }
        return (((easeOutBounce((t * 2.0) - d, 0.0, e, d) * 0.5) + (0.5 * e)) + b);
    }

    /**
     * t is normalised to 0..1 and falls into one of four parabola segments, each with coefficient
     * 7.5625 and a rising offset (0, 0.75, 0.9375, 0.984375). At t = 1 the last segment gives
     * 7.5625 × (1 - 0.9545...)² + 0.984375 = 0.015625 + 0.984375 = 1, so the result is b + e.
     */
    public static double easeOutBounce(double t, double b, double e, double d) {
        // t is reassigned in place (t /= d, then t -= ...), so each later expression in a branch
        // sees the normalised and shifted value.
        if ((t /= d) < 0.36363636363636365) {
            return ((e * 7.5625) * t * t + b);
        }
        if (t < 0.72727272727272729) {
            return (e * ((7.5625 * (t -= 0.54545454545454541)) * t + 0.75) + b);
        }
        if (t < 0.90909090909090906) {
            return (e * ((7.5625 * (t -= 0.81818181818181823)) * t + 0.9375) + b);
        }
        return (e * ((7.5625 * (t -= 0.95454545454545459)) * t + 0.984375) + b);
    }

    public static double easeInCirc(double t, double b, double e, double d) {
        // When t exceeds d the square root receives a negative number and the result is NaN.
        return ((-e * (Math.sqrt(1 - (t /= d) * t) - 1) + b));
    }

    public static double easeInCubic(double t, double b, double e, double d) {
        return (e * (t /= d) * t * t + b);
    }

    public static double easeInExpo(double t, double b, double e, double d) {
        // Gives b + e at t = d but b + e/1024 at t = 0, because 2^(10 × -1) is 1/1024.
        return (e * Math.pow(2, 10 * (t / d - 1)) + b);
    }

    public static double easeInOutCirc(double t, double b, double e, double d) {
        // The in-out curves rescale time to 0..2: below 1 is the accelerating half; from 1 on, the
        // second half is shifted back (by 2, or by 1 in the quad and expo variants) so it
        // decelerates into b + e.
        if ((t /= d / 2) < 1) {
            return ((-e / 2 * (Math.sqrt(1 - t * t) - 1) + b));
        }
        return ((e / 2 * (Math.sqrt(1 - (t -= 2) * t) + 1) + b));
    }

    public static double easeInOutCubic(double t, double b, double e, double d) {
        if ((t /= d / 2) < 1) {
            return (e / 2 * t * t * t + b);
        }
        return (e / 2 * ((t -= 2) * t * t + 2) + b);
    }

    public static double easeInOutExpo(double t, double b, double e, double d) {
        if ((t /= d / 2) < 1) {
            return (e / 2 * Math.pow(2, 10 * (t - 1)) + b);
        }

        // --t turns 1..2 into 0..1; at t = d this gives e/2 × (2 - 1/1024) + b, just under b + e.
        return (e / 2 * (-Math.pow(2, -10 * --t) + 2) + b);
    }

    public static double easeInOutQuad(double t, double b, double e, double d) {
        if ((t /= d / 2) < 1) {
            return (e / 2 * t * t + b);
        }
        // At t = d, t is 2, --t makes it 1, and -e/2 × (1 × -1 - 1) = e, giving b + e.
        return (-e / 2 * ((--t) * (t - 2) - 1) + b);
    }

    public static double easeInOutQuart(double t, double b, double e, double d) {
        if ((t /= d / 2) < 1) {
            return (e / 2 * t * t * t * t + b);
        }
        return (-e / 2 * ((t -= 2) * t * t * t - 2) + b);
    }

    public static double easeInOutQuint(double t, double b, double e, double d) {
        if ((t /= d / 2) < 1) {
            return (e / 2 * t * t * t * t * t + b);
        }
        return (e / 2 * ((t -= 2) * t * t * t * t + 2) + b);
    }

    public static double easeInOutSine(double t, double b, double e, double d) {
        // Half a cosine period with no branch: cos goes from 1 to -1 as t goes from 0 to d, so the
        // value moves from b to b + e.
        return (-e / 2 * (Math.cos(Math.PI * t / d) - 1) + b);
    }

    public static double easeInQuad(double t, double b, double e, double d) {
        return (e * (t /= d) * t + b);
    }

    public static double easeInQuart(double t, double b, double e, double d) {
        return (e * (t /= d) * t * t * t + b);
    }

    public static double easeInQuint(double t, double b, double e, double d) {
        return (e * (t /= d) * t * t * t * t + b);
    }

    public static double easeInSine(double t, double b, double e, double d) {
        // cos falls from 1 at t = 0 to 0 at t = d, so -e × cos + e rises from 0 to e.
        return (-e * Math.cos(t / d * (Math.PI / 2)) + e + b);
    }

    public static double easeOutCirc(double t, double b, double e, double d) {
        // The Out variants shift t to t/d - 1, which runs from -1 to 0, so the curve starts fast
        // and settles at b + e when the shifted t reaches 0.
        return (e * Math.sqrt(1 - (t = t / d - 1) * t) + b);
    }

    public static double easeOutCubic(double t, double b, double e, double d) {
        return (e * ((t = t / d - 1) * t * t + 1) + b);
    }

    public static double easeOutExpo(double t, double b, double e, double d) {
        // At t = 0 this gives exactly b; at t = d it gives e × (1 - 1/1024) + b, just under b + e.
        return (e * (-Math.pow(2, -10 * t / d) + 1) + b);
    }

    public static double easeOutQuad(double t, double b, double e, double d) {
        // With t normalised, -t(t - 2) rises from 0 to 1; e.g. t = d/2 gives -0.5 × -1.5 = 0.75 of
        // e.
        return (-e * (t /= d) * (t - 2) + b);
    }

    public static double easeOutQuart(double t, double b, double e, double d) {
        return (-e * ((t = t / d - 1) * t * t * t - 1) + b);
    }

    public static double easeOutQuint(double t, double b, double e, double d) {
        return (e * ((t = t / d - 1) * t * t * t * t + 1) + b);
    }

    public static double easeOutSine(double t, double b, double e, double d) {
        return (e * Math.sin(t / d * (Math.PI / 2)) + b);
    }

    public static double linearTween(double t, double b, double e, double d) {
        // Constant rate: each unit of t adds e/d.
        return (e * t / d + b);
    }
}
