/*
 * Forwards AudioTrack stream events to the event listeners of the AudioTrackOutput in the owner's
 * target. Data requests and tear-down send an ErrorReporter with code 15, and the end of
 * presentation sends code 16.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackEventCallback extends AudioTrack.StreamEventCallback {

    /**
     * The owner's target must be an AudioTrackOutput, or every callback fails on the cast.
     */
    public final StreamCallbackOwner owner;

    public AudioTrackEventCallback(StreamCallbackOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDataRequest(AudioTrack track, int size) {
        ((AudioTrackOutput) this.owner.target).eventListeners.sendEvent(-1, new ErrorReporter(15));
    }

    @Override
    public final void onTearDown(AudioTrack track) {
        ((AudioTrackOutput) this.owner.target).eventListeners.sendEvent(-1, new ErrorReporter(15));
    }

    @Override
    public final void onPresentationEnded(AudioTrack track) {
        ((AudioTrackOutput) this.owner.target).eventListeners.sendEvent(-1, new ErrorReporter(16));
    }
}
