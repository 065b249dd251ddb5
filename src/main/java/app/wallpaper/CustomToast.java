package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class CustomToast {

    /**
     * Inflates custome_toast with no parent and shows it as a long toast. The context must supply
     * a LayoutInflater.
     */
    public static void showToast(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.custome_toast, null);

        Toast mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(layout);
        mToast.show();
    }


}
