/*
 * Wraps a media controller connected to MusicPlaybackService and copies its player into Compose
 * state that screens read. connect() builds the controller asynchronously; calls routed through
 * runWhenReady wait until onConnected, which syncs state, restores the saved queue when the
 * session is empty and nothing is waiting, and then runs the waiting calls in order. Every player
 * event goes through syncFromController, which rebuilds the queue only on timeline changes and
 * hands DSF songs to the DSD player. The DSD player's updates come back through
 * applyDsdPlaybackState. The sleep timer's state arrives as session extras, and release() undoes
 * connect and drops any waiting calls.
 */
package com.example.LyricBox

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import unnamed.PlaybackRunnable

/**
 * The app's handle on [MusicPlaybackService]: a media controller whose state (queue, current song,
 * play state, sleep timer) is kept in Compose state, so screens that read it recompose when it
 * changes. Calls made before the connection is up run once it is.
 */
class MusicPlaybackController(context: Context) {
    private val appContext = context.applicationContext
    /**
     * Non-null from connect() until release(), so it marks a connection as made or underway and
     * makes connect() a no-op meanwhile.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private var mediaController: MediaController? = null
    /**
     * Filled only while mediaController is null, and emptied by onConnected or release().
     */
    private val pendingActions = ArrayList<Runnable>()

    /**
     * Becomes true in onConnected and false only in release().
     */
    private var ready by mutableStateOf(false)
    private var playing by mutableStateOf(false)
    private var currentItem by mutableStateOf<MediaItem?>(null)

    /** The songs queued, in playing order. */
    var queue by mutableStateOf<List<AudioFile>>(emptyList())
        private set
    /**
     * -1 while the queue is empty, as set by syncFromController.
     */
    var currentIndex by mutableIntStateOf(-1)
        private set
    var positionMs by mutableLongStateOf(0L)
        private set
    var durationMs by mutableLongStateOf(0L)
        private set
    var sleepTimerSnapshot by mutableStateOf(SleepTimerSnapshot())
        private set

    // DSF files are played here by the DSD player, as the session's player cannot decode them.
    private var dsdState by mutableStateOf<DsdPlaybackState?>(null)
    /**
     * Lazy, so the DSD player is only built when a DSF song first plays; release() and
     * followDsdSong check dsdState first so they never build it just to stop it.
     */
    private val dsdPlayer by lazy { DsdAudioTrackPlayer { applyDsdPlaybackState(it) } }
    /**
     * True only while the DSD player's song is the current item, which sends play, pause, seek and
     * progress reads to the DSD player instead of the controller.
     */
    private val isDsdCurrent: Boolean
        get() = dsdState?.path?.let { it == currentAudioPath } == true

    val mediaCount: Int get() = queue.size
    /**
     * An empty mediaId counts as no path.
     */
    val currentAudioPath: String? get() = currentItem?.mediaId?.takeIf { it.isNotEmpty() }
    val currentTitle: String get() = currentItem?.mediaMetadata?.title?.toString().orEmpty()
    val currentArtist: String get() = currentItem?.mediaMetadata?.artist?.toString().orEmpty()
    /**
     * -1 when there is no current item or it carries no stored id.
     */
    val currentMediaStoreId: Long
        get() = currentItem?.mediaMetadata?.extras?.getLong(EXTRA_MEDIA_STORE_ID, -1L) ?: -1L

    /** The file actually playing, which differs from [currentAudioPath] while a companion track plays. */
    val currentPlaybackUriPath: String?
        get() = currentItem?.let { it.requestMetadata.mediaUri?.path ?: it.localConfiguration?.uri?.path }

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // Rebuilding the queue walks every item, so it happens only when the timeline changed,
            // not on every play or position event.
            syncFromController(rebuildQueue = events.contains(Player.EVENT_TIMELINE_CHANGED))
        }
    }

    private val sessionListener = object : MediaController.Listener {
        override fun onExtrasChanged(controller: MediaController, extras: Bundle) {
            applySleepTimerSnapshot(SleepTimerSnapshot.fromBundle(extras))
        }
    }

    fun connect() {
        if (controllerFuture != null) return
        val token = SessionToken(appContext, ComponentName(appContext, MusicPlaybackService::class.java))
        val future = MediaController.Builder(appContext, token)
            .setListener(sessionListener)
            .buildAsync()
        controllerFuture = future
        future.addListener({
            if (controllerFuture !== future) return@addListener
            // A failed or cancelled build yields null here, so no connection happens and queued
            // calls keep waiting.
            val controller = runCatching { future.get() }.getOrNull() ?: return@addListener
            // The listener runs on the main executor, so all Compose state is written on the main
            // thread.
            onConnected(controller)
        }, ContextCompat.getMainExecutor(appContext))
    }

    private fun onConnected(controller: MediaController) {
        mediaController = controller
        controller.addListener(playerListener)
        ready = true
        // Reads the timer state the session already holds at connection time.
        applySleepTimerSnapshot(SleepTimerSnapshot.fromBundle(controller.sessionExtras))
        syncFromController(rebuildQueue = true)
        // Restores the saved queue only into an empty session and only when no waiting call is
        // about to set its own queue.
        if (controller.mediaItemCount == 0 && pendingActions.isEmpty()) restoreSavedQueue()
        // Copied and cleared first, so each waiting call runs exactly once, in the order it was
        // made.
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { it.run() }
    }

    fun release() {
        // Stops the DSD player only when it was in use, avoiding building the lazy player here.
        if (dsdState != null) dsdPlayer.stop()
        dsdState = null
        mediaController?.removeListener(playerListener)
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        mediaController = null
        pendingActions.clear()
        ready = false
        playing = false
    }

    fun isReady(): Boolean = ready

    fun isPlaying(): Boolean = playing

    private fun runWhenReady(action: Runnable) {
        // Runs at once when connected; otherwise the action waits for onConnected.
        if (mediaController != null) action.run() else pendingActions += action
    }

    fun play() {
        if (isDsdCurrent) return dsdPlayer.resume()
        val controller = mediaController ?: return
        // An idle controller must be prepared before it can play.
        if (controller.playbackState == Player.STATE_IDLE) controller.prepare()
        // After the queue ended, this seeks to the current item's default position so play()
        // starts it again rather than doing nothing.
        if (controller.playbackState == Player.STATE_ENDED) controller.seekToDefaultPosition()
        controller.play()
    }

    fun pause() {
        if (isDsdCurrent) return dsdPlayer.pause()
        mediaController?.pause()
    }

    fun seekTo(positionMs: Long) {
        // The DSD player gets the raw value; the controller and the stored position are clamped at
        // 0.
        if (isDsdCurrent) dsdPlayer.seekTo(positionMs) else mediaController?.seekTo(positionMs.coerceAtLeast(0L))
        // Stored at once so the UI shows the new position before the next refreshProgress.
        this.positionMs = positionMs.coerceAtLeast(0L)
    }

    fun skipToNext() {
        val controller = mediaController ?: return
        // Read before the seek changes the current item; the controller was paused when the DSD
        // player took over, so play() is needed to keep playing after the skip.
        val resume = isDsdCurrent && dsdState?.isPlaying == true
        controller.seekToNextMediaItem()
        if (resume) play()
    }

    fun skipToPrevious() {
        val controller = mediaController ?: return
        val resume = isDsdCurrent && dsdState?.isPlaying == true
        // seekToPrevious may restart the current item instead of going back, depending on the
        // position reached.
        controller.seekToPrevious()
        if (resume) play()
    }

    /** Plays [files] from the one at [startPath] (the first when it is not among them). */
    fun playQueue(files: List<AudioFile>, startPath: String) {
        if (files.isEmpty()) return
        // A startPath not in files gives -1, which becomes 0, the first file.
        val startIndex = files.indexOfFirst { it.path == startPath }.coerceAtLeast(0)
        // The list is copied, so later changes to the caller's list don't reach this call, which
        // runs now or after connecting.
        runWhenReady(PlaybackRunnable(this, ArrayList(files), startIndex, 0L, false, false, "playQueue"))
    }

    fun playAtIndex(index: Int) {
        val controller = mediaController ?: return
        // Out-of-range indexes, or any call made before connecting, do nothing.
        if (index !in 0 until controller.mediaItemCount) return
        controller.seekTo(index, 0L)
        play()
    }

    fun moveQueueItem(fromIndex: Int, toIndex: Int) {
        val controller = mediaController ?: return
        val count = controller.mediaItemCount
        if (fromIndex !in 0 until count || toIndex !in 0 until count || fromIndex == toIndex) return
        controller.moveMediaItem(fromIndex, toIndex)
    }

    fun removeQueueItem(path: String) {
        val controller = mediaController ?: return
        // Matches on mediaId, which holds the file path; only the first matching item is removed.
        val index = (0 until controller.mediaItemCount).firstOrNull { controller.getMediaItemAt(it).mediaId == path }
            ?: return
        controller.removeMediaItem(index)
    }

    /** Sets the queue and leaves it paused at [startIndex] and [position], as a restored queue is. */
    fun loadQueue(
        tracks: ArrayList<AudioFile>,
        startIndex: Int,
        position: Long,
        shuffle: Boolean,
        repeat: Boolean,
        reason: String
    ) {
        // Unlike replaceQueue, no play() follows the queue change.
        setQueue(tracks, startIndex, position, shuffle, repeat, reason)
    }

    /** Sets the queue and plays it from [startIndex]. */
    fun replaceQueue(
        tracks: ArrayList<AudioFile>,
        startIndex: Int,
        position: Long,
        shuffle: Boolean,
        repeat: Boolean,
        reason: String
    ) {
        setQueue(tracks, startIndex, position, shuffle, repeat, reason)
        // Calls the controller directly, skipping play()'s DSD branch; nothing happens before
        // connecting.
        mediaController?.play()
    }

    private fun setQueue(
        tracks: List<AudioFile>,
        startIndex: Int,
        position: Long,
        shuffle: Boolean,
        repeat: Boolean,
        reason: String
    ) {
        // Not queued: before connecting, the queue change is dropped.
        val controller = mediaController ?: return
        Log.d(TAG, "queue of ${tracks.size} from $startIndex ($reason)")
        controller.setMediaItems(
            tracks.map { it.toMediaItem() },
            startIndex.coerceIn(0, (tracks.size - 1).coerceAtLeast(0)),
            position.coerceAtLeast(0L)
        )
        controller.shuffleModeEnabled = shuffle
        // Repeat is either the whole queue or off; one-song repeat is never set here.
        controller.repeatMode = if (repeat) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        // Prepared so the controller leaves idle and loads the start item.
        controller.prepare()
    }

    private fun restoreSavedQueue() {
        // Entries whose file no longer exists are dropped before building the queue.
        val entries = LocalPlaylistStore.loadPlaybackQueueEntries(appContext)
            .filter { File(it.path).isFile }
        if (entries.isEmpty()) return
        val cursor = LocalPlaylistStore.loadPlaybackQueueCursor(appContext)
        // Saved durations are in seconds, so 215 becomes 215000 ms; the album is not saved and is
        // left empty.
        val tracks = ArrayList(entries.map { entry ->
            AudioFile(
                path = entry.path,
                title = entry.title,
                artist = entry.artist,
                album = "",
                duration = (entry.durationSec * 1000L).coerceAtLeast(0L),
                fileSize = File(entry.path).length()
            )
        })
        // The saved index is clamped to the surviving tracks, so 9 with 3 tracks gives 2.
        val index = cursor.index.coerceIn(0, tracks.size - 1)
        // Runs at once, since this is only called from onConnected, where the controller is set.
        PlaybackRunnable(tracks, this, "restore", index, cursor.positionMs, cursor.shuffle, cursor.repeat).run()
    }

    fun refreshProgress() {
        // Copies the live values into Compose state; callers must repeat this for the shown
        // progress to advance.
        positionMs = realtimePositionMs()
        durationMs = realtimeDurationMs()
    }

    fun realtimePositionMs(): Long {
        if (isDsdCurrent) return dsdState?.positionMs ?: 0L
        // Before connecting, the last stored position is returned.
        return mediaController?.currentPosition?.coerceAtLeast(0L) ?: positionMs
    }

    fun realtimeDurationMs(): Long {
        if (isDsdCurrent) return dsdState?.durationMs ?: 0L
        val duration = mediaController?.duration ?: C.TIME_UNSET
        // When the controller reports no duration, the queued song's duration is used, and 0 if
        // there is none.
        return if (duration != C.TIME_UNSET) duration else queue.getOrNull(currentIndex)?.duration ?: 0L
    }

    /**
     * Plays [targetAudioPath] in place of the current song's file, keeping the song's metadata,
     * position and play state (the accompaniment switch). False when [sourceAudioPath] is not the
     * current song or the target is no file.
     */
    fun switchCurrentAudioKeepingMetadata(sourceAudioPath: String, targetAudioPath: String): Boolean {
        val controller = mediaController ?: return false
        val item = controller.currentMediaItem ?: return false
        val target = File(targetAudioPath)
        if (item.mediaId != sourceAudioPath || !target.isFile) return false
        // Already playing the target file, so it reports success without touching the player.
        if (currentPlaybackUriPath == target.absolutePath) return true
        // Index, position and play intent are captured before the replacement so the new file
        // resumes where the old one was.
        val index = controller.currentMediaItemIndex
        val position = controller.currentPosition
        val playWhenReady = controller.playWhenReady
        controller.replaceMediaItem(
            index,
            item.buildUpon()
                .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(Uri.fromFile(target)).build())
                .build()
        )
        controller.seekTo(index, position)
        controller.playWhenReady = playWhenReady
        return true
    }

    /** Reloads the current file from storage (after its data changed) at the same position. */
    fun reloadCurrentAudioKeepingProgress(path: String): Boolean {
        val controller = mediaController ?: return false
        // Matches either the song's path or the companion file actually playing.
        if (controller.currentMediaItem?.mediaId != path && currentPlaybackUriPath != path) return false
        val index = controller.currentMediaItemIndex
        val position = controller.currentPosition
        val playWhenReady = controller.playWhenReady
        // Stopping drops the loaded media, so prepare() reads the file again from storage.
        controller.stop()
        controller.seekTo(index, position)
        controller.prepare()
        controller.playWhenReady = playWhenReady
        return true
    }

    /** Puts freshly read tags on the queued song at [audioPath], which the notification then shows. */
    fun syncNotificationMetadata(
        audioPath: String,
        title: String,
        artist: String,
        album: String,
        artworkData: ByteArray?
    ) {
        val controller = mediaController ?: return
        val index = (0 until controller.mediaItemCount).firstOrNull { controller.getMediaItemAt(it).mediaId == audioPath }
            ?: return
        val item = controller.getMediaItemAt(index)
        val metadata = item.mediaMetadata.buildUpon()
            .setTitle(title)
            .setArtist(artist)
            .setAlbumTitle(album)
            .setArtworkData(artworkData, MediaMetadata.PICTURE_TYPE_FRONT_COVER)
            .build()
        // Unchanged tags skip the replacement and the queue sync it would cause.
        if (metadata == item.mediaMetadata) return
        controller.replaceMediaItem(index, item.buildUpon().setMediaMetadata(metadata).build())
    }

    /** Starts the sleep timer in the service: after [minutes], or at the end of the song then playing. */
    fun startSleepTimer(minutes: Int, finishCurrentSong: Boolean) {
        // The minutes and flag travel as the command's arguments; the command itself carries empty
        // extras.
        val args = Bundle().apply {
            putInt(MusicPlaybackService.ARG_MINUTES, minutes)
            putBoolean(MusicPlaybackService.ARG_FINISH_CURRENT_SONG, finishCurrentSong)
        }
        // Waits for the connection, whereas cancelSleepTimer is simply dropped when not connected.
        runWhenReady {
            mediaController?.sendCustomCommand(SessionCommand(MusicPlaybackService.COMMAND_START_SLEEP_TIMER, Bundle.EMPTY), args)
        }
    }

    fun cancelSleepTimer() {
        mediaController?.sendCustomCommand(
            SessionCommand(MusicPlaybackService.COMMAND_CANCEL_SLEEP_TIMER, Bundle.EMPTY),
            Bundle.EMPTY
        )
    }

    fun applySleepTimerSnapshot(snapshot: SleepTimerSnapshot) {
        sleepTimerSnapshot = snapshot
    }

    /** Follows the DSD player; a finished DSF song moves the queue on. */
    fun applyDsdPlaybackState(state: DsdPlaybackState) {
        // Updates for any other path are ignored, including all updates once dsdState is null.
        if (dsdState?.path != state.path) return
        dsdState = state
        playing = state.isPlaying
        refreshProgress()
        // An end or an error ends the DSD session; at the last item nothing advances and playback
        // stops.
        if (state.ended || state.error != null) {
            dsdState = null
            mediaController?.let { controller ->
                if (controller.hasNextMediaItem()) {
                    controller.seekToNextMediaItem()
                    // With dsdState cleared, play() goes to the controller; the sync after the
                    // seek hands a following DSF song back to the DSD player.
                    play()
                }
            }
        }
    }

    // The session's player stops at a DSF song with an error; the DSD player takes over there.
    private fun followDsdSong(controller: MediaController) {
        val path = currentAudioPath
        // Detection is by file extension only, ignoring case, so "Song.DSF" counts.
        val isDsf = path != null && path.endsWith(".dsf", ignoreCase = true)
        if (!isDsf) {
            // Leaving a DSF song stops the DSD player.
            if (dsdState != null) {
                dsdPlayer.stop()
                dsdState = null
            }
            return
        }
        // No takeover when this song is already handled or playback isn't wanted.
        if (dsdState?.path == path || !controller.playWhenReady) return
        // The controller is paused so it and the DSD player never play at once.
        controller.pause()
        // Starts at position 0, with the duration taken from the queue and 0 when unknown.
        dsdState = DsdPlaybackState(path!!, true, 0L, queue.getOrNull(currentIndex)?.duration ?: 0L)
        dsdPlayer.play(path)
    }

    private fun syncFromController(rebuildQueue: Boolean) {
        val controller = mediaController ?: return
        if (rebuildQueue) {
            // The queue is rebuilt only on timeline changes.
            queue = (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).toAudioFile() }
        }
        currentIndex = if (controller.mediaItemCount > 0) controller.currentMediaItemIndex else -1
        currentItem = controller.currentMediaItem
        // Must run before playing is computed, since it can start or clear the DSD session.
        followDsdSong(controller)
        playing = if (isDsdCurrent) dsdState?.isPlaying == true else controller.isPlaying
        refreshProgress()
    }

    private fun AudioFile.toMediaItem(): MediaItem {
        val extras = Bundle().apply {
            // Extras keep the raw artist, album, size and store id beside the display values, so
            // toAudioFile can rebuild the AudioFile.
            putLong(EXTRA_MEDIA_STORE_ID, mediaStoreId)
            putLong(EXTRA_FILE_SIZE, fileSize)
            putString(EXTRA_ALBUM, album)
            putString(EXTRA_RAW_ARTIST, artist)
        }
        return MediaItem.Builder()
            .setMediaId(path)
            .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(Uri.fromFile(File(path))).build())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(displayTitle)
                    .setArtist(displayArtist)
                    .setAlbumTitle(album)
                    .setDurationMs(duration.takeIf { it > 0L })
                    .setExtras(extras)
                    .build()
            )
            .build()
    }

    private fun MediaItem.toAudioFile(): AudioFile {
        val extras = mediaMetadata.extras
        return AudioFile(
            path = mediaId,
            title = mediaMetadata.title?.toString().orEmpty(),
            artist = extras?.getString(EXTRA_RAW_ARTIST) ?: mediaMetadata.artist?.toString().orEmpty(),
            album = extras?.getString(EXTRA_ALBUM) ?: mediaMetadata.albumTitle?.toString().orEmpty(),
            duration = mediaMetadata.durationMs ?: 0L,
            fileSize = extras?.getLong(EXTRA_FILE_SIZE, 0L) ?: 0L,
            mediaStoreId = extras?.getLong(EXTRA_MEDIA_STORE_ID, -1L) ?: -1L
        )
    }

    /**
     * These keys are written by toMediaItem and read by toAudioFile and currentMediaStoreId, so
     * they must stay in step.
     */
    private companion object {
        const val TAG = "MusicPlaybackController"
        const val EXTRA_MEDIA_STORE_ID = "mediaStoreId"
        const val EXTRA_FILE_SIZE = "fileSize"
        const val EXTRA_ALBUM = "album"
        const val EXTRA_RAW_ARTIST = "rawArtist"
    }
}
