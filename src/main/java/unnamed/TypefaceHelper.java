/*
 * Each method makes a single platform call and hands back its result as is, so callers see the
 * same exceptions and return values the platform gives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Static wrappers for platform receiver, typeface and paint calls.
 */
public abstract class TypefaceHelper {
    public static Intent registerReceiverCompat(Context context,
                                                BroadcastReceiver receiver, IntentFilter filter) {
        // Registers the receiver as not exported, so broadcasts sent by other apps are not
        // delivered to it. Returns the first matching sticky intent, or null.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Typeface.Builder fromAssets(AssetManager assetManager, String path) {
        // path names a font file inside the app's assets.
        return new Typeface.Builder(assetManager, path);
    }

    public static Typeface.Builder fromFile(File path) {
        return new Typeface.Builder(path);
    }

    public static Typeface.Builder fromDescriptor(FileDescriptor path) {
        return new Typeface.Builder(path);
    }

    public static void noop() {}

    public static void clearFontVariation(Paint paint) {
        // A null value clears any font variation settings on the paint.
        paint.setFontVariationSettings(null);
    }

    public static void setFontVariation(Paint paint, String variationSettings) {
        // Paint.setFontVariationSettings returns a boolean, and this wrapper drops it, so callers
        // cannot tell whether the settings were accepted.
        paint.setFontVariationSettings(variationSettings);
    }
}
