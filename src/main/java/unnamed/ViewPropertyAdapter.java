/*
 * View tag property that reads, writes and compares one of three accessibility attributes through
 * ViewAccessibilityCompat, chosen by kind: 0 is screen-reader focusability, 1 is the pane title,
 * and any other value is the heading state. All three overrides switch on the same kind, so
 * getFromView, setOnView and hasChanged always handle the same attribute.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAdapter extends ViewTagProperty {
    public final int kind;

    public ViewPropertyAdapter(int tagKey, Class valueType, int contentChangeType, int minSdkVersion, int kind) {
        // super(0) is followed by direct assignments to the inherited tag key, value type, content
        // change type and minimum SDK.
        super(0);
        this.kind = kind;
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.contentChangeType = contentChangeType;
        this.minSdkVersion = minSdkVersion;
    }

    @Override
    public final Object getFromView(View view) {
        switch (this.kind) {
            case 0:
                return ViewAccessibilityCompat.isScreenReaderFocusable(view);
            case 1:
                return ViewAccessibilityCompat.getAccessibilityPaneTitle(view);
            default:
                return ViewAccessibilityCompat.isAccessibilityHeading(view);
        }
    }

    @Override
    public final void setOnView(View view, Object obj) {
        switch (this.kind) {
            case 0:
                // The value is cast unchecked; a non-Boolean for kinds 0 and 2, or a
                // non-CharSequence for kind 1, throws ClassCastException.
                ViewAccessibilityCompat.setScreenReaderFocusable(view, (Boolean) obj);
                return;
            case 1:
                ViewAccessibilityCompat.setAccessibilityPaneTitle(view, (CharSequence) obj);
                return;
            default:
                ViewAccessibilityCompat.setAccessibilityHeading(view, (Boolean) obj);
                return;
        }
    }

    @Override
    public final boolean hasChanged(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                // A null value counts as false
                return (bool != null && bool.booleanValue()) != (bool2 != null && bool2.booleanValue());
            case 1:
                // Pane titles compare by content through TextUtils.equals, which treats two nulls
                // as equal and therefore unchanged.
                return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
            default:
                Boolean bool3 = (Boolean) obj;
                Boolean bool4 = (Boolean) obj2;
                // Uses the same null-as-false rule as kind 0, so going from null to false counts
                // as no change.
                return (bool3 != null && bool3.booleanValue()) != (bool4 != null && bool4.booleanValue());
        }
    }
}
