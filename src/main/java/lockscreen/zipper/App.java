package lockscreen.zipper;

import android.app.Application;
import android.content.Context;

/**
 * The Application; keeps its context for code that has none of its own, such as AdHelper.
 */
public class App extends Application {
    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
