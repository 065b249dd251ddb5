/*
 * Stores settings as strings in one private SharedPreferences file named by PREFS_NAME, held in
 * the static prefs field; numbers are written as strings and parsed back by getInt.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper  {
  public static String PREFS_NAME="magic_wallpaper";
   public static SharedPreferences prefs;

    public static void putString(String key, String value, Context context) {

            // putString loads prefs only if no earlier call did, and commit writes synchronously
            // before returning.
            if (prefs == null)
                prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed;
            ed = prefs.edit();
            ed.putString(key, value);
            ed.commit();

    }
    public static int getInt(String key, Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        int value = 0;
        try {
            // Missing keys read as "0", and non-numeric text falls back to 0.
            value = Integer.parseInt(prefs.getString(key, "0"));

        } catch (Exception exce) {
            value = 0;
        }
        return value;
    }

    public static String getString(String key,Context context){
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String result="";
        try {
            result=prefs.getString(key,"");
        }catch (Exception exc)
        {
            result="";
        }
        return result;
    }
}
