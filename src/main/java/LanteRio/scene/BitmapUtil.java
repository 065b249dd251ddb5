package LanteRio.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import java.io.InputStream;

/**
 * Bitmap helpers for the scene; images are read from the APK's assets.
 */
public class BitmapUtil {

    /**
     * Returns null when the asset cannot be read.
     */
    public static Bitmap loadBitmap(String assetPath, Context context) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("BitmapUtil", "cannot load " + assetPath + " " + e);
            return null;
        }
    }

    /**
     * Scale 0.5 gives half the width and half the height.
     */
    public static Bitmap loadScaledBitmap(String assetPath, Context context, float scale) {
        Bitmap bitmap = loadBitmap(assetPath, context);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Rect getBounds(Bitmap bitmap) {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
