/*
 * Posts message 2 to the target's handler when scheduling or offload is enabled, and does nothing
 * when both are off.
 */
package unnamed;

public final class SessionUpdater {
    public final PlaybackState2 target;

    public SessionUpdater(PlaybackState2 playbackState2) {
        this.target = playbackState2;
    }

    public final void notifyUpdate() {
        PlaybackState2 playbackState2 = this.target;
        if (playbackState2.schedulingEnabled) {
            // Throws NullPointerException if scheduling is on but scheduler is null.
            playbackState2.scheduler.getClass();
        } else if (!playbackState2.offloadEnabled) {
            return;
        }
        playbackState2.handler.sendEmptyMessage(2);
    }
}
