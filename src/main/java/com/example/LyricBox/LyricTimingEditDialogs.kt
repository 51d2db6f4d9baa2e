/*
 * Single-edit dialogs and sheets for the timing screen: lyric text, splitting, deletion,
 * timestamps, agents, creators, translation rows, transliteration import and recognition, display
 * options and the TTML save prompt. Most read the selected line or unit from the activity when
 * composed, close at once if it is missing, and keep their inputs in remembered state. On confirm
 * they call onDismiss first, then hand a transform to activity.editLines or activity.edit, so the
 * dialog is gone before the lines change. The shared JvmName and JvmMultifileClass put these
 * functions into the same JVM class as the other file with that name.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.io.File
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import unnamed.DeferredCallback

/** A text input with confirm and cancel; confirm is off while error names a fault of the text. */
@Composable
private fun TimingTextInputDialog(
    title: Int,
    initial: String,
    label: Int,
    placeholder: Int,
    onDismiss: () -> Unit,
    error: (String) -> Int? = { if (it.isBlank()) R.string.lyric_timing_lyrics_required_placeholder else null },
    extra: @Composable () -> Unit = {},
    onConfirm: (String) -> Unit
) {
    // The start text is read only on first composition; later changes to initial do not reset what
    // the user typed.
    var text by remember { mutableStateOf(initial) }
    // Checked again on every keystroke; by default blank text is a fault and turns off confirm.
    val fault = error(text)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = {
            Column {
                OutlinedTextField(
                    value = text, onValueChange = { text = it },
                    label = { Text(stringResource(label)) },
                    placeholder = { Text(stringResource(placeholder)) },
                    supportingText = fault?.let { { Text(stringResource(it)) } },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp)
                )
                // Extra content goes below the field, for hints and options that belong to one
                // caller.
                extra()
            }
        },
        confirmButton = {
            TextButton(onClick = { onDismiss(); onConfirm(text) }, enabled = fault == null) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

@Composable
private fun CheckRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row toggles the box, and the box itself also reports its new value.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable { onChange(!checked) }) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(label)
    }
}

@Composable
internal fun EditLyricsDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val index = activity.selectedLineIndex
    // A stale selection closes the dialog instead of showing it.
    val line = activity.lyricLines.getOrNull(index) ?: return onDismiss()
    TimingTextInputDialog(R.string.lyric_timing_edit_lyrics, line.text().trim(), R.string.lyric_timing_lyrics_text_label,
        R.string.lyric_timing_lyrics_content_placeholder, onDismiss) { text -> activity.editLines { editLineText(it, index, text) } }
}

@Composable
internal fun AddLineDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val index = activity.selectedLineIndex
    TimingTextInputDialog(R.string.lyric_timing_add_line, "", R.string.lyric_timing_lyrics_text_label,
        R.string.lyric_timing_lyrics_content_placeholder, onDismiss) { text ->
        val at = if (activity.lyricLines.isEmpty()) 0 else index + 1
        activity.edit { s -> s.copy(lines = addLineAfter(s.lines, index, text), selectedLineIndex = at, selectedUnitIndex = 0) }
    }
}

@Composable
internal fun SplitUnitDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val lineIndex = activity.selectedLineIndex
    val unitIndex = activity.selectedUnitIndex
    // Splitting works on one unit; if it is gone the dialog closes.
    val unit = activity.lyricLines.getOrNull(lineIndex)?.timeUnits?.getOrNull(unitIndex) ?: return onDismiss()
    // Passed to splitUnitText with the typed text when confirmed.
    var bySpace by remember { mutableStateOf(false) }
    TimingTextInputDialog(R.string.lyric_timing_split_lyrics, unit.text, R.string.lyric_timing_lyrics_text_label,
        R.string.lyric_timing_split_lyrics_hint, onDismiss,
        extra = {
            Text(stringResource(R.string.lyric_timing_split_lyrics_hint), style = MaterialTheme.typography.bodySmall)
            CheckRow(stringResource(R.string.lyric_timing_split_lyrics_by_space), bySpace) { bySpace = it }
        }
    ) { text -> activity.editLines { splitUnitText(it, lineIndex, unitIndex, text, bySpace) } }
}

@Composable
internal fun SplitToLinesDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val index = activity.selectedLineIndex
    val line = activity.lyricLines.getOrNull(index) ?: return onDismiss()
    // Uses splitToLinesError instead of the blank-only check for this input.
    TimingTextInputDialog(R.string.lyric_timing_split_to_multiple_lines, line.text().trim(), R.string.lyric_timing_lyrics_text_label,
        R.string.lyric_timing_split_multiline_hint, onDismiss, error = ::splitToLinesError,
        extra = { Text(stringResource(R.string.lyric_timing_split_multiline_hint), style = MaterialTheme.typography.bodySmall) }
    ) { text -> activity.editLines { splitLineIntoLines(it, index, text) } }
}

/** Delete the current line or only the current unit. */
@Composable
internal fun ConfirmDeleteDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val lineIndex = activity.selectedLineIndex
    val unitIndex = activity.selectedUnitIndex
    // The unit index is used only by the unit delete button.
    val line = activity.lyricLines.getOrNull(lineIndex) ?: return onDismiss()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.common_confirm_delete)) },
        text = {
            Column {
                Text(stringResource(R.string.lyric_timing_current_line_with_content, line.text()))
                // Deleting the line goes through deleteLines with a one-element set, as the batch
                // delete does.
                TextButton(onClick = { onDismiss(); activity.editLines { deleteLines(it, setOf(lineIndex)) } }) {
                    Text(stringResource(R.string.lyric_timing_confirm_delete_current_line))
                }
                // A unit delete is offered only when the line has two or more units, so this
                // dialog never leaves a line with none.
                if (line.timeUnits.size > 1) {
                    TextButton(onClick = { onDismiss(); activity.editLines { deleteUnit(it, lineIndex, unitIndex) } }) {
                        Text(stringResource(R.string.lyric_timing_confirm_delete_current_unit))
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** The set timestamp confirm: closes the dialog and hands on the typed start and end. */
fun showTimingControlArea(startMs: Long, endMs: Long, showDialog: (Boolean) -> Unit, onTimes: (Pair<Long, Long>) -> Unit): Any {
    // Closes first, then passes the times on as a pair.
    showDialog(false)
    return onTimes(startMs to endMs)
}

/** Types the selected unit's start and end. */
@Composable
internal fun SetTimestampDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val lineIndex = activity.selectedLineIndex
    val unitIndex = activity.selectedUnitIndex
    val unit = activity.lyricLines.getOrNull(lineIndex)?.timeUnits?.getOrNull(unitIndex) ?: return onDismiss()
    var start by remember { mutableStateOf(unit.startTime) }
    var end by remember { mutableStateOf(unit.endTime) }
    // Each field is parsed on every recomposition; null marks that field as an error and turns
    // confirm off, so the !! at confirm is reached only when both parsed.
    val startMs = parseTypedTime(start)
    val endMs = parseTypedTime(end)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_set_timestamp)) },
        text = {
            Column {
                Text(stringResource(R.string.lyric_timing_current_line_with_content, unit.text))
                // Label, value and setter are grouped so both time fields are drawn by the same
                // code.
                listOf(
                    Triple(R.string.lyric_timing_start_time_label, start) { v: String -> start = v },
                    Triple(R.string.lyric_timing_end_time_label, end) { v: String -> end = v }
                ).forEach { (label, value, set) ->
                    OutlinedTextField(
                        value = value, onValueChange = set, singleLine = true,
                        label = { Text(stringResource(label)) },
                        placeholder = { Text(stringResource(R.string.lyric_timing_time_format_placeholder)) },
                        isError = parseTypedTime(value) == null,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                showTimingControlArea(startMs!!, endMs!!, { shown: Boolean -> if (!shown) onDismiss() }) { (s, e) ->
                    activity.editLines { setUnitTimestamp(it, lineIndex, unitIndex, s, e) }
                }
            }, enabled = startMs != null && endMs != null) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/**
 * The when covers every enum constant with no else, so adding an agent type fails to compile until
 * it gets a label here.
 */
private fun agentTypeLabel(type: LyricTtmlAgentType) = when (type) {
    LyricTtmlAgentType.PERSON -> R.string.lyric_timing_agent_type_person
    LyricTtmlAgentType.ORGANIZATION -> R.string.lyric_timing_agent_type_organization
    LyricTtmlAgentType.GROUP -> R.string.lyric_timing_agent_type_group
    LyricTtmlAgentType.OTHER -> R.string.lyric_timing_agent_type_other
}

/** The agents: each with its id, name and type, to edit, re-id, delete or give the current line; and a new one to add. */
@Composable
internal fun AgentsDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // A non-null editing opens the editor on that agent, and adding opens it on a new one.
    var editing by remember { mutableStateOf<LyricAgentInfo?>(null) }
    // A non-null value opens QuickEditIdSheet for that agent.
    var quickEditing by remember { mutableStateOf<LyricAgentInfo?>(null) }
    var adding by remember { mutableStateOf(false) }
    // The current line's agent id is normalized before it is compared with each agent's id, both
    // for the tag and for the assign button.
    val currentAgent = activity.lyricLines.getOrNull(activity.selectedLineIndex)?.agentId?.let(::normalizeLyricAgentId)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_agents_title)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Text(stringResource(R.string.lyric_timing_agent_hint), style = MaterialTheme.typography.bodySmall)
                activity.agents.forEach { agent ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        Column(Modifier.weight(1f).clickable { editing = agent }) {
                            val name = agent.name.ifBlank { stringResource(R.string.lyric_timing_agent_name_empty) }
                            val tag = if (agent.id == currentAgent) "  " + stringResource(R.string.lyric_timing_current_line_tag) else ""
                            Text("${agent.id}  $name$tag")
                            Text(stringResource(agentTypeLabel(agent.type)), style = MaterialTheme.typography.bodySmall)
                        }
                        // The assign button is hidden when there are no lines or the agent is
                        // already the current line's.
                        if (activity.lyricLines.isNotEmpty() && agent.id != currentAgent) {
                            TextButton(onClick = { activity.editLines { assignLineAgent(it, activity.selectedLineIndex, agent.id) } }) {
                                Text(stringResource(R.string.lyric_timing_current_line_tag))
                            }
                        }
                        TextButton(onClick = { quickEditing = agent }) { Text(stringResource(R.string.lyric_timing_agent_quick_edit_id)) }
                        // Deleting an agent edits the whole state, not only the lines.
                        TextButton(onClick = { activity.edit { deleteAgent(it, agent) } }) { Text(stringResource(R.string.common_delete)) }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { adding = true }) { Text(stringResource(R.string.common_add)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } }
    )
    // Both add and edit use AgentEditDialog; its dismiss clears both flags.
    if (adding || editing != null) {
        AgentEditDialog(activity, editing) { adding = false; editing = null }
    }
    quickEditing?.let { QuickEditIdSheet(activity, it) { quickEditing = null } }
}

@Composable
private fun AgentEditDialog(activity: LyricTimingActivity, editing: LyricAgentInfo?, onDismiss: () -> Unit) {
    // A new agent's id defaults to "v" plus one more than the count; for example, with two agents
    // it is "v3".
    var id by remember { mutableStateOf(editing?.id ?: "v${activity.agents.size + 1}") }
    var name by remember { mutableStateOf(editing?.name.orEmpty()) }
    var type by remember { mutableStateOf(editing?.type ?: LyricTtmlAgentType.PERSON) }
    // Checked against the other agents on every keystroke; save is off while it names a fault.
    val error = agentEditError(activity.agents, editing, id)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (editing == null) R.string.lyric_timing_agent_add_dialog else R.string.lyric_timing_agent_edit_dialog)) },
        text = {
            Column {
                OutlinedTextField(
                    value = id, onValueChange = { id = it }, singleLine = true,
                    label = { Text(stringResource(R.string.lyric_timing_agent_id_label)) },
                    placeholder = { Text(stringResource(R.string.lyric_timing_agent_id_placeholder)) },
                    isError = error != null,
                    supportingText = error?.let { { Text(stringResource(it)) } },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = name, onValueChange = { name = it }, singleLine = true,
                    label = { Text(stringResource(R.string.lyric_timing_agent_name_label)) },
                    placeholder = { Text(stringResource(R.string.lyric_timing_agent_name_placeholder)) },
                    modifier = Modifier.fillMaxWidth()
                )
                // Tapping a chip replaces the name field with that text.
                CurrentArtistChips { name = it }
                Text(stringResource(R.string.lyric_timing_agent_type_label))
                LyricTtmlAgentType.entries.forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable { type = option }) {
                        RadioButton(selected = type == option, onClick = { type = option })
                        Text(stringResource(agentTypeLabel(option)))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                activity.edit { saveAgent(it, editing, LyricAgentInfo(id, type, name)) }
            }, enabled = error == null) { Text(stringResource(R.string.common_save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** The creators of the timing (written into the TTML): add, rename, or clear a name to remove it. */
@Composable
internal fun CreatorsDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // null shows no editor, -1 adds a creator, and any other value edits the creator at that
    // index.
    var editingIndex by remember { mutableStateOf<Int?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_creators_title)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                if (activity.creators.isEmpty()) Text(stringResource(R.string.lyric_timing_creators_empty))
                activity.creators.forEachIndexed { i, creator ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.lyric_timing_creator_label, creator), modifier = Modifier.weight(1f))
                        TextButton(onClick = { editingIndex = i }) { Text(stringResource(R.string.lyric_timing_creator_edit)) }
                        // Delete saves an empty name, which saveCreator takes as removal.
                        TextButton(onClick = { activity.creators = saveCreator(activity.creators, i, "") }) { Text(stringResource(R.string.common_delete)) }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { editingIndex = -1 }) { Text(stringResource(R.string.common_add)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } }
    )
    // The editor accepts any text, blank included, so clearing a name reaches saveCreator and
    // removes it.
    editingIndex?.let { index ->
        TimingTextInputDialog(
            if (index < 0) R.string.lyric_timing_creator_add_dialog else R.string.lyric_timing_creator_edit,
            activity.creators.getOrNull(index).orEmpty(), R.string.lyric_timing_creator_name_label,
            R.string.lyric_timing_creator_name_placeholder, { editingIndex = null }, error = { null }
        ) { name -> activity.creators = saveCreator(activity.creators, index, name) }
    }
}

/** A language chooser: the label of the chosen code, and the list of languages. */
@Composable
private fun LanguagePicker(code: String, context: Context, onPick: (String) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { open = true }) {
            // Shows the known language's label, else the raw code, else the generic label when no
            // code is set.
            Text(TIMING_TRANSLATION_LANGUAGES.firstOrNull { it.code == code }?.let { stringResource(it.labelRes) }
                ?: code.ifEmpty { stringResource(R.string.lyric_timing_translation_language_label) })
        }
    }
    // Choosing an entry closes the list before reporting the code.
    if (open) {
        AlertDialog(
            onDismissRequest = { open = false },
            title = { Text(stringResource(R.string.lyric_timing_translation_language_label)) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    TIMING_TRANSLATION_LANGUAGES.forEach { option ->
                        TextButton(onClick = { open = false; onPick(option.code) }, modifier = Modifier.fillMaxWidth()) {
                            translationLanguageRow(code, option, context, this)
                        }
                    }
                }
            },
            confirmButton = {}
        )
    }
}

/** The selected line's translation rows, each with its language; the languages can go to every line (addTranslationSheetItems). */
@Composable
internal fun TranslationRowsSheet(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    val index = activity.selectedLineIndex
    val line = activity.lyricLines.getOrNull(index) ?: return onDismiss()
    val context = LocalContext.current
    // A line with no translation gets one empty row so there is a field to type in.
    var rows by remember { mutableStateOf(translationRows(line).ifEmpty { listOf("" to "") }) }
    // Kept in state so it can be passed on to the apply-to-all callback.
    val lineIndex = remember { mutableIntStateOf(index) }
    val confirmAll = remember { mutableStateOf(false) }
    TimingSheet(onDismiss) { sheetState, scope ->
        val close = { scope.launch { HideSheetThenDismiss(sheetState, onDismiss)(this) }; Unit }
        SheetColumn(R.string.lyric_timing_edit_translation, {
            TextButton(onClick = close) { Text(stringResource(R.string.common_cancel)) }
            // Save writes the rows back to the line index read when the sheet opened.
            TextButton(onClick = { close(); activity.editLines { setTranslationRows(it, index, rows) } }) { Text(stringResource(R.string.common_save)) }
        }) {
            Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
                Text(stringResource(R.string.lyric_timing_current_line_with_content, line.text()))
                rows.forEachIndexed { i, (text, language) ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.lyric_timing_translation_row_index, i + 1))
                        // Only row i's language changes; its text is kept.
                        LanguagePicker(language, context) { code -> rows = rows.mapIndexed { j, r -> if (j == i) r.first to code else r } }
                    }
                    OutlinedTextField(
                        value = text, onValueChange = { v -> rows = rows.mapIndexed { j, r -> if (j == i) v.replace("\n", " ") to r.second else r } },
                        placeholder = { Text(stringResource(R.string.lyric_timing_translation_input_placeholder_simple)) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Shown when there is only one row.
                if (rows.size == 1) Text(stringResource(R.string.lyric_timing_only_one_translation_row_hint), style = MaterialTheme.typography.bodySmall)
                Row {
                    TextButton(onClick = { rows = rows + ("" to "") }) { Text(stringResource(R.string.common_add)) }
                    TextButton(onClick = { confirmAll.value = true }) { Text(stringResource(R.string.lyric_timing_translation_apply_all_confirm)) }
                }
            }
        }
    }
    // Apply to all asks again in its own dialog before anything changes.
    if (confirmAll.value) {
        AlertDialog(
            onDismissRequest = { confirmAll.value = false },
            text = { Text(stringResource(R.string.lyric_timing_translation_apply_all_confirm)) },
            confirmButton = {
                TextButton(onClick = {
                    DeferredCallback(rows, context, { edit: (List<LyricLine>) -> List<LyricLine> -> onDismiss(); activity.editLines(edit) }, lineIndex, confirmAll, activity.messageState).invoke()
                }) { Text(stringResource(R.string.common_confirm)) }
            },
            dismissButton = { TextButton(onClick = { confirmAll.value = false }) { Text(stringResource(R.string.common_cancel)) } }
        )
    }
}

/** Pasted transliteration, one line for each lyric line. */
@Composable
internal fun ImportTransliterationDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    TimingTextInputDialog(R.string.lyric_timing_import_transliteration_by_text, "", R.string.lyric_timing_import_transliteration,
        R.string.lyric_timing_transliteration_input_placeholder, onDismiss,
        error = { if (it.isBlank()) R.string.lyric_timing_no_transliteration_input else null }
    ) { text ->
        val (lines, count) = importTransliterationText(activity.lyricLines, text)
        // The new lines are worked out from the lines at confirm time and then handed to editLines
        // as a fixed result.
        activity.editLines { lines }
        // Reports the count that importTransliterationText returned with the lines.
        activity.messageText = activity.getString(R.string.lyric_timing_transliteration_success_count, count)
    }
}

/** Picks the translation row that holds the transliteration (e.g. romaji) and moves it onto the units. */
@Composable
internal fun RecognizeTransliterationDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // Row choices run from 0 to the largest number of translation rows on any line.
    val rowCount = maxTranslationRows(activity.lyricLines)
    // With no translation rows, a message replaces the dialog and it closes at once.
    if (rowCount == 0) {
        activity.messageText = activity.getString(R.string.lyric_timing_no_translation_cannot_recognize)
        return onDismiss()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_select_romaji_translation_row)) },
        text = {
            Column {
                Text(stringResource(R.string.lyric_timing_transliteration_recognition_description))
                (0 until rowCount).forEach { row ->
                    TextButton(onClick = {
                        onDismiss()
                        val (lines, count) = recognizeTransliterationRow(activity.lyricLines, row)
                        activity.editLines { lines }
                        activity.messageText = activity.getString(R.string.lyric_timing_recognize_transliteration_completed, count)
                    }) { Text(stringResource(R.string.lyric_timing_translation_row_index, row + 1)) }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** The line text size and what the lines show besides their text. */
@Composable
internal fun DisplayOptionsDialog(options: TimingDisplayOptions, onChange: (TimingDisplayOptions) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_font_size)) },
        text = {
            Column {
                // Shows the current size.
                Text("${options.fontSizeSp} sp")
                // Twelve to 28 with 15 steps gives 17 stops one sp apart ((28 - 12) / (15 + 1) =
                // 1), and roundToInt snaps a drag onto whole sp.
                Slider(value = options.fontSizeSp.toFloat(), onValueChange = { onChange(options.copy(fontSizeSp = it.roundToInt())) }, valueRange = 12f..28f, steps = 15)
                // Every change goes through onChange as a new copy of the options, and the dialog
                // draws whatever the caller passes back.
                CheckRow(stringResource(R.string.lyric_timing_show_duet_tags), options.showDuetTags) { onChange(options.copy(showDuetTags = it)) }
                CheckRow(stringResource(R.string.lyric_timing_toggle_unit_timestamps), options.showUnitTimestamps) { onChange(options.copy(showUnitTimestamps = it)) }
                CheckRow(stringResource(R.string.lyric_timing_show_line_end_timestamp), options.showLineEndTimestamp) { onChange(options.copy(showLineEndTimestamp = it)) }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_confirm)) } }
    )
}

/** Asks before a TTML save: to overwrite the file already there, or to save into the song's folder. */
@Composable
internal fun SaveTtmlConfirmDialog(activity: LyricTimingActivity) {
    // The dialog shows only while a save path is pending.
    val target = activity.pendingTtmlSavePath?.let(::File) ?: return
    // The file is checked once per path, not on each recomposition.
    val exists = remember(target) { target.exists() }
    // Clearing the pending path is what closes the dialog.
    val dismiss = { activity.pendingTtmlSavePath = null }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(stringResource(if (exists) R.string.lyric_timing_confirm_overwrite_title else R.string.lyric_timing_save_as_ttml)) },
        text = {
            Text(
                if (exists) stringResource(R.string.lyric_timing_confirm_overwrite_message, target.name)
                else stringResource(R.string.lyric_timing_confirm_save_ttml_to_dir, target.parent.orEmpty())
            )
        },
        confirmButton = { TextButton(onClick = activity::confirmSaveTtml) { Text(stringResource(R.string.common_confirm)) } },
        dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}
