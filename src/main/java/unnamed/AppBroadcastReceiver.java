/*
 * Sends each received broadcast to one of three targets, chosen by the kind given at construction.
 * The stored target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException on the first broadcast rather than at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public AppBroadcastReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ((ReceiverCallback) this.target).onReceived();
                return;
            case 1:
                // Sticky broadcasts replayed at registration are skipped, so only later broadcasts
                // recompute capabilities from the intent, the updater's audio attributes and its
                // routed device.
                if (!isInitialStickyBroadcast()) {
                    SettingsUpdater updater = (SettingsUpdater) this.target;
                    updater.onCapabilitiesChanged(AudioCapabilityResolver.fromBroadcast(context, intent, updater.audioAttributes, updater.routedDevice));
                    return;
                }
                return;
            default:
                NetworkObserver observer = (NetworkObserver) this.target;
                // Any other kind hands a runnable to the observer's executor instead of doing the
                // work on the receiving thread.
                observer.executor.execute(new ReceiverRunnable(this, context, 3));
                return;
        }
    }
}
