/*
 * Reports playback position and silence skipping from either a standalone clock or the media clock
 * of one enabled renderer, as chosen by useStandaloneClock. setPlaybackParameters forwards
 * parameters to the renderer clock when one is held and mirrors them into the standalone clock in
 * every case.
 */
package unnamed;

public final class DefaultMediaClock implements MediaClock {

    public final PlaybackState2 clock;
    public final StandaloneMediaClock standaloneClock;

    public boolean useStandaloneClock;
    public Renderer clockRenderer;
    public MediaClock rendererClock;
    public boolean playbackStarted;

    public DefaultMediaClock(PlaybackState2 mediaClockListener, ClockFactory clockFactory) {
        clock = mediaClockListener;
        standaloneClock = new StandaloneMediaClock(clockFactory);
        // Starts on the standalone clock; rendererClock stays null until enableRendererClock.
        useStandaloneClock = true;
    }

    @Override
    public long getPositionUs() {
        if (useStandaloneClock) {
            return standaloneClock.getPositionUs();
        }
        rendererClock.getClass();
        return rendererClock.getPositionUs();
    }

    @Override
    public boolean isSkippingSilence() {
        // The standalone clock reports no silence skipping.
        if (useStandaloneClock) {
            standaloneClock.getClass();
            return false;
        }
        rendererClock.getClass();
        return rendererClock.isSkippingSilence();
    }

    /**
     * A renderer without a clock is ignored and re-enabling the held clock does nothing, but a
     * second distinct clock throws PlayerException. A new clock starts with the standalone clock's
     * parameters, so the speed carries over.
     */
    public void enableRendererClock(Renderer renderer) throws PlayerException {
        MediaClock mediaClock = renderer.getMediaClock();
        if (mediaClock != null) {
            MediaClock oldClock = rendererClock;
            if (mediaClock != oldClock) {
                if (oldClock != null) {
                    IllegalStateException e = new IllegalStateException("Multiple renderer media clocks enabled.");
                    throw new PlayerException(2, e, 1000);
                }
                rendererClock = mediaClock;
                clockRenderer = renderer;
                mediaClock.setPlaybackParameters(standaloneClock.playbackParameters);
            }
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        MediaClock mediaClock = rendererClock;
        return mediaClock != null ? mediaClock.getPlaybackParameters() : standaloneClock.playbackParameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock mediaClock = rendererClock;
        if (mediaClock != null) {
            mediaClock.setPlaybackParameters(playbackParameters);
            // Reads back what the renderer clock accepted, so the standalone clock stores the
            // effective parameters rather than the requested ones.
            playbackParameters = rendererClock.getPlaybackParameters();
        }
        standaloneClock.setPlaybackParameters(playbackParameters);
    }
}
