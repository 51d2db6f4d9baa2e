/*
 * Builds the lyric player page and the helpers its state changes pass through. Playback state
 * flows one way: a polling effect writes currentTime, a TimingNavigator over the processed lines
 * turns it into currentLineIndex, and every LyricLineView and the auto-scroll effect recompose
 * from those two values. User actions go the other way: a line tap or a slider release first calls
 * seekTo, which tells the player and moves currentTime at once, then hands a long list of
 * remembered MutableStates to a seek helper. Those holders are shared by the helpers and this
 * screen, so they must stay remembered for the page's life. Share mode replaces the list with a
 * selection list and a save bar. A layout setting change reloads the list through
 * applyPreviewStateChange, whose rebuild token restarts the auto-scroll.
 */
@file:JvmName("LyricPreviewActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.mutableStateMapOf
import com.example.LyricBox.ui.components.MenuAnchorPosition
import unnamed.AnimatedBoxContent
import unnamed.ExposedMenuContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DeferredCallback
import unnamed.PreviewCallbackWrapper

/** At most this many lines go on one share card, as LyricShareItemContent allows. */
internal const val LYRIC_SHARE_MAX_LINES = 10

/**
 * Negative positions show as 0:00, and minutes are never folded into hours: 125,999 ms gives
 * "2:05" and 3,725,000 ms gives "62:05".
 */
internal fun formatPlaybackTime(ms: Long): String {
    val totalSeconds = ms.coerceAtLeast(0L) / 1000L
    return "%d:%02d".format(totalSeconds / 60L, totalSeconds % 60L)
}

/** Share rows for the player's lines: sung lines with text, each with its translation. */
internal fun buildLyricShareLineItems(lines: List<NewPreviewLyricLine>): List<LyricShareLineItem> =
    lines.mapIndexedNotNull { index, line ->
        val text = line.words.joinToString("") { it.text }.trim()
        // Interludes, background vocals and lines whose words join to nothing are skipped. The
        // kept index is still the line's position in the full list, so sourceLineIndex matches
        // currentLineIndex and the share selection. A translation " a\n\nb " becomes ["a", "b"].
        if (line.isInterlude || line.isBackground || text.isEmpty()) null
        else LyricShareLineItem(index, text, line.translation.lines().map { it.trim() }.filter { it.isNotEmpty() })
    }

/**
 * The full-screen lyric player. It reads the playback position through [getCurrentPosition]
 * several times a second, lights the line that is sung (word by word), keeps it in view, and
 * seeks when a line is tapped. Below the lyrics sit the seek bar and the playback controls, the
 * accompaniment switch when the song has one, the settings sheet and the share mode, which draws
 * chosen lines on a card and saves or shares it.
 */
@Composable
fun LyricPreviewScreen(
    title: String,
    audioPath: String,
    sourceAudioPath: String,
    mediaStoreId: Long,
    artist: String,
    lyricLines: List<NewPreviewLyricLine>,
    isLyricsLoading: Boolean,
    metadataRefreshToken: Int,
    isLocalPlayback: Boolean,
    creators: List<String>,
    audioDuration: Long,
    initialPosition: Long,
    isPlaying: Boolean,
    onBack: () -> Unit,
    onPlayPause: (Boolean) -> Unit,
    onSkipPrevious: (() -> Unit)?,
    onSkipNext: (() -> Unit)?,
    canControlPlayback: Boolean,
    onSeek: (Long) -> Unit,
    getCurrentPosition: () -> Long,
    getIsPlaying: () -> Boolean,
    getDuration: () -> Long,
    hasCompanionAudio: Boolean,
    isCompanionSelected: Boolean,
    isCompanionSwitching: Boolean,
    sharedPlaybackController: MusicPlaybackController?,
    forceLyricDisplayOffToken: Int,
    onCompanionToggle: (Boolean) -> Unit,
    showEditEntry: Boolean,
    playbackCompleted: Boolean,
    onPlaybackCompletedHandled: () -> Unit,
    onApplyReturnedLyricsContent: (String) -> Unit,
    onRefreshAudioData: () -> Unit,
    onHardReloadAudioData: (String?) -> Unit,
    parsedLyricLines: List<LyricLine>,
    desktopPureTextLines: List<PlainTextLyricLine>
) {
    val context = LocalContext.current
    val activity = context as? ComponentActivity
    val scope = rememberCoroutineScope()
    val settings = rememberLyricPreviewSettings()
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    // The page's own light or dark setting wins; any other value follows the system theme.
    val isDarkTheme = when (settings.pageThemeMode.value) {
        LyricPreviewActivity.PAGE_THEME_LIGHT -> false
        LyricPreviewActivity.PAGE_THEME_DARK -> true
        else -> isSystemInDarkTheme()
    }

    // Everything derived from the lines is remembered per list, so the navigator, the modes and
    // the timings are rebuilt only when the lyrics change, not on each tick of currentTime.
    val processedLines = remember(lyricLines) { processMusicLibraryLines(lyricLines) }
    val navigator = remember(processedLines) { TimingNavigator(processedLines) }
    val lineByLineModes = remember(processedLines) { processedLines.map { previewLyricLineByLineMode(it) } }
    val hasAnyDuetLine = remember(processedLines) { processedLines.any { it.isDuet } }
    // This is -1 when every line is an interlude or a background line, and then no line is marked
    // as the first.
    val firstLyricLineIndex = remember(processedLines) { processedLines.indexOfFirst { !it.isInterlude && !it.isBackground } }
    // Only sung main lines get a scale timing, each tagged with its index in processedLines, so
    // lookups by line index still work.
    val lineScaleTimings = remember(processedLines) {
        processedLines.mapIndexedNotNull { i, line ->
            if (line.isBackground || line.isInterlude) null else LyricLineScaleTiming(i, line.begin, line.end)
        }
    }

    // Several values are kept as a State object plus a delegated var. The var is for reads and
    // writes here; the object is what the seek, tap and reload helpers receive, so their writes
    // reach this screen.
    val currentTimeState = remember { mutableStateOf(initialPosition) }
    var currentTime by currentTimeState
    // Starts from the caller's duration, and afterwards only positive values from the caller or
    // the player replace it.
    var durationMs by remember { mutableLongStateOf(audioDuration) }
    var playing by remember { mutableStateOf(isPlaying) }
    // draggingProgress is non-null only during a slider drag; the slider and the elapsed label
    // prefer it over currentTime.
    val seekUiState = remember { PlaybackSeekUiState() }
    val seekResetCounterState = remember { mutableStateOf(0L) }
    var seekResetCounter by seekResetCounterState
    val isUserScrollingState = remember { mutableStateOf(false) }
    var isUserScrolling by isUserScrollingState
    var showSettings by remember { mutableStateOf(false) }
    var lyricLayerVisible by remember { mutableStateOf(true) }
    val shareModeState = remember { mutableStateOf(false) }
    var shareMode by shareModeState
    val showMoreMenu = remember { mutableStateOf(false) }
    val showSongInfo = remember { mutableStateOf(false) }
    var captionVisible by remember { mutableStateOf(false) }
    // Holds indices into processedLines, the same numbers as the sourceLineIndex of the share
    // rows.
    val shareSelectionState = remember { mutableStateOf(emptySet<Int>()) }
    var shareSelection by shareSelectionState
    // -1 means no anchor line.
    val shareAnchorLineIndexState = remember { mutableIntStateOf(-1) }
    var shareAnchorLineIndex by shareAnchorLineIndexState
    val shareSavingState = remember { mutableStateOf(false) }
    var shareSaving by shareSavingState
    // Bumped by the settings reload. It is a key of the auto-scroll effect, so each bump scrolls
    // to the current line again.
    val lyricRebuildTokenState = remember { mutableIntStateOf(0) }
    // A copy of the background setting, refreshed only after the background load below reads the
    // setting, and handed to the card savers.
    val pageBackgroundMode = remember { mutableIntStateOf(settings.pageBackgroundMode.value) }
    // Falls back to the default typeface when no custom font resolves.
    val lyricTypeface = remember { mutableStateOf(LyricCustomFontStore.resolveSelectedTypeface(context) ?: Typeface.DEFAULT) }
    val lyricFontFamily = remember { mutableStateOf(LyricCustomFontStore.resolveSelectedFontFamily(context)) }
    val lyricsFont = lyricFontFamily.value ?: FontFamily.Default
    // Starts with the given title and artist, an empty album and comment, and no cover, until the
    // tag load replaces it.
    var metadata by remember {
        mutableStateOf(PreviewAudioMetadata(title = title, artist = artist, album = "", comment = "", coverBitmap = null))
    }
    var backgroundBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var backgroundDrift by remember { mutableFloatStateOf(0f) }

    // Recomputed on every change of currentTime; the code below treats a negative result as no
    // current line.
    val currentLineIndex = remember(processedLines, currentTime) { navigator.findTargetIndex(currentTime) }
    val listState = rememberLazyListState()

    // The state the seek, tap and rebuild helpers work on.
    val lyricsContentReady = remember { mutableStateOf(true) }
    val hidePlayedLinesDuringInitialBuild = remember { mutableStateOf(false) }
    val initialBuildTargetIndex = remember { mutableIntStateOf(-1) }
    // Jobs are kept in state so that a new seek or tap can cancel the one still running before it
    // starts its own.
    val scrollJob = remember { mutableStateOf<Job?>(null) }
    val autoScrollJob = remember { mutableStateOf<Job?>(null) }
    val pendingAutoScrollIndex = remember { mutableIntStateOf(-1) }
    val autoScrollRunningTarget = remember { mutableIntStateOf(-1) }
    val lastAutoScrolledIndex = remember { mutableIntStateOf(-1) }
    val lastSkippedScrollIndex = remember { mutableIntStateOf(-1) }
    val consecutiveAutoScrollSkipStreak = remember { mutableIntStateOf(0) }
    val manualLyricScrollSinceLastAutoScroll = remember { mutableStateOf(false) }
    val manualVisibleAutoScrollSpringClearJob = remember { mutableStateOf<Job?>(null) }
    val manualVisibleAutoScrollSpringPlacement = remember { mutableStateOf(false) }
    val measuredLyricItemHeights = remember { mutableStateMapOf<Int, Int>() }
    val lyricBlurPreferenceEnabled = remember { mutableStateOf(settings.lyricBlur.value) }
    // Both blur states start from the stored setting and go only to the tap helper, while each
    // line's blur radius below reads the setting directly.
    val isLyricBlurEnabled = remember { mutableStateOf(settings.lyricBlur.value) }
    val preservedAutoScrollRenderIndices = remember { mutableStateMapOf<Int, Long>() }
    val seekImmediateRenderJob = remember { mutableStateOf<Job?>(null) }
    val seekRenderAnchorIndex = remember { mutableIntStateOf(-1) }
    val seekImmediateRenderAnchorIndex = remember { mutableIntStateOf(-1) }
    val lastAutoScrollWallTime = remember { mutableLongStateOf(0L) }
    val lyricFastJumpJob = remember { mutableStateOf<Job?>(null) }
    val lyricFastJumpFrozenTime = remember { mutableLongStateOf(0L) }
    val seekCurrentLineIndex = remember { mutableIntStateOf(-1) }
    val lyricFastJumpFrozenLineIndex = remember { mutableIntStateOf(-1) }
    val lyricFastJumpFreezeActive = remember { mutableStateOf(false) }
    val lyricFastJumpDirection = remember { mutableIntStateOf(0) }
    val lyricFastJumpHidden = remember { mutableStateOf(false) }
    val manualRenderAnchorIndex = remember { mutableIntStateOf(-1) }
    val lyricFastJumpRevealKey = remember { mutableLongStateOf(0L) }
    val lyricFastJumpRevealAnchorIndex = remember { mutableIntStateOf(-1) }
    val portraitControlsAutoHideJob = remember { mutableStateOf<Job?>(null) }
    val portraitControlsVisible = remember { mutableStateOf(true) }
    val hideInterludeAnimationDuringManualScroll = remember { mutableStateOf(false) }
    val suppressedManualTapInterludePlaceholderIndex = remember { mutableIntStateOf(-1) }
    val manualTapPositionGuardJob = remember { mutableStateOf<Job?>(null) }
    val manualTapPositionGuardActive = remember { mutableStateOf(false) }
    val manualTapPositionGuardProtectedIndices = remember { mutableStateOf(emptySet<Int>()) }
    val previousObservedTime = remember { mutableLongStateOf(initialPosition) }
    val pendingPreviewDataRefreshOnResume = remember { mutableStateOf(false) }
    // One leading spacer row comes before the lines.
    val lyricRenderWindow = remember(processedLines) { LyricRenderWindowState(0, processedLines.size, 1, 0) }
    // A negative scroll offset places the target line below the list's top edge. With
    // displayPosition 0 on a density-2.0 screen the offset is -320 px, so the current line settles
    // 160 dp down, and each step of displayPosition moves it lower by LYRIC_DISPLAY_STEP_DP.
    val lyricTargetScrollOffset = with(density) { -(160.dp + (settings.displayPosition.value * LyricPreviewActivity.LYRIC_DISPLAY_STEP_DP).dp).roundToPx() }

    // Playback position, play state and duration follow the player.
    LaunchedEffect(Unit) {
        // Each update also reads the play state and the duration. A duration of 0 or less is
        // ignored, so the last known length stays.
        playbackPositionUpdates(
            onCurrentTimeChange = { position ->
                currentTime = position
                playing = getIsPlaying()
                getDuration().takeIf { it > 0L }?.let { durationMs = it }
            },
            onGetCurrentPosition = getCurrentPosition
        )
    }
    // A new isPlaying from the caller overrides the polled value until the next poll.
    LaunchedEffect(isPlaying) { playing = isPlaying }
    // This uses the same guard as the poll, so a non-positive duration never replaces a known one.
    LaunchedEffect(audioDuration) { if (audioDuration > 0L) durationMs = audioDuration }
    // The caller is told the completion was handled so it can clear the flag. Because the effect
    // is keyed on the value, another completion is seen only after the flag goes back to false.
    LaunchedEffect(playbackCompleted) {
        if (playbackCompleted) {
            playing = false
            onPlaybackCompletedHandled()
        }
    }
    // Each new positive token hides the lyric layer once. A token of 0 does nothing, and repeating
    // the same token does not restart the effect.
    LaunchedEffect(forceLyricDisplayOffToken) {
        if (forceLyricDisplayOffToken > 0) lyricLayerVisible = false
    }

    // Title, artist, cover and the page background of the current file.
    LaunchedEffect(sourceAudioPath, audioPath, metadataRefreshToken, settings.pageBackgroundMode.value, settings.pageBackgroundBlurRadius.value) {
        // The source path is preferred, so the tags and cover come from it whenever it is given.
        val path = sourceAudioPath.ifBlank { audioPath }
        // The effect restarts on any key change, which cancels a load still running for the
        // previous key before it can assign its result.
        val loaded = withContext(Dispatchers.IO) {
            loadPreviewVisualAudioMetadata(context, path, title, mediaStoreId, null)
        }
        // The cover is read at full size through the cover cache, the tag's picture standing in.
        val cover = withContext(Dispatchers.IO) { loadPreviewOriginalCover(context, path, mediaStoreId) } ?: loaded.coverBitmap
        // A title or artist passed in wins over the tag's value unless it is blank.
        metadata = loaded.copy(
            title = title.ifBlank { loaded.title },
            artist = artist.ifBlank { loaded.artist },
            coverBitmap = cover
        )
        pageBackgroundMode.intValue = settings.pageBackgroundMode.value
        // Without a cover there is no background image at all. The blur or flow image is built on
        // the Default dispatcher, and any mode other than those two gives null.
        backgroundBitmap = if (cover == null) null else withContext(Dispatchers.Default) {
            when (settings.pageBackgroundMode.value) {
                LyricPreviewActivity.PAGE_BACKGROUND_STATIC_BLUR ->
                    nextBlurBitmap(cover, settings.pageBackgroundBlurRadius.value)
                LyricPreviewActivity.PAGE_BACKGROUND_DYNAMIC_FLOW -> lyricFlowCoverBackground(cover)
                else -> null
            }
        }
    }
    // The song of the song sheet and of the favourite toggle: loaded for each song, read again
    // (with its tags and file size) once its metadata is known.
    val songPath = sourceAudioPath.ifBlank { audioPath }
    // A function rather than a value, so each call reads metadata as it stands at that moment; the
    // file size is always passed as 0.
    fun songFile() = AudioFile(songPath, metadata.title, metadata.artist, metadata.album, duration = audioDuration, fileSize = 0L, mediaStoreId = mediaStoreId)
    // Remembered without a key, so the holder is made once from the first song, and later songs
    // reach it only through the invokers below.
    val songInfo = remember { PreviewSongInfoStateHolder(songFile()) }
    // A new song restarts this effect, which cancels a pending delay, so the caption shows for
    // four seconds after the latest song change.
    LaunchedEffect(songPath) {
        PreviewSongInfoInvoker(songInfo, context, songFile()).invoke()
        // The now-playing caption shows for a few seconds with each song.
        captionVisible = true
        delay(4000L)
        captionVisible = false
    }
    // Runs again whenever metadata changes, for example once the tag load replaces the initial
    // title and artist.
    LaunchedEffect(metadata) { PreviewSongInfoInvoker(songFile(), songInfo, context).invoke() }

    // A tag edit of this file elsewhere reloads its lyrics and metadata here.
    LaunchedEffect(sourceAudioPath, audioPath) {
        // collect does not return while the page is shown. The effect restarts when either path
        // changes, so the sink always holds the current paths.
        AudioMetadataUpdateBus.updates.collect(
            PreviewAudioUpdateSink(sourceAudioPath, audioPath, onRefreshAudioData, pendingPreviewDataRefreshOnResume)
        )
    }

    // The flow background drifts slowly while the song plays.
    LaunchedEffect(playing, settings.pageBackgroundMode.value) {
        // The drift grows by 0.002 every 100 ms and wraps at 1; applied as a rotation below, that
        // is one full turn in 50 seconds. The loop ends as soon as playback pauses or the mode
        // changes, and a change of either key starts it again.
        while (isActive && playing && settings.pageBackgroundMode.value == LyricPreviewActivity.PAGE_BACKGROUND_DYNAMIC_FLOW) {
            backgroundDrift = (backgroundDrift + 0.002f) % 1f
            delay(100L)
        }
    }

    // Keeps the current line in view unless the user is scrolling the lyrics.
    LaunchedEffect(currentLineIndex, lyricRebuildTokenState.intValue, processedLines) {
        // Auto-scroll is skipped while the user scrolls and in share mode. The line index is
        // mapped through the render window because the list starts with a spacer row, so list
        // indices are not line indices.
        if (currentLineIndex >= 0 && !isUserScrolling && !shareMode) {
            listState.animateScrollToItem(lyricRenderWindow.toLyricListIndex(processedLines, currentLineIndex), lyricTargetScrollOffset)
        }
    }
    // Any scroll in progress marks the user as scrolling; when it stops, the flag is handed to
    // resetUserScrollingAfterDelay to clear.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            isUserScrolling = true
        } else if (isUserScrolling) {
            resetUserScrollingAfterDelay(isUserScrollingState)
        }
    }

    // The wrapper builds the effect from the two background settings and runs it in this
    // DisposableEffectScope; the cast gives the result the effect must return.
    DisposableEffect(context) {
        PreviewCallbackWrapper.createPreviewEffect(context, settings.pageBackgroundMode, settings.pageBackgroundBlurRadius).invoke(this) as DisposableEffectResult
    }
    val keepScreenOn = settings.keepScreenOn.value
    // The flag is added only when the setting is on. A change of the setting or the activity
    // disposes the previous run through KeepScreenOnDisposer before running again, and the system
    // bars below follow the same pattern.
    DisposableEffect(activity, keepScreenOn) {
        if (keepScreenOn) activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        KeepScreenOnDisposer(activity, keepScreenOn)
    }
    val hideSystemBars = settings.hideSystemBars.value
    DisposableEffect(activity, hideSystemBars) {
        if (hideSystemBars) activity?.window?.hideLyricSystemBarsCompat()
        LyricSystemBarsDisposable(hideSystemBars, activity)
    }

    // Every seek goes through here. The target is clamped to [0, duration] when the duration is
    // known, so with 180,000 ms a seek to -5 becomes 0 and a seek to 200,000 becomes 180,000.
    // currentTime is set right after the player call so the highlight moves before the next poll.
    // The reset counter is bumped for every line view, and user scrolling is cleared so the
    // auto-scroll effect follows the new line.
    fun seekTo(position: Long) {
        val target = position.coerceAtLeast(0L).let { if (durationMs > 0L) it.coerceAtMost(durationMs) else it }
        onSeek(target)
        currentTime = target
        seekResetCounter += 1
        isUserScrolling = false
    }

    // Fixed page, text and accent colours per theme; the menu, the share card and the controls all
    // take them from here.
    val pageColor = if (isDarkTheme) Color(0xFF121212) else Color(0xFFF4F4F4)
    val contentColor = if (isDarkTheme) Color.White else Color.Black
    val accentColor = if (isDarkTheme) Color(0xFF8AB4F8) else Color(0xFF1A5FB4)

    Box(Modifier.fillMaxSize().background(pageColor)) {
        // The image and its scrim appear only when a background bitmap was built, and the scrim's
        // alpha comes from the setting.
        backgroundBitmap?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().then(
                    if (settings.pageBackgroundMode.value == LyricPreviewActivity.PAGE_BACKGROUND_DYNAMIC_FLOW) {
                        // The image is scaled to 1.6 times while it turns, and the rotation is the
                        // drift times 360 degrees.
                        Modifier.graphicsLayer { rotationZ = backgroundDrift * 360f; scaleX = 1.6f; scaleY = 1.6f }
                    } else Modifier
                )
            )
            Box(Modifier.fillMaxSize().background(pageColor.copy(alpha = settings.pageBackgroundScrimAlpha.value)))
        }
        // systemBarsPadding keeps the controls clear of the bars, while the background above is
        // drawn edge to edge outside it.
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            // Header: back, cover, title and artist, share and settings.
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back), tint = contentColor)
                }
                // The small cover also toggles between the lyric list and the large-cover view.
                metadata.coverBitmap?.let { cover ->
                    Image(
                        bitmap = cover.asImageBitmap(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).clickable { lyricLayerVisible = !lyricLayerVisible }
                    )
                    Spacer(Modifier.width(10.dp))
                }
                Column(Modifier.weight(1f)) {
                    Text(metadata.title, color = contentColor, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (metadata.artist.isNotBlank()) {
                        Text(metadata.artist, color = contentColor.copy(alpha = 0.7f), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
                if (processedLines.isNotEmpty()) {
                    IconButton(onClick = {
                        shareMode = !shareMode
                        shareSelection = if (shareMode && currentLineIndex >= 0) setOf(currentLineIndex) else emptySet()
                        shareAnchorLineIndex = currentLineIndex
                    }) {
                        Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.lyric_preview_share_action_share), tint = contentColor)
                    }
                }
                IconButton(onClick = { showSettings = true }) {
                    Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.lyric_settings_title), tint = contentColor)
                }
                Box {
                    IconButton(onClick = { showMoreMenu.value = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.common_more), tint = contentColor)
                    }
                    // The colours go in as Longs from Color.value, and the three flags go in as
                    // the state objects themselves rather than their values. The result is drawn
                    // as a composable that takes an anchor position, here (0, 0).
                    val menu = ExposedMenuContent(
                        pageColor.value.toLong(), contentColor.value.toLong(), accentColor.value.toLong(),
                        contentColor.copy(alpha = 0.38f).value.toLong(), processedLines.isNotEmpty(), showMoreMenu, showSongInfo, shareModeState
                    ) as @Composable (MenuAnchorPosition) -> Unit
                    menu(MenuAnchorPosition(0f, 0f))
                }
            }

            Box(Modifier.weight(1f).fillMaxWidth()) {
                // Branch order matters. Share mode wins over everything, and a hidden layer or a
                // song without lyrics shows the cover. The loading text appears only while there
                // are no lines yet, so old lines stay on screen during a reload.
                when {
                    shareMode -> LyricShareSelection(
                        items = remember(processedLines) { buildLyricShareLineItems(processedLines) },
                        selection = shareSelection,
                        anchorLineIndex = shareAnchorLineIndex,
                        isDarkTheme = isDarkTheme,
                        pageColor = pageColor,
                        accentColor = accentColor,
                        contentColor = contentColor,
                        lyricFontFamily = lyricsFont,
                        onSelectionChange = { shareSelection = it }
                    )
                    !lyricLayerVisible || (processedLines.isEmpty() && !isLyricsLoading) -> {
                        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                            // Tapping the big cover brings the lyric list back.
                            metadata.coverBitmap?.let { cover ->
                                Image(
                                    bitmap = cover.asImageBitmap(),
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.size(260.dp).clip(RoundedCornerShape(16.dp)).clickable { lyricLayerVisible = true }
                                )
                            }
                            if (creators.isNotEmpty()) {
                                Spacer(Modifier.height(12.dp))
                                Text(stringResource(R.string.lyric_preview_creator_prefix) + creators.joinToString(", "), color = contentColor.copy(alpha = 0.7f))
                            }
                        }
                    }
                    isLyricsLoading && processedLines.isEmpty() -> {
                        Text(stringResource(R.string.common_loading), color = contentColor, modifier = Modifier.align(Alignment.Center))
                    }
                    else -> LookaheadScope {
                        val lookaheadScope = this
                        // While lyricsContentReady is false the list is made invisible rather than
                        // removed, so it keeps its layout and scroll position during a rebuild.
                        LazyColumn(state = listState, modifier = Modifier.fillMaxSize().graphicsLayer { alpha = if (lyricsContentReady.value) 1f else 0f }) {
                            // The lead and tail spacers leave room above the first line and below
                            // the last, so both can scroll to the target offset.
                            item(key = "lead") { Spacer(Modifier.height(200.dp)) }
                            // Keys come from buildPreviewLyricLineItemKey, the same value the line
                            // view receives as lyricLineItemKey.
                            itemsIndexed(processedLines, key = { index, line -> buildPreviewLyricLineItemKey(index, line) }) { index, line ->
                                val nextLine = processedLines.getOrNull(index + 1)
                                // A background line is shown only when its helper allows it and
                                // the hide-after-auto-scroll rule does not hide it before the next
                                // lyric starts.
                                val showBackground = shouldShowBackgroundLine(processedLines, index, currentTime) &&
                                    !shouldHideBackgroundLineBeforeNextLyricStart(processedLines, index, currentTime, settings.hideBackgroundAfterAutoScroll.value)
                                // Each line gets the shared time and the current index and works
                                // out its own state from them. The blur radius is 0 while the user
                                // scrolls, and isAboveMain is the second value of the background
                                // lookup for this index.
                                LyricLineView(
                                    line = line,
                                    nextLine = nextLine,
                                    lineIndex = index,
                                    currentLineIndex = currentLineIndex,
                                    currentTime = currentTime,
                                    showTranslation = settings.showTranslation.value,
                                    isDarkTheme = isDarkTheme,
                                    fontSize = settings.fontSize.value.sp,
                                    durationMs = durationMs,
                                    fontWeight = settings.fontWeight.value,
                                    showTransliteration = settings.showTransliteration.value,
                                    lyricsFont = lyricsFont,
                                    lyricTypeface = lyricTypeface.value,
                                    lyricDisplayMode = settings.displayMode.value,
                                    isLyricLineByLine = lineByLineModes.getOrNull(index) == PreviewLyricLineByLineMode.LINE,
                                    isFirstLyricLine = index == firstLyricLineIndex,
                                    lookaheadScope = lookaheadScope,
                                    lyricLineItemKey = buildPreviewLyricLineItemKey(index, line),
                                    isUserScrolling = isUserScrolling,
                                    disableBackgroundSlideDuringScroll = isUserScrolling,
                                    preferSpringPlacement = false,
                                    dynamicStiffness = 120f,
                                    seekResetCounter = seekResetCounter,
                                    animateCurrentLineEntrance = false,
                                    shouldShowBackground = showBackground,
                                    isAboveMain = findBackgroundAssociatedInfo(processedLines, index).second,
                                    backgroundColor = pageColor,
                                    accentColor = accentColor,
                                    isDuet = line.isDuet,
                                    nextLineIsDuet = getNextLineIsDuet(processedLines, index, layoutDirection),
                                    isRtlLine = isArabicPreviewLyricLine(line),
                                    hasAnyDuetLine = hasAnyDuetLine,
                                    lyricCentered = settings.lyricCentered.value,
                                    lyricSmartLayoutEnabled = settings.smartLayout.value,
                                    isPlaying = playing,
                                    animationType = settings.interludeAnimationType.value,
                                    wordLiftDistanceDp = settings.wordLiftDistanceDp.value,
                                    latinWordLiftAsWholeEnabled = settings.latinWordLiftAsWhole.value,
                                    playedLyricAlpha = settings.playedLyricAlpha.value,
                                    upcomingLyricContrast = settings.upcomingLyricContrast.value,
                                    lyricGlowEnabled = settings.lyricGlow.value,
                                    lyricLineScaleEnabled = settings.lyricLineScale.value,
                                    lyricLineScaleExpanded = shouldExpandLyricLineScale(lineScaleTimings, index, currentTime),
                                    playedStateVisualStartMs = resolveLinePlayedVisualStartMs(processedLines, index),
                                    disablePlayedTransparencyForLine = false,
                                    lyricLineBlurRadius = if (isUserScrolling) 0f else computeLyricLineBlurRadius(
                                        index, processedLines, line, nextLine, currentLineIndex, currentTime, showBackground, settings.lyricBlur.value
                                    ),
                                    hideInterludeAnimationDuringManualScroll = isUserScrolling,
                                    suppressedManualTapInterludePlaceholderIndex = -1,
                                    onLongPress = {
                                        shareMode = true
                                        shareAnchorLineIndex = index
                                        shareSelection = setOf(index)
                                    },
                                    onClick = {
                                        seekTo(line.begin)
                                        lyricFastJumpJob.value?.cancel()
                                        lyricFastJumpJob.value = scope.launch {
                                            // A tap seeks first. Any job still running from an
                                            // earlier tap or seek is then cancelled, and the new
                                            // one is stored in the same lyricFastJumpJob that it
                                            // receives.
                                            seekWithManualLyricTap(
                                                positionedTargetIndex = index,
                                                processedLyricLines = processedLines,
                                                lazyListState = listState,
                                                coroutineScope = scope,
                                                lyricBlurPreferenceEnabled = lyricBlurPreferenceEnabled,
                                                isLyricBlurEnabled = isLyricBlurEnabled,
                                                autoScrollRunningTarget = autoScrollRunningTarget,
                                                pendingAutoScrollIndex = pendingAutoScrollIndex,
                                                autoScrollJob = autoScrollJob,
                                                currentTime = currentTimeState,
                                                landscapeLeadingPlaceholderCount = 0,
                                                preservedAutoScrollRenderIndices = preservedAutoScrollRenderIndices,
                                                manualLyricScrollSinceLastAutoScroll = manualLyricScrollSinceLastAutoScroll,
                                                seekImmediateRenderJob = seekImmediateRenderJob,
                                                seekRenderAnchorIndex = seekRenderAnchorIndex,
                                                seekImmediateRenderAnchorIndex = seekImmediateRenderAnchorIndex,
                                                autoScrollMinIntervalMs = 0L,
                                                lyricTargetScrollOffset = lyricTargetScrollOffset,
                                                lastAutoScrollWallTime = lastAutoScrollWallTime,
                                                manualVisibleAutoScrollSpringClearJob = manualVisibleAutoScrollSpringClearJob,
                                                manualVisibleAutoScrollSpringPlacement = manualVisibleAutoScrollSpringPlacement,
                                                lyricFastJumpJob = lyricFastJumpJob,
                                                lyricFastJumpFrozenTime = lyricFastJumpFrozenTime,
                                                currentLineIndex = seekCurrentLineIndex,
                                                lyricFastJumpFrozenLineIndex = lyricFastJumpFrozenLineIndex,
                                                lyricFastJumpFreezeActive = lyricFastJumpFreezeActive,
                                                lyricFastJumpDirection = lyricFastJumpDirection,
                                                lyricFastJumpHidden = lyricFastJumpHidden,
                                                manualRenderAnchorIndex = manualRenderAnchorIndex,
                                                lyricRenderWindowState = lyricRenderWindow,
                                                lyricFastJumpRevealKey = lyricFastJumpRevealKey,
                                                lyricFastJumpRevealAnchorIndex = lyricFastJumpRevealAnchorIndex,
                                                portraitControlsCanAutoHide = false,
                                                lyricLayerVisible = lyricLayerVisible,
                                                portraitControlsAutoHideJob = portraitControlsAutoHideJob,
                                                isUserScrolling = isUserScrollingState,
                                                portraitControlsVisible = portraitControlsVisible,
                                                hideInterludeAnimationDuringManualScroll = hideInterludeAnimationDuringManualScroll,
                                                suppressedManualTapInterludePlaceholderIndex = suppressedManualTapInterludePlaceholderIndex,
                                                manualTapPositionGuardJob = manualTapPositionGuardJob,
                                                manualTapPositionGuardActive = manualTapPositionGuardActive,
                                                manualTapPositionGuardProtectedIndices = manualTapPositionGuardProtectedIndices
                                            )
                                        }
                                    }
                                )
                            }
                            item(key = "tail") { Spacer(Modifier.height(320.dp)) }
                        }
                    }
                }
                // Null when there is no shared controller or the current song is last in the
                // queue; the caption then leaves out the next-track line.
                val nextTitle = sharedPlaybackController?.let { it.queue.getOrNull(it.currentIndex + 1)?.displayTitle }
                // The plain form: the Column's own AnimatedVisibility would be picked otherwise.
                androidx.compose.animation.AnimatedVisibility(
                    visible = captionVisible && !shareMode,
                    content = AnimatedBoxContent(
                        metadata.comment, metadata.comment.isNotBlank(), isDarkTheme, this, nextTitle.orEmpty(), nextTitle != null,
                        { visible: Boolean -> captionVisible = visible }
                    ) as @Composable AnimatedVisibilityScope.() -> Unit
                )
            }

            // The bar shows only in share mode, between the lyric area and the seek bar.
            if (shareMode) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // With a selection, the text gets the count and LYRIC_SHARE_MAX_LINES as
                    // format arguments.
                    Text(
                        if (shareSelection.isEmpty()) stringResource(R.string.lyric_preview_share_select_prompt)
                        else stringResource(R.string.lyric_preview_share_selected_count, shareSelection.size, LYRIC_SHARE_MAX_LINES),
                        color = contentColor, modifier = Modifier.weight(1f)
                    )
                    // Enabled only when lines are chosen and no save is running. The lambda goes
                    // to DeferredCallback.createWithAction together with the same states, in the
                    // same order, that showSaveFileShare takes.
                    TextButton(enabled = shareSelection.isNotEmpty() && !shareSaving, onClick = {
                        DeferredCallback.createWithAction({
                        // Rows are filtered from the lyric-ordered list, so the card lists lines
                        // in song order whatever order they were tapped in.
                        val selected = buildLyricShareLineItems(processedLines).filter { it.sourceLineIndex in shareSelection }
                        scope.launch {
                            try {
                                saveLyricPreviewCard(
                                    context, pageBackgroundMode, "", currentTime, metadata, selected, isDarkTheme,
                                    pageColor.value.toLong(), accentColor.value.toLong(), metadata.coverBitmap, lyricTypeface
                                )
                            } finally {
                                // Cleared in finally, so a failed save enables the buttons again.
                                shareSaving = false
                            }
                        }
                        }, shareSavingState, shareAnchorLineIndexState, shareModeState, shareSelectionState, pageBackgroundMode).invoke()
                    }) { Text(stringResource(R.string.lyric_preview_share_action_save_local)) }
                    // Same flow as saving, but through saveLyricShareCard, which takes the colours
                    // as Color rather than Long.
                    TextButton(enabled = shareSelection.isNotEmpty() && !shareSaving, onClick = {
                        DeferredCallback.createWithAction({
                        val selected = buildLyricShareLineItems(processedLines).filter { it.sourceLineIndex in shareSelection }
                        scope.launch {
                            try {
                                saveLyricShareCard(
                                    context, pageBackgroundMode, "", currentTime, metadata, selected, isDarkTheme,
                                    pageColor, accentColor, metadata.coverBitmap, lyricTypeface
                                )
                            } finally {
                                shareSaving = false
                            }
                        }
                        }, shareSavingState, shareAnchorLineIndexState, shareModeState, shareSelectionState, pageBackgroundMode).invoke()
                    }) { Text(stringResource(R.string.lyric_preview_share_action_share)) }
                }
            }

            // Seek bar with elapsed and total time.
            val safeDuration = durationMs.coerceAtLeast(0L)
            // While dragging, the thumb follows the finger. Otherwise progress is position over
            // duration clamped to [0, 1], so 45,000 of 180,000 ms gives 0.25, and it is 0 when the
            // length is unknown.
            val sliderProgress = seekUiState.draggingProgress ?: if (safeDuration > 0L) (currentTime.toFloat() / safeDuration).coerceIn(0f, 1f) else 0f
            // Drag updates go only to seekUiState through onSeekValueChange over the range 0 to
            // safeDuration; the player is told on release.
            Slider(
                value = sliderProgress,
                onValueChange = { onSeekValueChange(it, 0L, safeDuration, seekUiState, {}, {}) },
                onValueChangeFinished = {
                    seekUiState.draggingProgress?.let { progress ->
                        val position = (progress * safeDuration).toLong()
                        // Progress converts back to milliseconds, so 0.25 of 180,000 ms seeks to
                        // 45,000.
                        seekTo(position)
                        lyricFastJumpJob.value?.cancel()
                        // The freeze flag is set before the transition job starts, and
                        // seekWithLyricTransition receives the currentTime that seekTo has already
                        // moved.
                        lyricFastJumpFreezeActive.value = true
                        lyricFastJumpJob.value = scope.launch {
                            seekWithLyricTransition(
                                position = currentTime,
                                lyricFastJumpFreezeActive = lyricFastJumpFreezeActive,
                                lazyListState = listState,
                                lyricTargetScrollOffset = lyricTargetScrollOffset,
                                processedLyricLines = processedLines,
                                lineNavigator = navigator,
                                seekRenderAnchorIndex = seekRenderAnchorIndex,
                                seekImmediateRenderAnchorIndex = seekImmediateRenderAnchorIndex,
                                currentLineIndex = seekCurrentLineIndex,
                                seekResetCounter = seekResetCounterState,
                                currentTime = currentTimeState,
                                previousObservedTime = previousObservedTime,
                                lyricRenderWindowState = lyricRenderWindow,
                                lyricFastJumpRevealKey = lyricFastJumpRevealKey,
                                lyricFastJumpRevealAnchorIndex = lyricFastJumpRevealAnchorIndex,
                                lyricFastJumpHidden = lyricFastJumpHidden,
                                coroutineScope = scope,
                                seekImmediateRenderJob = seekImmediateRenderJob,
                                lyricFastJumpDirection = lyricFastJumpDirection,
                                lyricFastJumpJob = lyricFastJumpJob
                            )
                        }
                    }
                    PairedActionInvoker(seekUiState, { _: Boolean -> }, 1).invoke()
                },
                enabled = canControlPlayback && safeDuration > 0L,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
            )
            Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // During a drag, the elapsed label shows the dragged position rather than the
                // playing one.
                Text(formatPlaybackTime(seekUiState.draggingProgress?.let { (it * safeDuration).toLong() } ?: currentTime), color = contentColor.copy(alpha = 0.7f), fontSize = 12.sp)
                Text(formatPlaybackTime(safeDuration), color = contentColor.copy(alpha = 0.7f), fontSize = 12.sp)
            }

            // Playback controls.
            Row(
                Modifier.fillMaxWidth().padding(bottom = 16.dp, top = 4.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The accompaniment switch appears only for songs with a companion track, and each
                // tap asks for the opposite of the current choice.
                if (hasCompanionAudio) {
                    previewControlsContent(isCompanionSelected, isCompanionSwitching, accentColor, contentColor) { onCompanionToggle(!isCompanionSelected) }
                }
                onSkipPrevious?.let { skip ->
                    TextButton(enabled = canControlPlayback, onClick = skip) { Text(stringResource(R.string.common_previous), color = contentColor) }
                }
                val playLabel = stringResource(if (playing) R.string.ml_music_library_pause else R.string.ml_music_library_play)
                // The local playing flag flips first, so the icon changes at once, and the caller
                // receives the new value.
                IconButton(
                    enabled = canControlPlayback,
                    onClick = {
                        playing = !playing
                        onPlayPause(playing)
                    },
                    modifier = Modifier.size(64.dp).semantics { contentDescription = playLabel }
                ) {
                    val style2 = settings.playbackControlStyle.value == LyricPreviewActivity.PLAYBACK_CONTROL_STYLE_2
                    Icon(
                        painterResource(
                            when {
                                // Four icons: pause or play, each in the default or the second
                                // control style.
                                playing && style2 -> R.drawable.pause_style2
                                playing -> R.drawable.pause
                                style2 -> R.drawable.play_style2
                                else -> R.drawable.play
                            }
                        ),
                        contentDescription = null,
                        tint = contentColor,
                        modifier = Modifier.size(48.dp)
                    )
                }
                onSkipNext?.let { skip ->
                    TextButton(enabled = canControlPlayback, onClick = skip) { Text(stringResource(R.string.common_next), color = contentColor) }
                }
                val favoriteLabel = stringResource(R.string.playlist_favorites_name)
                // The toggle's state comes from the song holder; a tap starts
                // togglePreviewSongFavorite in the screen's scope rather than setting a value
                // here.
                IconToggleButton(
                    checked = songInfo.isFavorite,
                    onCheckedChange = { scope.launch { togglePreviewSongFavorite(context, songInfo) } },
                    modifier = Modifier.semantics { contentDescription = favoriteLabel }
                ) {
                    Icon(
                        if (songInfo.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null,
                        tint = if (songInfo.isFavorite) Color(0xFFE53935) else contentColor.copy(alpha = 0.6f)
                    )
                }
            }
        }
    }

    // A rename replaces the holder's audio so the sheet shows the renamed file, and deleting the
    // file leaves the page.
    if (showSongInfo.value) {
        SongInfoBottomSheet(
            audio = songInfo.audio,
            onDismiss = { showSongInfo.value = false },
            onFileRenamed = { _, renamed -> songInfo.audio = renamed },
            onFileDeleted = { onBack() },
            playbackController = sharedPlaybackController
        )
    }

    if (showSettings) {
        LyricSettingsBottomSheet(
            settings = settings,
            onDismiss = { showSettings = false },
            onLyricLayoutChanged = {
                // The sheet has stored the setting; the list is rebuilt around the line sung now,
                // so playback does not jump.
                scope.launch {
                    // The reload gets the same state objects as the tap and seek helpers. Its
                    // change step passes DeferredCallback.createWithStates the same states, in the
                    // same order, that applyPreviewStateChange takes.
                    applyLyricSettingWithReload(
                        applyChange = {
                            DeferredCallback.createWithStates(
                                seekImmediateRenderJob, seekImmediateRenderAnchorIndex, lyricFastJumpHidden,
                                lyricFastJumpRevealAnchorIndex, manualTapPositionGuardActive, lyricRebuildTokenState
                            ).invoke()
                        },
                        getCurrentPosition = getCurrentPosition,
                        lyricsContentReady = lyricsContentReady,
                        isLyricLoading = isLyricsLoading,
                        processedLyricLines = processedLines,
                        onSeekTo = onSeek,
                        lineNavigator = navigator,
                        lazyListState = listState,
                        lyricTargetScrollOffset = lyricTargetScrollOffset,
                        lyricLayerVisible = lyricLayerVisible,
                        hidePlayedLinesDuringInitialBuild = hidePlayedLinesDuringInitialBuild,
                        initialBuildTargetIndex = initialBuildTargetIndex,
                        isUserScrolling = isUserScrollingState,
                        scrollJob = scrollJob,
                        autoScrollJob = autoScrollJob,
                        pendingAutoScrollIndex = pendingAutoScrollIndex,
                        autoScrollRunningTarget = autoScrollRunningTarget,
                        currentTime = currentTimeState,
                        lyricRenderWindowState = lyricRenderWindow,
                        lastAutoScrolledIndex = lastAutoScrolledIndex,
                        lastSkippedScrollIndex = lastSkippedScrollIndex,
                        consecutiveAutoScrollSkipStreak = consecutiveAutoScrollSkipStreak,
                        manualLyricScrollSinceLastAutoScroll = manualLyricScrollSinceLastAutoScroll,
                        manualVisibleAutoScrollSpringClearJob = manualVisibleAutoScrollSpringClearJob,
                        manualVisibleAutoScrollSpringPlacement = manualVisibleAutoScrollSpringPlacement,
                        measuredLyricItemHeights = measuredLyricItemHeights,
                        landscapeLeadingPlaceholderCount = 0
                    )
                }
            },
            onSourcePriorityChanged = { onHardReloadAudioData("lyric_source_priority") },
            onLyricFontChanged = {
                scope.launch {
                    // The font is resolved in the screen's scope, and a missing typeface falls
                    // back to the default.
                    val (family, typeface) = resolveLyricFont(context)
                    lyricFontFamily.value = family
                    lyricTypeface.value = typeface ?: Typeface.DEFAULT
                }
            }
        )
    }
}

/** The controls' accompaniment switch: in [accentColor] while [selected], else a faded [contentColor]; off while [switching]. */
@Composable
fun previewControlsContent(selected: Boolean, switching: Boolean, accentColor: Color, contentColor: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val companionLabel = stringResource(R.string.metadata_edit_accompaniment)
    // The switch is disabled while a switch between tracks is in progress.
    IconButton(enabled = !switching, onClick = onClick, modifier = modifier.semantics { contentDescription = companionLabel }) {
        Icon(painterResource(R.drawable.sing), contentDescription = null, tint = if (selected) accentColor else contentColor.copy(alpha = 0.6f))
    }
}

/** The accompaniment switch as its restart lambda draws it again, the colours packed in Longs. */
@Suppress("UNUSED_PARAMETER")
fun previewControlsContent(
    selected: Boolean, switching: Boolean, accentColor: Long, contentColor: Long, modifier: Modifier, onClick: () -> Unit,
    changed: Int, default: Int, composer: Composer, force: Int
): Any = runWithComposer(composer, force) {
    // Rebuilds the two colours from their Long form with toULong, the inverse of
    // Color.value.toLong().
    previewControlsContent(selected, switching, Color(accentColor.toULong()), Color(contentColor.toULong()), modifier, onClick)
}

/** Stable lazy-list key of a share row. */
fun shareLineItemKey(index: Int, item: LyricShareLineItem): Any = "share_${item.sourceLineIndex}_$index"

/** The share mode's list: tap lines to put them on the card, up to [LYRIC_SHARE_MAX_LINES]. */
@Composable
private fun LyricShareSelection(
    items: List<LyricShareLineItem>,
    selection: Set<Int>,
    anchorLineIndex: Int,
    isDarkTheme: Boolean,
    pageColor: Color,
    accentColor: Color,
    contentColor: Color,
    lyricFontFamily: FontFamily,
    onSelectionChange: (Set<Int>) -> Unit
) {
    val context = LocalContext.current
    // Remembered for the life of the share list, so the reveal flag survives recomposition.
    val playInitialSheetReveal = remember { mutableStateOf(true) }
    // One item drawer serves every row. The anchor's position among the share rows is -1 when the
    // anchor line has no row, such as an interlude, or when there is no anchor at all.
    val itemContent = LyricShareItemContent(
        items = items,
        lyricShareSelectedLineIndices = selection,
        lyricShareAnchorLineIndex = anchorLineIndex,
        isDarkTheme = isDarkTheme,
        shareAccentColor = accentColor,
        shareCardColor = if (isDarkTheme) Color(0xFF1E1E1E) else Color.White,
        sharePageColor = pageColor,
        accentColor = accentColor,
        shareContentColor = contentColor,
        shareMutedColor = contentColor.copy(alpha = 0.7f),
        sheetRevealKey = anchorLineIndex,
        anchorShareIndex = items.indexOfFirst { it.sourceLineIndex == anchorLineIndex },
        onSelectionChange = onSelectionChange,
        onSelectionOverflow = {
            android.widget.Toast.makeText(
                context,
                context.getString(R.string.lyric_preview_share_limit_message, LYRIC_SHARE_MAX_LINES),
                android.widget.Toast.LENGTH_SHORT
            ).show()
        },
        playInitialSheetReveal = playInitialSheetReveal,
        lyricFontFamily = lyricFontFamily
    )
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Keys combine the source line and the row index, as in share_12_4, so rows stay distinct
        // and stable across recomposition.
        itemsIndexed(items, key = { index, item -> shareLineItemKey(index, item) }) { index, _ ->
            itemContent(this, index)
        }
    }
}

fun LyricPreviewActivity.setCompanionModeEnabled(enabled: Boolean) {
    companionModeEnabled = enabled
}

/**
 * The settings reload's change, made while the lyrics are hidden: drops the render a seek left
 * pending, shows a list that a fast jump hid, ends a tap's position guard and asks for a rebuild.
 */
fun applyPreviewStateChange(
    seekImmediateRenderJob: MutableState<Job?>,
    seekImmediateRenderAnchorIndex: MutableIntState,
    lyricFastJumpHidden: MutableState<Boolean>,
    lyricFastJumpRevealAnchorIndex: MutableIntState,
    manualTapPositionGuardActive: MutableState<Boolean>,
    lyricRebuildToken: MutableIntState
): Any {
    // The running job is cancelled first, then its reference and anchor are cleared, and the
    // fast-jump and tap-guard flags go back to their idle values.
    seekImmediateRenderJob.value?.cancel()
    setSeekImmediateRenderJob(seekImmediateRenderJob, null)
    setSeekImmediateRenderAnchorIndex(seekImmediateRenderAnchorIndex, -1)
    setLyricFastJumpHidden(lyricFastJumpHidden, false)
    setLyricFastJumpRevealAnchorIndex(lyricFastJumpRevealAnchorIndex, -1)
    setManualTapPositionGuardActive(manualTapPositionGuardActive, false)
    // The token is a key of the screen's auto-scroll effect, so this bump scrolls back to the
    // current line once the list is rebuilt.
    lyricRebuildToken.intValue += 1
    return Unit
}

/**
 * The share bar's save or share of the card: in share mode, with lines chosen and no save running,
 * marks the save as running and starts [saveCard], which draws the chosen lines and clears
 * [shareSaving] when done. [shareAnchorLineIndex] and [pageBackgroundMode] come with the call's
 * form; the card reads the background mode inside [saveCard].
 */
fun showSaveFileShare(
    saveCard: () -> Unit,
    shareSaving: MutableState<Boolean>,
    shareAnchorLineIndex: MutableIntState,
    shareMode: MutableState<Boolean>,
    shareSelection: MutableState<Set<Int>>,
    pageBackgroundMode: MutableIntState
): Any {
    // The guard refuses a second start while a save runs. The saving flag is set before saveCard,
    // so a second tap handled before the card's coroutine begins is also refused.
    if (shareMode.value && shareSelection.value.isNotEmpty() && !shareSaving.value) {
        shareSaving.value = true
        saveCard()
    }
    return Unit
}
