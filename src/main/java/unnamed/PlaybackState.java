/*
 * Holds a snapshot of player state that is changed by copying: the constructor sets every field,
 * and each with method returns a new instance that copies all fields and replaces only those it
 * takes. Only the four interpolation fields are non-final, and getEstimatedPositionUs reads
 * positionUs and positionUpdateTimeMs together to extrapolate the current position from elapsed
 * realtime. createInitial builds the starting snapshot. withUpdatedMediaPeriod and
 * withEstimatedPosition restamp positionUpdateTimeMs, so estimates on those copies count elapsed
 * time from that moment.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

/**
 * Snapshot of the player's playback state.
 */
public final class PlaybackState {

  /**
   * A period id around a fresh Object, which createInitial uses for both periodId and
   * loadingPeriodId, so all initial snapshots share this one instance.
   */
  public static final MediaPeriodId placeholderPeriodId = new MediaPeriodId(new Object());

  public final Timeline timeline;
  public final MediaPeriodId periodId;
  public final long contentPositionUs;
  public final long contentBufferedPositionUs;
  public final int playbackState;
  public final PlaybackError playerError;
  public final boolean isLoading;
  public final TrackGroupArray trackGroups;
  public final TrackSelectorResult trackSelectorResult;
  public final List staticMetadata;
  public final MediaPeriodId loadingPeriodId;
  public final boolean playWhenReady;
  public final int playbackSuppressionReason;
  public final int repeatMode;
  public final PlaybackParameters playbackParameters;
  // Playback state interpolation state.
  public volatile long bufferedPositionUs;
  public volatile long totalBufferedDurationUs;
  public volatile long positionUs;
  /**
   * Elapsed-realtime milliseconds at which positionUs was taken; getEstimatedPositionUs measures
   * elapsed time from this value.
   */
  public volatile long positionUpdateTimeMs;
  /**
   * Final, unlike the volatile fields above, so it changes only through withSleepingForOffload.
   */
  public final boolean sleepingForOffload;

  public PlaybackState(
      Timeline timeline,
      MediaPeriodId periodId,
      long contentPositionUs,
      long contentBufferedPositionUs,
      int playbackState,
      PlaybackError playerError,
      boolean isLoading,
      TrackGroupArray trackGroups,
      TrackSelectorResult trackSelectorResult,
      List staticMetadata,
      MediaPeriodId loadingPeriodId,
      boolean playWhenReady,
      int playbackSuppressionReason,
      int repeatMode,
      PlaybackParameters playbackParameters,
      long bufferedPositionUs,
      long totalBufferedDurationUs,
      long positionUs,
      long positionUpdateTimeMs,
      boolean sleepingForOffload) {
    this.timeline = timeline;
    this.periodId = periodId;
    this.contentPositionUs = contentPositionUs;
    this.contentBufferedPositionUs = contentBufferedPositionUs;
    this.playbackState = playbackState;
    this.playerError = playerError;
    this.isLoading = isLoading;
    this.trackGroups = trackGroups;
    this.trackSelectorResult = trackSelectorResult;
    this.staticMetadata = staticMetadata;
    this.loadingPeriodId = loadingPeriodId;
    this.playWhenReady = playWhenReady;
    this.playbackSuppressionReason = playbackSuppressionReason;
    this.repeatMode = repeatMode;
    this.playbackParameters = playbackParameters;
    this.bufferedPositionUs = bufferedPositionUs;
    this.totalBufferedDurationUs = totalBufferedDurationUs;
    this.positionUs = positionUs;
    this.positionUpdateTimeMs = positionUpdateTimeMs;
    this.sleepingForOffload = sleepingForOffload;
  }

  /**
   * Builds the starting snapshot: empty timeline and tracks, placeholder ids, zero positions and
   * update time, not loading and not playing when ready. Its playbackState is 1, so
   * isPlayingNormally is false and getEstimatedPositionUs returns positionUs 0 unchanged.
   */
  public static PlaybackState createInitial(TrackSelectorResult emptyTrackSelectorResult) {
    return new PlaybackState(
        Timeline.EMPTY,
        placeholderPeriodId,
        /* contentPositionUs= */ -9223372036854775807L,
        /* contentBufferedPositionUs= */ 0,
        /* playbackState= */ 1,
        /* playerError= */ null,
        /* isLoading= */ false,
        TrackGroupArray.EMPTY,
        emptyTrackSelectorResult,
        ImmutableList.EMPTY,
        placeholderPeriodId,
        /* playWhenReady= */ false,
        /* playbackSuppressionReason= */ 1,
        /* repeatMode= */ 0,
        PlaybackParameters.DEFAULT,
        /* bufferedPositionUs= */ 0,
        /* totalBufferedDurationUs= */ 0,
        /* positionUs= */ 0,
        /* positionUpdateTimeMs= */ 0,
        /* sleepingForOffload= */ false);
  }

  /**
   * Copies every field, replacing only sleepingForOffload.
   */
  public PlaybackState withSleepingForOffload(boolean sleepingForOffload) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces the period, the positions, the buffered duration, the tracks and the metadata, and
   * stamps the current elapsed realtime so later estimates start from the new positionUs.
   * loadingPeriodId and bufferedPositionUs are carried over unchanged.
   */
  public PlaybackState withUpdatedMediaPeriod(
      MediaPeriodId media,
      long positionUs,
      long contentPositionUs,
      long contentBufferedPositionUs,
      long totalBufferedDurationUs,
      TrackGroupArray trackGroups,
      TrackSelectorResult trackSelectorResult,
      List staticMetadata) {
    return new PlaybackState(
        timeline,
        media,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        /* positionUpdateTimeMs= */ SystemClock.elapsedRealtime(),
        sleepingForOffload);
  }

  /**
   * Swaps only the timeline; periods and positions are kept as they are and are not adjusted to
   * the new timeline.
   */
  public PlaybackState withTimeline(Timeline timeline) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces only isLoading; the buffering and position fields are not touched.
   */
  public PlaybackState withLoading(boolean isLoading) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces only loadingPeriodId, leaving periodId and the positions unchanged.
   */
  public PlaybackState withLoadingPeriodId(MediaPeriodId loadingPeriodId) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces only playbackState; a value other than 3 stops getEstimatedPositionUs from advancing
   * with the clock.
   */
  public PlaybackState withPlaybackState(int playbackState) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces only playerError; passing null clears it.
   */
  public PlaybackState withPlayerError(PlaybackError playerError) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Besides playWhenReady, this also replaces playbackSuppressionReason and repeatMode, and its
   * parameter order differs from the constructor's, where playWhenReady comes first.
   */
  public PlaybackState withPlayWhenReady(
      int playbackSuppressionReason,
      int repeatMode,
      boolean playWhenReady) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Keeps the old positionUpdateTimeMs, so the new speed applies to all time elapsed since the
   * last stamp, not only to time after this change.
   */
  public PlaybackState withPlaybackParameters(PlaybackParameters playbackParameters) {
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /** Returns a copy of this state with the estimated current playback position reflected by it. */
  public PlaybackState withEstimatedPosition() {
    // The estimate is computed before the clock is read again, so the copy pairs that position
    // with a stamp taken a moment later; when playback is not normal, the estimate is simply
    // positionUs.
    return new PlaybackState(
        timeline,
        periodId,
        contentPositionUs,
        contentBufferedPositionUs,
        playbackState,
        playerError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playbackSuppressionReason,
        repeatMode,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        getEstimatedPositionUs(),
        /* positionUpdateTimeMs= */ SystemClock.elapsedRealtime(),
        sleepingForOffload);
  }

  /**
   * Returns the stored position unless playback is advancing, and otherwise adds the elapsed
   * milliseconds scaled by the playback speed.
   */
  public long getEstimatedPositionUs() {
    if (!isPlayingNormally()) {
      return positionUs;
    }
    long currentPositionUpdateTimeMs;
    long currentPositionUs;
    do {
      // Both fields are volatile; re-read until the update time is stable.
      currentPositionUpdateTimeMs = positionUpdateTimeMs;
      currentPositionUs = this.positionUs;
    } while (currentPositionUpdateTimeMs != positionUpdateTimeMs);
    long elapsedTime = SystemClock.elapsedRealtime() - currentPositionUpdateTimeMs;
    // The elapsed time is scaled by speed and truncated to whole milliseconds; for example, 1000
    // ms elapsed at speed 1.5 adds 1500 ms to the stored position before it is converted back to
    // microseconds.
    return TimeUtil.msToUs(
        TimeUtil.usToMs(currentPositionUs) + (long) (elapsedTime * playbackParameters.speed));
  }

  /**
   * Requires playbackState 3, playWhenReady and playbackSuppressionReason 0. Only then does the estimate move
   * with the clock.
   */
  public boolean isPlayingNormally() {
    return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
  }
}
