/*
 * The main timing editor screen. One TimingDialog value chooses which of the many dialogs is open.
 * A poller copies the player position into the activity while audio plays, and in follow mode it
 * moves the selection to the playing line. Every button and dialog works through the activity: it
 * reads the lyric lines and selected line and unit from it, and changes them through edit,
 * editLines, selectUnit or tap. The result, save and unsaved-changes dialogs are driven by flags
 * on the activity rather than by TimingDialog.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package com.example.LyricBox

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.LyricBox.utils.LyricExportFormat
import kotlinx.coroutines.delay
import unnamed.DeferredCallback

/**
 * IMPORT_LRC, IMPORT_ELRC and IMPORT_TTML must stay declared consecutively and in that order.
 * FormatImportDialog receives an index computed from their ordinals.
 */
private enum class TimingDialog { NONE, IMPORT_LYRICS, EXPORT, TRANSLATION, EMBED, LIBRARY_AUDIO, SPEED, JUMP, SHIFT, SIMPLIFIED, METADATA, MERGE_UNITS, SEGMENT, DELETE_LINES, MOVE_LINE, IMPORT_TRANSLATION, TRANSLITERATION,
    EDIT_LYRICS, ADD_LINE, SPLIT_UNIT, SPLIT_TO_LINES, DELETE, SET_TIMESTAMP, AGENTS, CREATORS, IMPORT_TRANSLITERATION, RECOGNIZE_TRANSLITERATION, DISPLAY,
    IMPORT_LRC, IMPORT_ELRC, IMPORT_TTML, MERGE_LYRICS }

/** The timing editor: song header, the lines with their units, and the tap and edit controls. */
@Composable
fun LyricTimingScreen(activity: LyricTimingActivity) {
    // A single value means at most one of these dialogs is open at a time. Setting NONE closes
    // whichever one it is.
    var dialog by remember { mutableStateOf(TimingDialog.NONE) }
    // The overflow menu has its own flag, so the menu can close while the dialog it chose opens.
    var menuOpen by remember { mutableStateOf(false) }
    val listState = rememberScrollState()
    // Display options are read once from private preferences. Later changes go to both this state
    // and the preferences.
    val displayPrefs = remember { activity.getSharedPreferences(TIMING_DISPLAY_PREFS_NAME, android.content.Context.MODE_PRIVATE) }
    var display by remember { mutableStateOf(readTimingDisplayOptions(displayPrefs)) }
    // The merge-lyrics state lives here, not in its dialog, because the menu action fills the
    // threshold, candidates and selection before the dialog opens. The dialog then edits the same
    // state objects.
    val mergeThreshold = remember { mutableStateOf(MERGE_LYRICS_DEFAULT_THRESHOLD_MS) }
    val mergeCandidates = remember { mutableStateOf(emptyList<Int>()) }
    val mergeSelected = remember { mutableStateOf(emptySet<Int>()) }

    // The position shown and used for taps follows the player while it plays.
    LaunchedEffect(activity.isPlaying) {
        // The effect restarts whenever isPlaying changes, and the loop ends once playback stops,
        // so no polling happens while paused.
        while (activity.isPlaying) {
            activity.positionMs = activity.currentPositionMs()
            if (activity.followMode) {
                // A negative index means no line matches the position and is ignored. Selecting
                // only when the line changes keeps the user's unit choice within the current line
                // from being reset to 0 on every tick.
                val index = lineIndexAt(activity.lyricLines, activity.positionMs)
                if (index >= 0 && index != activity.selectedLineIndex) activity.selectUnit(index, 0)
            }
            // Polls about 20 times a second; this sets how closely the shown time and follow mode
            // track the player.
            delay(50)
        }
    }

    // Top bar, song header, scrolling lines and controls in a column; the dialogs are composed
    // after the Scaffold.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_page_lyric_timing)) },
                actions = {
                    TextButton(onClick = activity::undo, enabled = activity.undoRedoManager.canUndo) { Text(stringResource(R.string.common_undo)) }
                    TextButton(onClick = activity::redo, enabled = activity.undoRedoManager.canRedo) { Text(stringResource(R.string.common_redo)) }
                    IconButton(onClick = { menuOpen = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.common_more))
                    }
                    if (menuOpen) {
                        // The menu is a dialog window: a list of the editor's file actions.
                        AlertDialog(
                            onDismissRequest = { menuOpen = false },
                            text = {
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    // Label resource paired with its action. Most actions only
                                    // choose a dialog; the rest call the activity directly.
                                    val items = listOf<Pair<Int, () -> Unit>>(
                                        R.string.lyric_timing_menu_import_audio to { activity.pickAudioFile() },
                                        R.string.lyric_timing_import_audio_from_library to { dialog = TimingDialog.LIBRARY_AUDIO },
                                        R.string.lyric_timing_import_lyrics to { dialog = TimingDialog.IMPORT_LYRICS },
                                        R.string.lyric_timing_menu_import_lrc to { dialog = TimingDialog.IMPORT_LRC },
                                        R.string.lyric_timing_menu_import_elrc to { dialog = TimingDialog.IMPORT_ELRC },
                                        R.string.lyric_timing_menu_import_ttml to { dialog = TimingDialog.IMPORT_TTML },
                                        R.string.lyric_timing_preview_lyrics to { activity.openPreview() },
                                        R.string.lyric_timing_save_as_ttml to { activity.saveTtml() },
                                        R.string.lyric_timing_embed_lyrics to { dialog = TimingDialog.EMBED },
                                        R.string.lyric_timing_export to { dialog = TimingDialog.EXPORT },
                                        R.string.lyric_timing_metadata_editor_title to { dialog = TimingDialog.METADATA },
                                        R.string.lyric_timing_adjust_playback_speed to { dialog = TimingDialog.SPEED },
                                        R.string.lyric_timing_jump_to_time to { dialog = TimingDialog.JUMP },
                                        R.string.lyric_timing_batch_shift_timestamp to { dialog = TimingDialog.SHIFT },
                                        R.string.lyric_timing_batch_convert_simplified to { dialog = TimingDialog.SIMPLIFIED },
                                        R.string.lyric_timing_import_kana_romaji to { activity.applyKanaRomaji() },
                                        R.string.lyric_timing_delete_all_transliteration to { activity.editLines(::deleteAllTransliteration) },
                                        R.string.lyric_timing_import_translation_by_text to { dialog = TimingDialog.IMPORT_TRANSLATION },
                                        R.string.lyric_timing_batch_merge_units to { dialog = TimingDialog.MERGE_UNITS },
                                        R.string.lyric_timing_merge_lyrics to {
                                            // DeferredCallback receives a finder of merge
                                            // candidates for a threshold, a closer for the menu,
                                            // setters for the threshold, candidates and selection,
                                            // and a flag handler. The flag handler opens the merge
                                            // dialog only when passed true.
                                            DeferredCallback({ ms: Long -> mergeLyricCandidates(activity.lyricLines, ms) }, { menuOpen = false }, { ms: Long -> mergeThreshold.value = ms },
                                                { found: List<Int> -> mergeCandidates.value = found }, { set: Set<Int> -> mergeSelected.value = set },
                                                { show: Boolean -> if (show) dialog = TimingDialog.MERGE_LYRICS }).invoke()
                                        },
                                        R.string.lyric_timing_batch_segment to { dialog = TimingDialog.SEGMENT },
                                        R.string.lyric_timing_delete_multiple_lines to { dialog = TimingDialog.DELETE_LINES },
                                        R.string.lyric_timing_delete_empty_lines to { activity.deleteEmptyLines() },
                                        R.string.lyric_timing_add_space_between_lines to { activity.editLines(::addSpaceBetweenLines) },
                                        R.string.lyric_timing_add_line to { dialog = TimingDialog.ADD_LINE },
                                        R.string.lyric_timing_format_timeline to { activity.editLines(::formatTimeline) },
                                        R.string.lyric_timing_agents_title to { dialog = TimingDialog.AGENTS },
                                        R.string.lyric_timing_creators_title to { dialog = TimingDialog.CREATORS },
                                        R.string.lyric_timing_import_transliteration_by_text to { dialog = TimingDialog.IMPORT_TRANSLITERATION },
                                        R.string.lyric_timing_import_transliteration to { dialog = TimingDialog.RECOGNIZE_TRANSLITERATION },
                                        R.string.lyric_timing_font_size to { dialog = TimingDialog.DISPLAY },
                                        R.string.lyric_timing_recent_cache_title to {
                                            // Opens the recent-cache screen as a separate activity
                                            // instead of a dialog.
                                            activity.startActivity(Intent(activity, RecentLyricTimingCacheActivity::class.java))
                                        }
                                    )
                                    // Every item closes the menu before running its action.
                                    items.forEach { (label, action) ->
                                        TextButton(onClick = { menuOpen = false; action() }, modifier = Modifier.fillMaxWidth()) {
                                            Text(stringResource(label), modifier = Modifier.fillMaxWidth())
                                        }
                                    }
                                }
                            },
                            confirmButton = {}
                        )
                    }
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Shows either a prompt to import audio or the song's title and artist, plus the
            // current position.
            TimingSongHeader(activity)
            HorizontalDivider()
            // weight(1f) gives the lines all the height left between the header and the controls.
            // Every line is composed, since this is a scrolling Column rather than a lazy list.
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(listState)) {
                activity.lyricLines.forEachIndexed { index, line ->
                    TimingLineRow(activity, index, line, display)
                }
            }
            // Separates the lines from the playback, tap and edit controls below.
            HorizontalDivider()
            // Three callbacks each open one fixed dialog; onDialog lets the controls pick any
            // other.
            TimingControls(activity, onEditTranslation = { dialog = TimingDialog.TRANSLATION }, onMoveLine = { dialog = TimingDialog.MOVE_LINE },
                onEditTransliteration = { dialog = TimingDialog.TRANSLITERATION }, onDialog = { dialog = it })
        }
    }

    // Each dialog's close callback resets the state to NONE, which removes it from composition.
    when (dialog) {
        TimingDialog.IMPORT_LYRICS -> ImportLyricsDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.EXPORT -> ExportDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.TRANSLATION -> TranslationRowsSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.EMBED -> TimingEmbedDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.LIBRARY_AUDIO -> LibraryAudioPickerDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.SPEED -> PlaybackSpeedDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.JUMP -> JumpToTimeDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.SHIFT -> TimestampShiftSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.SIMPLIFIED -> ConvertToSimplifiedSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.METADATA -> TimingMetadataEditorDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.MERGE_UNITS -> MergeUnitsSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.SEGMENT -> BatchSegmentSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.DELETE_LINES -> DeleteLinesSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.MOVE_LINE -> MoveLineSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.IMPORT_TRANSLATION -> ImportTranslationSheet(activity) { dialog = TimingDialog.NONE }
        TimingDialog.TRANSLITERATION -> EditTransliterationDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.EDIT_LYRICS -> EditLyricsDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.ADD_LINE -> AddLineDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.SPLIT_UNIT -> SplitUnitDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.SPLIT_TO_LINES -> SplitToLinesDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.DELETE -> ConfirmDeleteDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.SET_TIMESTAMP -> SetTimestampDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.AGENTS -> AgentsDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.CREATORS -> CreatorsDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.IMPORT_TRANSLITERATION -> ImportTransliterationDialog(activity) { dialog = TimingDialog.NONE }
        TimingDialog.RECOGNIZE_TRANSLITERATION -> RecognizeTransliterationDialog(activity) { dialog = TimingDialog.NONE }
        // A change is applied to the screen and written to preferences at once, before the dialog
        // closes.
        TimingDialog.DISPLAY -> DisplayOptionsDialog(display, { display = it; saveTimingDisplayOptions(displayPrefs, it) }) { dialog = TimingDialog.NONE }
        // The ordinal difference gives 0 for LRC, 1 for enhanced LRC and 2 for TTML.
        TimingDialog.IMPORT_LRC, TimingDialog.IMPORT_ELRC, TimingDialog.IMPORT_TTML ->
            FormatImportDialog(activity, dialog.ordinal - TimingDialog.IMPORT_LRC.ordinal) { dialog = TimingDialog.NONE }
        // Receives the state objects themselves, so its changes are seen here and by the next menu
        // launch.
        TimingDialog.MERGE_LYRICS -> MergeLyricsDialog(activity, mergeThreshold, mergeCandidates, mergeSelected) { dialog = TimingDialog.NONE }
        TimingDialog.NONE -> Unit
    }
    // These are composed on every pass, outside the dialog switch, so they can appear alongside
    // any dialog chosen above.
    TimingResultDialogs(activity)
    TimingEmbedResultDialog(activity)
    DetectedEmptyLinesDialog(activity)
    SaveTtmlConfirmDialog(activity)
}

@Composable
private fun TimingSongHeader(activity: LyricTimingActivity) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // An empty audio path means no audio has been loaded; the position line below is shown in
        // both cases.
        if (activity.audioPath.isEmpty()) {
            Text(stringResource(R.string.lyric_timing_please_import_audio_first), style = MaterialTheme.typography.bodyMedium)
        } else {
            Text(activity.songTitle, fontWeight = FontWeight.Bold, maxLines = 1)
            if (activity.songArtist.isNotEmpty()) Text(activity.songArtist, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        }
        Text(
            stringResource(R.string.lyric_timing_current_time_with_value, formatLyricTime(activity.positionMs)),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun TimingLineRow(activity: LyricTimingActivity, index: Int, line: LyricLine, display: TimingDisplayOptions) {
    // Only the selected line gets the highlight, and only its units can be marked current.
    val selected = index == activity.selectedLineIndex
    val background = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
    // Tapping a line selects its first unit. Background lines are indented 32 dp instead of 16 dp.
    Column(
        Modifier.fillMaxWidth().background(background).clickable { activity.selectUnit(index, 0) }
            .padding(horizontal = if (line.agentType == LyricAgentType.BACKGROUND) 32.dp else 16.dp, vertical = 6.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Left-agent lines never get a tag, and none is shown when duet tags are turned off.
            val tag = if (!display.showDuetTags) "" else when (line.agentType) {
                LyricAgentType.RIGHT -> stringResource(R.string.lyric_timing_agent_duet)
                LyricAgentType.BACKGROUND -> stringResource(R.string.lyric_timing_agent_background)
                LyricAgentType.LEFT -> ""
            }
            // The end time is added only when showLineEndTimestamp is on; otherwise the begin time
            // stands alone.
            val end = if (display.showLineEndTimestamp) " – ${formatLyricTime(line.endMs())}" else ""
            Text("${index + 1}  ${formatLyricTime(line.beginMs())}$end  $tag", fontSize = 11.sp)
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            // Units wrap across rows. Tapping one selects that unit, and its line along with it.
            line.timeUnits.forEachIndexed { unitIndex, unit ->
                val current = selected && unitIndex == activity.selectedUnitIndex
                Surface(
                    color = if (current) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                    shape = MaterialTheme.shapes.small,
                    modifier = Modifier.clickable { activity.selectUnit(index, unitIndex) }
                ) {
                    Column(Modifier.padding(horizontal = 4.dp, vertical = 2.dp)) {
                        val color = if (current) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
                        Text(unit.text, color = color, fontSize = display.fontSizeSp.sp)
                        // The unit's start time is shown as stored, without formatting.
                        if (display.showUnitTimestamps) Text(unit.startTime, color = color, fontSize = 9.sp)
                    }
                }
            }
        }
        // A translation appears under the units only when it is non-empty.
        if (line.translation.isNotEmpty()) Text(line.translation, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun TimingControls(
    activity: LyricTimingActivity, onEditTranslation: () -> Unit, onMoveLine: () -> Unit, onEditTransliteration: () -> Unit,
    onDialog: (TimingDialog) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            // Integer division of milliseconds into whole seconds for the labels; a step of 1500
            // ms would read as 1.
            val seconds = (LyricTimingActivity.SEEK_STEP_MS / 1000).toInt()
            TextButton(onClick = { activity.seekBy(-LyricTimingActivity.SEEK_STEP_MS) }) {
                Text(stringResource(R.string.lyric_timing_seek_backward_seconds, seconds))
            }
            IconButton(onClick = activity::togglePlayback) {
                // A text glyph shows pause while playing; the play icon is shown otherwise.
                if (activity.isPlaying) Text("❚❚") else Icon(Icons.Default.PlayArrow, contentDescription = null)
            }
            TextButton(onClick = { activity.seekBy(LyricTimingActivity.SEEK_STEP_MS) }) {
                Text(stringResource(R.string.lyric_timing_seek_forward_seconds, seconds))
            }
            // Follow mode is read by the position poller in LyricTimingScreen.
            TextButton(onClick = { activity.followMode = !activity.followMode }) {
                Text(stringResource(if (activity.followMode) R.string.lyric_timing_exit_follow_mode else R.string.lyric_timing_enter_follow_mode))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Three tap buttons of equal width, each passing its action to activity.tap.
            listOf(
                R.string.lyric_timing_set_start to TimingTapAction.START,
                R.string.lyric_timing_set_continuous to TimingTapAction.CONTINUOUS,
                R.string.lyric_timing_set_end to TimingTapAction.END
            ).forEach { (label, action) ->
                OutlinedButton(onClick = { activity.tap(action) }, modifier = Modifier.weight(1f)) {
                    Text(stringResource(label), maxLines = 1, softWrap = false)
                }
            }
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The line and unit indexes are read at composition and captured by each action below.
            // An action uses the selection as it was when the row was last drawn.
            val line = activity.selectedLineIndex
            val unit = activity.selectedUnitIndex
            // Null when the selected index is outside the lines, as with an empty lyric.
            val current = activity.lyricLines.getOrNull(line)
            // Above and Below also move the selection by one, so it stays on the moved line.
            val edits = listOf<Pair<Int, () -> Unit>>(
                R.string.lyric_timing_merge_lines to { activity.editLines { mergeLineWithNext(it, line) } },
                R.string.common_split to { activity.editLines { splitLineAt(it, line, unit) } },
                R.string.common_merge to { activity.editLines { mergeUnitWithNext(it, line, unit) } },
                R.string.lyric_timing_above to { activity.edit { s -> s.copy(lines = moveLine(s.lines, line, -1), selectedLineIndex = line - 1) } },
                R.string.lyric_timing_below to { activity.edit { s -> s.copy(lines = moveLine(s.lines, line, 1), selectedLineIndex = line + 1) } },
                R.string.lyric_timing_move_line to onMoveLine,
                R.string.common_delete to { onDialog(TimingDialog.DELETE) },
                R.string.lyric_timing_edit_lyrics to { onDialog(TimingDialog.EDIT_LYRICS) },
                R.string.lyric_timing_split_lyrics to { onDialog(TimingDialog.SPLIT_UNIT) },
                R.string.lyric_timing_split_to_multiple_lines to { onDialog(TimingDialog.SPLIT_TO_LINES) },
                R.string.lyric_timing_set_timestamp to { onDialog(TimingDialog.SET_TIMESTAMP) },
                R.string.lyric_timing_apply_start_to_prev_end to { activity.editLines { applyStartToPreviousEnd(it, line, unit) } },
                R.string.lyric_timing_apply_end_to_next_start to { activity.editLines { applyEndToNextStart(it, line, unit) } },
                R.string.lyric_timing_agent_duet to {
                    // Duet toggles between right and left. A background line becomes right, not
                    // left.
                    val type = if (current?.agentType == LyricAgentType.RIGHT) LyricAgentType.LEFT else LyricAgentType.RIGHT
                    activity.editLines { setLineAgentType(it, line, type) }
                },
                R.string.lyric_timing_agent_background to {
                    // Background toggles between background and left. A right line becomes
                    // background.
                    val type = if (current?.agentType == LyricAgentType.BACKGROUND) LyricAgentType.LEFT else LyricAgentType.BACKGROUND
                    activity.editLines { setLineAgentType(it, line, type) }
                },
                R.string.lyric_timing_edit_translation to onEditTranslation,
                R.string.lyric_timing_edit_transliteration to onEditTransliteration
            )
            // When no line is selected, every edit button does nothing.
            edits.forEach { (label, action) ->
                TextButton(onClick = { if (current != null) action() }) { Text(stringResource(label), fontSize = 13.sp) }
            }
        }
    }
}

@Composable
private fun ImportLyricsDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // Text typed into the import box, kept until the dialog leaves composition.
    var text by remember { mutableStateOf("") }
    // The config lives in a MutableState so the state object itself can be handed to
    // StateSetterLambda; config reads and writes it through delegation.
    val configState = remember { mutableStateOf(PlainTextImportConfig()) }
    var config by configState
    @Suppress("UNCHECKED_CAST")
    val setConfig = remember { StateSetterLambda(2, configState) as (PlainTextImportConfig) -> Unit }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_import_lyrics)) },
        text = {
            Column {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    placeholder = { Text(stringResource(R.string.lyric_timing_import_plaintext_placeholder)) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp)
                )
                // The row tap and the checkbox share one handler. The row passes the negated
                // current value, the checkbox its new value.
                val toggle = BooleanConfigHandler(setConfig, config, 0)
                // The whole row is clickable, so tapping the label also toggles word splitting.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable { toggle.invoke(!config.enableWordSplit) }) {
                    Checkbox(checked = config.enableWordSplit, onCheckedChange = { toggle.invoke(it) })
                    Text(stringResource(R.string.lyric_timing_enable_word_split))
                }
            }
        },
        confirmButton = {
            val importText: (String, PlainTextImportConfig) -> Unit = { content, cfg -> activity.importLyricsContent(content, cfg) }
            TextButton(onClick = {
                DeferredLyricAction(importText, text, config, { _: Boolean -> onDismiss() }).invoke()
            }) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

@Composable
private fun ExportDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_export)) },
        text = {
            Column {
                // Each format closes the dialog before starting the export.
                listOf(
                    R.string.lyric_timing_save_as_ttml to LyricExportFormat.TTML,
                    R.string.lyric_timing_save_as_enhanced_lrc to LyricExportFormat.ENHANCED_LRC,
                    R.string.lyric_timing_save_as_lrc_word to LyricExportFormat.LRC_WORD,
                    R.string.lyric_timing_save_as_lrc_line to LyricExportFormat.LRC_LINE
                ).forEach { (label, format) ->
                    TextButton(onClick = { onDismiss(); activity.exportLyrics(format) }) { Text(stringResource(label)) }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

@Composable
private fun TimingResultDialogs(activity: LyricTimingActivity) {
    // Read once so that the null check and its use below see the same object.
    val pending = activity.pendingTimingAudioImport
    // The dialog needs both the flag and pending lyric candidates.
    if (activity.showAudioLyricsImportDialog && pending != null) {
        // Tapping outside uses the same construction, PairedActionInvoker(activity, pending, 2),
        // as the import-audio-only button.
        AlertDialog(
            onDismissRequest = PairedActionInvoker(activity, pending, 2) as () -> Unit,
            title = { Text(stringResource(R.string.lyric_timing_audio_lyrics_detected_title)) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Text(stringResource(R.string.lyric_timing_audio_lyrics_detected_message))
                    val onSelect: (TimingLyricCandidate) -> Unit = activity::selectLyricCandidate
                    val onPreview: (TimingLyricCandidate) -> Unit = activity::selectLyricCandidateForPreview
                    // Shows the candidates with the current selection. Tapping selects a candidate
                    // or previews it through the activity.
                    ImportPairFunction(0, pending.lyricCandidates, activity.selectedTimingLyricCandidate, onSelect, onPreview)
                        .invoke(currentComposer, 0)
                    // The previewed lyrics are capped at 12 lines so the dialog stays usable.
                    activity.previewedLyricCandidate?.let { Text(it.lyricsContent, fontSize = 12.sp, maxLines = 12) }
                }
            },
            confirmButton = {
                val candidate = activity.selectedTimingLyricCandidate
                if (candidate != null) {
                    // With a candidate selected, the confirm button is built from that candidate.
                    // Otherwise the fallback button below is shown.
                    DispatchingFunction2(candidate, PairedFunction1(activity, pending, 2) as (Any?) -> Unit, 1)
                        .invoke(currentComposer, 0)
                } else {
                    // The fallback button uses the same PairedActionInvoker construction as
                    // tapping outside the dialog.
                    TextButton(onClick = PairedActionInvoker(activity, pending, 2) as () -> Unit) { Text(stringResource(R.string.lyric_timing_import_detected_lyrics)) }
                }
            },
            dismissButton = {
                TextButton(onClick = PairedActionInvoker(activity, pending, 2) as () -> Unit) { Text(stringResource(R.string.lyric_timing_import_audio_only)) }
            }
        )
    }
    // The success message is cleared by resetting its flag when the dialog is dismissed.
    if (activity.showSaveSuccessDialog.value) {
        MessageDialog(stringResource(R.string.lyric_timing_save_success_title), activity.ttmlSaveSuccessMessage.value) {
            activity.showSaveSuccessDialog.value = false
        }
    }
    // The system's prompt for leave to overwrite a TTML file another app owns; on consent the save is sent again.
    val ttmlRetryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) activity.retryRecoverableTtmlSave()
    }
    // Holds the system intent for a recoverable save failure. When present, the failure dialog
    // offers to grant access.
    val ttmlSender = activity.pendingTtmlRecoverableIntentSender.value
    // The failure dialog closes before the system prompt launches. A consent result then runs
    // retryRecoverableTtmlSave.
    if (activity.showSaveFailDialog.value && ttmlSender != null) {
        val dismiss = { activity.showSaveFailDialog.value = false }
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.lyric_timing_save_failed_title)) },
            text = { Text(activity.ttmlSaveErrorMessage.value) },
            confirmButton = {
                TextButton(onClick = {
                    dismiss()
                    ttmlRetryLauncher.launch(IntentSenderRequest.Builder(ttmlSender).build())
                }) { Text(stringResource(R.string.common_grant_permission)) }
            },
            dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(R.string.common_cancel)) } }
        )
    } else if (activity.showSaveFailDialog.value) {
        // A failure with no recoverable intent shows only the error message.
        MessageDialog(stringResource(R.string.lyric_timing_save_failed_title), activity.ttmlSaveErrorMessage.value) {
            activity.showSaveFailDialog.value = false
        }
    }
    // Any non-null message is shown, and dismissing the dialog clears it.
    activity.messageText?.let { message ->
        MessageDialog(stringResource(R.string.common_hint), message) { activity.messageText = null }
    }
    // Discard calls discardAndFinish. Continue editing only clears the flag, leaving the edits
    // intact.
    if (activity.showUnsavedChangesDialog) {
        AlertDialog(
            onDismissRequest = { activity.showUnsavedChangesDialog = false },
            title = { Text(stringResource(R.string.common_confirm_discard_changes_title)) },
            text = { Text(stringResource(R.string.lyric_timing_confirm_back_message)) },
            confirmButton = { TextButton(onClick = activity::discardAndFinish) { Text(stringResource(R.string.common_discard_changes)) } },
            dismissButton = {
                TextButton(onClick = { activity.showUnsavedChangesDialog = false }) { Text(stringResource(R.string.common_continue_editing)) }
            }
        )
    }
}

@Composable
private fun MessageDialog(title: String, message: String, onDismiss: () -> Unit) {
    // Tapping outside and pressing confirm both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_confirm)) } }
    )
}
