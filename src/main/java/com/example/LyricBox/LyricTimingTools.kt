/*
 * Holds the lyric timing screen's tool dialogs and bottom sheets, and the line transforms they
 * apply. Dialogs act on the activity at once (speed, seek). Sheets keep their own line selection
 * in remembered state, starting with every line index, and on confirm hand a pure list-to-list
 * function to activity.editLines, which receives the lines current at that moment. Romaji works
 * the same way: addKanaRomaji computes a new list or null, and applyKanaRomaji either commits that
 * list or only sets a message. With JvmMultifileClass, these top-level functions share one JVM
 * facade class with other files of the same JvmName.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import unnamed.ComposeLambda2

/** Adds line index to the selection, or takes it out when it was checked. */
fun applyTimestampShiftSelection(onSelectionChange: (Set<Int>) -> Unit, checked: Boolean, selected: Set<Int>, index: Int): Any =
    onSelectionChange(if (checked) selected - index else selected + index)

/** Adds line index to the lines to convert, or takes it out when it was checked. */
fun invokeConvertToSimplifiedItem(onSelectionChange: (Set<Int>) -> Unit, checked: Boolean, selected: Set<Int>, index: Int): Any =
    onSelectionChange(if (checked) selected - index else selected + index)

/** The given lines' texts and translations in Simplified Chinese. */
internal fun convertLinesToSimplified(lines: List<LyricLine>, indices: Set<Int>): List<LyricLine> =
    lines.mapIndexed { i, line ->
        if (i !in indices) line else line.copy(
            timeUnits = line.timeUnits.map { it.copy(text = toSimplifiedChinese(it.text)) },
            translation = toSimplifiedChinese(line.translation)
        )
    }

/** The playback speeds offered, slowest first. */
private val TIMING_PLAYBACK_SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

/**
 * Shows the offered speeds as buttons. A tap changes the speed at once and leaves the dialog open.
 * The reset button sets 1x without closing it. Only confirm or a dismiss request closes the
 * dialog.
 */
@Composable
internal fun PlaybackSpeedDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_playback_speed_settings)) },
        text = {
            Column {
                Text(stringResource(R.string.lyric_timing_current_speed_with_value, activity.playbackSpeed.toString()))
                // Labels come from Float.toString, so 1f reads "1.0x" and 0.75f reads "0.75x".
                Row { TIMING_PLAYBACK_SPEEDS.forEach { TextButton(onClick = { activity.changePlaybackSpeed(it) }) { Text("${it}x") } } }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_confirm)) } },
        dismissButton = {
            TextButton(onClick = { activity.changePlaybackSpeed(1f) }) { Text(stringResource(R.string.lyric_timing_reset_playback_speed)) }
        }
    )
}

/** Jumps the player to a typed time ("mm:ss.SSS"), or to the song's start or end. */
@Composable
internal fun JumpToTimeDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // Remembered once when the dialog opens, so the field starts at the playhead and later
    // playback does not overwrite what is typed. Confirm seeks to parseLyricTimeMs of the text as
    // typed.
    var text by remember { mutableStateOf(formatLyricTime(activity.currentPositionMs())) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_jump_to_time)) },
        text = {
            Column {
                OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true, modifier = Modifier.fillMaxWidth())
                Row {
                    // Each jump closes the dialog first and then seeks. The end jump uses
                    // durationMs.
                    TextButton(onClick = { onDismiss(); activity.seekTo(0L) }) { Text(stringResource(R.string.lyric_timing_jump_song_start)) }
                    TextButton(onClick = { onDismiss(); activity.seekTo(activity.durationMs) }) { Text(stringResource(R.string.lyric_timing_jump_song_end)) }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onDismiss(); activity.seekTo(parseLyricTimeMs(text)) }) { Text(stringResource(R.string.common_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** Moves the chosen lines' timestamps earlier or later by the milliseconds typed. */
@Composable
internal fun TimestampShiftSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // Every line starts selected. Because the set is remembered, it is not refilled if the lines
    // change while the sheet is open.
    var selected by remember { mutableStateOf(activity.lyricLines.indices.toSet()) }
    var text by remember { mutableStateOf("") }
    val context = LocalContext.current
    // A NestedScrollConnection with only default methods, remembered so the same object is passed
    // on every recomposition.
    val connection = remember { object : NestedScrollConnection {} }
    TimingSheet(onDismiss) { sheetState, scope ->
        val onSelectionChange: (Set<Int>) -> Unit = { selected = it }
        val onTextChange: (String) -> Unit = { text = it }
        // The lambda reads selected when the shift runs, not when the lambda is made, so it uses
        // the checks in place at that moment. editLines passes the current lines to
        // shiftTimestamps.
        val onShift: (Long) -> Unit = { ms -> activity.editLines { shiftTimestamps(it, selected, ms) } }
        ComposeLambda2(onSelectionChange, activity.lyricLines, selected, scope, sheetState, onDismiss, connection, text, onTextChange, activity.undoRedoManager, context, {}, onShift)
            .invoke(this, currentComposer, 0)
    }
}

/** Turns the chosen lines (text and translation) into Simplified Chinese. */
@Composable
internal fun ConvertToSimplifiedSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // All lines start selected, as in the shift sheet.
    var selected by remember { mutableStateOf(activity.lyricLines.indices.toSet()) }
    TimingSheet(onDismiss) { sheetState, scope ->
        SheetColumn(R.string.lyric_timing_batch_convert_simplified, {
            SheetActionButton(scope, sheetState, onDismiss, 0, R.string.common_cancel)
            // Converts only the indices still selected at the tap. convertLinesToSimplified
            // returns every other line unchanged.
            SheetActionButton(scope, sheetState, onDismiss, 0, R.string.common_confirm) { activity.editLines { convertLinesToSimplified(it, selected) } }
        }) {
            Text(stringResource(R.string.lyric_timing_select_lines_to_convert_simplified))
            // Each check change replaces the whole selection set.
            CheckedLineList(activity.lyricLines, selected, null, 1) { selected = it }
        }
    }
}

/**
 * Gives each unit written in kana alone its romaji as transliteration (a unit with kanji or other
 * letters is left as it is). Null when no unit holds kana, that is, when the lyrics are not Japanese.
 */
internal fun addKanaRomaji(lines: List<LyricLine>): List<LyricLine>? {
    // Set inside the map whenever a unit receives romaji, so the new list is returned only if at
    // least one unit changed.
    var found = false
    val result = lines.map { line ->
        line.copy(timeUnits = line.timeUnits.map { unit ->
            val tokens = tokenizeRomaji(unit.text.trim())
            // One non-kana token, such as a kanji, leaves the whole unit untouched. An all-kana
            // unit has any earlier transliteration replaced.
            if (tokens.isEmpty() || tokens.any { !it.isKana }) unit
            else unit.copy(transliteration = tokens.joinToString("", transform = IndexedMapper(26) as (RomajiToken) -> CharSequence)).also { found = true }
        })
    }
    // Returns null rather than an unchanged copy, so the caller can report the case instead of
    // recording an edit.
    return result.takeIf { found }
}

/**
 * Runs addKanaRomaji on the current lyricLines. With no kana it only sets the Japanese-only
 * message and leaves the lines alone. Otherwise it commits the new lines through editLines and
 * sets the completion message.
 */
internal fun LyricTimingActivity.applyKanaRomaji() {
    val romanized = addKanaRomaji(lyricLines)
    if (romanized == null) {
        messageText = getString(R.string.lyric_timing_romaji_to_kana_jp_only)
        return
    }
    // The list was computed from lyricLines before this call, so the lambda ignores the lines
    // editLines passes in.
    editLines { romanized }
    messageText = getString(R.string.lyric_timing_romaji_to_kana_completed)
}
