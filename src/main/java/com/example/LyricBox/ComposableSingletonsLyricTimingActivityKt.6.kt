package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// File-level composable helpers for the lyric timing screen.
// They hold small text and drag-handle composables used as slot content.
@Composable
private fun RowScope.PasteLabel() {
    // The RowScope receiver lets this be passed where a slot lambda runs in RowScope, such as a
    // button's content; the body never uses the receiver.
    Text(stringResource(R.string.common_paste))
}

@Composable
private fun RowScope.ConfirmLabel() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.JumpSongStartLabel() {
    Text(stringResource(R.string.lyric_timing_jump_song_start))
}

@Composable
private fun AudioLyricsDetectedTitle() {
    Text(stringResource(R.string.lyric_timing_audio_lyrics_detected_title))
}

@Composable
private fun RowScope.ConfirmLabel2() {
    // This renders the same text as ConfirmLabel.
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun DragHandleA() {
    // This uses the default arguments, so both drag handles render alike.
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun DragHandleB() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.ExitFollowModeLabel() {
    Text(stringResource(R.string.lyric_timing_exit_follow_mode))
}

@Composable
private fun RowScope.CancelLabel() {
    Text(stringResource(R.string.common_cancel))
}

@Composable
private fun RowScope.DiscardChangesLabel() {
    Text(stringResource(R.string.common_discard_changes))
}

@Composable
private fun RowScope.ConfirmLabel3() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun MissingBlankLinesText() {
    // This text is a literal rather than a string resource, so it does not change with the app's
    // locale.
    Text("检测到歌词存在空行，点击确认删除所有空行。")
}

@Composable
private fun RowScope.UndoLabel() {
    Text("撤销")
}

@Composable
private fun RowScope.ConfirmLabel4() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun ConfirmTitleLabel() {
    Text(stringResource(R.string.lyric_timing_confirm_cancel_title))
}

@Composable
private fun RowScope.ShiftLaterLabel() {
    Text(stringResource(R.string.lyric_timing_shift_later))
}

@Composable
private fun RowScope.PasteLabel3() {
    Text(stringResource(R.string.common_paste))
}

@Composable
private fun FontSizeLabel() {
    Text("字体大小")
}

@Composable
private fun RowScope.ConfirmLabel5() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.ExportLabel() {
    Text(stringResource(R.string.lyric_timing_export))
}

@Composable
private fun RowScope.ResetPlaybackSpeedLabel() {
    Text(stringResource(R.string.lyric_timing_reset_playback_speed))
}

@Composable
private fun RowScope.ConfirmLabel6() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun ConfirmDiscardChangesTitle() {
    Text(stringResource(R.string.common_confirm_discard_changes_title))
}
