/*
 * Turns player, media-source, DRM and output callbacks into timestamped analytics events. Each
 * callback builds an EventTime from the current playing period, the reading period, or a window
 * index plus optional period id for source events, and all three paths end in
 * generateEventTimeForTimeline, which reads the player. sendEvent stores the latest EventTime per
 * event code in eventTimes and then forwards the event to the listener set. setPlayer must run
 * before any callback that sends an event, since every event-time path dereferences the player.
 * Timeline and discontinuity callbacks refresh the shared mediaPeriodQueue before timing their own
 * event.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.List;

public final class AnalyticsCollector implements PlayerListener, AnalyticsEventListener, TextOutputListener {
    /**
     * Latest EventTime per event code; a repeated code overwrites the earlier entry, so only the
     * most recent occurrence of each code is kept.
     */
    public final SparseArray eventTimes;
    /**
     * Receives dispatched events; setPlayer replaces it with a set bound to the player's looper
     * that carries over the registered listeners.
     */
    public EventListenerSet listeners;
    /**
     * Holds the playing, reading and current periods plus a period-to-timeline map; event-time
     * generation reads it, and onTimelineChanged and onPositionDiscontinuity update it.
     */
    public final MediaPeriodQueueTracker mediaPeriodQueue;
    public final ClockFactory clock;
    public HandlerWrapper handler;
    /**
     * Scratch period reused when resolving a period uid to its window index, so its contents are
     * valid only until the next lookup.
     */
    public final TimelinePeriod period;
    /**
     * Scratch window reused when reading a window's default position.
     */
    public final TimelineWindow window;
    public boolean ignoreDiscontinuity;
    /**
     * Null until setPlayer; event-time generation throws NullPointerException before then because
     * of the getClass checks.
     */
    public Player player;

    /**
     * Binds the initial listener set to the calling thread's looper, or to the main looper when
     * the calling thread has none; clock.getClass rejects a null clock up front.
     */
    public AnalyticsCollector(ClockFactory clock) {
        clock.getClass();
        this.clock = clock;
        String str = HandlerUtil.DESCRIPTION;
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        this.listeners = new EventListenerSet(myLooper.getThread());
        this.period = new TimelinePeriod();
        this.window = new TimelineWindow();
        this.mediaPeriodQueue = new MediaPeriodQueueTracker(this.period);
        this.eventTimes = new SparseArray();
    }

    /**
     * Source and DRM callbacks time their event against the window index and period id the source
     * reports, under event codes 1000 to 1027.
     */
    @Override
    public final void onDrmSessionManagerError(int i, MediaPeriodId mediaPeriodId, Exception exc) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1024, new AnalyticsEventCall(22));
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // The EventTime is built once and also passed into the event object, so the stored time
        // and the delivered event carry the same timestamp.
        EventTime generateMediaPeriodEventTime = generateMediaPeriodEventTime(i, mediaPeriodId);
        sendEvent(generateMediaPeriodEventTime, 1004, new BoundEventCall(generateMediaPeriodEventTime, mediaLoadData));
    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId mediaPeriodId, int i2) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1022, new AnalyticsEventCall(21));
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1002, new AnalyticsEventCall(19));
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1001, new AnalyticsEventCall(23));
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        EventTime generateMediaPeriodEventTime = generateMediaPeriodEventTime(i, mediaPeriodId);
        sendEvent(generateMediaPeriodEventTime, 1003, new AnalyticsEventCall(generateMediaPeriodEventTime, loadEventInfo, mediaLoadData, iOException, z));
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaPeriodId mediaPeriodId) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1025, new AnalyticsStateCall(3));
    }

    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId mediaPeriodId, DownstreamFormat downstreamFormat) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1023, new AnalyticsStateCall(2));
    }

    @Override
    public final void onMediaPeriodCreated(int i, MediaPeriodId mediaPeriodId) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1027, new AnalyticsEventCall(29));
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i2) {
        sendEvent(generateMediaPeriodEventTime(i, mediaPeriodId), 1000, new AnalyticsEventCall(12));
    }

    /**
     * Times events against the tracker's current period; generateEventTimeForPeriod handles the
     * case where that period has no stored timeline.
     */
    public final EventTime generateCurrentPlayingEventTime() {
        return generateEventTimeForPeriod((MediaPeriodId) this.mediaPeriodQueue.currentPeriod);
    }

    /**
     * A period with a stored timeline yields its window index through getPeriodByUid. A null or
     * unknown period falls back to the player's current media item, using the empty timeline when
     * that index is out of range, e.g. index 3 against a 3-window timeline.
     */
    public final EventTime generateEventTimeForPeriod(MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        Timeline timeline = mediaPeriodId == null ? null : (Timeline) ((PeriodTimelineMap) this.mediaPeriodQueue.timelines).get(mediaPeriodId);
        if (mediaPeriodId != null && timeline != null) {
            return generateEventTimeForTimeline(
                    timeline, timeline.getPeriodByUid(mediaPeriodId.periodUid, this.period).windowIndex, mediaPeriodId);
        }
        // Fall back to the player's current media item when the period is not tracked.
        int currentMediaItemIndex = this.player.getCurrentMediaItemIndex();
        Timeline currentTimeline = this.player.getCurrentTimeline();
        return generateEventTimeForTimeline(
                currentMediaItemIndex >= currentTimeline.getWindowCount() ? Timeline.EMPTY : currentTimeline, currentMediaItemIndex, null);
    }

    /**
     * Combines the event's own timeline, window, period and position with a snapshot of the
     * player's current timeline, index, current period, position and total buffered duration, all
     * stamped with one elapsedRealtime reading.
     */
    public final EventTime generateEventTimeForTimeline(Timeline timeline, int i, MediaPeriodId mediaPeriodId) {
        long contentPosition;
        // An empty timeline cannot hold the period, so the period id is dropped.
        MediaPeriodId mediaPeriodId2 = timeline.isEmpty() ? null : mediaPeriodId;
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The player's live position is used only when the event refers to the window the player
        // is on; otherwise positions come from the timeline or are 0.
        boolean isCurrentWindow = timeline.equals(this.player.getCurrentTimeline()) && i == this.player.getCurrentMediaItemIndex();
        // Content events take the live content position in the current window, else the window's
        // default position converted to milliseconds, else 0 for an empty timeline.
        if (mediaPeriodId2 == null || !mediaPeriodId2.isAd()) {
            if (isCurrentWindow) {
                contentPosition = this.player.getContentPosition();
            } else if (!timeline.isEmpty()) {
                contentPosition = HandlerUtil.toMillis(timeline.getWindow(i, this.window).defaultPosition);
            } else {
                contentPosition = 0;
            }
        } else if (isCurrentWindow && this.player.getCurrentAdGroupIndex() == mediaPeriodId2.adGroupIndex && this.player.getCurrentAdIndexInAdGroup() == mediaPeriodId2.adIndexInAdGroup) {
            contentPosition = this.player.getCurrentPosition();
        } else {
            contentPosition = 0;
        }
        return new EventTime(
                elapsedRealtime,
                timeline,
                i,
                mediaPeriodId2,
                contentPosition,
                this.player.getCurrentTimeline(),
                this.player.getCurrentMediaItemIndex(),
                (MediaPeriodId) this.mediaPeriodQueue.currentPeriod,
                this.player.getCurrentPosition(),
                this.player.getTotalBufferedDuration());
    }

    /**
     * A period with a stored timeline goes through generateEventTimeForPeriod, and an untracked
     * period is timed against the empty timeline. With no period, window i is used in the current
     * timeline when it exists there, else the empty timeline.
     */
    public final EventTime generateMediaPeriodEventTime(int i, MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            if (((Timeline) ((PeriodTimelineMap) this.mediaPeriodQueue.timelines).get(mediaPeriodId)) != null) {
                return generateEventTimeForPeriod(mediaPeriodId);
            }
            return generateEventTimeForTimeline(Timeline.EMPTY, i, mediaPeriodId);
        }
        Timeline currentTimeline = this.player.getCurrentTimeline();
        return generateEventTimeForTimeline(
                i >= currentTimeline.getWindowCount() ? Timeline.EMPTY : currentTimeline, i, null);
    }

    /**
     * Audio, volume, surface, skip-silence and video-size callbacks are timed against the
     * tracker's reading period rather than the current one.
     */
    public final EventTime generateReadingMediaPeriodEventTime() {
        return generateEventTimeForPeriod((MediaPeriodId) this.mediaPeriodQueue.readingPeriod);
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        sendEvent(generateReadingMediaPeriodEventTime(), 20, new PlayerStateCall(18));
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        sendEvent(generateReadingMediaPeriodEventTime(), 21, new AnalyticsEventCall(3));
    }

    @Override
    public final void onAvailableCommandsChanged(PlayerCommands playerCommands) {
        sendEvent(generateCurrentPlayingEventTime(), 13, new PlayerStateCall(12));
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        sendEvent(generateCurrentPlayingEventTime(), 27, new AnalyticsEventCall(0));
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        sendEvent(generateCurrentPlayingEventTime(), 29, new AnalyticsEventCall(2));
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        sendEvent(generateCurrentPlayingEventTime(), 30, new PlayerStateCall(26));
    }

    @Override
    public final void onEvents(Player eventPlayer, PlayerEvents playerEvents) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        sendEvent(generateCurrentPlayingEventTime(), 3, new AnalyticsStateCall(9));
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        sendEvent(generateCurrentPlayingEventTime(), 7, new PlayerStateCall(20));
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        sendEvent(generateCurrentPlayingEventTime(), 18, new AnalyticsEventCall(28));
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        sendEvent(generateCurrentPlayingEventTime(), 1, new PlayerStateCall(14));
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        sendEvent(generateCurrentPlayingEventTime(), 14, new AnalyticsEventCall(8));
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        sendEvent(generateCurrentPlayingEventTime(), 28, new PlayerStateCall(19));
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        sendEvent(generateCurrentPlayingEventTime(), 5, new PlayerStateCall(27));
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        sendEvent(generateCurrentPlayingEventTime(), 12, new PlayerStateCall(11));
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        sendEvent(generateCurrentPlayingEventTime(), 4, new AnalyticsEventCall(1));
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        sendEvent(generateCurrentPlayingEventTime(), 6, new PlayerStateCall(23));
    }

    @Override
    public final void onPlayerError(PlaybackError playbackError) {
        MediaPeriodId mediaPeriodId;
        EventTime generateEventTimeForPeriod;
        // An error carrying a period id is timed against that period; any other error, or one
        // without an id, uses the current playing period.
        if (!(playbackError instanceof PlayerException) || (mediaPeriodId = ((PlayerException) playbackError).mediaPeriodId) == null) {
            generateEventTimeForPeriod = generateCurrentPlayingEventTime();
        } else {
            generateEventTimeForPeriod = generateEventTimeForPeriod(mediaPeriodId);
        }
        sendEvent(generateEventTimeForPeriod, 10, new ErrorEventCall(generateEventTimeForPeriod, playbackError, 3));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError playbackError) {
        MediaPeriodId mediaPeriodId;
        EventTime generateEventTimeForPeriod;
        // Same period choice as onPlayerError; both callbacks use code 10, so the later one
        // overwrites the other's stored time.
        if (!(playbackError instanceof PlayerException) || (mediaPeriodId = ((PlayerException) playbackError).mediaPeriodId) == null) {
            generateEventTimeForPeriod = generateCurrentPlayingEventTime();
        } else {
            generateEventTimeForPeriod = generateEventTimeForPeriod(mediaPeriodId);
        }
        sendEvent(generateEventTimeForPeriod, 10, new PlayerStateCall(25));
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        // Code -1 gives this callback its own slot in eventTimes, separate from the other codes.
        sendEvent(generateCurrentPlayingEventTime(), -1, new PlayerStateCall(17));
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        sendEvent(generateCurrentPlayingEventTime(), 15, new AnalyticsEventCall(4));
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int i) {
        // ignoreDiscontinuity is cleared only for reason 1; other reasons leave it unchanged.
        if (i == 1) {
            this.ignoreDiscontinuity = false;
        }
        Player currentPlayer = this.player;
        currentPlayer.getClass();
        MediaPeriodQueueTracker tracker = this.mediaPeriodQueue;
        // Recompute the current period after the position jumped.
        tracker.currentPeriod = MediaPeriodQueueTracker.findCurrentPeriod(currentPlayer, (PeriodList) tracker.queue, (MediaPeriodId) tracker.playingPeriod, (TimelinePeriod) tracker.period);
        // Generated after the tracker update, so the event already reflects the period the player
        // jumped to.
        EventTime generateCurrentPlayingEventTime = generateCurrentPlayingEventTime();
        sendEvent(
                generateCurrentPlayingEventTime, 11, new DiscontinuityEventCall(generateCurrentPlayingEventTime, i, oldPosition, newPosition));
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        sendEvent(generateCurrentPlayingEventTime(), 8, new AnalyticsEventCall(6));
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        sendEvent(generateCurrentPlayingEventTime(), 16, new AnalyticsEventCall(17));
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        sendEvent(generateCurrentPlayingEventTime(), 17, new AnalyticsStateCall(8));
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        sendEvent(generateCurrentPlayingEventTime(), 9, new AnalyticsEventCall(10));
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        sendEvent(generateReadingMediaPeriodEventTime(), 23, new AnalyticsStateCall(1));
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        sendEvent(generateReadingMediaPeriodEventTime(), 24, new AnalyticsEventCall(11));
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player currentPlayer = this.player;
        currentPlayer.getClass();
        MediaPeriodQueueTracker tracker = this.mediaPeriodQueue;
        // The current period is recomputed first and the stored timelines are then rebuilt from
        // the player's new timeline, so the event time built next resolves periods against the new
        // timeline.
        tracker.currentPeriod = MediaPeriodQueueTracker.findCurrentPeriod(currentPlayer, (PeriodList) tracker.queue, (MediaPeriodId) tracker.playingPeriod, (TimelinePeriod) tracker.period);
        tracker.updateTimelines(currentPlayer.getCurrentTimeline());
        sendEvent(generateCurrentPlayingEventTime(), 0, new PlayerStateCall(13));
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        sendEvent(generateCurrentPlayingEventTime(), 19, new AnalyticsStateCall(7));
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        sendEvent(generateCurrentPlayingEventTime(), 2, new PlayerStateCall(21));
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        EventTime generateReadingMediaPeriodEventTime = generateReadingMediaPeriodEventTime();
        sendEvent(generateReadingMediaPeriodEventTime, 25, new VideoSizeEventCall(generateReadingMediaPeriodEventTime, videoSize));
    }

    @Override
    public final void onVolumeChanged(float f) {
        sendEvent(generateReadingMediaPeriodEventTime(), 22, new PlayerStateCall(15));
    }

    /**
     * The time is recorded in eventTimes before any listener is called.
     */
    public final void sendEvent(EventTime eventTime, int i, ListenerEvent listenerEvent) {
        this.eventTimes.put(i, eventTime);
        this.listeners.sendEvent(i, listenerEvent);
    }

    /**
     * Precondition: no player attached yet, or the tracker's queue empty; otherwise checkState
     * throws. The handler is created on the given looper, and listener delivery moves to that
     * looper's thread with strict thread checks kept as they were.
     */
    public final void setPlayer(final PlayerImpl newPlayer, Looper looper) {
        Assertions.checkState(
                !(this.player != null && !((PeriodList) this.mediaPeriodQueue.queue).isEmpty()));
        newPlayer.getClass();
        this.player = newPlayer;
        this.handler = this.clock.createHandler(looper, null);
        EventListenerSet oldListeners = this.listeners;
        BoundEventCall boundEventCall = new BoundEventCall(this, newPlayer);
        oldListeners.getClass();
        ClockFactory clockFactory = this.clock;
        Assertions.checkState(clockFactory != null);
        // Rebuild the listener set on the new player's looper, keeping the registered listeners.
        this.listeners =
                new EventListenerSet(oldListeners.listeners, looper, looper.getThread(), clockFactory, boundEventCall, oldListeners.strictThreadChecks);
    }

    @Override
    public final void onCues(List list) {
        // The list-based cue callback shares code 27 with onCues(CueGroup), so whichever fired
        // last owns that eventTimes slot.
        EventTime generateCurrentPlayingEventTime = generateCurrentPlayingEventTime();
        sendEvent(generateCurrentPlayingEventTime, 27, new CuesEventCall(generateCurrentPlayingEventTime, list));
    }
}
