package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.example.LyricBox.ui.components.MenuAnchorPosition

/**
 * Each lambda is a val on an object, so every caller gets one shared instance instead of a new
 * lambda on each recomposition.
 */
object ComposableSingletonsLyricTimingActivity {
    val discardDialogTitleText: @Composable () -> Unit = {
        Text(stringResource(R.string.common_confirm_discard_changes_title))
    }

    /**
     * The RowScope receiver lets these lambdas fill slots typed RowScope.() -> Unit, such as
     * button content.
     */
    val confirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    /**
     * The string resource becomes the icon's content description, which accessibility services
     * announce.
     */
    val transliterationMenuIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.more),
            stringResource(R.string.lyric_timing_transliteration_menu),
        )
    }

    /**
     * Kept to one unwrapped line, so a long translation is cut off rather than growing the row's
     * height.
     */
    val setStartText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_set_start), softWrap = false, maxLines = 1)
    }

    val previousText: @Composable RowScope.() -> Unit = {
        Text("\u4e0a\u4e00\u4e2a")
    }

    val jumpSongEndText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_jump_song_end))
    }

    /**
     * An explicit 12.sp overrides the theme's text size, but sp still scales with the user's font
     * setting.
     */
    val batchSegmentText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_batch_segment), fontSize = 12.sp)
    }

    val cancelDiscardButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Identical to dragHandle, but a separate instance for its own sheet.
     */
    val secondSheetDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    val importAudioOnlyText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_import_audio_only))
    }

    val confirmCancelMessageText: @Composable () -> Unit = {
        Text(stringResource(R.string.lyric_timing_confirm_cancel_message))
    }

    /**
     * Draws nothing and ignores the anchor position it receives.
     */
    val emptyMenuContent: @Composable (MenuAnchorPosition) -> Unit = {
    }

    val pasteText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_paste))
    }

    val discardDialogDiscardButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    val moveConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    val cancelConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    val discardMoveChangesConfirmText: @Composable () -> Unit = {
        Text(stringResource(R.string.lyric_timing_discard_move_changes_confirm))
    }

    val thirdSheetDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    val moveDiscardChangesButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    val startRecognitionText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_start_recognition))
    }

    val exportText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_export))
    }
}
