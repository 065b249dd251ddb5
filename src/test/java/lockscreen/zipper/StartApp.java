/*
 * Launches the splash activity under Robolectric with a launcher intent, runs its timed
 * main-looper work and, if a dialog shows, plays a user who taps its OK button and grants drawing
 * over other apps. Robolectric records started intents instead of opening them, so the test takes
 * them in turn and builds the main activity from the last. printTexts walks each window's view
 * tree depth first.
 */
package lockscreen.zipper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the app in its host as the launcher does and prints each screen it reaches, until the
 * main screen shows; run by name (see README), it is not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        print("screen: SplashScreen", splash.get().getWindow().getDecorView());
        // Runs the main-looper tasks that fall due in the next 5 s of the looper clock, so delayed
        // splash work has run before the dialog check.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog on SplashScreen", dialog.getWindow().getDecorView());
            System.out.println("user: taps Enable");
            dialog.findViewById(R.id.okBtn).performClick();
            // Each getNextStartedActivity call removes the oldest recorded intent, so the settings
            // intent is taken here and later calls see only later starts.
            Intent settings = shadowOf(splash.get()).getNextStartedActivity();
            System.out.println("screen: system setting " + settings.getAction() + " " + settings.getData());
            // Stopping before the grant and restarting after it replays leaving for the settings
            // screen and coming back.
            splash.pause().stop();
            System.out.println("user: allows drawing over other apps");
            ShadowSettings.setCanDrawOverlays(true);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent back = shadowOf(splash.get()).getNextStartedActivity();
            System.out.println("the app comes back: " + back.getComponent().getShortClassName());
            splash.restart().resume();
        }
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        print("screen: " + main.getClass().getSimpleName(), main.getWindow().getDecorView());
    }

    static void print(String heading, View root) {
        System.out.println(heading);
        printTexts(root);
    }

    static void printTexts(View view) {
        // A view that is not visible ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // CompoundButton extends Button, so it is tested first; in the other order, switches
            // would be labelled as buttons.
            String kind = view instanceof CompoundButton ? "switch" : view instanceof Button ? "button" : "text";
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " (on)" : " (off)") : "";
            System.out.println("  [" + kind + "] " + ((TextView) view).getText() + state);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
