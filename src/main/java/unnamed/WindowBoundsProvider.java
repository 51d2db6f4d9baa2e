/*
 * Returns an Activity's window bounds as a Rect, with DEFAULT exposing BoundsDefaults.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowBoundsProvider {
    public static final BoundsDefaults DEFAULT = BoundsDefaults.INSTANCE;

    Rect getWindowBounds(Activity activity);
}
