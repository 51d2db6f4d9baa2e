/*
 * Holds the lyrics tools of the tag editor and the factories that hand them to the lyrics menu.
 * Every state-changing tool goes through transformLyrics, which rejects empty input, runs the
 * tool's text transform inside a try, reports any exception through the shared errorMessage and
 * showErrorDialog states, and only then passes the result on. removeEmptyLyricLines and
 * shiftLyricsTimestamps are pure string functions that read and write no state. The menu factories
 * at the end return () -> Unit callbacks that carry the same state holders, and the remaining
 * helpers read and set the menu's open flag and anchor position.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.example.LyricBox.ui.components.MenuAnchorPosition
import com.example.LyricBox.utils.LyricExportFormat

// The tools of the lyrics field's menu in the tag editor. Each one rewrites the lyrics state and
// recomputes its modified flag; empty lyrics or lyrics that cannot be read raise the error dialog
// and leave the text as it was.

private fun showLyricsError(errorMessage: MutableState<String>, showErrorDialog: MutableState<Boolean>, message: String) {
    // The message is written before the flag, so the dialog has the new text when it becomes
    // visible.
    errorMessage.value = message
    showErrorDialog.value = true
}

/** Runs transform on the lyrics, reporting empty lyrics and failures; true when the text changed. */
private inline fun transformLyrics(
    context: Context,
    lyrics: MutableState<String>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    isBatchEdit: Boolean,
    keep: String,
    modifiedField: MutableState<ModifiedField>,
    originalData: State<OriginalData?>,
    transform: (String) -> String
) {
    val text = lyrics.value
    // In batch edit, text equal to keep counts as empty here, the same as blank text.
    if (text.isBlank() || (isBatchEdit && text == keep)) {
        showLyricsError(errorMessage, showErrorDialog, context.getString(R.string.metadata_edit_lyrics_empty_error))
        return
    }
    // transform runs inside the try, so exceptions thrown from the lambdas below, including those
    // carrying a localized message, all end up in this one dialog.
    val result = try {
        transform(text)
    } catch (e: Exception) {
        showLyricsError(
            errorMessage, showErrorDialog,
            context.getString(R.string.metadata_edit_lyrics_parse_failed_with_reason, e.message ?: e.javaClass.simpleName)
        )
        return
    }
    // The lyrics are left untouched unless the checks above passed and transform returned. A
    // rejected tool therefore never overwrites what the user typed.
    updateLyricsWithModifiedState(isBatchEdit, keep, lyrics, modifiedField, originalData, result)
}

/** Rewrites the lyrics in another lyric format; lyrics with no timed line cannot be converted. */
fun convertLyricsFormat(
    context: Context,
    lyrics: MutableState<String>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    isBatchEdit: Boolean,
    KEEP: String,
    modifiedField: MutableState<ModifiedField>,
    originalData: MutableState<OriginalData?>,
    format: LyricExportFormat
) = transformLyrics(context, lyrics, errorMessage, showErrorDialog, isBatchEdit, KEEP, modifiedField, originalData) { text ->
    if (detectLyricFormat(text) == LyricExportFormat.PLAIN_TEXT) {
        // A lyric with no timing cannot become a timed format. This exception reaches
        // transformLyrics, whose dialog shows its text as the reason.
        throw IllegalArgumentException(context.getString(R.string.metadata_edit_plain_text_timing_error))
    }
    val converted = convertLyricsText(text, format)
    // A blank result is treated as a failure, so a conversion can never replace the lyrics with
    // nothing.
    if (converted.isBlank()) throw IllegalArgumentException(context.getString(R.string.metadata_edit_lyrics_parse_failed))
    converted
}

/** Turns Traditional Chinese characters of the lyrics into Simplified ones. */
fun convertLyricsToSimplified(
    lyrics: MutableState<String>,
    isBatchEdit: Boolean,
    keep: String,
    modifiedField: MutableState<ModifiedField>,
    originalData: MutableState<OriginalData?>,
    context: Context,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>
) = transformLyrics(context, lyrics, errorMessage, showErrorDialog, isBatchEdit, keep, modifiedField, originalData) {
    // Input and output are only as given by toSimplifiedChinese. Any exception it throws is shown
    // as a parse failure.
    toSimplifiedChinese(it)
}

/**
 * Matches a line made only of one or more bracket or angle tags, such as [01:23] or <01:23.456>,
 * with 1 to 3 fraction digits after a dot or colon, and surrounding spaces. A line with any lyric
 * text after a tag does not match.
 */
private val TIME_TAGS_ONLY = Regex("""^(\s*[\[<]\d+:\d+(?:[.:]\d{1,3})?[]>]\s*)+$""")

/** Removes blank lines and lines that hold only time tags. */
internal fun removeEmptyLyricLines(text: String): String =
    text.lines().filter { it.isNotBlank() && !TIME_TAGS_ONLY.matches(it) }.joinToString("\n")

fun deleteLyricsEmptyLines(
    lyrics: MutableState<String>,
    isBatchEdit: Boolean,
    keep: String,
    modifiedField: MutableState<ModifiedField>,
    originalData: MutableState<OriginalData?>,
    context: Context,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>
) = transformLyrics(context, lyrics, errorMessage, showErrorDialog, isBatchEdit, keep, modifiedField, originalData) {
    // lines() splits on \r\n as well as \n, and the join uses \n. For example,
    // "a\r\n\r\n[00:01.00]\r\nb\r\n" becomes "a\nb", and the trailing newline is dropped.
    removeEmptyLyricLines(it)
}

/**
 * Writes every time tag as mm:ss.SSS by reading the lyrics and writing them back in the format
 * they are in. Plain text has no timeline to format.
 */
fun formatLyricsTimeline(
    context: Context,
    lyrics: MutableState<String>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    isBatchEdit: Boolean,
    keep: String,
    modifiedField: MutableState<ModifiedField>,
    originalData: MutableState<OriginalData?>
) = transformLyrics(context, lyrics, errorMessage, showErrorDialog, isBatchEdit, keep, modifiedField, originalData) { text ->
    val format = detectLyricFormat(text)
    // Plain text is rejected with the same message used when converting plain text.
    if (format == LyricExportFormat.PLAIN_TEXT) {
        throw IllegalArgumentException(context.getString(R.string.metadata_edit_plain_text_timing_error))
    }
    // Converting into the format the text is already in is what rewrites the tags. Unlike
    // convertLyricsFormat, a blank result is not rejected here.
    convertLyricsText(text, format)
}

/**
 * The three groups keep the opening mark, the time and the closing mark apart, so only the time is
 * rewritten and the bracket style stays as it was.
 */
private val SHIFTABLE_TIME = Regex("""([\[<])(\d+:\d+(?:[.:]\d{1,3})?)([]>])""")
/**
 * Only double-quoted begin and end attributes are matched. Single-quoted ones are left as they
 * are.
 */
private val TTML_TIME = Regex("""(begin|end)="([^"]+)"""")

/** Moves every time tag of LRC-style or TTML lyrics by deltaMs, never below zero. */
internal fun shiftLyricsTimestamps(text: String, deltaMs: Long): String {
    // TTML is checked first because its times sit in attributes without brackets, so the bracket
    // pattern would not find them.
    if (detectLyricFormat(text) == LyricExportFormat.TTML) {
        return TTML_TIME.replace(text) { m ->
            val ms = parseLyricTimeMs(m.groupValues[2])
            "${m.groupValues[1]}=\"${formatLyricTime(ms + deltaMs)}\""
        }
    }
    // Each tag is parsed, deltaMs is added, and the time is formatted back. A negative deltaMs
    // moves lyrics earlier, for example -500 for half a second.
    return SHIFTABLE_TIME.replace(text) { m ->
        m.groupValues[1] + formatLyricTime(parseLyricTimeMs(m.groupValues[2]) + deltaMs) + m.groupValues[3]
    }
}

// ---------------------------------------------------------------- the lyrics menu

fun shiftTimestampClicked(showShiftTimestampDialogState: MutableState<Boolean>): () -> Unit =
    ShowShiftTimestampDialogAction(showShiftTimestampDialogState)

/**
 * Like the other factories, this captures the state holders once and returns a callback the menu
 * item can run later. The argument order follows each action's own parameters, and it differs
 * between factories.
 */
fun convertSimplifiedClicked(
    lyricsState: MutableState<String>, isBatchEdit: Boolean, KEEP: String, modifiedFieldState: MutableState<ModifiedField>,
    originalDataState: MutableState<OriginalData?>, context: Context, errorMessageState: MutableState<String>,
    showErrorDialogState: MutableState<Boolean>
): () -> Unit = ConvertLyricsToSimplifiedAction(
    lyricsState, isBatchEdit, KEEP, modifiedFieldState, originalDataState, context, errorMessageState, showErrorDialogState
)

fun removeEmptyLinesClicked(
    lyricsState: MutableState<String>, isBatchEdit: Boolean, KEEP: String, modifiedFieldState: MutableState<ModifiedField>,
    originalDataState: MutableState<OriginalData?>, context: Context, errorMessageState: MutableState<String>,
    showErrorDialogState: MutableState<Boolean>
): () -> Unit = DeleteLyricsEmptyLinesAction(
    lyricsState, isBatchEdit, KEEP, modifiedFieldState, originalDataState, context, errorMessageState, showErrorDialogState
)

fun formatTimestampClicked(
    context: Context, lyricsState: MutableState<String>, errorMessageState: MutableState<String>,
    showErrorDialogState: MutableState<Boolean>, isBatchEdit: Boolean, KEEP: String,
    modifiedFieldState: MutableState<ModifiedField>, originalDataState: MutableState<OriginalData?>
): () -> Unit = FormatLyricsTimelineAction(
    context, lyricsState, errorMessageState, showErrorDialogState, isBatchEdit, KEEP, modifiedFieldState, originalDataState
)

fun convertToLrcWordClicked(
    context: Context, lyricsState: MutableState<String>, errorMessageState: MutableState<String>,
    showErrorDialogState: MutableState<Boolean>, isBatchEdit: Boolean, KEEP: String,
    modifiedFieldState: MutableState<ModifiedField>, originalDataState: MutableState<OriginalData?>
): () -> Unit = ConvertLyricsToLrcWord(
    context, lyricsState, errorMessageState, showErrorDialogState, isBatchEdit, KEEP, modifiedFieldState, originalDataState
)

fun convertToLrcLineClicked(
    context: Context, lyricsState: MutableState<String>, errorMessageState: MutableState<String>,
    showErrorDialogState: MutableState<Boolean>, isBatchEdit: Boolean, KEEP: String,
    modifiedFieldState: MutableState<ModifiedField>, originalDataState: MutableState<OriginalData?>
): () -> Unit = ConvertLyricsToLrcLine(
    context, lyricsState, errorMessageState, showErrorDialogState, isBatchEdit, KEEP, modifiedFieldState, originalDataState
)

fun convertToElrcClicked(
    context: Context, lyricsState: MutableState<String>, errorMessageState: MutableState<String>,
    showErrorDialogState: MutableState<Boolean>, isBatchEdit: Boolean, KEEP: String,
    modifiedFieldState: MutableState<ModifiedField>, originalDataState: MutableState<OriginalData?>
): () -> Unit = ConvertLyricsToEnhancedLrc(
    context, lyricsState, errorMessageState, showErrorDialogState, isBatchEdit, KEEP, modifiedFieldState, originalDataState
)

fun convertToTtmlClicked(
    context: Context, lyricsState: MutableState<String>, errorMessageState: MutableState<String>,
    showErrorDialogState: MutableState<Boolean>, isBatchEdit: Boolean, KEEP: String,
    modifiedFieldState: MutableState<ModifiedField>, originalDataState: MutableState<OriginalData?>
): () -> Unit = ConvertLyricsToTtml(
    context, lyricsState, errorMessageState, showErrorDialogState, isBatchEdit, KEEP, modifiedFieldState, originalDataState
)

/** Opening lyric timing from the editor first offers the lyric sources the song has. */
fun openLyricTimingByPreference(showLyricsSelectionSheet: MutableState<Boolean>) {
    // The flag is set unconditionally. Hiding the sheet again is left to whoever shows it.
    showLyricsSelectionSheet.value = true
}

/**
 * The returned callback receives every standard field's state, the custom values, the enabled
 * field list and keep. It also receives both the confirm-dialog flag and the
 * lyrics-selection-sheet flag, so it can choose which one to raise.
 */
fun openTimingClicked(
    isBatchEdit: Boolean,
    enabledFields: List<String>,
    KEEP: String,
    customFieldValues: SnapshotStateMap<String, String>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    showLyricsEditConfirmDialogState: MutableState<Boolean>,
    showLyricsSelectionSheetState: MutableState<Boolean>
): () -> Unit = UnsavedChangesCheckAction(
    isBatchEdit, enabledFields, KEEP, customFieldValues, titleState, artistState, albumState, yearState,
    trackNumberState, discNumberState, genreState, albumArtistState, composerState, lyricistState, ratingState,
    commentState, copyrightState, lyricsState, modifiedFieldState, showLyricsEditConfirmDialogState,
    showLyricsSelectionSheetState
)

/**
 * This reads the flag at call time, so a composable that calls it recomposes when the flag
 * changes.
 */
fun lyricsMoreMenuShown(showLyricsMoreMenuState: MutableState<Boolean>): Boolean = showLyricsMoreMenuState.value

/**
 * The open and dismiss callbacks only flip the same flag, so opening twice or dismissing twice has
 * no further effect.
 */
fun lyricsMoreMenuOpened(showLyricsMoreMenuState: MutableState<Boolean>): () -> Unit = { showLyricsMoreMenuState.value = true }

fun lyricsMoreMenuDismissed(showLyricsMoreMenuState: MutableState<Boolean>): () -> Unit = { showLyricsMoreMenuState.value = false }

/**
 * The value is null until an anchor has been reported.
 */
fun lyricsMoreMenuAnchorValue(lyricsMoreMenuAnchorState: MutableState<MenuAnchorPosition?>): MenuAnchorPosition? =
    lyricsMoreMenuAnchorState.value

/**
 * The returned (MenuAnchorPosition) -> Unit matches ModifiableMetadataField's moreMenuAnchor
 * parameter, so the lyrics field's more icon can store its position here.
 */
fun lyricsMoreMenuAnchorChanged(lyricsMoreMenuAnchorState: MutableState<MenuAnchorPosition?>): (MenuAnchorPosition) -> Unit =
    SetLyricsMoreMenuAnchor(lyricsMoreMenuAnchorState)

/**
 * Every report overwrites the last one, so the anchor always follows the icon's most recent
 * position.
 */
fun setLyricsMoreMenuAnchor(lyricsMoreMenuAnchor: MutableState<MenuAnchorPosition?>, position: MenuAnchorPosition) {
    lyricsMoreMenuAnchor.value = position
}
