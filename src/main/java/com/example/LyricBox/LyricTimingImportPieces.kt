/*
 * Small callbacks and composables behind the timing editor's import dialogs. They cover the plain
 * text import, the TTML language menu and the list of lyrics detected for an imported song. Each
 * helper changes only the state holders or callbacks it is given, and returns the callback's
 * result as Any. The plain text import runs in order: screenContentPlainTextImport stores the text
 * and config and swaps the input step for the options step; the options then change through
 * updateImportConfigFlag and applyPlainTextImportConfig; the confirm helpers hand the result on.
 * In the candidate list, every control goes through CandidateActionFunction, with the candidate, a
 * callback and a number that differs for each control.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// The pieces of the editor's import dialogs that the first commit's handler classes
// (BooleanConfigHandler, CandidateActionFunction, DeferredLyricAction, ImportPairFunction,
// TranslationRowContent, DispatchingFunction2) run. Each returns its result for those callers.

/** The word-split checkbox of the plain text import: hands on the config with the flag set. */
fun updateImportConfigFlag(onConfigChange: (PlainTextImportConfig) -> Unit, config: PlainTextImportConfig, enabled: Boolean): Any =
    onConfigChange(config.copy(enableWordSplit = enabled))

/** The import's confirm: hands on the config as it stands with the chosen word split. */
fun importLyricsConfirmAction(onConfirm: (PlainTextImportConfig) -> Unit, config: PlainTextImportConfig, enableWordSplit: Boolean): Any =
    onConfirm(config.copy(enableWordSplit = enableWordSplit))

/** Imports text with config and closes the input (nothing happens while the text is blank). */
fun confirmPlainTextImport(
    onConfirm: (String, PlainTextImportConfig) -> Unit,
    importText: String,
    config: PlainTextImportConfig,
    onImportStateChange: (Boolean) -> Unit
): Any {
    // Blank or whitespace-only text leaves the input open and calls nothing; Unit is returned so
    // the caller still gets a value.
    if (importText.isBlank()) return Unit
    // The input is closed before onConfirm runs, so the import starts with the input already
    // hidden.
    onImportStateChange(false)
    return onConfirm(importText, config)
}

/** Closes the input held in showInput and hands on the config, when there is text to import. */
fun importLyricsPlainTextAction(
    onImport: (PlainTextImportConfig) -> Unit,
    config: PlainTextImportConfig,
    importText: String,
    showInput: MutableState<Boolean>
): Any {
    // The same blank guard applies; only config is passed on, so the caller must already hold the
    // text itself.
    if (importText.isBlank()) return Unit
    showInput.value = false
    return onImport(config)
}

/** Keeps the text and config of the plain text input and goes on from the input to the options step. */
fun screenContentPlainTextImport(
    importText: MutableState<String>,
    importConfig: MutableState<PlainTextImportConfig>,
    showInput: MutableState<Boolean>,
    showOptions: MutableState<Boolean>,
    text: String,
    config: PlainTextImportConfig
): Any {
    // Text and config are stored before the visibility flip, so the options step sees the new
    // values as soon as it opens.
    importText.value = text
    importConfig.value = config
    // After this, the input and the options are never shown together.
    showInput.value = false
    showOptions.value = true
    return Unit
}

/** Sets the TTML language to option's code and closes the language menu. */
internal fun metadataEditorArea(
    onMetadataChange: (TimingTtmlMetadata) -> Unit,
    metadata: TimingTtmlMetadata,
    option: TranslationLanguageOption,
    showMenu: MutableState<Boolean>
): Any {
    // The menu closes first; the copy changes only xmlLang and keeps the rest of the metadata.
    showMenu.value = false
    return onMetadataChange(metadata.copy(xmlLang = option.code))
}

/** A language choice in rowScope (a menu item or button): its label, ticked when it is the language code given. */
@Composable
internal fun translationLanguageRow(selectedCode: String, option: TranslationLanguageOption, context: Context, rowScope: RowScope): Any {
    // The label comes from context rather than stringResource, so it is read once for each
    // composition.
    val label = context.getString(option.labelRes)
    // The chosen option is marked with a "✓ " prefix; the comparison is exact, so codes that
    // differ in case do not match.
    Text(if (selectedCode == option.code) "✓ $label" else label)
    return Unit
}

/** The same choice for the TTML language of metadata. */
@Composable
internal fun metadataEditorAreaContent(metadata: TimingTtmlMetadata, option: TranslationLanguageOption, context: Context, rowScope: RowScope): Any =
    translationLanguageRow(metadata.xmlLang, option, context, rowScope)

/** A tap on a detected lyric's row. */
fun audioLyricsImportCandidateLambda(candidate: TimingLyricCandidate, onSelect: (TimingLyricCandidate) -> Unit): Any = onSelect(candidate)

/** The preview button of a detected lyric. */
fun audioLyricsImportConfirmDialog(candidate: TimingLyricCandidate, onPreview: (TimingLyricCandidate) -> Unit): Any = onPreview(candidate)

/** The confirm button: import the audio with this lyric. */
fun confirmLyricCandidate(candidate: TimingLyricCandidate, onConfirm: (TimingLyricCandidate) -> Unit): Any = onConfirm(candidate)

/** The checkbox of a detected lyric's row. */
fun AudioLyricsImportConfirmDialog2(candidate: TimingLyricCandidate, onSelect: (TimingLyricCandidate) -> Unit): Any = onSelect(candidate)

/** The lyrics found for an imported song, one row each: tick to choose, or preview. */
@Composable
fun audioLyricsImportDialog(
    candidates: List<TimingLyricCandidate>,
    selected: TimingLyricCandidate?,
    onSelect: (TimingLyricCandidate) -> Unit,
    onPreview: (TimingLyricCandidate) -> Unit
): Any {
    // One row for each candidate, in list order; an empty list shows nothing.
    Column {
        candidates.forEach { candidate ->
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable { CandidateActionFunction(candidate, onSelect, 0).invoke() }) {
                // Only the candidate equal to selected is ticked; a null selected leaves every box
                // clear.
                Checkbox(checked = candidate == selected, onCheckedChange = { CandidateActionFunction(candidate, onSelect, 3).invoke() })
                Text(candidate.sourceLabel, modifier = Modifier.weight(1f))
                // Preview passes the candidate to onPreview and does not change the selection.
                TextButton(onClick = { CandidateActionFunction(candidate, onPreview, 1).invoke() }) {
                    Text(stringResource(R.string.lyric_timing_preview_detected_lyrics))
                }
            }
        }
    }
    return Unit
}

/** The confirm button of the detected-lyrics dialog for this candidate, run with the caller's composer. */
fun TimingLyricCandidate.showLyricCandidateConfirm(onConfirm: (TimingLyricCandidate) -> Unit, composer: Composer, changed: Int) {
    val candidate = this
    // The button is built as composable content so that this plain function can draw it.
    val content: @Composable () -> Unit = {
        TextButton(onClick = { CandidateActionFunction(candidate, onConfirm, 2).invoke() }) {
            Text(stringResource(R.string.lyric_timing_import_detected_lyrics))
        }
    }
    // The cast lets the content run with the composer and changed flags the caller supplies, so
    // this must be called from inside a composition.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** The plain text import's options changed: the dialog keeps the new config. */
internal fun applyPlainTextImportConfig(config: MutableState<PlainTextImportConfig>, value: PlainTextImportConfig) {
    // Replaces the whole config; the dialog redraws from the new value.
    config.value = value
}
