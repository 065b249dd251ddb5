/*
 * Settings screen: it binds preference switches, opens WallpaperActivity for the two wallpaper
 * choices, offers a 12/24-hour dialog, links to rating, sharing and more apps, and manages a
 * pattern password. The password dialog is a small state machine kept in lockMode, entryStep and
 * firstPassword. Mode 1 first checks the saved pattern and then switches to mode 0. In mode 0,
 * step 0 takes a new pattern and step 1 confirms it. A confirmed pattern is saved under "password"
 * with "passwordEnabled" set to "1", and passwordSwitch is checked to match.
 */
package lockscreen.zipper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import data.AppLinks;
import app.wallpaper.DialogHelper;
import app.wallpaper.DisplayHelper;
import app.wallpaper.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternListener;
import com.andrognito.patternlockview.util.PatternLockUtils;

import java.util.List;

public class SettingsActivity extends AppCompatActivity {
    Switch passwordSwitch;


    void setupExtras(){

    }
    /**
     * Holds the first drawn pattern between step 0 and the confirmation in step 1.
     */
    String firstPassword = "";
    /**
     * 0 means a new pattern is being set and 1 means the saved one must be entered first; the
     * dialog's listener reads and changes this field.
     */
    int lockMode;
    /**
     * 0 for the first drawing of a new pattern, 1 for its confirmation.
     */
    int entryStep = 0;

    private void showTimeFormatDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_time_format);
        dialog.show();
        ViewGroup.LayoutParams layoutParams = dialog.findViewById(R.id.container).getLayoutParams();
        // Dialog content is 80% of screen width, e.g. 864 px on a 1080 px screen.
        layoutParams.width = (int) (DisplayHelper.screenWidth * 0.8);

        dialog.findViewById(R.id.format24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" selects the 24-hour format and "0" the 12-hour format; the value is stored
                // as a string.
                PreferenceHelper.putString("timeFormat", "1", SettingsActivity.this);

                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.format12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.putString("timeFormat", "0", SettingsActivity.this);

                dialog.dismiss();
            }
        });
    }

    public void showPasswordDialog(final int lockMode) {

        this.lockMode = lockMode;
        // Each dialog starts at the first step, whatever an earlier dialog left behind.
        entryStep = 0;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_lock);
        dialog.show();


        // The box is 80% of screen width and 1.1 times that tall, e.g. 864 by 950 px on a 1080 px
        // wide screen.
        int size = (int) (0.8f * DisplayHelper.screenWidth);
        ViewGroup.LayoutParams layoutParams = dialog.findViewById(R.id.container).getLayoutParams();

        layoutParams.width = size;
        layoutParams.height = (int) (size * 1.1);
        final PatternLockView patternView = dialog.findViewById(R.id.patternView);
        final TextView title = dialog.findViewById(R.id.title);
        title.setText(lockMode == 0 ? "Enter New Password" : "Enter Old Password");

        patternView.addPatternLockListener(new PatternListener() {
            @Override
            public void onCleared() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {
                // Not used
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> list) {
                // After user finishes drawing pattern
                String pattern = PatternLockUtils.patternToString(patternView, list);


                // Reads the field, not the parameter, because a correct old pattern flips the
                // field to 0 so that the following drawings set the new one.
                if (SettingsActivity.this.lockMode == 0) {
                    if (entryStep == 0) {

                        // A pattern whose patternToString form is shorter than 4 characters is
                        // refused with a toast, and the step stays at 0.
                        if (pattern.length() >= 4) {
                            firstPassword = pattern;
                            title.setText("Confirm Password");
                            list.clear();
                            entryStep++;
                            return;
                        } else {
                            Toast.makeText(SettingsActivity.this, "Password lenght must be 4 or greater", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A match with the first drawing saves the pattern and turns the lock on;
                        // a mismatch restarts from step 0, so both drawings are needed again.
                        if (pattern.equals(firstPassword) || pattern == firstPassword) {
                            PreferenceHelper.putString("password", pattern, SettingsActivity.this);
                            PreferenceHelper.putString("passwordEnabled", "1", SettingsActivity.this);
                            Toast.makeText(SettingsActivity.this, "Password Set Sucessfully", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            passwordSwitch.setChecked(true);
                            return;
                        } else {
                            entryStep = 0;
                            title.setText("Enter New Password");
                            Toast.makeText(SettingsActivity.this, "Wrong Password try again", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // The old pattern is checked against the stored "password" string.
                    String savedPassword = PreferenceHelper.getString("password", SettingsActivity.this);
                    if (pattern == savedPassword || pattern.equals(savedPassword)) {
                        title.setText("Enter New Password");
                        list.clear();
                        SettingsActivity.this.lockMode = 0;
                        entryStep = 0;
                        return;
                    } else {
                        Toast.makeText(SettingsActivity.this, "Wrong password, try again", Toast.LENGTH_LONG).show();
                    }
                }

                // Each path that did not return, that is, a refused or mismatched pattern, ends
                // here and clears the list of drawn dots.
                list.clear();


            }

            @Override
            public void onStart() {

            }
        });


        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The keys "showDate", "vibration" and "scrollToCenter" are the ones
        // SplashScreen.initDefaultSettings seeds on first open.
        DialogHelper.bindSwitch(R.id.dateSwitch, "showDate", this);
        DialogHelper.bindSwitch(R.id.transparentSwitch, "transparentBg", this);
        DialogHelper.bindSwitch(R.id.vibrationSwitch, "vibration", this);
        DialogHelper.bindSwitch(R.id.centerSwitch, "scrollToCenter", this);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        passwordSwitch = findViewById(R.id.passwordSwitch);
        // The flag is written as the string "1" or "0" in this class and read back here with
        // getInt.
        if (PreferenceHelper.getInt("passwordEnabled", this) == 1) {
            passwordSwitch.setChecked(true);
        }


        passwordSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs after the toggle, so isChecked is the new state. Turning on without a saved
                // pattern of 4 or more characters opens the new-pattern dialog and undoes the
                // toggle; a confirmed pattern checks it again.
                if (passwordSwitch.isChecked()) {
                    if (PreferenceHelper.getString("password", SettingsActivity.this).length() < 4) {
                        showPasswordDialog(0);
                        passwordSwitch.setChecked(false);

                    } else {
                        PreferenceHelper.putString("passwordEnabled", "1", SettingsActivity.this);
                    }
                } else {
                    // Turning off only clears the flag; the saved pattern stays for the next time.
                    PreferenceHelper.putString("passwordEnabled", "0", SettingsActivity.this);
                }

            }
        });


        findViewById(R.id.changePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved pattern of at least 4 characters the dialog starts in
                // new-pattern mode; otherwise it asks for the old pattern first.
                showPasswordDialog(PreferenceHelper.getString("password", SettingsActivity.this).length() < 4 ? 0 : 1);
            }
        });

        findViewById(R.id.wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, WallpaperActivity.class);
                // The "pref" extra names the preference key under which WallpaperActivity stores
                // the chosen index; this button and the next differ only in that key.
                intent.putExtra("pref", "wallpaper");
                startActivity(intent);
            }
        });
        findViewById(R.id.zipperWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, WallpaperActivity.class);
                intent.putExtra("pref", "zipperWallpaper");
                startActivity(intent);
            }
        });
        findViewById(R.id.timeFormat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeFormatDialog();
            }
        });

        setupExtras();
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.rateApp(SettingsActivity.this);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.shareApp(SettingsActivity.this);
            }
        });

        findViewById(R.id.moreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.moreApps(SettingsActivity.this);
            }
        });


    }
}
