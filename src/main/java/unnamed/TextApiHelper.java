/*
 * Static wrappers around platform text APIs for building font variation axes and setting a
 * StaticLayout builder's justification mode.
 */
package unnamed;

import android.app.RemoteAction;
import android.graphics.fonts.FontVariationAxis;
import android.text.StaticLayout;

public abstract class TextApiHelper {
    public static FontVariationAxis weightAxis(float value) {
        // Uses the wght axis tag, so value is a weight such as 400 or 700.
        return new FontVariationAxis("wght", value);
    }

    public static void checkAction(Object action) {
        RemoteAction remoteAction = (RemoteAction) action;
    }

    public static void setJustificationMode(
            StaticLayout.Builder stringBuilder,
            int justificationMode) {
        stringBuilder.setJustificationMode(justificationMode);
    }

    public static void noop() {}

    /**
     * FontVariationAxis throws IllegalArgumentException when the tag is not a valid four-character
     * axis tag.
     */
    public static FontVariationAxis axis(String tag, float styleValue) {
        return new FontVariationAxis(tag, styleValue);
    }
}
