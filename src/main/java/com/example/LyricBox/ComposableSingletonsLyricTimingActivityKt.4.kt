package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver means this label can only be called inside a Row-scoped slot, such as a
 * button's content lambda.
 */
@Composable
private fun RowScope.CopyLabel() {
    Text(text = stringResource(R.string.common_copy))
}

/**
 * This text is a literal rather than a string resource, so it reads the same in every locale.
 */
@Composable
private fun UnsavedChangesMessage() {
    Text(text = "您已修改了内容，确定要放弃修改吗？")
}

@Composable
private fun RowScope.MetadataAddValueLabel() {
    Text(text = stringResource(R.string.lyric_timing_metadata_add_value))
}

@Composable
private fun SheetDragHandle() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun DiscardChangesTitle() {
    Text(text = stringResource(R.string.common_confirm_discard_changes_title))
}

@Composable
private fun HintLabel() {
    Text(text = stringResource(R.string.common_hint))
}

@Composable
private fun RowScope.ConfirmEmbedLabel() {
    Text(text = stringResource(R.string.lyric_timing_confirm_embed))
}

@Composable
private fun RowScope.DeleteMultipleLinesLabel() {
    Text(text = "删除多行")
}

/**
 * This renders the same drag handle as SheetDragHandle.
 */
@Composable
private fun SheetDragHandle2() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.MergeLabel() {
    // The 14.sp size overrides the inherited text style, but sp still scales with the user's
    // font-size setting.
    Text(
        text = stringResource(R.string.common_merge),
        fontSize = 14.sp
    )
}

@Composable
private fun DiscardChangesTitleAlt() {
    Text(text = stringResource(R.string.common_confirm_discard_changes_title))
}

@Composable
private fun RowScope.ApplyAllTranslationLabel() {
    Text(text = stringResource(R.string.lyric_timing_translation_apply_all))
}

@Composable
private fun RowScope.ExportLabel() {
    Text(text = stringResource(R.string.lyric_timing_export))
}

@Composable
private fun RowScope.CopyLabelAlt() {
    Text(text = stringResource(R.string.common_copy))
}

@Composable
private fun CloseIcon() {
    // Accessibility services read the content description aloud, and the tint follows the theme's
    // onSurface color in light and dark schemes.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.common_close),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
private fun RowScope.ConfirmLabel() {
    Text(text = stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.CloseLabel() {
    Text(text = stringResource(R.string.common_close))
}

@Composable
private fun RowScope.CancelLabel() {
    Text(text = stringResource(R.string.common_cancel))
}

@Composable
private fun MergeDiscardMessage() {
    Text(text = "您已进行了合并操作，确定要放弃修改吗？")
}

@Composable
private fun SheetDragHandle3() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.CreatorAddLabel() {
    Text(text = stringResource(R.string.lyric_timing_creator_add))
}

@Composable
private fun RowScope.PreviewDetectedLyricsLabel() {
    Text(text = stringResource(R.string.lyric_timing_preview_detected_lyrics))
}

@Composable
private fun SwitchRowSaveConfirmMessage() {
    Text(text = stringResource(R.string.lyric_timing_import_translation_switch_row_save_confirm))
}
