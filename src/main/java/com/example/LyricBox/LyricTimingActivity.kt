/*
 * An Activity that hosts the timing editor and keeps two players: an ExoPlayer for ordinary audio
 * and a DsdAudioTrackPlayer for paths ending in .dsf, chosen by isDsdAudio on each call. Audio
 * comes from the document picker or the launching intent through importAudioUri, which resolves
 * the Uri off the main thread and then commits it, with or without lyrics; commitAudioImport then
 * loads the player. Every change to lines, agents or metadata goes through edit, which records the
 * previous TimingEditorSnapshot in undoRedoManager, so undo, redo and hasUnsavedChanges all
 * compare snapshots. savedSnapshot holds the last save or restore point, and onStop and
 * onSaveInstanceState write the session to LyricTimingCacheStore under activeCacheId so onCreate
 * can restore it.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.example.LyricBox.ui.theme.歌词转换Theme
import com.example.LyricBox.utils.AudioMetadataReader
import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.LyricExportFormat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lyric timing editor: plays an audio file with its own player, takes lyrics in any supported
 * format, times them unit by unit with taps, edits lines, and saves TTML beside the audio, exports
 * to Downloads or opens the full-screen preview. The session is kept in LyricTimingCacheStore
 * whenever the editor leaves the screen, and an intent with EXTRA_CACHE_ID restores one.
 * An intent's data Uri names an audio file to import.
 */
class LyricTimingActivity : ComponentActivity() {

    companion object {
        /**
         * Used both as the intent extra and as the savedInstanceState key, so a recreated activity
         * reopens the same cache record instead of importing the intent's audio again.
         */
        const val EXTRA_CACHE_ID = "cache_id"
        /** With the audio's Uri: lyrics chosen for it, imported in [EXTRA_LYRICS_FORMAT] (a LyricExportFormat ordinal). */
        const val EXTRA_LYRICS = "lyrics"
        /**
         * Read with a default of -1; importAudioUri maps an ordinal outside
         * LyricExportFormat.entries to null, so the lyrics' format is then detected from their
         * text.
         */
        const val EXTRA_LYRICS_FORMAT = "lyrics_format"
        /**
         * Three seconds, in the milliseconds that seekBy and seekTo take.
         */
        const val SEEK_STEP_MS = 3000L
    }

    // Audio
    var audioPath by mutableStateOf("")
    /**
     * -1 means no MediaStore row is known; resolveAudio, candidate reading, TTML saving and the
     * cache all pass it along unchanged.
     */
    var mediaStoreId by mutableStateOf(-1L)
    var songTitle by mutableStateOf("")
    var songArtist by mutableStateOf("")
    /**
     * Stays 0 until the ExoPlayer is ready, a DSF header is parsed or a cache is restored; seekTo
     * clamps to it only when it is positive.
     */
    var durationMs by mutableStateOf(0L)
    /**
     * The live position for DSD audio (kept up to date by applyDsdPlaybackState), and the fallback
     * that currentPositionMs returns when there is no ExoPlayer.
     */
    var positionMs by mutableStateOf(0L)
    var isPlaying by mutableStateOf(false)
    /**
     * changePlaybackSpeed hands this value only to the ExoPlayer.
     */
    var playbackSpeed by mutableStateOf(1f)
    /**
     * Null before onCreate and after onDestroy; loadAudio and togglePlayback return early while it
     * is null, even for DSD audio.
     */
    private var player: ExoPlayer? = null
    // DSF files, which the player can't decode, play through the DSD player; dsdStarted while its worker runs.
    private var dsdPlayer: DsdAudioTrackPlayer? = null
    /**
     * Decides whether togglePlayback resumes or calls play again, and applyDsdPlaybackState
     * ignores every state while it is false.
     */
    private var dsdStarted = false
    /**
     * Derived from the current path on each read, so assigning audioPath switches which player
     * every playback method drives; "song.DSF" counts as DSD too.
     */
    private val isDsdAudio: Boolean get() = audioPath.endsWith(".dsf", ignoreCase = true)

    // Lyrics
    var lyricLines by mutableStateOf<List<LyricLine>>(emptyList())
    /**
     * Part of the snapshot, so agent changes can be undone and count as unsaved.
     */
    var agents by mutableStateOf<List<LyricAgentInfo>>(emptyList())
    var metadata by mutableStateOf(defaultTimingTtmlMetadata())
    /**
     * Not part of TimingEditorSnapshot, so undo, redo and hasUnsavedChanges never see changes to
     * creators; only buildTtml and the cache read them.
     */
    var creators by mutableStateOf<List<String>>(emptyList())
    /**
     * edit clamps both selection indices into range; selectUnit and restore set them as given.
     */
    var selectedLineIndex by mutableStateOf(0)
    var selectedUnitIndex by mutableStateOf(0)
    /** In follow mode the selected line follows the line sounding during playback. */
    var followMode by mutableStateOf(false)
    /**
     * A LyricExportFormat ordinal stored in the cache; it is plain state rather than Compose
     * state, and it sits outside the snapshot, so undo does not revert it.
     */
    var originalLyricFormat = LyricExportFormat.TTML.ordinal
    /**
     * Receives the snapshot from before each edit; restoreCache clears it so no undo step reaches
     * back before the restored session.
     */
    val undoRedoManager = UndoRedoManager()
    /**
     * Null until the first save or cache restore; while it is null, hasUnsavedChanges treats any
     * non-empty lyrics as unsaved.
     */
    private var savedSnapshot: TimingEditorSnapshot? = null
    /**
     * Null until LyricTimingCacheStore.save returns a record; it is then passed into each later
     * save and replaced by the returned record's id.
     */
    var activeCacheId: String? = null

    // Audio import
    var pendingTimingAudioImport by mutableStateOf<PendingTimingAudioImport?>(null)
    /**
     * Read by commitAudioImport when lyrics are wanted, then cleared, so a candidate never carries
     * over to the next import.
     */
    var selectedTimingLyricCandidate by mutableStateOf<TimingLyricCandidate?>(null)
    var showAudioLyricsImportDialog by mutableStateOf(false)
    /**
     * Set only by selectLyricCandidateForPreview; selecting a candidate without preview leaves it
     * unchanged.
     */
    var previewedLyricCandidate by mutableStateOf<TimingLyricCandidate?>(null)

    // Dialogs
    var showUnsavedChangesDialog by mutableStateOf(false)
    /**
     * These MutableState holders are passed as they are to saveTtmlAndReport and
     * exportLyricsBatch, which fill them in; confirmSaveTtml reads showSaveSuccessDialog after the
     * call returns.
     */
    val ttmlSaveSuccessMessage = mutableStateOf("")
    val showSaveSuccessDialog = mutableStateOf(false)
    val ttmlSaveErrorMessage = mutableStateOf("")
    val needStoragePermission = mutableStateOf(false)
    /**
     * Together with pendingTtmlContentForRetry, these hold what saveTtmlAndReport leaves for a
     * write that needs the user's consent.
     */
    val pendingTtmlRecoverableIntentSender = mutableStateOf<IntentSender?>(null)
    val pendingTtmlContentForRetry = mutableStateOf<String?>(null)
    val showSaveFailDialog = mutableStateOf(false)
    /**
     * messageText delegates to this same state, so assigning messageText updates messageState for
     * whoever observes it.
     */
    val messageState = mutableStateOf<String?>(null)
    var messageText by messageState
    /** Blank lines found in the lyrics just imported; above 0 the editor offers to delete them. */
    var detectedEmptyLineCount by mutableStateOf(0)
    /** The TTML file a save waits on the user's leave to write (beside the audio). */
    var pendingTtmlSavePath by mutableStateOf<String?>(null)
    /**
     * The embed result fields are filled outside this class; recoverableEmbedLauncher is their
     * route back in once the user consents.
     */
    val embedResultSuccess = mutableStateOf(false)
    val embedResultMessage = mutableStateOf("")
    val pendingRecoverableEmbedIntentSender = mutableStateOf<IntentSender?>(null)
    val pendingRecoverableEmbedRequest = mutableStateOf<LyricEmbedRequest?>(null)
    val showEmbedResultDialog = mutableStateOf(false)
    /** Whether the pending embed request holds TTML for the TTMLLYRIC field rather than LRC. */
    var pendingEmbedIsTtml = false

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires; a cancelled picker gives a null Uri, which is ignored.
     */
    private val openAudioLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) importAudioUri(uri)
    }

    /** The system's prompt for leave to write a file another app owns; on consent the embed is sent again. */
    val recoverableEmbedLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == RESULT_OK) retryRecoverableEmbed()
    }

    /**
     * Wraps the base context through AppLanguage so that getString and resources resolve in the
     * app's chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    /**
     * The player is built before any restore or import because loadAudio returns early while the
     * player is null; setContent comes last so the screen first composes with the restored or
     * imported state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The listener mirrors the player's playing flag and duration into Compose state for the
        // screen.
        player = ExoPlayer.Builder(this).build().also { exo ->
            exo.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying = playing
                }

                override fun onPlaybackStateChanged(state: Int) {
                    // The duration is read only once the player is ready; an unknown duration (a
                    // negative TIME_UNSET) becomes 0, so seekTo does no upper clamping.
                    if (state == Player.STATE_READY) durationMs = exo.duration.coerceAtLeast(0L)
                }
            })
        }
        // Back is always intercepted: with unsaved changes it opens a dialog instead of finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasUnsavedChanges()) showUnsavedChangesDialog = true else finish()
            }
        })
        // Clears the artist holder so the agent sheets do not offer the previous song's artists
        // before this session sets its own.
        LyricAgentArtistSourceHolder.title = ""
        LyricAgentArtistSourceHolder.artist = ""
        // The saved state is checked first, so after process recreation the cached session wins
        // over the audio Uri still in the original intent.
        val cacheId = savedInstanceState?.getString(EXTRA_CACHE_ID) ?: intent.getStringExtra(EXTRA_CACHE_ID)
        // A cache id takes precedence over intent data; with neither, the editor starts empty.
        when {
            cacheId != null -> restoreCache(cacheId)
            intent.data != null -> importAudioUri(intent.data!!, intent.getStringExtra(EXTRA_LYRICS), intent.getIntExtra(EXTRA_LYRICS_FORMAT, -1))
        }
        setContent {
            歌词转换Theme {
                LyricTimingScreen(this)
            }
        }
    }

    /**
     * Writing the session on every stop means leaving the screen keeps it without a save;
     * saveSessionToCache skips it when there are no lyrics.
     */
    override fun onStop() {
        super.onStop()
        saveSessionToCache()
    }

    /**
     * The cache is saved before the id is written to the bundle, so a first save's new id is
     * already in activeCacheId when it is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveSessionToCache()
        activeCacheId?.let { outState.putString(EXTRA_CACHE_ID, it) }
    }

    /**
     * The player is set to null after release so later calls return early instead of using a
     * released player.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        dsdPlayer?.stop()
        super.onDestroy()
    }

    // ==================== Audio ====================

    fun pickAudioFile() {
        // The MIME filter restricts the picker to audio documents.
        openAudioLauncher.launch(arrayOf("audio/*"))
    }

    /** Reads a file or content Uri's path, MediaStore id and names, then looks for its lyrics, unless [lyrics] were chosen for it. */
    fun importAudioUri(uri: Uri, lyrics: String? = null, format: Int = -1) {
        // The coroutine belongs to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed during the query.
        lifecycleScope.launch {
            // The content resolver query runs on the IO dispatcher; everything after it runs back
            // on the main thread.
            val info = withContext(Dispatchers.IO) { resolveAudio(uri) }
            // With no lyrics chosen, the resolved details go to importAudioLyrics, which takes the
            // audio from here.
            if (lyrics == null) return@launch importAudioLyrics(info.path, info.mediaId, info.title, info.artist, false)
            // The commit comes before the lyrics import so that songTitle and songArtist are set
            // when importLyricsContent applies them as metadata defaults.
            commitAudioImport(PendingTimingAudioImport(info.path, info.mediaId, info.title, info.artist, false, emptyList()), false)
            // An ordinal of -1 or one out of range becomes null, so importLyricsContent detects
            // the format itself.
            importLyricsContent(lyrics, format = LyricExportFormat.entries.getOrNull(format))
        }
    }

    /**
     * The audio path (or Uri text), MediaStore id (-1 when unknown), title and artist taken from a
     * Uri.
     */
    private data class ResolvedAudio(val path: String, val mediaId: Long, val title: String, val artist: String)

    private fun resolveAudio(uri: Uri): ResolvedAudio {
        if (uri.scheme == null || uri.scheme == "file") {
            val file = File(uri.path.orEmpty())
            return ResolvedAudio(file.absolutePath, -1L, file.nameWithoutExtension, "")
        }
        var path = ""
        var name = ""
        var title = ""
        var artist = ""
        var id = -1L
        /**
         * A failing query leaves every field at its default, so the import still goes ahead with
         * the fallbacks below.
         */
        runCatching {
            contentResolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    // A missing column gives index -1, and both that and a null value become an
                    // empty string.
                    fun text(column: String) = c.getColumnIndex(column).takeIf { it >= 0 }?.let { c.getString(it) }.orEmpty()
                    path = text(MediaStore.MediaColumns.DATA)
                    name = text(OpenableColumns.DISPLAY_NAME)
                    title = text(MediaStore.Audio.AudioColumns.TITLE)
                    artist = text(MediaStore.Audio.AudioColumns.ARTIST)
                    id = c.getColumnIndex(MediaStore.MediaColumns._ID).takeIf { it >= 0 }?.let { c.getLong(it) } ?: -1L
                }
            }
        }
        /**
         * For a MediaStore Uri whose query gave no id, the last path segment is tried, so
         * .../audio/media/42 gives 42.
         */
        if (uri.authority == MediaStore.AUTHORITY && id < 0) id = uri.lastPathSegment?.toLongOrNull() ?: -1L
        /**
         * With no DATA path, the Uri text is kept; loadAudio later parses it back because it
         * contains "://". A title falls back to the display name without its extension, so
         * "song.mp3" gives "song", and a name with no dot is kept whole.
         */
        return ResolvedAudio(path.ifEmpty { uri.toString() }, id, title.ifEmpty { name.substringBeforeLast('.') }, artist)
    }

    /**
     * Lyrics found for an audio file: the TTML and the lyrics in its tags, then a TTML, enhanced
     * LRC or LRC file of the same name beside it, in that order.
     */
    internal fun buildTimingLyricCandidates(path: String, mediaStoreId: Long): List<TimingLyricCandidate> {
        // Each pair is a label resource and the tag content; null or blank content is dropped, and
        // each kept candidate records its detected format ordinal.
        val embedded = listOf(
            R.string.lyric_timing_embedded_ttml_lyrics to AudioMetadataReader.readMetadataField(this, path, "TTMLLYRIC", mediaStoreId),
            R.string.lyric_timing_embedded_lyrics to AudioMetadataReader.readLyrics(this, path, mediaStoreId)
        ).mapNotNull { (label, content) ->
            content?.takeIf { it.isNotBlank() }?.let { TimingLyricCandidate(getString(label), it, detectLyricFormat(it).ordinal, path) }
        }
        // A Uri string or any path that is not a regular file gets only the lyrics from its tags.
        val audio = File(path)
        if (!audio.isFile) return embedded
        // The order of this list sets the order of the sibling files among the candidates.
        val sources = listOf(
            "ttml" to R.string.lyric_timing_external_ttml_file,
            "elrc" to R.string.lyric_timing_external_elrc_file,
            "lrc" to R.string.lyric_timing_external_lrc_file
        )
        return embedded + sources.mapNotNull { (ext, label) ->
            val file = File(audio.parentFile, "${audio.nameWithoutExtension}.$ext")
            // A file that cannot be read is skipped rather than failing the whole list.
            val content = file.takeIf { it.isFile }?.let { runCatching { it.readText(Charsets.UTF_8) }.getOrNull() }
            content?.takeIf { it.isNotBlank() }?.let {
                TimingLyricCandidate(getString(label), it, detectLyricFormat(it).ordinal, file.absolutePath)
            }
        }
    }

    fun selectLyricCandidate(candidate: TimingLyricCandidate) {
        selectedTimingLyricCandidate = candidate
    }

    /**
     * Unlike selectLyricCandidate, this also marks the candidate as previewed.
     */
    fun selectLyricCandidateForPreview(candidate: TimingLyricCandidate) {
        selectedTimingLyricCandidate = candidate
        previewedLyricCandidate = candidate
    }

    /**
     * The candidate is stored first because commitAudioImport reads selectedTimingLyricCandidate
     * rather than taking a parameter.
     */
    fun confirmAudioImportWithLyrics(pending: PendingTimingAudioImport, candidate: TimingLyricCandidate) {
        selectedTimingLyricCandidate = candidate
        commitAudioImport(pending, true)
    }

    fun commitAudioImportWithoutLyrics(pending: PendingTimingAudioImport) = commitAudioImport(pending, false)

    /** Loads the audio into the player and, with withLyrics, the selected lyric candidate too. */
    fun commitAudioImport(pending: PendingTimingAudioImport, withLyrics: Boolean) {
        // Title and artist are published to LyricAgentArtistSourceHolder, where CurrentArtistChips
        // reads them.
        audioPath = pending.audioPath
        mediaStoreId = pending.mediaId
        songTitle = pending.displayTitle
        songArtist = pending.displayArtist
        LyricAgentArtistSourceHolder.title = songTitle
        LyricAgentArtistSourceHolder.artist = songArtist
        metadata = applyTimingTtmlSourceDefaults(metadata, songTitle, songArtist)
        val candidate = selectedTimingLyricCandidate
        // The lyrics import is an edit, so it can be undone; it runs before the candidate state is
        // cleared just below.
        if (withLyrics && candidate != null) importLyricsContent(candidate.lyricsContent)
        pendingTimingAudioImport = null
        selectedTimingLyricCandidate = null
        previewedLyricCandidate = null
        showAudioLyricsImportDialog = false
        // The player is loaded last and always starts at 0 for a new import.
        loadAudio(pending.audioPath, 0L)
    }

    /**
     * Any DSD playback is stopped and the playing flag reset before the new source is set, so
     * state from the previous file cannot leak into it.
     */
    private fun loadAudio(path: String, startMs: Long) {
        val exo = player ?: return
        dsdPlayer?.stop()
        dsdStarted = false
        isPlaying = false
        positionMs = startMs
        // For DSF, the ExoPlayer is emptied so it cannot play the old file; only the duration is
        // read from the header here, and sound starts on togglePlayback.
        if (isDsdAudio) {
            exo.clearMediaItems()
            runCatching { durationMs = DsdAudioTrackPlayer.parseDsf(File(path)).durationMs }
                .onFailure { messageText = it.message }
            return
        }
        // Paths containing "://" are Uri text from resolveAudio's fallback; anything else is a
        // file path.
        val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
        runCatching {
            // Passing startMs with the item makes a restored session resume from its cached
            // position once prepared.
            exo.setMediaItem(MediaItem.fromUri(uri), startMs)
            exo.prepare()
        }
    }

    /**
     * For DSD the stored position is the only source; otherwise the player's live position is
     * used, which is what tap stamps onto units.
     */
    fun currentPositionMs(): Long = if (isDsdAudio) positionMs else player?.currentPosition ?: positionMs

    /** Follows the DSD player: its position, and the end or an error of the song. */
    fun applyDsdPlaybackState(state: DsdPlaybackState) {
        // States from an earlier path, or that arrive after playback was reset, are dropped.
        if (state.path != audioPath || !dsdStarted) return
        positionMs = state.positionMs
        isPlaying = state.isPlaying
        // After the end or an error, dsdStarted goes false, so the next toggle calls play again;
        // togglePlayback restarts from 0 when the position has reached the duration.
        if (state.ended || state.error != null) {
            dsdStarted = false
            isPlaying = false
            state.error?.let { messageText = it }
        }
    }

    /**
     * The ExoPlayer must exist even for DSD audio, because this returns early without it.
     */
    fun togglePlayback() {
        val exo = player ?: return
        if (audioPath.isEmpty()) {
            messageText = getString(R.string.lyric_timing_please_import_audio_first)
            return
        }
        if (isDsdAudio) {
            // The DSD player is created on first use, and its callback feeds every state back
            // through applyDsdPlaybackState.
            val dsd = dsdPlayer ?: DsdAudioTrackPlayer { applyDsdPlaybackState(it) }.also { dsdPlayer = it }
            when {
                // Pause while playing, resume once started, otherwise start fresh; for example,
                // with positionMs 180000 and durationMs 180000 the play begins at 0. dsdStarted
                // takes play's result.
                isPlaying -> dsd.pause()
                dsdStarted -> dsd.resume()
                else -> dsdStarted = dsd.play(audioPath, if (positionMs >= durationMs) 0L else positionMs)
            }
            return
        }
        // This checks the player's own isPlaying rather than the mirrored field, which the
        // listener updates only afterwards.
        if (exo.isPlaying) exo.pause() else exo.play()
    }

    fun pausePlayback() {
        // The ExoPlayer is paused in every case, and the DSD player only while it is playing.
        if (isDsdAudio && isPlaying) dsdPlayer?.pause()
        player?.pause()
    }

    fun seekTo(ms: Long) {
        // Clamped to the range 0 to the duration: -500 gives 0, and 250000 with a duration of
        // 200000 gives 200000; with a duration of 0 only the lower bound applies.
        val target = ms.coerceAtLeast(0L).let { if (durationMs > 0) it.coerceAtMost(durationMs) else it }
        // Before a DSD play has started, the seek goes to the ExoPlayer, which holds no item; the
        // stored positionMs is what the next play starts from.
        if (isDsdAudio && dsdStarted) dsdPlayer?.seekTo(target) else player?.seekTo(target)
        positionMs = target
    }

    /**
     * The current position is read fresh, so repeated steps accumulate from where playback
     * actually is.
     */
    fun seekBy(deltaMs: Long) = seekTo(currentPositionMs() + deltaMs)

    fun changePlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        // Applied only to the ExoPlayer; the DSD path never receives a speed.
        player?.playbackParameters = PlaybackParameters(speed)
    }

    // ==================== Lyrics ====================

    fun snapshot() = TimingEditorSnapshot(lyricLines, agents, metadata, selectedLineIndex, selectedUnitIndex)

    /**
     * Sets the state directly without recording an undo step; edit, undo, redo and restoreCache
     * all go through here.
     */
    private fun restore(snapshot: TimingEditorSnapshot) {
        lyricLines = snapshot.lines
        agents = snapshot.agents
        metadata = snapshot.metadata
        selectedLineIndex = snapshot.selectedLineIndex
        selectedUnitIndex = snapshot.selectedUnitIndex
    }

    /** Applies an edit to the lines as one undo step. */
    fun edit(transform: (TimingEditorSnapshot) -> TimingEditorSnapshot) {
        // The transform gets the current state and returns a new one; an unchanged result records
        // nothing, so no-op edits leave no empty undo steps.
        val before = snapshot()
        val after = transform(before)
        if (after == before) return
        undoRedoManager.record(before)
        // Selections are clamped to the new content: with 3 lines, a line index of 5 becomes 2.
        // The unit index is checked against the unclamped line, so a missing line counts as one
        // unit and gives 0, and empty lines also give 0 and 0.
        restore(after.copy(
            selectedLineIndex = after.selectedLineIndex.coerceIn(0, (after.lines.size - 1).coerceAtLeast(0)),
            selectedUnitIndex = after.selectedUnitIndex.coerceIn(0, ((after.lines.getOrNull(after.selectedLineIndex)?.timeUnits?.size ?: 1) - 1).coerceAtLeast(0))
        ))
    }

    fun undo() {
        // The current state is handed to the manager, and whatever it returns is restored; null
        // leaves the editor as it is.
        undoRedoManager.undo(snapshot())?.let(::restore)
    }

    fun redo() {
        undoRedoManager.redo(snapshot())?.let(::restore)
    }

    /**
     * Replaces the lyrics with text in any supported format (plain text split by config), or read as [format], or
     * only in [formats] when given.
     */
    fun importLyricsContent(
        content: String, config: PlainTextImportConfig = PlainTextImportConfig(), format: LyricExportFormat? = null,
        formats: Set<LyricExportFormat>? = null
    ) {
        // An explicit format skips detection; plain text is split by config, and every other
        // format goes through parseLyricsContent.
        val format = format ?: detectLyricFormat(content)
        val parsed = runCatching {
            if (format == LyricExportFormat.PLAIN_TEXT) {
                LyricParseResult(emptyList(), plainTextToLyricLines(content, config))
            } else parseLyricsContent(content)
        }.getOrNull()
        // Rejected when parsing throws, when no lines result, or when formats is given and
        // excludes the format; a null formats allows any format.
        if (parsed == null || parsed.lyricLines.isEmpty() || formats?.contains(format) == false) {
            messageText = getString(R.string.lyric_timing_parse_failed_check_format)
            return
        }
        // Set only after the checks pass, so a failed import keeps the previous format.
        originalLyricFormat = format.ordinal
        // The whole replacement is one undo step. The parsed metadata is used only if it has a
        // visible value, otherwise the current metadata stays, and both then receive the song's
        // title and artist as defaults.
        edit {
            TimingEditorSnapshot(
                lines = parsed.lyricLines,
                agents = parsed.agents,
                metadata = applyTimingTtmlSourceDefaults(
                    if (parsed.metadata.hasAnyVisibleValue()) parsed.metadata else it.metadata, songTitle, songArtist
                ),
                selectedLineIndex = 0,
                selectedUnitIndex = 0
            )
        }
        // Counted after the edit, from the parsed lines, so a failed import leaves the previous
        // count.
        detectedEmptyLineCount = emptyLineIndices(parsed.lyricLines).size
    }

    /**
     * No clamping and no undo step: selection alone is not an edit.
     */
    fun selectUnit(lineIndex: Int, unitIndex: Int) {
        selectedLineIndex = lineIndex
        selectedUnitIndex = unitIndex
    }

    /** A tap of a timing button at the player's current position. */
    fun tap(action: TimingTapAction) {
        if (lyricLines.isEmpty()) {
            messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
            return
        }
        // The position is read once, before the edit, so the stamp matches the moment of the tap.
        val position = currentPositionMs()
        edit {
            // applyTimingTap returns the new lines and the selection to move to, which edit then
            // clamps.
            val r = applyTimingTap(it.lines, it.selectedLineIndex, it.selectedUnitIndex, position, action)
            it.copy(lines = r.lines, selectedLineIndex = r.lineIndex, selectedUnitIndex = r.unitIndex)
        }
    }

    /**
     * Changes only the lines, keeping agents, metadata and the selection, as one undo step.
     */
    fun editLines(transform: (List<LyricLine>) -> List<LyricLine>) = edit { it.copy(lines = transform(it.lines)) }

    // ==================== Output ====================

    fun buildTtml(): String = buildTtmlContent(lyricLines, creators, agents, metadata)

    /**
     * With an audio path, the TTML target beside it is only proposed (/music/a.flac gives
     * /music/a.ttml) and waits for confirmSaveTtml; without audio, the write happens at once.
     */
    fun saveTtml() {
        if (lyricLines.isEmpty()) {
            messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
            return
        }
        if (audioPath.isNotBlank()) {
            val audio = File(audioPath)
            pendingTtmlSavePath = File(audio.parentFile, audio.nameWithoutExtension + ".ttml").absolutePath
        } else confirmSaveTtml()
    }

    /** Writes the TTML once the user has agreed to the folder or to overwriting. */
    fun confirmSaveTtml() {
        // The content is built before the coroutine starts, so it captures the lines as they were
        // when the save was confirmed.
        pendingTtmlSavePath = null
        val content = buildTtml()
        lifecycleScope.launch {
            saveTtmlAndReport(
                audioPath, this@LyricTimingActivity, content, mediaStoreId,
                ttmlSaveSuccessMessage, showSaveSuccessDialog, ttmlSaveErrorMessage, needStoragePermission,
                pendingTtmlRecoverableIntentSender, pendingTtmlContentForRetry, showSaveFailDialog
            )
            // The save point moves only if the helper reported success through the success-dialog
            // state.
            if (showSaveSuccessDialog.value) markSaved()
        }
    }

    fun exportLyrics(format: LyricExportFormat) {
        if (lyricLines.isEmpty()) {
            messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
            return
        }
        val content = serializeLyrics(lyricLines, format, agents, metadata)
        // TTML maps to .ttml and plain text to .txt; every other format, enhanced LRC included,
        // gets .lrc.
        val extension = when (format) {
            LyricExportFormat.TTML -> "ttml"
            LyricExportFormat.PLAIN_TEXT -> "txt"
            else -> "lrc"
        }
        lifecycleScope.launch {
            exportLyricsBatch(
                listOf(content to extension), this@LyricTimingActivity, songTitle, songArtist,
                ttmlSaveSuccessMessage, showSaveSuccessDialog, ttmlSaveErrorMessage, showSaveFailDialog
            )
        }
    }

    // ==================== Unsaved changes and cache ====================

    internal fun markSaved() {
        // The selection is zeroed so that moving the selection never counts as an unsaved change.
        savedSnapshot = snapshot().copy(selectedLineIndex = 0, selectedUnitIndex = 0)
    }

    /** True when the lines, agents or metadata differ from what was last saved or restored. */
    fun hasUnsavedChanges(): Boolean {
        val current = snapshot().copy(selectedLineIndex = 0, selectedUnitIndex = 0)
        // With no save point, any lyrics count as unsaved and an empty editor as saved; otherwise
        // the zeroed snapshots are compared.
        return savedSnapshot?.let { it != current } ?: lyricLines.isNotEmpty()
    }

    fun discardAndFinish() {
        showUnsavedChangesDialog = false
        finish()
    }

    /**
     * With no lyrics nothing is cached and activeCacheId stays as it was.
     */
    fun saveSessionToCache() {
        if (lyricLines.isEmpty()) return
        val record = LyricTimingCacheStore.save(
            this,
            LyricTimingCacheSaveRequest(
                activeCacheId = activeCacheId,
                songTitle = songTitle,
                artist = songArtist,
                audioPath = audioPath,
                mediaStoreId = mediaStoreId,
                duration = durationMs,
                originalLyricFormat = originalLyricFormat,
                lyricLines = lyricLines,
                creators = creators,
                metadata = metadata,
                agents = agents,
                selectedLineIndex = selectedLineIndex,
                selectedWordIndex = selectedUnitIndex,
                playbackPositionMs = currentPositionMs()
            )
        )
        // A null record from the store leaves the previous id in place.
        if (record != null) activeCacheId = record.cacheId
    }

    /**
     * A failed load only shows a message and leaves the editor unchanged.
     */
    private fun restoreCache(cacheId: String) {
        val result = LyricTimingCacheStore.loadCache(this, cacheId)
        if (result == null) {
            messageText = getString(R.string.lyric_timing_recent_cache_load_failed)
            return
        }
        activeCacheId = cacheId
        songTitle = result.record.songTitle
        songArtist = result.record.artist
        LyricAgentArtistSourceHolder.title = songTitle
        LyricAgentArtistSourceHolder.artist = songArtist
        audioPath = result.record.audioPath
        mediaStoreId = result.mediaStoreId
        durationMs = result.record.duration
        originalLyricFormat = result.originalLyricFormat
        creators = result.creators
        // Restored without edit, so this is not an undo step; undo history is then cleared and the
        // state marked saved, so a freshly restored session has no unsaved changes.
        restore(TimingEditorSnapshot(result.lyricLines, result.agents, result.metadata, result.selectedLineIndex, result.selectedWordIndex))
        undoRedoManager.clear()
        markSaved()
        // The audio is reloaded at the cached position only when the record says the file still
        // exists; a missing file leaves audioPath set and shows a hint.
        if (result.record.audioExists) {
            loadAudio(audioPath, result.playbackPositionMs)
        } else if (audioPath.isNotEmpty()) {
            messageText = getString(R.string.lyric_timing_recent_cache_audio_missing_hint)
        }
    }
}
