/*
 * Two editor tools. Merge lyrics finds lines that start close to an earlier main line and folds
 * them into it as translation rows. onMergeLyricAction opens the sheet with the default threshold
 * and every candidate ticked. MergeLyricsDialog recomputes the candidates when the threshold is
 * retyped, and its confirm hands the selection, lines and callbacks to DeferredCallback. Candidate
 * indices are positions in activity.lyricLines at the time they were found, so the merge must use
 * that same list. Import by format shows an input for LRC, enhanced LRC or TTML and passes the
 * text to importLyricsContent, limited to formatImportFormats(kind).
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.utils.LyricExportFormat
import kotlin.math.abs
import unnamed.ColumnComposableLambda
import unnamed.DeferredCallback

// ==================== Merge lyrics ====================

/** Lines that start this close to the line before them are offered for merging at first. */
internal const val MERGE_LYRICS_DEFAULT_THRESHOLD_MS = 100L

/**
 * The lines that merge lyrics folds into the main line before them: each (not a background line)
 * that starts within thresholdMs of the last line kept, as a translation in LRC does.
 */
internal fun mergeLyricCandidates(lines: List<LyricLine>, thresholdMs: Long): List<Int> {
    // -1 means no main line yet, so the first line that is not a background line always becomes a
    // main line.
    var main = -1
    return lines.indices.filter { i ->
        if (lines[i].isBackground) return@filter false
        // Lines are measured against the last main line, not the line just before. With a
        // threshold of 100 and starts of 0, 50, 90 and 300, the lines at 50 and 90 are candidates
        // and 300 becomes the new main. Background lines are neither candidates nor mains.
        val near = main >= 0 && abs(lines[i].beginMs() - lines[main].beginMs()) <= thresholdMs
        // A line outside the threshold becomes the main line for the lines after it.
        if (!near) main = i
        near
    }
}

/**
 * Folds each line of merged into the main line before it: its text becomes a translation row of
 * that line, whose end moves to the merged line's end when that is later.
 */
internal fun mergeLyricLines(lines: List<LyricLine>, merged: Set<Int>): List<LyricLine> {
    val out = mutableListOf<LyricLine>()
    lines.forEachIndexed { i, line ->
        val main = out.indexOfLast { !it.isBackground }
        // Lines not in merged, and merged lines that have no main line before them, are copied
        // unchanged.
        if (i !in merged || main < 0) return@forEachIndexed run { out.add(line) }
        val target = out[main]
        // The main line must have at least one time unit; only that last unit's end can change.
        val last = target.timeUnits.last()
        // If the main line ends at 5000 and the merged line at 5200, the last unit ends at
        // formatLyricTime(5200); if the merged line ends at 4800, nothing moves.
        val end = maxOf(target.endMs(), line.endMs())
        // The merged line's own time units are dropped. Blank translations and blank text are
        // skipped, and the parts are joined with newlines.
        out[main] = target.copy(
            timeUnits = target.timeUnits.dropLast(1) + last.copy(endTime = if (end > target.endMs()) formatLyricTime(end) else last.endTime),
            translation = listOf(target.translation, line.text().trim()).filter { it.isNotBlank() }.joinToString("\n")
        )
    }
    // Keys are renumbered because merging removes lines from the list.
    return renumberLineKeys(out)
}

/**
 * The menu's merge lyrics: closes the menu, finds the lines within the default threshold, checks
 * them all and shows the sheet.
 */
fun onMergeLyricAction(
    findCandidates: (Long) -> List<Int>,
    closeMenu: () -> Unit,
    setThreshold: (Long) -> Unit,
    setCandidates: (List<Int>) -> Unit,
    setSelected: (Set<Int>) -> Unit,
    showSheet: (Boolean) -> Unit
): Any {
    closeMenu()
    // Threshold, candidates and selection are set together, so the sheet opens showing every found
    // line ticked.
    val found = findCandidates(MERGE_LYRICS_DEFAULT_THRESHOLD_MS)
    setThreshold(MERGE_LYRICS_DEFAULT_THRESHOLD_MS)
    setCandidates(found)
    setSelected(found.toSet())
    return showSheet(true)
}

/** The sheet's confirm: merges the checked lines of those shown into lines and closes the sheet. */
fun showMergeLyricItems(
    selected: Set<Int>,
    lines: List<LyricLine>,
    onLinesChange: (List<LyricLine>) -> Unit,
    candidates: List<Int>,
    setSelected: (Set<Int>) -> Unit,
    showSheet: (Boolean) -> Unit
): Any {
    // Only ticked indices still listed as candidates are merged, so a tick left from an earlier
    // threshold is ignored.
    val merged = candidates.filter { it in selected }.toSet()
    if (merged.isNotEmpty()) onLinesChange(mergeLyricLines(lines, merged))
    // The selection is cleared and the sheet closed even when nothing was merged.
    setSelected(emptySet())
    return showSheet(false)
}

/** The lines that start within the typed threshold of the line before, each checked to merge. */
@Composable
internal fun MergeLyricsDialog(
    activity: LyricTimingActivity,
    threshold: MutableState<Long>,
    candidates: MutableState<List<Int>>,
    selected: MutableState<Set<Int>>,
    onDismiss: () -> Unit
) {
    // The text is kept apart from the threshold, so input such as "", "-5" or "1a" stays visible
    // while the threshold keeps its last valid value.
    var text by remember { mutableStateOf(threshold.value.toString()) }
    // Candidates and row text both come from this list, read at composition.
    val lines = activity.lyricLines
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_merge_lyrics)) },
        text = {
            Column {
                OutlinedTextField(
                    value = text, singleLine = true, modifier = Modifier.fillMaxWidth(),
                    onValueChange = { value ->
                        text = value
                        value.toLongOrNull()?.takeIf { it >= 0 }?.let { ms ->
                            threshold.value = ms
                            // Any valid edit recomputes the candidates and ticks all of them
                            // again, discarding manual unticks.
                            candidates.value = mergeLyricCandidates(lines, ms)
                            selected.value = candidates.value.toSet()
                        }
                    },
                    prefix = { Text(stringResource(R.string.lyric_timing_merge_threshold_prefix)) },
                    suffix = { Text(stringResource(R.string.lyric_timing_unit_milliseconds)) }
                )
                // Shows how many lines are ticked, not how many are listed.
                Text(stringResource(R.string.lyric_timing_selected_lines_count, selected.value.size))
                LazyColumn(Modifier.heightIn(max = 280.dp)) {
                    // Indices beyond the current line count are hidden, for example after lines
                    // were removed.
                    items(candidates.value.filter { it < lines.size }) { index ->
                        val checked = index in selected.value
                        // checked is captured at composition, so each toggle flips from the value
                        // shown on screen.
                        val toggle = { selected.value = if (checked) selected.value - index else selected.value + index }
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable(onClick = toggle)) {
                            Checkbox(checked = checked, onCheckedChange = { toggle() })
                            // Rows are numbered from 1 for display; the index itself stays
                            // 0-based.
                            Text("${index + 1}. ${lines[index].text()}", maxLines = 1)
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                DeferredCallback(selected.value, lines, { merged: List<LyricLine> -> activity.editLines { merged } }, candidates.value,
                    { set: Set<Int> -> selected.value = set }, { show: Boolean -> if (!show) onDismiss() }, 8).invoke()
            }) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

// ==================== Import by format ====================

/** The formats that the menu's LRC, enhanced LRC and TTML imports (kinds 0, 1, 2) read. */
internal fun formatImportFormats(kind: Int): Set<LyricExportFormat> = when (kind) {
    // Kind 0 accepts line-timed, word-timed and SPL LRC.
    0 -> setOf(LyricExportFormat.LRC_LINE, LyricExportFormat.LRC_WORD, LyricExportFormat.SPL_LRC)
    // Kind 1 is enhanced LRC only; any other kind falls to TTML.
    1 -> setOf(LyricExportFormat.ENHANCED_LRC)
    else -> setOf(LyricExportFormat.TTML)
}

/** The input of one format: its hint, the text field, and cancel and import, which close the input. */
@Composable
private fun FormatInputColumn(hint: Int, placeholder: Int, text: String, onTextChange: (String) -> Unit, onImport: (String) -> Unit, showInput: (Boolean) -> Unit) {
    // The hint sits above the field in small type.
    Text(stringResource(hint), style = MaterialTheme.typography.bodySmall)
    OutlinedTextField(
        value = text, onValueChange = onTextChange,
        placeholder = { Text(stringResource(placeholder)) },
        modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp)
    )
    Row(Modifier.fillMaxWidth()) {
        // Cancel closes the input without importing.
        TextButton(onClick = { showInput(false) }) { Text(stringResource(R.string.common_cancel)) }
        // Blank text does nothing; otherwise the input closes before onImport runs.
        TextButton(onClick = { if (text.isNotBlank()) { showInput(false); onImport(text) } }) { Text(stringResource(R.string.common_confirm)) }
    }
}

/** LRC input (line or word timing). */
@Composable
fun inputColumnContent(text: String, onTextChange: (String) -> Unit, onImport: (String) -> Unit, showInput: (Boolean) -> Unit, scope: ColumnScope): Any {
    // The three inputs differ only in their hint and placeholder strings.
    FormatInputColumn(R.string.lyric_timing_import_lrc_line_word, R.string.lyric_timing_import_lrc_placeholder, text, onTextChange, onImport, showInput)
    return Unit
}

/** Enhanced LRC input. */
@Composable
fun inputColumnBody(text: String, onTextChange: (String) -> Unit, onImport: (String) -> Unit, showInput: (Boolean) -> Unit, scope: ColumnScope): Any {
    FormatInputColumn(R.string.lyric_timing_import_elrc_hint, R.string.lyric_timing_import_elrc_placeholder, text, onTextChange, onImport, showInput)
    return Unit
}

/** TTML input. */
@Composable
fun inputColumnItems(text: String, onTextChange: (String) -> Unit, onImport: (String) -> Unit, showInput: (Boolean) -> Unit, scope: ColumnScope): Any {
    FormatInputColumn(R.string.lyric_timing_import_ttml_hint, R.string.lyric_timing_import_ttml_placeholder, text, onTextChange, onImport, showInput)
    return Unit
}

/** Import by format (kind as in formatImportFormats): text in another format is refused. */
@Composable
internal fun FormatImportDialog(activity: LyricTimingActivity, kind: Int, onDismiss: () -> Unit) {
    // The typed text lives as long as the dialog and is lost when the dialog closes.
    var text by remember { mutableStateOf("") }
    // kind must be 0, 1 or 2, because the title list has only three entries.
    val title = listOf(R.string.lyric_timing_menu_import_lrc, R.string.lyric_timing_menu_import_elrc, R.string.lyric_timing_menu_import_ttml)[kind]
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = {
            Column {
                // The format set limits importLyricsContent to the formats of this kind.
                val import: (String) -> Unit = { activity.importLyricsContent(it, formats = formatImportFormats(kind)) }
                @Suppress("UNCHECKED_CAST")
                val column = ColumnComposableLambda(text, { value: String -> text = value }, import, { shown: Boolean -> if (!shown) onDismiss() }, kind)
                    as (ColumnScope, androidx.compose.runtime.Composer, Int) -> Any
                // The column content is cast to a three-argument function and called with this
                // column scope, the current composer and 0 for the changed flags.
                column(this, currentComposer, 0)
            }
        },
        confirmButton = {}
    )
}
