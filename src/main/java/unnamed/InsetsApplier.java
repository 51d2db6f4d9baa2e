/*
 * Bridges platform insets to an InsetsCallback: each WindowInsets is converted to an
 * InsetsSnapshot, passed to the callback, and the callback's result is converted back.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    public final InsetsCallback listener;
    public final View view;
    public InsetsSnapshot lastInsets = null;

    public InsetsApplier(View view, InsetsCallback callback) {
        this.view = view;
        this.listener = callback;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsSnapshot insets = InsetsSnapshot.from(windowInsets, view);
        int i = Build.VERSION.SDK_INT;
        // Below API 30, callbacks are notified on every dispatch, and a snapshot equal to the last
        // one skips both storing and the extra apply request.
        if (i < 30) {
            InsetsDispatch.notifyCallbacks(windowInsets, this.view);
            if (insets.equals(this.lastInsets)) {
                return this.listener.onApplyWindowInsets(view, insets).toPlatform();
            }
        }
        this.lastInsets = insets;
        InsetsSnapshot applied = this.listener.onApplyWindowInsets(view, insets);
        if (i >= 30) {
            return applied.toPlatform();
        }
        WeakHashMap weakHashMap = ViewRegistry.views;
        // Reached only below API 30 when the snapshot changed, and it requests one more apply pass
        // for the view.
        InsetsRequester.requestApply(view);
        return applied.toPlatform();
    }
}
