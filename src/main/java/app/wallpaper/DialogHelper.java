/*
 * Builds reusable UI pieces: a modal two-button dialog filled from string arguments, and a binding
 * between a Switch and a stored "0"/"1" preference read and written through PreferenceHelper.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

public class DialogHelper {
    /**
     * cancelText labels the cancel button and okText the OK button. A null context shows
     * nothing. Each button dismisses first, then calls its callback with null; either callback may
     * be null.
     */
    public static void showDialog(Context context, String title, String message,
                                  String cancelText,String okText,
                                  ActionCallback positiveCallback,
                                  ActionCallback negativeCallback){
        if(context==null)
        {
            return;
        }

        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.pop_up_layout);
        dialog.show();
        //set the title
        ((TextView)dialog.findViewById(R.id.titleText)).setText(title);

        // The content container is sized to 80% of DisplayHelper.screenWidth, so a 1080-pixel
        // screen gives 864. The existing LayoutParams object is changed in place.
        View layout=dialog.findViewById(R.id.mainscrollviewlly);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = (int)(DisplayHelper.screenWidth * 0.8);

        ((TextView)dialog.findViewById(R.id.messageText)).setText(message);
        ((Button)dialog.findViewById(R.id.okBtn)).setText(okText);
        ((Button)dialog.findViewById(R.id.cancelBtn)).setText(cancelText);

        // With back-key cancel and outside-touch cancel both turned off, the user closes the
        // dialog through its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed by the time the callback runs.
                dialog.dismiss();
                if(negativeCallback!= null)
                    negativeCallback.onAction(null);


            }
        });
        dialog.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
              if(positiveCallback!=null)
                  positiveCallback.onAction(null);
            }
        });



    }


    /**
     * Sets the switch from the stored value, where only an int of 1 counts as on (missing or
     * non-numeric values read as 0). Each toggle then writes "1" or "0" as a string, which getInt
     * parses back. activity must contain switchId.
     */
    public static void bindSwitch(int switchId, final String key, final Activity activity) {
        Switch sw=activity.findViewById(switchId);
        sw.setChecked(PreferenceHelper.getInt(key,activity)==1);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String value= "0";
                if(isChecked)
                    value="1";
                PreferenceHelper.putString(key,value,activity);
            }
        });
    }
}
