/*
 * Static helper setting a view's tooltip text through View.setTooltipText.
 */
package unnamed;

import android.view.View;

public abstract class ViewTooltipHelper {
    public static void setTooltipText(View view, CharSequence sequence) {
        view.setTooltipText(sequence);
    }
}
