/*
 * Cancellation handler that runs its callback at most once, guarded by a volatile int flag updated
 * through an atomic field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancellationHandler extends ma1 {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancellationHandler.class, "_invoked$volatile");
    public final CancellationCallback callback;
    private volatile int _invoked$volatile;

    public OnceCancellationHandler(CancellationCallback cancellationCallback) {
        this.callback = cancellationCallback;
        this._invoked$volatile = 0;
    }

    @Override
    public final boolean isOneShot() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        // Only the first compareAndSet from 0 to 1 succeeds. Repeated or concurrent cancellations
        // therefore invoke the callback a single time, with the throwable from the call that won.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.callback.invoke(th);
        }
    }
}
