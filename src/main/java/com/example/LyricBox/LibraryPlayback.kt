/*
 * Wires the music library's song taps and playback chrome. A tap goes through
 * executePrimarySongAction, which reads the saved click choice in LibrarySongClickState. It then
 * opens the tag editor, hands the song to the lyric source chooser through selectedAudio and
 * showAudioOptionsDialog, or starts the queue. SongClickActionDialog sets that choice on first use
 * and then runs the pending tap. LibrarySongClickState is the shared set of Compose states, so the
 * list, the dialog and LibraryPlaybackHost all see the same values. The host draws the mini
 * player, its drag-to-expand lyric overlay, the queue and sleep sheets, and the startup notice.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.components.GlobalMiniPlayerBar
import com.example.LyricBox.ui.components.loadedCover
import com.example.LyricBox.ui.components.PiracyWarningDialog
import com.example.LyricBox.utils.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the confirmed click action on a song: "editMetadata" opens the tag editor, "editLyrics" the
 * choice of the song's lyric sources; "playMusic" (and anything else) plays the shown list from the
 * song on.
 */
internal fun executePrimarySongAction(
    playbackController: MusicPlaybackController,
    displayAudioFiles: SnapshotStateList<AudioFile>,
    onEditMetadata: (AudioFile) -> Unit,
    scope: CoroutineScope,
    context: Context,
    songClickAction: MutableState<String>,
    miniPlayerManuallyHidden: MutableState<Boolean>,
    prefs: SharedPreferences,
    miniPlayerExpandProgress: MutableState<Float>,
    showInlineLyricPreview: MutableState<Boolean>,
    autoDetectEmbeddedLyricsType: MutableState<Boolean>,
    selectedAudio: MutableState<AudioFile?>,
    showAudioOptionsDialog: MutableState<Boolean>,
    audio: AudioFile
) {
    // The setting is read when the tap runs, not captured earlier, so a choice confirmed a moment
    // before applies at once. Any value other than the two edit actions, including one never set
    // by the chooser, plays the list.
    when (songClickAction.value) {
        SONG_CLICK_ACTION_EDIT_METADATA -> onEditMetadata(audio)
        SONG_CLICK_ACTION_EDIT_LYRICS -> {
            // The library's lyric source chooser (AudioLyricsSourceChooser) takes the song from here.
            selectedAudio.value = audio
            // Together with selectedAudio this opens the lyric source chooser on the tapped song;
            // neither value is cleared here.
            showAudioOptionsDialog.value = true
        }
        else -> PlayQueueFromListAction(
            playbackController, displayAudioFiles, audio, miniPlayerManuallyHidden, prefs,
            miniPlayerExpandProgress, showInlineLyricPreview
        )
    }
}

/** A row's selection checkbox: selecting a song also turns multi-select on. */
class ToggleSelectionAction(
    private val selectedPaths: SnapshotStateSet<String>,
    private val audio: AudioFile,
    private val lastSelectedIndices: SnapshotStateList<Int>,
    private val currentIndex: Int,
    private val isMultiSelectMode: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Checking a box switches multi-select on, but unchecking never switches it off here, so the
     * mode stays on even after the last song is cleared. The set and index bookkeeping is left to
     * SelectionToggleAction.
     */
    override fun invoke(selected: Boolean) {
        if (selected) isMultiSelectMode.value = true
        SelectionToggleAction(selectedPaths, audio, lastSelectedIndices, currentIndex)(selected)
    }
}

/** A long press on a row selects its song and makes it the latest end of a range. */
class RangeSelectionAction(
    private val selectedPaths: SnapshotStateSet<String>,
    private val audio: AudioFile,
    private val lastSelectedIndices: SnapshotStateList<Int>,
    private val currentIndex: Int
) : () -> Unit {
    /**
     * Only ever selects: a long press on a song already in the set changes nothing, neither the
     * set nor lastSelectedIndices.
     */
    override fun invoke() {
        if (audio.path !in selectedPaths) SelectionToggleAction(selectedPaths, audio, lastSelectedIndices, currentIndex)(true)
    }
}

/** The row's own play entry, offered when a tap does something else. */
class PlayAudioFileAction(
    private val playbackController: MusicPlaybackController,
    private val displayAudioFiles: SnapshotStateList<AudioFile>,
    private val audio: AudioFile,
    private val miniPlayerManuallyHidden: MutableState<Boolean>,
    private val prefs: SharedPreferences,
    private val miniPlayerExpandProgress: MutableState<Float>,
    private val showInlineLyricPreview: MutableState<Boolean>
) : () -> Unit {
    /**
     * Always plays from this song, whatever the saved click action is.
     */
    override fun invoke() = PlayQueueAction(
        playbackController, displayAudioFiles, audio, miniPlayerManuallyHidden, prefs, miniPlayerExpandProgress, showInlineLyricPreview
    )
}

/** The library's click settings and the states a song click writes. */
internal class LibrarySongClickState(snapshot: MusicLibraryStartupPrefsSnapshot) {
    /**
     * Seeded from the startup prefs snapshot. These are the committed settings, while the temp
     * pair below are the chooser's drafts, copied over only on confirm.
     */
    val songClickAction = mutableStateOf(snapshot.songClickAction)
    val hasConfirmedSongClickAction = mutableStateOf(snapshot.hasConfirmedSongClickAction)
    val autoDetectEmbeddedLyricsType = mutableStateOf(snapshot.autoDetectEmbeddedLyricsType)
    /**
     * Starts empty, so the chooser's confirm button stays disabled until a row is picked.
     */
    val tempSongClickAction = mutableStateOf("")
    /**
     * Starts ticked, regardless of the saved setting.
     */
    val tempAutoDetectEmbeddedLyricsType = mutableStateOf(true)
    /**
     * The tap waiting on the chooser; confirm runs the new action on it, and every close clears
     * it.
     */
    val pendingSongClickAudio = mutableStateOf<AudioFile?>(null)
    val showSongClickActionDialog = mutableStateOf(false)
    val miniPlayerManuallyHidden = mutableStateOf(snapshot.miniPlayerManuallyHidden)
    /**
     * 0 is collapsed. LibraryPlaybackHost draws the lyric overlay only above 0 and shows it fully
     * opaque and in place at 1.
     */
    val miniPlayerExpandProgress = mutableStateOf(0f)
    val showInlineLyricPreview = mutableStateOf(false)
    val selectedAudio = mutableStateOf<AudioFile?>(null)
    val showAudioOptionsDialog = mutableStateOf(false)
    val selectedSongInfoAudio = mutableStateOf<AudioFile?>(null)
    val showSongInfoSheet = mutableStateOf(false)
    val locateHighlightActive = mutableStateOf(false)
    val locateHighlightPath = mutableStateOf<String?>(null)
}

/** Opens the tag editor on one song. */
internal fun openSongMetadataEditor(context: Context, audio: AudioFile) {
    context.startActivity(
        Intent(context, SongMetadataEditActivity::class.java)
            .putExtra(SongMetadataEditActivity.EXTRA_AUDIO_PATH, audio.path)
            .putExtra(SongMetadataEditActivity.EXTRA_MEDIA_STORE_ID, audio.mediaStoreId)
    )
}

/** The first tap's chooser: what a tap on a song does from now on. Confirming runs it on the tapped song. */
@Composable
internal fun SongClickActionDialog(
    state: LibrarySongClickState,
    prefs: SharedPreferences,
    onConfirm: (AudioFile) -> Unit
) {
    // Nothing is composed while the flag is off, but the drafts live in the state object, so they
    // keep their values between openings.
    if (!state.showSongClickActionDialog.value) return
    // Every way out (outside tap, cancel or confirm) drops the pending song, so a cancelled
    // chooser never runs an action later.
    val dismiss = { state.showSongClickActionDialog.value = false; state.pendingSongClickAudio.value = null }
    // On confirm the drafts become the settings and all three values are saved in one apply(). The
    // pending song is read before dismiss() because dismiss() nulls it; if it were read
    // afterwards, onConfirm would never run.
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(stringResource(R.string.ml_music_library_select_default_action)) },
        text = {
            Column {
                // Each whole row is selectable and its radio button has no click handler, so a tap
                // anywhere on the row sets the draft.
                listOf(
                    SONG_CLICK_ACTION_PLAY_MUSIC to R.string.ml_music_library_play,
                    SONG_CLICK_ACTION_EDIT_METADATA to R.string.ml_music_library_edit_song_metadata,
                    SONG_CLICK_ACTION_EDIT_LYRICS to R.string.ml_music_library_start_edit_lyrics
                ).forEach { (action, label) ->
                    Row(
                        Modifier.fillMaxWidth().selectable(state.tempSongClickAction.value == action) { state.tempSongClickAction.value = action },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = state.tempSongClickAction.value == action, onClick = null)
                        Text(stringResource(label), Modifier.padding(8.dp))
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Changes only the draft; the saved setting changes on confirm.
                    Checkbox(state.tempAutoDetectEmbeddedLyricsType.value, { state.tempAutoDetectEmbeddedLyricsType.value = it })
                    Text(stringResource(R.string.ml_music_library_auto_detected_lyrics_format))
                }
            }
        },
        confirmButton = {
            TextButton(
                enabled = state.tempSongClickAction.value.isNotEmpty(),
                onClick = {
                    state.songClickAction.value = state.tempSongClickAction.value
                    state.autoDetectEmbeddedLyricsType.value = state.tempAutoDetectEmbeddedLyricsType.value
                    state.hasConfirmedSongClickAction.value = true
                    prefs.edit()
                        .putString(SONG_CLICK_ACTION_KEY, state.songClickAction.value)
                        .putBoolean(HAS_CONFIRMED_SONG_CLICK_ACTION_KEY, true)
                        .putBoolean(AUTO_DETECT_EMBEDDED_LYRICS_TYPE_KEY, state.autoDetectEmbeddedLyricsType.value)
                        .apply()
                    val audio = state.pendingSongClickAudio.value
                    dismiss()
                    audio?.let(onConfirm)
                }
            ) { Text(stringResource(R.string.ml_music_library_confirm)) }
        },
        dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/**
 * What the library hosts around its list: the piracy warning, the startup notice and update,
 * tag edits refreshing the list, the mini player with its inline lyric view, the queue sheet and
 * the sleep timer sheet.
 */
@Composable
internal fun BoxScope.LibraryPlaybackHost(
    playbackController: MusicPlaybackController,
    state: LibrarySongClickState,
    prefs: SharedPreferences,
    context: Context,
    scope: CoroutineScope,
    showSleepTimerSheet: MutableState<Boolean>,
    metadataUpdateCollector: MetadataUpdateCollector
) {
    PiracyWarningDialog()
    StartupNoticeHost(context)
    // Keyed on Unit, the collection runs for as long as this host stays in composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) { AudioMetadataUpdateBus.updates.collect(metadataUpdateCollector) }

    // The lyric display choice lives in its own prefs file. The drag callbacks below reread it
    // from there, so a value saved elsewhere is picked up on the next drag.
    val lyricPreviewPrefs = remember { context.getSharedPreferences("LyricPreviewSettings", Context.MODE_PRIVATE) }
    val inlineLyricDisplaySelected = remember { mutableStateOf(lyricPreviewPrefs.getBoolean("lyric_display_selected", true)) }
    val lyricPreviewLoadedPath = remember { mutableStateOf<String?>(null) }
    val lyricPreviewLoading = remember { mutableStateOf(false) }
    val lyricPreviewLines = remember { mutableStateOf<List<NewPreviewLyricLine>>(emptyList()) }
    val parsedLines = remember { mutableStateOf<List<LyricLine>>(emptyList()) }
    val pureTextLines = remember { mutableStateOf<List<PlainTextLyricLine>>(emptyList()) }
    val creators = remember { mutableStateOf<List<String>>(emptyList()) }
    val metadataRefreshToken = remember { mutableIntStateOf(0) }
    val resetToken = remember { mutableStateOf(0) }
    val settleJob = remember { mutableStateOf<Job?>(null) }
    val openingPath = remember { mutableStateOf<String?>(null) }
    val openingVisualState = remember { mutableStateOf<PreviewVisualPreloadState?>(null) }
    val openingLines = remember { mutableStateOf<List<NewPreviewLyricLine>?>(null) }
    val preprocessedLines = remember { mutableStateOf<List<NewPreviewLyricLine>>(emptyList()) }
    val preloadedVisualState = remember {
        mutableStateOf(PreviewVisualPreloadState("", -1L, PreviewAudioMetadata("", "", "", "", null), null, null, false))
    }
    val lastDragDeltaY = remember { mutableStateOf(0f) }
    val miniBarBaseTop = remember { mutableStateOf(0f) }
    val miniBarBounds = remember { mutableStateOf<Rect?>(null) }
    val showQueueSheet = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Pixel thresholds for the expand gesture, converted from dp so they keep the same physical
    // size: at density 3, 24dp is 72px and 72dp is 216px.
    val transitionOffsetPx = with(density) { 24.dp.toPx() }
    val triggerPx = with(density) { 72.dp.toPx() }
    val path = playbackController.currentAudioPath
    // Keyed on the playing path, so a new song builds a new cover request and both covers reload,
    // while the same song keeps its request across recompositions.
    val coverRequest = remember(path) { playingCoverRequest(playbackController) }
    val miniPlayerCover = rememberCoverBitmap(coverRequest) { loadMiniPlayerCover(context, it) }

    // Restarted whenever the playing path changes, which cancels the previous load and reloads the
    // inline lyric states for the new song.
    LaunchedEffect(path) {
        reloadInlineLyricPreviewFromFile(
            playbackController, lyricPreviewLoadedPath, lyricPreviewLoading, context, lyricPreviewLines, parsedLines,
            pureTextLines, creators, metadataRefreshToken, debugSource = "library"
        )
    }

    val progress = miniPlayerExpandProgressValue(state.miniPlayerExpandProgress)
    // The overlay exists only while the preview flag is on and the progress is above zero, so a
    // collapsed bar leaves no full-screen layer taking touches.
    if (state.showInlineLyricPreview.value && progress > 0f) {
        // Fades and slides with the progress. At 0.25 on a 1200px-tall box it is 25% opaque and
        // 300px down, since (1 − 0.25) × 1200 / 3 = 300; at 1 it is opaque and in place.
        Box(
            Modifier.fillMaxSize()
                .graphicsLayer { alpha = progress; translationY = (1f - progress) * size.height / 3f }
                .background(MaterialTheme.colorScheme.surface)
                .statusBarsPadding()
                .pointerInput(Unit) {
                    // pointerInput is keyed on Unit, so the handler is built once when the overlay
                    // enters composition, and the height it receives is the overlay's size at that
                    // moment.
                    with(
                        MusicLibraryScreenDragHandler(
                            false, false, 0f, size.height.toFloat(), with(density) { 48.dp.toPx() }, inlineLyricDisplaySelected,
                            state.miniPlayerExpandProgress, triggerPx, transitionOffsetPx, miniBarBaseTop, miniBarBounds, lastDragDeltaY,
                            state.showInlineLyricPreview, scope, settleJob, openingVisualState, openingLines, lyricPreviewPrefs,
                            { inlineLyricDisplaySelected.value = lyricPreviewPrefs.getBoolean("lyric_display_selected", true) },
                            resetToken, playbackController, openingPath, preloadedVisualState, preprocessedLines,
                            lyricPreviewLoadedPath
                        )
                    ) { invoke() }
                }
        ) {
            // Shows the lyric view or a large cover, following the display choice that the drag
            // callbacks keep in step with the prefs.
            if (isInlineLyricDisplaySelected(inlineLyricDisplaySelected)) {
                InlineLyricPreview(
                    lines = lyricPreviewLines.value,
                    getCurrentPosition = { playbackController.realtimePositionMs() },
                    onSeek = { playbackController.seekTo(it) },
                    isDarkTheme = isSystemInDarkTheme(),
                    modifier = Modifier.fillMaxSize().padding(top = 48.dp, bottom = 96.dp)
                )
            } else {
                val expandedCover = rememberCoverBitmap(coverRequest) { coroutineScope(loadedCover(context, it)) }
                CoverThumbnail(expandedCover, 280.dp, Modifier.align(Alignment.Center))
            }
        }
    }

    // Shown only while a song is loaded and the bar has not been hidden; hiding is written to
    // prefs, not just to state.
    if (path != null && !state.miniPlayerManuallyHidden.value) {
        // Expanding opens the full lyric activity on shared playback, handing over the already
        // loaded lines, the creators and the live position.
        GlobalMiniPlayerBar(
            playbackController = playbackController,
            onExpand = {
                LyricPreviewActivity.start(
                    context, path, lyricPreviewLines.value, playbackController.currentTitle, playbackController.currentArtist,
                    initialPosition = playbackController.realtimePositionMs(), creators = creators.value,
                    mediaStoreId = playbackController.currentMediaStoreId, useSharedPlayback = true
                )
            },
            onOpenQueue = { showQueueSheet.value = true },
            coverBitmap = miniPlayerCover,
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(8.dp)
                .onGloballyPositioned { coordinates ->
                    miniBarBounds.value = coordinates.boundsInRoot()
                    // The resting top is recorded only at progress 0, so while the bar moves
                    // during a drag the reference stays at its collapsed position. The full bounds
                    // are refreshed on every layout.
                    if (progress == 0f) miniBarBaseTop.value = coordinates.boundsInRoot().top
                },
            expandProgress = progress,
            onHideRequest = {
                state.miniPlayerManuallyHidden.value = true
                prefs.edit().putBoolean("miniPlayerManuallyHidden", true).apply()
            },
            onExpandDragDelta = { delta ->
                updateMiniPlayerDragProgress(
                    { inlineLyricDisplaySelected.value = lyricPreviewPrefs.getBoolean("lyric_display_selected", true) },
                    settleJob, state.showInlineLyricPreview, state.miniPlayerExpandProgress, resetToken, playbackController,
                    openingPath, openingVisualState, openingLines, preloadedVisualState, preprocessedLines,
                    lyricPreviewLoadedPath, lastDragDeltaY, transitionOffsetPx, miniBarBaseTop, miniBarBounds, delta
                )
            },
            onExpandDragEnd = {
                settleMiniPlayerExpandState(
                    triggerPx, transitionOffsetPx, miniBarBaseTop, miniBarBounds, state.miniPlayerExpandProgress, lastDragDeltaY,
                    state.showInlineLyricPreview, scope, settleJob, openingVisualState, openingLines, inlineLyricDisplaySelected,
                    lyricPreviewPrefs
                )
            },
            onExpandDragCancel = {
                scope.launch {
                    // A cancelled drag animates back to collapsed over 200 ms, instead of going
                    // through the settle logic used when a drag ends.
                    animateMiniPlayerProgressTo(
                        false, 0f, 200, FastOutSlowInEasing, state.miniPlayerExpandProgress, state.showInlineLyricPreview,
                        openingVisualState, openingLines, settleJob
                    )
                }
            }
        )
    }
    // Each sheet clears its own flag on dismiss, so reopening it only needs the flag set again.
    if (showQueueSheet.value) {
        NowPlayingPlaylistBottomSheet(playbackController = playbackController, onDismissRequest = { showQueueSheet.value = false })
    }
    if (showSleepTimerSheet.value) {
        // Start and cancel go straight to the controller, and the sheet shows the controller's
        // current timer snapshot.
        SleepTimerBottomSheet(
            snapshot = playbackController.sleepTimerSnapshot,
            onStart = { minutes, finish -> playbackController.startSleepTimer(minutes, finish) },
            onCancel = { playbackController.cancelSleepTimer() },
            onDismissRequest = { showSleepTimerSheet.value = false }
        )
    }
}

/** The startup check: a notice (unless snoozed today) in a dialog, then the update page when one is found. */
@Composable
private fun StartupNoticeHost(context: Context) {
    // The check fills these three states; showNotice decides whether the notice dialog or the
    // update page comes first.
    val updateInfo = remember { mutableStateOf<UpdateInfo?>(null) }
    val noticeText = remember { mutableStateOf<String?>(null) }
    val showNotice = remember { mutableStateOf(false) }
    // A remembered scope is needed because close() runs from a click, outside the LaunchedEffect.
    val scope = rememberCoroutineScope()
    // Runs once while the host stays composed. With no notice, the update page opens right after
    // the check; with a notice, it waits until close().
    LaunchedEffect(Unit) {
        runStartupNoticeCheck(context, updateInfo, noticeText, showNotice)
        if (!showNotice.value) launchUpdateActivityIfAvailable(context, updateInfo)
    }
    if (!showNotice.value) return
    // Every close hides the notice and then looks for an update, so an update is offered whether
    // the notice was confirmed, snoozed or dismissed. Snoozing stores today's date as
    // LocalDate.toString() writes it.
    val close: (Boolean) -> Unit = { snooze ->
        if (snooze) {
            context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(NOTICE_SNOOZE_DATE_KEY, java.time.LocalDate.now().toString()).apply()
        }
        showNotice.value = false
        scope.launch { launchUpdateActivityIfAvailable(context, updateInfo) }
    }
    // Tapping outside and the confirm button both close without snoozing; only the snooze button
    // stores the date.
    AlertDialog(
        onDismissRequest = { close(false) },
        title = { Text(stringResource(R.string.ml_music_library_notice_title)) },
        text = { Text(noticeText.value.orEmpty()) },
        confirmButton = { TextButton(onClick = { close(false) }) { Text(stringResource(R.string.ml_music_library_confirm)) } },
        dismissButton = { TextButton(onClick = { close(true) }) { Text(stringResource(R.string.ml_music_library_notice_snooze_today)) } }
    )
}
