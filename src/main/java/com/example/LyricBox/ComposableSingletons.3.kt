package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Composable text, icon and drag handle pieces used by the lyric timing screen.

internal class ComposableSingletons {
    /**
     * The RowScope receiver matches slots typed as RowScope.() -> Unit, such as button content, so
     * these functions can only be called inside such a scope.
     */
    @Composable
    private fun RowScope.discardChangesText() {
        // stringResource resolves against the current configuration, so the label follows locale
        // changes on recomposition.
        Text(stringResource(id = R.string.common_discard_changes))
    }

    @Composable
    private fun RowScope.copyText() {
        Text(stringResource(id = R.string.common_copy))
    }

    @Composable
    private fun RowScope.lyricTimingAgentAddText() {
        Text(stringResource(id = R.string.lyric_timing_agent_add))
    }

    @Composable
    private fun deleteTranslationIcon() {
        Icon(
            Icons.Default.Delete,
            contentDescription = stringResource(id = R.string.lyric_timing_delete_translation_line)
        )
    }

    @Composable
    private fun RowScope.copyTextAlt() {
        Text(stringResource(id = R.string.common_copy))
    }

    @Composable
    private fun dragHandle() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun RowScope.metadataAddValueText() {
        Text(stringResource(id = R.string.lyric_timing_metadata_add_value))
    }

    @Composable
    private fun RowScope.shiftLaterText() {
        Text(stringResource(id = R.string.lyric_timing_shift_later))
    }

    @Composable
    private fun clearIcon() {
        Icon(
            Icons.Default.Close,
            contentDescription = stringResource(id = R.string.common_clear),
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.55f)
        )
    }

    @Composable
    private fun RowScope.exportText() {
        Text(stringResource(id = R.string.lyric_timing_export))
    }

    @Composable
    private fun confirmDiscardChangesTitleText() {
        Text(stringResource(id = R.string.common_confirm_discard_changes_title))
    }

    @Composable
    private fun RowScope.importLyricsText() {
        Text(stringResource(id = R.string.lyric_timing_import_lyrics))
    }

    @Composable
    private fun dragHandleAlt() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun RowScope.confirmText() {
        Text(stringResource(id = R.string.common_confirm))
    }

    @Composable
    private fun dragHandleSecond() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun RowScope.confirmEmbedText() {
        Text(stringResource(id = R.string.lyric_timing_confirm_embed))
    }

    @Composable
    private fun RowScope.importDetectedLyricsText() {
        Text(stringResource(id = R.string.lyric_timing_import_detected_lyrics))
    }

    @Composable
    private fun RowScope.confirmTextAlt() {
        Text(stringResource(id = R.string.common_confirm))
    }

    @Composable
    private fun RowScope.importLyricsTextAlt() {
        Text(stringResource(id = R.string.lyric_timing_import_lyrics))
    }

    @Composable
    private fun RowScope.confirmTextSecond() {
        Text(stringResource(id = R.string.common_confirm))
    }

    @Composable
    private fun RowScope.continueEditingText() {
        Text(stringResource(id = R.string.common_continue_editing))
    }

    @Composable
    private fun RowScope.addTranslationText() {
        Text(
            text = stringResource(id = R.string.lyric_timing_add_translation),
            fontSize = 14.sp
        )
    }
}
