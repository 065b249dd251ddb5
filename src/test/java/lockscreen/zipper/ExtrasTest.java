/*
 * Robolectric tests of smaller screens and helpers: ReviewTutorialActivity's logo animation,
 * CustomToast, DialogHelper's two-button dialog, and the ICustomTabsService binder. The binder
 * test plays both sides. A Binder subclass decodes what the proxy writes and answers it, and a
 * local Stub checks that asInterface returns a local object as it is.
 */
package lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.wallpaper.CustomToast;
import app.wallpaper.DialogHelper;
import app.wallpaper.DisplayHelper;

import custom.tabs.service.ICustomTabsCallback;
import custom.tabs.service.ICustomTabsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    /**
     * The interface token both sides use. Parcel.enforceInterface throws if the proxy writes a
     * different one.
     */
    static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    @Test
    public void reviewTutorialRaisesAndFadesTheLogoTwiceThenCloses() {
        // Set first, because the logo's resting Y is taken from screenHeight.
        DisplayHelper.update(RuntimeEnvironment.getApplication());
        ReviewTutorialActivity tutorial = Robolectric.buildActivity(ReviewTutorialActivity.class).setup().get();
        // The tutorial must open with the tutorial_enter transition.
        assertEquals(R.anim.tutorial_enter, shadowOf(tutorial).getPendingTransitionEnterAnimationResourceId());
        // The logo is seen: its image stays opaque, and the view fades in from 0 to 1.
        assertEquals(0f, tutorial.logoView.getAlpha(), 0);
        List<Float> alphas = new ArrayList<>();
        // Records the view alpha on each animation frame, so the test can see that it reached 1
        // even though it ends at 0.
        tutorial.logoView.animate().setUpdateListener(animation -> alphas.add(tutorial.logoView.getAlpha()));

        // Five seconds of main-looper time are run, after which the repeat counter must be 1, the
        // logo transparent again and the screen finishing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, tutorial.repeatCount);
        assertEquals(0f, tutorial.logoView.getAlpha(), 0);
        // The expected Y is truncated to an int: a screenHeight of 1001 gives (int)(200.2) = 200.
        // The 0.5 tolerance allows for the float position.
        assertEquals((int) (DisplayHelper.screenHeight * 0.2), tutorial.logoView.getY(), 0.5);
        assertTrue(tutorial.isFinishing());
        // The image alpha stays 255, so the fading comes only from the view alpha.
        assertEquals(255, tutorial.logoView.getImageAlpha());
        assertEquals(1f, Collections.max(alphas), 0);
    }

    @Test
    public void customToastShowsItsLayoutForLong() {
        CustomToast.showToast(RuntimeEnvironment.getApplication());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        // The toast's view is itself a TextView carrying the app name.
        assertEquals("Zipper Lock Screen", ((TextView) toast.getView()).getText().toString());
    }

    @Test
    public void dialogHelperShowsItsTextsAndClosesOnlyThroughItsButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The arguments are title, message, cancel text, ok text, ok callback and cancel callback.
        // Each callback adds its name and the value it got.
        DialogHelper.showDialog(activity, "Title", "Message", "No", "Yes", value -> calls.add("yes " + value), value -> calls.add("no " + value));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
        assertEquals("No", ((Button) dialog.findViewById(R.id.cancelBtn)).getText().toString());
        // Neither back nor a touch outside may dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The ok button closes the dialog and calls the ok callback.
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());

        // With a null ok callback, the ok tap adds nothing and does not throw, so the list only
        // gains the cancel call.
        DialogHelper.showDialog(activity, "T", "M", "No", "Yes", null, value -> calls.add("no " + value));
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        // Both callbacks are called with a null value.
        assertEquals(List.of("yes null", "no null"), calls);

        Dialog last = ShadowDialog.getLatestDialog();
        // With a null activity no dialog is shown, so the latest dialog is unchanged.
        DialogHelper.showDialog(null, "T", "M", "No", "Yes", null, null);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void customTabsBinderSendsWarmupAndNewSession() throws Exception {
        // A null binder gives a null interface.
        assertNull(ICustomTabsService.Stub.asInterface(null));

        List<String> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                // Code 2 is warmup and carries a long. Code 3 is newSession and carries the
                // callback's binder, recorded only as non-null or null.
                received.add(code + ":" + (code == 2 ? data.readLong() : data.readStrongBinder() != null));
                reply.writeNoException();
                // The proxy reads this int as its boolean result: 1 for warmup gives true, and 0
                // for newSession gives false.
                reply.writeInt(code == 2 ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService service = ICustomTabsService.Stub.asInterface(remote);
        assertSame(remote, service.asBinder());
        assertTrue(service.warmup(42));
        // The lambda supplies asBinder, IInterface's only abstract method, so the proxy has a
        // non-null binder to write.
        ICustomTabsCallback callback = () -> new Binder();
        assertFalse(service.newSession(callback));
        // Both calls must reach the remote binder in call order, with 42 and a non-null callback
        // binder.
        assertEquals(List.of("2:42", "3:true"), received);

        ICustomTabsService.Stub local = new ICustomTabsService.Stub() {
            {
                // attachInterface registers this object under the descriptor, so asInterface finds
                // it locally and returns it without a proxy.
                attachInterface(this, DESCRIPTOR);
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) {
                return true;
            }

            @Override
            public boolean warmup(long value) {
                return true;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        assertSame(local, ICustomTabsService.Stub.asInterface(local));
    }
}
