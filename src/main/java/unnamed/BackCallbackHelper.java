/*
 * Static helpers for the platform back-invoked API. They look up a view's dispatcher, wrap a
 * Runnable as a callback, and register or unregister that callback on a dispatcher.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackHelper {
    public static OnBackInvokedDispatcher findDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback wrapCallback(Runnable runnable) {
        // A null runnable fails here with NullPointerException, before it can be stored in a
        // callback.
        Objects.requireNonNull(runnable);
        return new BackInvokedRunnable(runnable, 2);
    }

    /**
     * Registers at priority 1000000. Both arguments are untyped, so a wrong type fails with
     * ClassCastException.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    /**
     * Pass the same callback instance that was registered.
     */
    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
