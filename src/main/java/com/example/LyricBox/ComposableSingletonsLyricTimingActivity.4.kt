package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

// Shared composable lambdas (button labels, dialog texts, sheet handle) used by LyricTimingActivity.
internal object ComposableSingletonsLyricTimingActivityKt {
    /**
     * Kept to one line without wrapping so the label holds its width in a tight button row. Text
     * that does not fit is cut off rather than moved to a second line.
     */
    var setEndLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_set_end), softWrap = false, maxLines = 1)
    }

    var romajiToKanaLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_romaji_to_kana_jp_only))
    }

    /**
     * This has no RowScope receiver, so it fits slots such as a dialog title or body, unlike the
     * button-content labels.
     */
    var recognizeTransliterationLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_recognize_transliteration))
    }

    var discardChangesLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_discard_changes))
    }

    var confirmDeleteLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_confirm_delete))
    }

    var discardLyricsChangesConfirmLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_discard_lyrics_changes_confirm))
    }

    var confirmLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    var exportLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_export))
    }

    /**
     * This has the same content as exportLabel but is a separate var, so reassigning one leaves
     * the other unchanged.
     */
    var exportLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_export))
    }

    var continueEditingLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_continue_editing))
    }

    var confirmFormatTimelineMessage: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_confirm_format_timeline_message))
    }

    /**
     * This is the Material 3 default handle, for a bottom sheet's drag-handle slot.
     */
    var dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    var confirmEmbedLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_confirm_embed))
    }

    var saveLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_save))
    }

    var setEndLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_set_end), softWrap = false, maxLines = 1)
    }

    var discardLyricsChangesConfirmLabelAlt: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_discard_lyrics_changes_confirm))
    }

    /**
     * The fixed 14.sp overrides the font size of the surrounding text style.
     */
    var addLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_add), fontSize = 14.sp)
    }

    var confirmLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    var romajiToKanaLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_romaji_to_kana_jp_only))
    }

    var confirmLabelThird: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    var audioTranscodingTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_audio_transcoding_title))
    }

    var discardChangesLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_discard_changes))
    }

    /**
     * This is literal text, not a string resource, so it is the same in every locale.
     */
    var dashLabel: @Composable RowScope.() -> Unit = {
        Text(text = "-")
    }
}
