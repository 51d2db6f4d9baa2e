/*
 * Listens for the AUDIO_BECOMING_NOISY broadcast and responds by posting a DelayedStatusReset for
 * this receiver through the handler wrapper, rather than acting on the broadcast call itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NoisyAudioReceiver extends BroadcastReceiver {

    public final PlayerHolder playerHolder;
    public final PlaybackListener listener;
    public final HandlerWrapper dispatcher;

    public NoisyAudioReceiver(PlayerHolder playerHolder, HandlerWrapper dispatcher, PlaybackListener listener) {
        this.playerHolder = playerHolder;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every other action returns at once, so registering for more actions changes nothing.
        if (!"android.media.AUDIO_BECOMING_NOISY".equals(action)) {
            return;
        }
        dispatcher.post(new DelayedStatusReset(this, 5));
    }
}
