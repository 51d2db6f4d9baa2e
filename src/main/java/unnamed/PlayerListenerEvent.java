/*
 * Holds a PlaybackState and a kind. invoke casts its argument to PlayerListener, reads the fields
 * that kind needs from the state and calls the matching listener method.
 */
package unnamed;

// 播放监听事件占位lambda
public final class PlayerListenerEvent implements ListenerInvocation {
    /**
     * Values 0 to 8 have cases; 9 and any other value reach the default, which calls
     * onPlayerError.
     */
    public final int kind;         // 0..9，决定 invoke 调用哪个回调
    /**
     * Its fields are read when invoke runs, not when the event is built.
     */
    public final PlaybackState source;

    public PlayerListenerEvent(PlaybackState playbackState, int kind) {
        this.kind = kind;
        this.source = playbackState;
    }

    @Override
    public final void invoke(Object o) {
        switch (kind) {
            case 0: // onTracksChanged
                ((PlayerListener) o).onTracksChanged((TrackInfo) source.trackSelectorResult.tracks);
                break;

            // Both callbacks receive the same isLoading value, and onLoadingChanged is called
            // first.
            case 1: // onLoadingChanged, onIsLoadingChanged
                ((PlayerListener) o).onLoadingChanged(source.isLoading);
                ((PlayerListener) o).onIsLoadingChanged(source.isLoading);
                break;

            case 2: // onPlayerStateChanged
                ((PlayerListener) o).onPlayerStateChanged(source.playWhenReady, source.playbackState);
                break;

            case 3: // onPlaybackStateChanged
                ((PlayerListener) o).onPlaybackStateChanged(source.playbackState);
                break;

            case 4: // onPlayWhenReadyChanged
                ((PlayerListener) o).onPlayWhenReadyChanged(source.playWhenReady, source.playWhenReadyChangeReason);
                break;

            case 5: // onPlaybackSuppressionReasonChanged
                ((PlayerListener) o).onPlaybackSuppressionReasonChanged(source.playbackSuppressionReason);
                break;

            // The value comes from isPlayingNormally, which is called on each invoke.
            case 6: // onIsPlayingChanged
                ((PlayerListener) o).onIsPlayingChanged(source.isPlayingNormally());
                break;

            case 7: // onPlaybackParametersChanged
                ((PlayerListener) o).onPlaybackParametersChanged(source.playbackParameters);
                break;

            // Case 8 and the default both pass playerError, but each to a different callback.
            case 8: // onPlayerErrorChanged
                ((PlayerListener) o).onPlayerErrorChanged(source.playerError);
                break;

            default: // onPlayerError
                ((PlayerListener) o).onPlayerError(source.playerError);
                break;
        }
    }
}
