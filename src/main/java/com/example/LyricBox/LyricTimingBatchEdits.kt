/*
 * Provides whole-list edits for the timing screen and the sheets and dialogs that drive them. Pure
 * transforms take the current lyric lines and return a new list without changing their input. The
 * sheets keep the user's choice of line indices or unit text in remembered state, then pass a
 * transform over that choice to activity.editLines or activity.edit. Indices in every selection
 * are positions in activity.lyricLines as the sheet read them. A SharedPreferences key also keeps
 * the embed format last chosen across launches.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import unnamed.ComposableBlockLambda
import unnamed.DeferredCallback

/** Adds line index to the lines to segment, or takes it out when it was checked. */
fun applyOptionSelection(onSelectionChange: (Set<Int>) -> Unit, checked: Boolean, selected: Set<Int>, index: Int): Any =
    onSelectionChange(if (checked) selected - index else selected + index)

/** Adds line index to the lines whose units are merged, or takes it out when it was checked. */
fun selectMergeUnitsOption(onSelectionChange: (Set<Int>) -> Unit, checked: Boolean, selected: Set<Int>, index: Int): Any =
    onSelectionChange(if (checked) selected - index else selected + index)

/** Each chosen line becomes one unit: its whole text, from its first unit's start to its last unit's end. */
internal fun mergeUnitsOfLines(lines: List<LyricLine>, indices: Set<Int>): List<LyricLine> =
    lines.mapIndexed { i, line ->
        if (i !in indices || line.timeUnits.size < 2) line else line.copy(timeUnits = listOf(
            LyricTimeUnit(
                text = line.text(),
                startTime = line.timeUnits.first().startTime,
                endTime = line.timeUnits.last().endTime,
                transliteration = line.timeUnits.joinToString("") { it.transliteration }
            )
        ))
    }

/**
 * Each chosen line is split into word units as plain text is on import; a timed line shares its
 * time among the new units by their length.
 */
internal fun segmentLines(lines: List<LyricLine>, indices: Set<Int>): List<LyricLine> =
    lines.mapIndexed { i, line ->
        if (i !in indices) return@mapIndexed line
        // The line's own unit boundaries are dropped and its joined text is split again, so a line
        // that now gives fewer than two units is returned as it was.
        val units = splitPlainTextLine(line.text(), PlainTextImportConfig(enableWordSplit = true))
        if (units.size < 2) return@mapIndexed line
        // Time is shared out by text length; for example, begin 1000, end 2000 and units "ab" and
        // "cde" give total 5, so the first unit runs 1000 to 1400 (1000 + 1000*2/5) and the second
        // runs 1400 to 2000.
        val begin = line.beginMs()
        // A line whose end is before its begin gets a span of 0, so every new unit starts and ends
        // at the begin time.
        val span = (line.endMs() - begin).coerceAtLeast(0L)
        // Keeps the divisions below from dividing by zero when every unit's text is empty.
        val total = units.sumOf { it.text.length }.coerceAtLeast(1)
        var passed = 0
        // Each unit's end and the next unit's start come from the same running count of
        // characters, so integer rounding never leaves a gap or an overlap, and the last end is
        // exactly begin plus span.
        line.copy(timeUnits = units.map { unit ->
            val start = begin + span * passed / total
            passed += unit.text.length
            unit.copy(startTime = formatLyricTime(start), endTime = formatLyricTime(begin + span * passed / total))
        })
    }

/** Moves the line at from to the place of the line at to. */
internal fun moveLineTo(lines: List<LyricLine>, from: Int, to: Int): List<LyricLine> = moveLine(lines, from, to - from)

/** The lines whose text is blank. */
internal fun emptyLineIndices(lines: List<LyricLine>): Set<Int> =
    lines.indices.filter { lines[it].text().isBlank() }.toSet()

/** Puts a blank line between each two neighbouring lines. */
internal fun addSpaceBetweenLines(lines: List<LyricLine>): List<LyricLine> =
    renumberLineKeys(lines.flatMapIndexed { i, line -> if (i == 0) listOf(line) else listOf(LyricLine(listOf(LyricTimeUnit(" "))), line) })

/**
 * Pasted text, one line for each lyric line in order, as the translation in language of those
 * lines: a row in that language is replaced, otherwise added. Blank pasted lines leave their lyric
 * line as it is.
 */
internal fun importTranslationText(lines: List<LyricLine>, text: String, language: String): List<LyricLine> {
    // lines() splits on every line break kind, and trimming makes whitespace-only rows count as
    // blank; rows past the last lyric line are ignored, and lyric lines past the last row are
    // kept.
    val rows = text.lines().map { it.trim() }
    return lines.mapIndexed { i, line ->
        val row = rows.getOrNull(i)?.takeIf { it.isNotEmpty() } ?: return@mapIndexed line
        // Blank translation rows are dropped before pairing, so language i belongs to the i-th
        // non-blank row; a row with no recorded language gets "".
        val existing = line.translation.lines().filter { it.isNotBlank() }
        val languages = existing.indices.map { line.translationLanguages.getOrElse(it) { "" } }
        // An empty language never matches, so it always adds a row; for example, rows
        // "Hola","Bonjour" with languages es,fr and pasted "Ciao" give "Hola","Ciao" for fr, or
        // three rows with languages es,fr,it for it.
        val at = languages.indexOf(language).takeIf { language.isNotEmpty() && it >= 0 }
        val newRows = if (at != null) existing.toMutableList().also { it[at] = row } else existing + row
        val newLanguages = if (at != null) languages else languages + language
        line.copy(translation = newRows.joinToString("\n"), translationLanguages = newLanguages)
    }
}

/** The line sounding at positionMs: the last one that has begun by then (-1 before the first). */
internal fun lineIndexAt(lines: List<LyricLine>, positionMs: Long): Int =
    lines.indexOfLast { it.timeUnits.isNotEmpty() && it.beginMs() <= positionMs && it.endMs() > it.beginMs() }

/** Every unit's transliteration (whole and by character) taken away. */
internal fun deleteAllTransliteration(lines: List<LyricLine>): List<LyricLine> =
    lines.map { line -> line.copy(timeUnits = line.timeUnits.map { it.copy(transliteration = "", charTransliterations = emptyMap()) }) }

/** The unit's characters that take a transliteration of their own: each CJK character or kana. */
internal fun cjkTransliterationUnits(text: String): List<CjkTransliterationUnit> =
    text.mapIndexedNotNull { i, c ->
        val script = Character.UnicodeScript.of(c.code)
        // Each UTF-16 char is tested alone, so its result index is the char's index in text; for
        // example, "君のyo" gives units at 0 and 1 and none for the Latin letters.
        if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA ||
            script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL
        ) CjkTransliterationUnit(i, listOf(i), c.toString()) else null
    }

/** Sets the typed transliteration of one character group; blank text takes it away. */
internal fun timingEditingUnitAction(unit: CjkTransliterationUnit, state: MutableState<Map<Int, String>>, value: String) {
    // All of the group's indices are cleared before the value is stored under its start index
    // alone, so at most one key holds the group; for example, a value "  kimi " is stored as
    // "kimi", and "" leaves no key.
    val others = state.value - unit.indices.toSet() - unit.startIndex
    state.value = if (value.isBlank()) others else others + (unit.startIndex to value.trim())
}

/**
 * The saved choice is found by this key and by the enum constant's name, so renaming either makes
 * the reader fall back to the default.
 */
private const val KEY_TIMING_STANDARD_EMBED_FORMAT = "timingStandardEmbedFormat"

/** The standard lyrics field format last chosen for embedding (word LRC until one is chosen). */
internal fun readTimingStandardEmbedFormat(prefs: SharedPreferences): TimingStandardEmbedFormat =
    prefs.getString(KEY_TIMING_STANDARD_EMBED_FORMAT, null)
        ?.let { name -> TimingStandardEmbedFormat.entries.firstOrNull { it.name == name } }
        ?: TimingStandardEmbedFormat.LRC_WORD

/** Remembers the chosen standard lyrics field format. */
internal fun screenContentEmbedFormat(prefs: SharedPreferences, state: MutableState<TimingStandardEmbedFormat>, format: TimingStandardEmbedFormat) {
    // State is set first so the screen shows the choice at once; apply() writes the preference in
    // the background.
    state.value = format
    prefs.edit().putString(KEY_TIMING_STANDARD_EMBED_FORMAT, format.name).apply()
}

/**
 * The lines to act on, none checked at first; confirm hides the sheet and applies the change as one
 * undo step. A tap toggles a line through LyricTimingSupplier of selectKind (2: applyOptionSelection,
 * 3: selectMergeUnitsOption); the buttons act through LyricTimingAction of kind.
 */
@Composable
private fun LineBatchSheet(
    activity: LyricTimingActivity,
    title: Int,
    prompt: Int,
    selectKind: Int,
    kind: Int,
    onDismiss: () -> Unit,
    apply: (List<LyricLine>, Set<Int>) -> List<LyricLine>
) {
    // The selection lives only while this sheet is composed, so each opening starts with none.
    var selected by remember { mutableStateOf(emptySet<Int>()) }
    TimingSheet(onDismiss) { sheetState, scope ->
        SheetColumn(title, {
            SheetActionButton(scope, sheetState, onDismiss, kind, R.string.common_cancel)
            // With nothing checked, confirm only closes the sheet and makes no edit.
            SheetActionButton(scope, sheetState, onDismiss, kind, R.string.common_confirm) { if (selected.isNotEmpty()) activity.editLines { apply(it, selected) } }
        }) {
            Text(stringResource(prompt))
            Text(stringResource(R.string.lyric_timing_selected_lines_count, selected.size))
            // Every toggle replaces the whole set, so the count above recomposes with it.
            CheckedLineList(activity.lyricLines, selected, null, selectKind) { selected = it }
        }
    }
}

/**
 * Chosen lines with fewer than two units come back unchanged from mergeUnitsOfLines.
 */
@Composable
internal fun MergeUnitsSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) = LineBatchSheet(
    activity, R.string.lyric_timing_batch_merge_units, R.string.lyric_timing_select_lines_to_merge_units,
    3, 1, onDismiss, ::mergeUnitsOfLines
)

/**
 * Chosen lines whose text splits into fewer than two words come back unchanged from segmentLines.
 */
@Composable
internal fun BatchSegmentSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) = LineBatchSheet(
    activity, R.string.lyric_timing_batch_segment, R.string.lyric_timing_select_lines_to_segment,
    2, 3, onDismiss, ::segmentLines
)

/** The lines to delete, none checked at first; confirm hides the sheet (showDeleteLinesSheet) and deletes them as one undo step. */
@Composable
internal fun DeleteLinesSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // The checked indices live only while the sheet is shown.
    var selected by remember { mutableStateOf(emptySet<Int>()) }
    val context = LocalContext.current
    // A do-nothing NestedScrollConnection, remembered so the same instance is passed on every
    // recomposition.
    val connection = remember { object : NestedScrollConnection {} }
    TimingSheet(onDismiss) { sheetState, scope ->
        val lines = activity.lyricLines
        // Indices come from the lines read in this composition, matching the rows the user checks.
        val onConfirm = DeferredCallback(scope, sheetState, selected, lines.indices.toSet(), { set: Set<Int> -> activity.editLines { deleteLines(it, set) } }, onDismiss)
        val onSelectionChange: (Set<Int>) -> Unit = { selected = it }
        ComposableBlockLambda(onSelectionChange, lines, selected, onDismiss, connection, activity.undoRedoManager, context, onConfirm, {}, 2, {})
            .invoke(this, currentComposer, 0)
    }
}

/** Deletes the blank lines, or says there are none. */
internal fun LyricTimingActivity.deleteEmptyLines() {
    // Blank means isBlank, so a line made only of spaces counts, such as the ones
    // addSpaceBetweenLines puts in.
    val empty = emptyLineIndices(lyricLines)
    // With no blank lines a message is shown and no edit is made.
    if (empty.isEmpty()) {
        messageText = getString(R.string.lyric_timing_no_empty_lines)
        return
    }
    editLines { deleteLines(it, empty) }
}

/** After an import that brought blank lines: offers to delete them. */
@Composable
internal fun DetectedEmptyLinesDialog(activity: LyricTimingActivity) {
    // The dialog shows only while the count is above zero.
    val count = activity.detectedEmptyLineCount
    if (count <= 0) return
    // Setting the count back to zero is what stops the dialog from showing again on the next
    // recomposition.
    val dismiss = { activity.detectedEmptyLineCount = 0 }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(stringResource(R.string.lyric_timing_detected_empty_lines_title)) },
        text = { Text(stringResource(R.string.lyric_timing_detected_empty_lines_message, count)) },
        confirmButton = {
            TextButton(onClick = { dismiss(); activity.deleteEmptyLines() }) { Text(stringResource(R.string.lyric_timing_delete_empty_lines)) }
        },
        dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** Moves the selected line to the place of the line chosen. */
@Composable
internal fun MoveLineSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // The source index is read once per composition; moving then selects the line at its new
    // place.
    val from = activity.selectedLineIndex
    TimingSheet(onDismiss) { sheetState, scope ->
        val close = { scope.launch { HideSheetThenDismiss(sheetState, onDismiss)(this) }; Unit }
        SheetColumn(R.string.lyric_timing_move_line, { TextButton(onClick = close) { Text(stringResource(R.string.common_cancel)) } }) {
            Text(stringResource(R.string.lyric_timing_select_target_line_to_move))
            // The list is capped at 280 dp so a long song scrolls inside the sheet.
            LazyColumn(Modifier.heightIn(max = 280.dp)) {
                itemsIndexed(activity.lyricLines) { index, line ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable {
                        close()
                        // moveLineTo passes the offset to - from to moveLine; for example, from 2
                        // to 5 gives offset 3, and the selection then follows the moved line to 5
                        // with its first unit.
                        activity.edit { s -> s.copy(lines = moveLineTo(s.lines, from, index), selectedLineIndex = index, selectedUnitIndex = 0) }
                    }) {
                        // The radio marks the line being moved, not a target.
                        RadioButton(selected = index == from, onClick = null)
                        Text("${index + 1}. ${line.text()}", maxLines = 1)
                    }
                }
            }
        }
    }
}

/** Pasted translation text, one line per lyric line, in the language typed. */
@Composable
internal fun ImportTranslationSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // The sheet's typed text, language, rows, match count and visibility are held here so they
    // survive recomposition of the sheet content.
    var text by remember { mutableStateOf("") }
    val language = remember { mutableStateOf("") }
    val rows = remember { mutableStateMapOf<Int, String>() }
    val matched = remember { mutableIntStateOf(0) }
    val shown = remember { mutableStateOf(true) }
    val connection = remember { object : NestedScrollConnection {} }
    // Once shown is set to false, nothing more is drawn.
    if (!shown.value) return
    TimingSheet(onDismiss) { _, _ ->
        val onTextChange: (String) -> Unit = { text = it }
        // Import closes the sheet first, then applies the edit to the lines.
        val onImport: ((List<LyricLine>) -> List<LyricLine>) -> Unit = { edit -> onDismiss(); activity.editLines(edit) }
        ComposableBlockLambda(
            activity.lyricLines, R.string.lyric_timing_import_translation_by_text, matched, text, rows, language, shown, onTextChange,
            onImport, onDismiss, connection
        ).invoke(this, currentComposer, 0)
    }
}

/** The selected unit's transliteration: whole, and for each CJK character or kana of its own. */
@Composable
internal fun EditTransliterationDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val lineIndex = activity.selectedLineIndex
    val unitIndex = activity.selectedUnitIndex
    // If the selected line or unit no longer exists, the dialog closes at once.
    val unit = activity.lyricLines.getOrNull(lineIndex)?.timeUnits?.getOrNull(unitIndex) ?: return onDismiss()
    var whole by remember { mutableStateOf(unit.transliteration) }
    // Starts from the unit's saved per-character map; edits stay local until save.
    val chars = remember { mutableStateOf(unit.charTransliterations) }
    // Groups are worked out again only when the unit's text changes.
    val groups = remember(unit.text) { cjkTransliterationUnits(unit.text) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_edit_transliteration)) },
        text = {
            Column {
                OutlinedTextField(
                    value = whole, onValueChange = { whole = it }, singleLine = true,
                    label = { Text(stringResource(R.string.lyric_timing_whole_transliteration)) },
                    placeholder = { Text(stringResource(R.string.lyric_timing_whole_transliteration_placeholder)) },
                    modifier = Modifier.fillMaxWidth()
                )
                // Per-character fields appear only when there are two or more CJK characters or
                // kana; a single one is covered by the whole field.
                if (groups.size > 1) {
                    Text(stringResource(R.string.lyric_timing_single_char_transliteration))
                    groups.forEach { group ->
                        OutlinedTextField(
                            value = chars.value[group.startIndex].orEmpty(),
                            onValueChange = PairedFunction1(group, chars, 4) as (String) -> Unit,
                            singleLine = true,
                            label = { Text(group.text) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                activity.editLines { lines ->
                    lines.mapIndexed { i, l ->
                        if (i != lineIndex) l else l.copy(timeUnits = l.timeUnits.mapIndexed { j, u ->
                            if (j == unitIndex) u.copy(transliteration = whole.trim(), charTransliterations = chars.value) else u
                        })
                    }
                }
            }) { Text(stringResource(R.string.common_save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}
