/*
 * Plays a short logo animation and then closes itself: the logo starts hidden, fades in near the
 * bottom, rises, fades out, and the sequence runs twice before finish. Each step is started from
 * the previous step's onAnimationEnd, and repeatCount counts finished cycles. Positions are
 * fractions of DisplayHelper.screenHeight, which SplashScreen.saveScreenSize fills from the
 * display size.
 */
package lockscreen.zipper;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.DisplayHelper;

/**
 * Shows the logo rising and fading twice, then closes itself.
 */
public class ReviewTutorialActivity extends AppCompatActivity {
    ImageView logoView;
    void playTutorial() {
        // Puts the logo's top at 60% of screen height, e.g. 1200 px on a 2000 px screen; the next
        // step moves it up to 20%, here 400 px.
        logoView.setY((int) (DisplayHelper.screenHeight * 0.6));

        logoView.animate().alpha(1).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {

                logoView.animate().y((int) (DisplayHelper.screenHeight * 0.2)).setDuration(700).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {


                        logoView.animate().alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd(@NonNull Animator animation) {

                                // With repeatCount starting at 0, the first cycle raises it to 1
                                // and replays; the second cycle finds 1, which is not below 1, and
                                // ends the activity, giving two cycles in all.
                                if (repeatCount < 1) {
                                    repeatCount++;
                                    playTutorial();
                                    return;
                                }
                                finish();
                            }

                            @Override
                            public void onAnimationStart(@NonNull Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(@NonNull Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(@NonNull Animator animation) {

                            }
                        }).start();


                    }

                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {

                    }
                }).start();

            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        }).start();

    }

    int repeatCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.tutorial_enter, R.anim.tutorial_exit);
        setContentView(R.layout.activity_review_tutorial);
        logoView = findViewById(R.id.logoView);
        // Starts transparent so nothing shows before the first fade-in.
        logoView.setAlpha(0f);
        DisplayHelper.setupWindow(this);

        // The first cycle waits 300 ms after onCreate; the Handler is created on the main thread,
        // so playTutorial runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playTutorial();
            }
        }, 300);

    }


}
