package LanteRio.scene;

/**
 * The curves Easing.ease can pick; Special1 to Special4 stand for standard curves.
 */
public enum EasingFunction {
    easeInCirc, easeInCubic, easeInExpo, easeInOutCirc, easeInOutCubic, easeInOutExpo, easeInOutQuad,
    easeInOutQuart, easeInOutQuint, easeInOutSine, easeInQuad, easeInQuart, easeInQuint, easeInSine,
    easeOutCirc, easeOutCubic, easeOutExpo, easeOutQuad, easeOutQuart, easeOutQuint, easeOutSine,
    linearTween, Special1, Special2, Special3, Special4, easeInBoune, easeOutbounce, easeinOutbounce
}
