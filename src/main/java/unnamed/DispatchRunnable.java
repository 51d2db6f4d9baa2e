/*
 * Packs a kind selector and two untyped operands into one Runnable so that many small deferred
 * actions share a class. Run casts first and second to the types the chosen branch expects and
 * performs that action once. The branches cover serial task scheduling, locked execution, audio
 * service setup, listener and metrics forwarding, audio routing changes, playback state
 * reconciliation and screen or controller callbacks. Some branches post further work to a handler,
 * as kind 5 does with a new kind 6 instance.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSessionService;

import com.example.LyricBox.AudioFile;
import com.example.LyricBox.DesktopLyricsOverlayManager;
import com.example.LyricBox.DsdPlaybackState;
import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricTimingActivity;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivity;
import com.example.LyricBox.MusicPlaybackController;
import com.example.LyricBox.SleepTimerSnapshot;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the switch branch. If kind and operands are paired wrongly, run fails with
     * ClassCastException when it casts them.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Starts true and is cleared only in kind 11, when the playback update keeps the same
        // position or carries no pending reason; no other branch reads it.
        boolean positionChanged = true;
        switch (this.kind) {
            case 0: {
                TaskQueueExecutor executor = (TaskQueueExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                try {
                    runnable.run();
                    return;
                } finally {
                    // Kept in finally so scheduleNext runs whether the wrapped task returns
                    // normally or throws.
                    executor.scheduleNext();
                }
            }
            case 1: {
                SynchronizedRunner runner = (SynchronizedRunner) this.first;
                DispatchRunnable task = (DispatchRunnable) this.second;
                // The prelude runs outside the lock. The state update and the wrapped task then
                // run together while state.lock is held, so other code synchronizing on that lock
                // cannot run between them.
                runner.prelude.execute();
                LockedState state = runner.state;
                synchronized (state.lock) {
                    state.update();
                    task.run();
                }
                return;
            }
            case 2: {
                Context context = (Context) this.first;
                SignalLatch latch = (SignalLatch) this.second;
                // The audio manager is stored in the shared static field before the latch is
                // opened, so the assignment always precedes the release.
                AudioServices.audioManager = (AudioManager) context.getSystemService("audio");
                latch.open();
                return;
            }
            case 3: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.first;
                // Acquire and release the token's monitor before dispatching.
                synchronized ((SyncToken) this.second) {}
                // Because of the empty synchronized block above, this thread waits until no other
                // thread holds the token's monitor before the event is built.
                ComponentListener listener = (ComponentListener) dispatcher.listener;
                String info = PlatformInfo.description;
                EventCollector collector = ((ComponentListenerImpl) listener).owner.eventCollector;
                // The event is timestamped for the tracker's current period and sent with id 1013.
                collector.sendEvent(collector.eventTimeFor((PeriodId) collector.tracker.currentId), 1013, new ListenerEvent(20));
                return;
            }
            case 4: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.first;
                StatsPayload payload = (StatsPayload) this.second;
                ComponentListener listener = (ComponentListener) dispatcher.listener;
                String info = PlatformInfo.description;
                // The stats payload is passed on unchanged to the owner's stats listener.
                ListenerDispatcher.forward(((ComponentListenerImpl) listener).owner.statsListener, payload);
                return;
            }
            case 5: {
                AudioRoutingTracker tracker = (AudioRoutingTracker) this.first;
                AudioDeviceInfo audioDeviceInfo = ((AudioRouting) this.second).getRoutedDevice();
                // When there is no routed device, nothing is posted. Otherwise the comparison and
                // notification run later as kind 6 on the tracker's handler.
                if (audioDeviceInfo != null) {
                    ((Handler) tracker.handler).post(new DispatchRunnable(tracker, audioDeviceInfo, 6));
                    return;
                }
                return;
            }
            case 6: {
                AudioRoutingTracker tracker = (AudioRoutingTracker) this.first;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.second;
                // Nothing happens unless an output is attached and its sink has a watcher. A
                // device equal to the one already recorded is ignored, so repeated routing
                // callbacks for the same device do not trigger another capability notification.
                if ((AudioOutput) tracker.output != null) {
                    CapabilityWatcher watcher = ((OutputSink) ((SinkReference) tracker.sinkRef).sink).watcher;
                    if (watcher != null && !audioDeviceInfo.equals(watcher.routedDevice)) {
                        // The device is recorded before onChanged, so the next callback compares
                        // against it.
                        watcher.routedDevice = audioDeviceInfo;
                        watcher.onChanged(Capabilities.forDevice(watcher.context, watcher.attributes, audioDeviceInfo));
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                TimedSampleQueue queue = (TimedSampleQueue) this.first;
                // The transform is applied to the current value, and the result is stored back
                // before posting, so later transforms build on it even if the post below is
                // skipped.
                Object applied = queue.value = ((StateTransform) this.second).apply(queue.value);
                StateUpdateTask updateTask = new StateUpdateTask(queue, applied, 1);
                LooperHandler looperHandler = (LooperHandler) queue.handler;
                // The task is posted only while the handler's looper thread is alive; after that
                // thread ends, the new value is kept but no update task is sent.
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(updateTask);
                    return;
                }
                return;
            }
            case 8: {
                ReleasableHolder holder = (ReleasableHolder) this.first;
                TrackFormat format = (TrackFormat) this.second;
                HandlerOwner owner = holder.owner;
                // A session is acquired only while the owner's prepare count is nonzero and the
                // holder has not been released; otherwise the format is dropped.
                if (owner.prepareCount != 0 && !holder.released) {
                    Looper looper = owner.looper;
                    // Dereferences the looper, so a null looper throws NullPointerException here
                    // rather than inside acquire.
                    looper.getClass();
                    holder.session = owner.acquire(looper, holder.dispatcher, format, false);
                    // The holder joins the owner's list only after its session has been set.
                    owner.holders.add(holder);
                    return;
                }
                return;
            }
            case 9: {
                ((VideoListenerHost) ((ListenerDispatcher) this.first).listener).listener.onVideoSizeChanged((VideoDimensions) this.second);
                return;
            }
            case 10: {
                OverlayTask overlayTask = (OverlayTask) this.first;
                DesktopLyricsOverlayManager overlay = (DesktopLyricsOverlayManager) this.second;
                DesktopLyricsOverlayManager.runOverlayTask(overlayTask, overlay);
                return;
            }
            case 11: {
                PlayerCore player = (PlayerCore) this.first;
                PlaybackUpdate update = (PlaybackUpdate) this.second;
                // Each update subtracts its ackCount from pendingCount, and state is applied only
                // when the count reaches zero. For example, with 3 pending, an update acking 2
                // leaves 1 and returns; a later update acking 1 brings the count to 0 and applies
                // that update's state.
                int remaining = player.pendingCount -= update.ackCount;
                // A reason from any update in the batch is remembered, and the last one wins,
                // until the batch completes.
                if (update.hasReason) {
                    player.pendingReason = update.reason;
                    player.hasPendingReason = true;
                }
                if (remaining == 0) {
                    TimelineSnapshot timeline = ((PlaybackSnapshot) update.state).timeline;
                    boolean wasEmpty = player.currentState.timeline.isEmpty();
                    int itemIndex = -1;
                    // Going from a non-empty to an empty timeline resets the masked index to -1
                    // and the masked position to 0.
                    if (!wasEmpty && timeline.isEmpty()) {
                        player.maskIndex = -1;
                        player.maskPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List children = Arrays.asList(((CompositeTimeline) timeline).children);
                        // The new timeline must have exactly one child per source holder. Children
                        // are assigned to holders by their position in both lists.
                        Checks.require(children.size() == player.holders.size());
                        for (int index = 0; index < children.size(); index++) {
                            ((SourceHolder) player.holders.get(index)).timeline = (TimelineSnapshot) children.get(index);
                        }
                    }
                    boolean pending = player.hasPendingReason;
                    // Position keeps this initial value, and itemIndex stays -1, whenever no
                    // position change is reported.
                    long position = -9223372036854775807L;
                    if (pending) {
                        boolean bothEmpty = ((PlaybackSnapshot) update.state).timeline.isEmpty() && player.currentState.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackSnapshot) update.state).periodId.equals(player.currentState.periodId);
                        boolean samePosition = ((PlaybackSnapshot) update.state).startPosition == player.currentState.currentPosition;
                        // No change is reported when both timelines are empty, or when the period
                        // is the same and the new start position equals the current position.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            itemIndex = player.getCurrentMediaItemIndex();
                            // For a plain period in a non-empty timeline, the reported position is
                            // the start position plus the period's offset, so a start of 5000 with
                            // an offset of 2000 gives 7000. A sub-period or an empty timeline uses
                            // the start position alone.
                            if (!timeline.isEmpty() && !((PlaybackSnapshot) update.state).periodId.isSubPeriod()) {
                                PlaybackSnapshot snapshot = (PlaybackSnapshot) update.state;
                                PeriodId periodId = snapshot.periodId;
                                long start = snapshot.startPosition;
                                Object uid = periodId.uid;
                                PeriodInfo period = player.period;
                                // Fills the player's reusable period object in place; the offset
                                // is read from it on the next line.
                                timeline.getPeriodByUid(uid, period);
                                position = start + period.offset;
                            } else {
                                position = ((PlaybackSnapshot) update.state).startPosition;
                            }
                        }
                    } else {
                        itemIndex = -1;
                        position = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // The flag is cleared before updateState so the next batch starts without it.
                    // pendingReason keeps its value and is passed along even when no position
                    // change is reported.
                    player.hasPendingReason = false;
                    player.updateState((PlaybackSnapshot) update.state, 1, positionChanged, player.pendingReason, position, itemIndex, false);
                    return;
                }
                return;
            }
            case 12: {
                LyricPreviewActivityKt.openLyricFile((Context) this.first, (File) this.second);
                return;
            }
            case 13: {
                LyricTimingActivity.applyDsdPlaybackState((LyricTimingActivity) this.first, (DsdPlaybackState) this.second);
                return;
            }
            case 14: {
                Function1 callback = (Function1) this.first;
                LyricTimingActivityKt.applyToState((MutableState) this.second, callback);
                return;
            }
            case 15: {
                MediaBrowser.b((ListenerConsumer) this.first, (MediaBrowser.Listener) this.second);
                return;
            }
            case 16: {
                CommandHandler handler = (CommandHandler) this.first;
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.second;
                // Builds the result from the current session state with a final argument of 0,
                // then publishes it through pendingResult.
                handler.pendingResult.set(handler.createResult(dispatcher, handler.sessionState, 0));
                return;
            }
            // Kinds 17 to 21 each forward one platform media metrics event, or the metrics bundle,
            // to the reporter's session.
            case 17: {
                ((MetricsReporter) this.first).session.reportTrackChangeEvent((TrackChangeEvent) this.second);
                return;
            }
            case 18: {
                ((MetricsReporter) this.first).session.reportNetworkEvent((NetworkEvent) this.second);
                return;
            }
            case 19: {
                ((MetricsReporter) this.first).session.reportPlaybackErrorEvent((PlaybackErrorEvent) this.second);
                return;
            }
            case 20: {
                ((MetricsReporter) this.first).session.reportPlaybackMetrics((PlaybackMetrics) this.second);
                return;
            }
            case 21: {
                ((MetricsReporter) this.first).session.reportPlaybackStateEvent((PlaybackStateEvent) this.second);
                return;
            }
            case 22: {
                MediaSessionService.e((MediaSessionService) this.first, (MediaNotification.Provider) this.second);
                return;
            }
            case 23: {
                ((ListenerConsumer) this.first).accept((ResultPayload) this.second);
                return;
            }
            // Kinds 24 to 28 and the default hand both operands to music library or playback
            // controller methods, so the cast types must match those methods.
            case 24: {
                MusicLibraryActivity.onAudioFileAction((MusicLibraryActivity) this.first, (AudioFile) this.second);
                return;
            }
            case 25: {
                MusicLibraryActivity.onTextAction((MusicLibraryActivity) this.first, (String) this.second);
                return;
            }
            case 26: {
                ((MusicPlaybackController) this.first).applySleepTimerSnapshot(
                        (SleepTimerSnapshot) this.second);
                return;
            }
            case 27: {
                MusicPlaybackController.applyText(
                        (MusicPlaybackController) this.first, (String) this.second);
                return;
            }
            case 28: {
                ((MusicPlaybackController) this.first).applyDsdPlaybackState(
                        (DsdPlaybackState) this.second);
                return;
            }
            // The default handles kind 29 and any other unlisted value, treating the operands as a
            // playback controller and a controller event.
            default:
                MusicPlaybackController.handleControllerEvent((MusicPlaybackController) this.first, (ControllerEvent) this.second);
        }
    }
}
