/*
 * Runs music playback in a background media session: one ExoPlayer is wrapped by TickerPlayer,
 * which the MediaSession exposes to controllers, and TickerNotificationProvider builds the media
 * notification from that session. Controllers reach the service through the session callback,
 * which accepts the default commands plus two sleep-timer commands and turns requested items into
 * playable URIs. The sleep timer is a snapshot field, driven by a delayed runnable on the
 * main-thread handler and published to controllers as session extras. A player listener saves the
 * queue and cursor on timeline, item, play-state, position, shuffle and repeat changes, and
 * onDestroy saves it once more before release. Lyric lines from PlaybackTickerState reach the
 * session metadata and the notification ticker through a refresh callback that onCreate registers
 * and onDestroy clears.
 */
package com.example.LyricBox

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import unnamed.MusicPlaybackServiceAccessor

/**
 * Background playback: one ExoPlayer behind a media session, with the media notification, audio
 * focus, the sleep timer and the queue saved for the next start. The player is reached only
 * through [MusicPlaybackController].
 */
class MusicPlaybackService : MediaSessionService() {
    /**
     * Each holder is a Kotlin Lazy, so its object is built on the first read of value;
     * isInitialized lets onDestroy skip saving and releasing objects that were never built.
     */
    private val playerHolder = lazy(MusicPlaybackServiceAccessor(this, 0))
    private val mediaSessionHolder = lazy(MusicPlaybackServiceAccessor(this, 1))
    private val notificationManagerHolder = lazy(MusicPlaybackServiceAccessor(this, 2))
    private val audioManagerHolder = lazy(MusicPlaybackServiceAccessor(this, 3))

    /**
     * Typed views of the holders; reading any of them builds the object on first use, and the cast
     * throws ClassCastException if a holder yields another type.
     */
    private val player: ExoPlayer get() = playerHolder.value as ExoPlayer
    private val mediaSession: MediaSession get() = mediaSessionHolder.value as MediaSession
    private val audioManager: AudioManager get() = audioManagerHolder.value as AudioManager

    /**
     * Every posted or delayed task in this service runs on the main thread, and onDestroy drops
     * all of them at once with removeCallbacksAndMessages(null).
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The default snapshot is the inactive state; each change replaces the whole snapshot rather
     * than mutating it.
     */
    private var sleepTimer = SleepTimerSnapshot()
    /**
     * A single fixed Runnable instance, so removeCallbacks can find and cancel the pending expiry.
     */
    private val sleepTimerExpiry = Runnable { onSleepTimerExpired() }
    /**
     * Reading tickerPlayer reads player, so building the wrapper also builds the player if needed.
     */
    private val tickerPlayer by lazy { TickerPlayer(player) }
    private val playbackStats by lazy { PlaybackStatsRecorder(this, player) }

    override fun onCreate() {
        super.onCreate()
        // The channel is made before the first notification asks for it.
        notificationManagerHolder.value
        // The provider builds every media notification of this service and adds the lyric ticker
        // to it.
        setMediaNotificationProvider(TickerNotificationProvider(this))
        // Reading the property builds the session here rather than at the first controller
        // connection.
        mediaSession
        player.addListener(queueSaver)
        player.addListener(playbackStats)
        // The refresh is posted rather than run inline, so it always runs on the main thread
        // whatever thread fires the callback, and onDestroy can drop pending refreshes.
        PlaybackTickerState.setRefreshCallback { mainHandler.post { tickerPlayer.refreshTicker() } }
        DesktopLyricsOverlayManager.get(this).refresh()
    }

    /**
     * Every controller gets the same single session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession = mediaSession

    /**
     * The callback is cleared and pending handler tasks removed first, so no ticker refresh or
     * sleep-timer expiry runs against a released session or player.
     */
    override fun onDestroy() {
        PlaybackTickerState.setRefreshCallback(null)
        DesktopLyricsOverlayManager.get(this).hide()
        mainHandler.removeCallbacksAndMessages(null)
        // Only an already built session is saved and released; reading mediaSession without this
        // check would build a session just to tear it down.
        if (mediaSessionHolder.isInitialized()) {
            saveQueue()
            mediaSession.release()
        }
        if (playerHolder.isInitialized()) {
            playbackStats.flush()
            player.release()
        }
        super.onDestroy()
    }

    /**
     * Passing true to setAudioAttributes makes ExoPlayer handle audio focus itself; noisy handling
     * pauses when output becomes noisy, such as headphones being unplugged, and WAKE_MODE_LOCAL
     * holds a CPU wake lock while playing.
     */
    fun createPlayer(): ExoPlayer {
        val attributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .build()
        return ExoPlayer.Builder(this)
            .setAudioAttributes(attributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_LOCAL)
            .build()
    }

    /**
     * The session wraps tickerPlayer rather than the raw player, so the metadata controllers read
     * goes through the lyric override.
     */
    fun createMediaSession(): MediaSession {
        // Tapping the session's notification opens the library activity; SINGLE_TOP reuses an
        // instance already on top of its task.
        val openLibrary = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MusicLibraryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return MediaSession.Builder(this, tickerPlayer)
            .setCallback(SessionCallback())
            .setSessionActivity(openLibrary)
            .build()
    }

    /**
     * Creating a channel whose id already exists keeps the existing channel and only updates its
     * name; IMPORTANCE_LOW posts without sound.
     */
    fun createNotificationManager(): NotificationManager {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            android.app.NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        return manager
    }

    fun createAudioManager(): AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private inner class SessionCallback : MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // Adding the two sleep-timer commands to the defaults lets connected controllers send
            // them to onCustomCommand.
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                .add(SessionCommand(COMMAND_START_SLEEP_TIMER, Bundle.EMPTY))
                .add(SessionCommand(COMMAND_CANCEL_SLEEP_TIMER, Bundle.EMPTY))
                .build()
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(commands)
                .build()
        }

        /**
         * Sends the current sleep-timer state to a newly connected controller through the session
         * extras.
         */
        override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
            publishSleepTimer()
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            // Missing arguments default to 0 minutes and false; 0 minutes makes startSleepTimer
            // cancel the timer instead of starting one.
            when (customCommand.customAction) {
                COMMAND_START_SLEEP_TIMER -> startSleepTimer(
                    minutes = args.getInt(ARG_MINUTES, 0),
                    finishCurrentSong = args.getBoolean(ARG_FINISH_CURRENT_SONG, false)
                )
                COMMAND_CANCEL_SLEEP_TIMER -> cancelSleepTimer()
                else -> return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
            }
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        // Controllers send items without a local URI; the file to play travels as the request URI,
        // and the song's own path is the media id.
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<List<MediaItem>> = Futures.immediateFuture(
            mediaItems.map { item ->
                item.buildUpon()
                    .setUri(item.requestMetadata.mediaUri ?: Uri.fromFile(File(item.mediaId)))
                    .build()
            }
        )
    }

    /**
     * Any pending expiry and song-end pause are cleared first, so a new timer replaces the old
     * one. Example: minutes = 30 gives 1,800,000 ms, an end time of now plus that on the
     * elapsed-realtime clock, and an expiry posted that far ahead.
     */
    private fun startSleepTimer(minutes: Int, finishCurrentSong: Boolean) {
        mainHandler.removeCallbacks(sleepTimerExpiry)
        player.pauseAtEndOfMediaItems = false
        if (minutes <= 0) {
            cancelSleepTimer()
            return
        }
        // Multiplying by a Long literal keeps minutes * 60,000 from overflowing Int.
        val durationMs = minutes * 60_000L
        sleepTimer = SleepTimerSnapshot(
            isActive = true,
            durationMinutes = minutes,
            endElapsedRealtimeMs = SystemClock.elapsedRealtime() + durationMs,
            finishCurrentSong = finishCurrentSong
        )
        mainHandler.postDelayed(sleepTimerExpiry, durationMs)
        publishSleepTimer()
    }

    /**
     * Resets to the inactive snapshot, undoes any pending pause at song end, and tells
     * controllers.
     */
    private fun cancelSleepTimer() {
        mainHandler.removeCallbacks(sleepTimerExpiry)
        player.pauseAtEndOfMediaItems = false
        sleepTimer = SleepTimerSnapshot()
        publishSleepTimer()
    }

    // With "finish the current song", a playing song runs to its end and the player then pauses
    // there by itself; otherwise playback stops now.
    private fun onSleepTimerExpired() {
        // With nothing playing there is no song to finish, so the else path pauses and clears the
        // timer at once.
        if (sleepTimer.finishCurrentSong && player.isPlaying) {
            player.pauseAtEndOfMediaItems = true
            // waitingForSongEnd lets onPlayWhenReadyChanged recognise the coming end-of-item pause
            // as the timer's, and controllers see the waiting state through the extras.
            sleepTimer = sleepTimer.copy(waitingForSongEnd = true)
            publishSleepTimer()
        } else {
            player.pause()
            cancelSleepTimer()
        }
    }

    /**
     * Session extras reach every connected controller; SleepTimerSnapshot.toBundle decides their
     * keys.
     */
    private fun publishSleepTimer() {
        mediaSession.setSessionExtras(sleepTimer.toBundle())
    }

    /**
     * onEvents receives events in batches, so the queue is saved at most once per batch however
     * many listed events it holds.
     */
    private val queueSaver = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_TIMELINE_CHANGED,
                    Player.EVENT_MEDIA_ITEM_TRANSITION,
                    Player.EVENT_IS_PLAYING_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
                    Player.EVENT_REPEAT_MODE_CHANGED
                )
            ) {
                saveQueue()
            }
            if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) PlaybackTickerState.clear()
        }

        // pauseAtEndOfMediaItems makes the player set playWhenReady false with reason
        // END_OF_MEDIA_ITEM; requiring that reason plus waitingForSongEnd tells the timer's pause
        // apart from a user pause, which leaves the timer running.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // The sleep timer's wait for the end of the song is over.
            if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM &&
                sleepTimer.waitingForSongEnd
            ) {
                cancelSleepTimer()
            }
        }
    }

    /**
     * Each item's media id is stored as its path. Integer division truncates the duration: 215,400
     * ms gives 215 s, and an unknown duration gives -1000 / 1000 = -1. The position is clamped at
     * 0, and repeat is stored as a Boolean, so REPEAT_MODE_ONE and REPEAT_MODE_ALL are both saved
     * as true.
     */
    private fun saveQueue() {
        val entries = (0 until player.mediaItemCount).map { index ->
            val item = player.getMediaItemAt(index)
            LocalPlaylistEntry(
                path = item.mediaId,
                title = item.mediaMetadata.title?.toString().orEmpty(),
                artist = item.mediaMetadata.artist?.toString().orEmpty(),
                durationSec = (item.mediaMetadata.durationMs ?: -1000L) / 1000L
            )
        }
        LocalPlaylistStore.savePlaybackQueue(
            this,
            entries,
            LocalPlaylistStore.QueueCursor(
                index = player.currentMediaItemIndex,
                positionMs = player.currentPosition.coerceAtLeast(0L),
                shuffle = player.shuffleModeEnabled,
                repeat = player.repeatMode != Player.REPEAT_MODE_OFF
            )
        )
    }

    /**
     * Read on every check, so a changed setting applies at the next refresh without restarting the
     * service.
     */
    private fun tickerSettings() = getSharedPreferences(LYRIC_SETTINGS_PREFS, Context.MODE_PRIVATE)

    /**
     * Both conditions are needed: the setting on and at least one Bluetooth A2DP output connected;
     * with the setting off no device query is made.
     */
    private fun isCarBluetoothTickerOn(): Boolean {
        if (!tickerSettings().getBoolean(KEY_CAR_BLUETOOTH_LYRIC, false)) return false
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
        }
    }

    /**
     * Either of the two status-bar keys turns the notification ticker on.
     */
    private fun isStatusBarTickerOn(): Boolean {
        val prefs = tickerSettings()
        return prefs.getBoolean(KEY_LYRICON_STATUS_BAR, false) ||
            prefs.getBoolean(KEY_FLYME_STATUS_BAR_LYRIC, false)
    }

    /**
     * The session's view of the player. While the car ticker is on, the metadata the session
     * shows (notification, Bluetooth) carries the current lyric line as its title; the queue's
     * own items keep the song's metadata.
     */
    private inner class TickerPlayer(player: Player) : ForwardingPlayer(player) {
        /**
         * Copies of the listeners added through this wrapper, so refreshTicker can call them
         * itself when only the lyric line changed and the wrapped player reports no change.
         */
        private val listeners = mutableListOf<Player.Listener>()

        override fun addListener(listener: Player.Listener) {
            super.addListener(listener)
            listeners += listener
        }

        override fun removeListener(listener: Player.Listener) {
            super.removeListener(listener)
            listeners -= listener
        }

        /**
         * Example: title "Song", artist "Band" and line "la la" without translation give title "la
         * la" and artist "Song - Band"; with only a title the artist is just "Song". With no
         * current line or the car ticker off, the player's metadata is returned unchanged.
         */
        override fun getMediaMetadata(): MediaMetadata {
            val metadata = super.getMediaMetadata()
            val line = PlaybackTickerState.current() ?: return metadata
            if (!isCarBluetoothTickerOn()) return metadata
            val song = listOfNotNull(metadata.title, metadata.artist).joinToString(" - ")
            return metadata.buildUpon()
                .setTitle(line.text)
                .setArtist(line.translation ?: song)
                .build()
        }

        /**
         * Reads mediaMetadata through the override above, then notifies a copy of the list, so a
         * listener removing itself during the call does not disturb the loop. The notification is
         * rebuilt only for the status-bar ticker and only once the session exists.
         */
        fun refreshTicker() {
            val metadata = mediaMetadata
            listeners.toList().forEach { it.onMediaMetadataChanged(metadata) }
            if (isStatusBarTickerOn() && mediaSessionHolder.isInitialized()) {
                onUpdateNotification(mediaSession, player.isPlaying)
            }
        }
    }

    /** The media notification, carrying the current lyric line as its ticker for status-bar lyrics. */
    private inner class TickerNotificationProvider(context: Context) : MediaNotification.Provider {
        /**
         * Wraps the default provider, keeping its layout and actions; only the channel and the
         * small icon are set here.
         */
        private val base = DefaultMediaNotificationProvider.Builder(context)
            .setChannelId(NOTIFICATION_CHANNEL_ID)
            .build()
            .apply { setSmallIcon(R.drawable.ic_notification_small) }

        override fun createNotification(
            mediaSession: MediaSession,
            mediaButtonPreferences: ImmutableList<CommandButton>,
            actionFactory: MediaNotification.ActionFactory,
            onNotificationChangedCallback: MediaNotification.Provider.Callback
        ): MediaNotification {
            // The default notification is built first and then changed in place; the ticker text
            // is set only when a line exists and a status-bar setting is on.
            val notification = base.createNotification(
                mediaSession, mediaButtonPreferences, actionFactory, onNotificationChangedCallback
            )
            val line = PlaybackTickerState.current()
            if (line != null && isStatusBarTickerOn()) {
                notification.notification.tickerText = line.text
            }
            return notification
        }

        /**
         * Custom notification actions go to the default provider unchanged.
         */
        override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle): Boolean =
            base.handleCustomCommand(session, action, extras)
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "music_playback"
        /**
         * Controllers send these actions with ARG_MINUTES and ARG_FINISH_CURRENT_SONG in the args
         * bundle.
         */
        const val COMMAND_START_SLEEP_TIMER = "com.example.LyricBox.START_SLEEP_TIMER"
        const val COMMAND_CANCEL_SLEEP_TIMER = "com.example.LyricBox.CANCEL_SLEEP_TIMER"
        const val ARG_MINUTES = "minutes"
        const val ARG_FINISH_CURRENT_SONG = "finishCurrentSong"

        // The lyric settings of LyricPreviewActivity (PREFS_NAME and its ticker keys).
        private const val LYRIC_SETTINGS_PREFS = "LyricPreviewSettings"
        private const val KEY_CAR_BLUETOOTH_LYRIC = "car_bluetooth_lyric"
        private const val KEY_LYRICON_STATUS_BAR = "lyricon_status_bar"
        private const val KEY_FLYME_STATUS_BAR_LYRIC = "flyme_status_bar_lyric"
    }
}
