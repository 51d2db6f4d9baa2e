/*
 * Builds the timing editor's bottom sheets for batch work: shifting timestamps, deleting lines,
 * importing a translation, and applying translation languages to all lines. Each sheet body is a
 * SheetColumn with a title, its content and a right-aligned row of buttons. Line pickers use
 * CheckedLineList, which reports a new selection set instead of changing one. The hide-then-act
 * helpers all go through hideSheetThen, so onDismiss runs only after the sheet's hide job has
 * ended. The translation confirms write into the caller's state holders and pass their edit on as
 * a function from lines to lines.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass
@file:OptIn(ExperimentalMaterial3Api::class)

package com.example.LyricBox

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LyricTimingAction
import unnamed.LyricTimingSupplier
import unnamed.DeferredCallback

// The timing editor's batch sheets: each hides itself before its button acts (LyricTimingAction).

/** Hides the sheet; once the hide has ended, closes it (onDismiss) and hands onResult how it ended (null: hidden). */
private fun hideSheetThen(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit, onResult: (Throwable?) -> Unit): Any {
    // invokeOnCompletion runs when hide() finishes, fails or is cancelled. So onDismiss is called
    // once the job ends in every case, and the sheet leaves composition only after its hide
    // animation. onResult gets null for a normal end, or the cause.
    scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss(); onResult(it) }
    // The work goes on in the launched coroutine; the caller gets Unit at once, before the sheet
    // is hidden.
    return Unit
}

/** The convert to Simplified sheet's buttons. */
fun showConvertToSimplifiedSheet(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit, onResult: (Throwable?) -> Unit): Any =
    hideSheetThen(scope, sheetState, onDismiss, onResult)

/** The merge units sheet's buttons. */
fun mergeUnitsSheetDismiss(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit, onResult: (Throwable?) -> Unit): Any =
    hideSheetThen(scope, sheetState, onDismiss, onResult)

/** The timestamp shift sheet's buttons. */
fun timestampShiftAudioSheet(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit, onResult: (Throwable?) -> Unit): Any =
    hideSheetThen(scope, sheetState, onDismiss, onResult)

/** The batch segment sheet's buttons. */
fun onBatchSegmentSheetAction(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit, onResult: (Throwable?) -> Unit): Any =
    hideSheetThen(scope, sheetState, onDismiss, onResult)

/** A button that hides the sheet, then acts through LyricTimingAction of kind (0 Simplified, 1 merge units, 2 shift, 3 segment). */
@Composable
internal fun SheetActionButton(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit, kind: Int, label: Int, act: () -> Unit = {}) =
    TextButton(onClick = { LyricTimingAction(scope, sheetState, onDismiss, { _: Throwable? -> act() }, kind).invoke() }) { Text(stringResource(label)) }

/**
 * Runs content with the caller's composer: the sheets' bodies below take more values than a
 * composable called with one changed-flags argument can, so they compose through this (always, as
 * the caller's flags tell of other values).
 */
private fun withComposer(composer: Composer, content: @Composable () -> Unit): Any {
    // content is called straight away, in the caller's composition, with 0 as its changed flags.
    // It is therefore composed on every call and never skipped on the strength of the caller's
    // flags.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
    return Unit
}

/** A timing editor sheet, fully expanded, whose content is given the sheet's state and scope. */
@Composable
internal fun TimingSheet(onDismiss: () -> Unit, content: @Composable ColumnScope.(SheetState, CoroutineScope) -> Unit) {
    // skipPartiallyExpanded makes the sheet open at full height, and hide() goes straight to
    // hidden with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope belongs to this composition, so hide jobs the buttons launch in it are cancelled
    // if the sheet leaves. hideSheetThen's handler still calls onDismiss then, passing the
    // cancellation cause.
    val scope = rememberCoroutineScope()
    // onDismissRequest covers swiping down and tapping outside, which close the sheet without any
    // button's action. content gets the same state and scope its buttons need to hide the sheet
    // first.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) { content(sheetState, scope) }
}

/** A sheet's title, content and buttons (at the end, as a dialog's). */
@Composable
internal fun SheetColumn(title: Int, buttons: @Composable RowScope.() -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
        content()
        // Arrangement.End pushes the buttons to the right, in the order the buttons lambda emits
        // them (Cancel before Confirm).
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, content = buttons)
    }
}

/** Lines with check boxes; a tap toggles a line through LyricTimingSupplier of selectKind. */
@Composable
internal fun CheckedLineList(lines: List<LyricLine>, selected: Set<Int>, connection: NestedScrollConnection?, selectKind: Int, onSelectionChange: (Set<Int>) -> Unit) {
    // heightIn caps the list at 280dp, so a long lyric scrolls inside the sheet. When a connection
    // is given, it sees the list's scroll events through nestedScroll.
    LazyColumn(Modifier.heightIn(max = 280.dp).let { if (connection == null) it else it.nestedScroll(connection) }) {
        itemsIndexed(lines) { index, line ->
            val checked = index in selected
            // The row tap and the check box both run this one toggle, so both act the same way. It
            // is handed the current checked value and ends in Unit so it can serve as onClick.
            val toggle = { LyricTimingSupplier(onSelectionChange, checked, selected, index, selectKind).invoke(); Unit }
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable(onClick = toggle)) {
                Checkbox(checked = checked, onCheckedChange = { toggle() })
                // Numbers are shown from 1 while the selection stays 0-based, and maxLines = 1
                // keeps every row one line high.
                Text("${index + 1}. ${line.text()}", maxLines = 1)
            }
        }
    }
}

/**
 * The timestamp shift sheet, run with the caller's composer: the milliseconds typed (text), the
 * lines to shift and Earlier / Later, which hide the sheet (timestampShiftAudioSheet through
 * LyricTimingAction) and then hand onShift the signed shift; a value that is no number calls
 * onInvalid. undoRedoManager and context are the editor's, handed along; the body reads neither
 * (onShift makes the change one undo step).
 */
fun timestampShiftBottomSheet(
    onSelectionChange: (Set<Int>) -> Unit, lines: List<LyricLine>, selected: Set<Int>, scope: CoroutineScope, sheetState: SheetState,
    onDismiss: () -> Unit, connection: NestedScrollConnection, text: String, onTextChange: (String) -> Unit,
    undoRedoManager: UndoRedoManager, context: Context, onInvalid: () -> Unit, onShift: (Long) -> Unit, column: ColumnScope,
    composer: Composer, changed: Int
): Any = withComposer(composer) {
    // The text is read when the button is pressed, not when it is composed, then trimmed and
    // parsed as a whole number. So " 250 " under Earlier hands onShift -250, while "1.5" or an
    // empty field calls onInvalid and leaves the sheet open. Kind 2 is the shift kind.
    @Composable
    fun ShiftButton(sign: Long, label: Int) = TextButton(onClick = {
        val ms = text.trim().toLongOrNull()
        if (ms == null) onInvalid() else LyricTimingAction(scope, sheetState, onDismiss, { _: Throwable? -> onShift(sign * ms) }, 2).invoke()
    }) { Text(stringResource(label)) }
    // Earlier comes first with sign -1 and Later with +1; both read the one field and the same
    // selected lines.
    SheetColumn(R.string.lyric_timing_batch_shift_timestamp, { ShiftButton(-1, R.string.lyric_timing_shift_earlier); ShiftButton(1, R.string.lyric_timing_shift_later) }) {
        OutlinedTextField(
            value = text, onValueChange = onTextChange, singleLine = true,
            placeholder = { Text(stringResource(R.string.lyric_timing_shift_value_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth()
        )
        Text(stringResource(R.string.lyric_timing_select_lines_to_shift))
        // The shift list always toggles with selectKind 0, where the delete sheet lets its caller
        // choose.
        CheckedLineList(lines, selected, connection, 0, onSelectionChange)
    }
}

/** The delete lines sheet's confirm: hides the sheet, then onDelete gets the checked lines that the lyrics still hold (all). */
fun showDeleteLinesSheet(scope: CoroutineScope, sheetState: SheetState, selected: Set<Int>, all: Set<Int>, onDelete: (Set<Int>) -> Unit, onDismiss: () -> Unit): Any =
    hideSheetThen(scope, sheetState, onDismiss) { if (selected.isNotEmpty()) onDelete(selected intersect all) }

/**
 * The delete lines sheet, run with the caller's composer: the lines to delete (a tap toggles one
 * through LyricTimingSupplier of selectKind) and Cancel / Confirm (onConfirm, which calls showDeleteLinesSheet). undoRedoManager,
 * context, onCountChange and onLinesChange are handed along by the caller; the body reads none of them.
 */
fun showDeleteMultipleLines(
    onSelectionChange: (Set<Int>) -> Unit, lines: List<LyricLine>, selected: Set<Int>, onDismiss: () -> Unit, connection: NestedScrollConnection,
    undoRedoManager: UndoRedoManager, context: Context, onConfirm: () -> Unit, onCountChange: (Int) -> Unit, selectKind: Int,
    onLinesChange: (List<LyricLine>) -> Unit, column: ColumnScope, composer: Composer, changed: Int
): Any = withComposer(composer) {
    // Cancel calls onDismiss directly, without hiding the sheet first, while Confirm leaves
    // everything to onConfirm.
    SheetColumn(R.string.lyric_timing_delete_multiple_lines, {
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        TextButton(onClick = onConfirm) { Text(stringResource(R.string.common_confirm)) }
    }) {
        Text(stringResource(R.string.lyric_timing_select_lines_to_delete))
        // The count is the size of selected as the caller holds it, and it updates on the
        // recomposition after each toggle.
        Text(stringResource(R.string.lyric_timing_selected_lines_count, selected.size))
        CheckedLineList(lines, selected, connection, selectKind, onSelectionChange)
    }
}

/**
 * The import translation sheet's confirm: the pasted text's rows by lyric line (blank rows left
 * out) go into rows and their count into matched; with none it does nothing, else the sheet
 * closes (shown) and onImport gets the edit that writes them in language.
 */
fun onImportTranslationEntry(
    rows: SnapshotStateMap<Int, String>, text: String, matched: MutableIntState, language: MutableState<String>, shown: MutableState<Boolean>,
    onImport: ((List<LyricLine>) -> List<LyricLine>) -> Unit
): Any {
    // rows is cleared first so rows from an earlier confirm never linger when the new text has
    // fewer lines.
    rows.clear()
    // Keys are row positions in the pasted text, blank rows counted, so later rows keep their
    // place: "a\n\nb" gives rows {0: a, 2: b} and matched 2.
    text.lines().forEachIndexed { i, row -> if (row.isNotBlank()) rows[i] = row.trim() }
    matched.intValue = rows.size
    // With no non-blank row the sheet stays open, onImport isn't called, and matched shows 0.
    if (rows.isEmpty()) return Unit
    // The sheet is closed by clearing shown, before the edit is handed on, not by hiding a
    // SheetState.
    shown.value = false
    // The language is trimmed once and captured, so the edit uses this value even if the field
    // changes before it runs.
    val lang = language.value.trim()
    // importTranslationText gets the whole raw text, not rows; rows and matched only report what
    // was found.
    onImport { importTranslationText(it, text, lang) }
    return Unit
}

/**
 * The import translation sheet, run with the caller's composer: the language, the text pasted
 * (one row per lyric line of lines, which the body doesn't read) and Cancel / Confirm (onImportTranslationEntry). title names the sheet.
 */
fun showImportTranslationSheet(
    lines: List<LyricLine>, title: Int, matched: MutableIntState, text: String, rows: SnapshotStateMap<Int, String>,
    language: MutableState<String>, shown: MutableState<Boolean>, onTextChange: (String) -> Unit,
    onImport: ((List<LyricLine>) -> List<LyricLine>) -> Unit, onDismiss: () -> Unit, connection: NestedScrollConnection, column: ColumnScope,
    composer: Composer, changed: Int
): Any = withComposer(composer) {
    SheetColumn(title, {
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        // The confirm handler is rebuilt on each composition, so a press acts on the text and
        // holders from the last composition.
        TextButton(onClick = { DeferredCallback(rows, text, matched, language, shown, onImport).invoke() }) { Text(stringResource(R.string.common_confirm)) }
    }) {
        // The language field writes language itself, while the text field goes through
        // onTextChange, so the caller owns the pasted text.
        OutlinedTextField(
            value = language.value, onValueChange = { language.value = it }, singleLine = true,
            label = { Text(stringResource(R.string.lyric_timing_translation_language_label)) },
            placeholder = { Text(stringResource(R.string.lyric_timing_translation_language_hint)) },
            modifier = Modifier.fillMaxWidth()
        )
        // The minimum of 120dp leaves room for several rows, and nestedScroll lets the caller's
        // connection see the field's scrolling.
        OutlinedTextField(
            value = text, onValueChange = onTextChange,
            placeholder = { Text(stringResource(R.string.lyric_timing_translation_input_placeholder)) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).nestedScroll(connection)
        )
    }
}

/**
 * The translation sheet's "apply to all" confirm: the line at lineIndex takes rows, and every line's
 * rows take their languages in order (onEdit); message says whether any line had a translation.
 */
fun addTranslationSheetItems(
    rows: List<Pair<String, String>>, context: Context, onEdit: ((List<LyricLine>) -> List<LyricLine>) -> Unit,
    lineIndex: MutableIntState, confirmAll: MutableState<Boolean>, message: MutableState<String?>
): Any {
    // confirmAll is cleared before the edit, so the confirmation closes whatever the edit's
    // outcome.
    confirmAll.value = false
    // languages keeps, in row order, the second value of each pair whose first is not blank. For
    // example, rows (hello, en) and ("", fr) give [en].
    val languages = rows.filter { it.first.isNotBlank() }.map { it.second }
    onEdit { lines ->
        val applied = applyTranslationLanguagesToAll(setTranslationRows(lines, lineIndex.intValue, rows), languages)
        // message is set inside the edit, so it is written only when onEdit runs the function.
        message.value = context.getString(if (applied == null) R.string.lyric_timing_translation_apply_all_failed else R.string.lyric_timing_translation_apply_all_success)
        // On null the original lines come back, so the rows set on the line at lineIndex are
        // dropped as well.
        applied ?: lines
    }
    return Unit
}
