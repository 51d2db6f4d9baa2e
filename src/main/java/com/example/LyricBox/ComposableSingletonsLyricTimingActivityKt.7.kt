package com.example.LyricBox

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope

// Composable text and icon labels used by the lyric timing screens. It holds the labels for
// clear, edit, cancel, confirm, paste, add and similar actions, plus the drag handles and the
// more icon.

@Composable
private fun RowScope.clearLabel() {
    // The RowScope receiver limits these labels to Row content such as a button's slot; none of
    // them reads anything from the scope.
    androidx.compose.material3.Text(stringResource(R.string.common_clear))
}

@Composable
private fun RowScope.editLabel() {
    // 14.sp overrides the text style's size but still scales with the user's font size setting.
    androidx.compose.material3.Text(stringResource(R.string.common_edit), fontSize = 14.sp)
}

@Composable
private fun RowScope.setTimeLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_set_time), fontSize = 14.sp)
}

@Composable
private fun RowScope.cancelLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_cancel))
}

/**
 * Kept as a composable lambda value rather than a function so it can be handed straight to a
 * bottom sheet's dragHandle slot.
 */
private val dragHandle = @Composable {
    androidx.compose.material3.BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.addCustomFieldLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_metadata_add_custom_field))
}

@Composable
private fun RowScope.discardChangesLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_discard_changes))
}

private val dragHandle_1 = @Composable {
    androidx.compose.material3.BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.pasteLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_paste))
}

/**
 * Tinted with onPrimary, so the icon only contrasts when drawn on a primary-coloured background;
 * the 20dp size holds whatever the container.
 */
private val more = @Composable {
    val painter = painterResource(R.drawable.more)
    val moreDescription = stringResource(R.string.common_more)
    val tintColor = MaterialTheme.colorScheme.onPrimary // Theme-Tint-Farbe abrufen
    androidx.compose.material3.Icon(
        painter = painter,
        contentDescription = moreDescription,
        modifier = androidx.compose.ui.Modifier.size(20.dp),
        tint = tintColor // Tint-Farbe hier übergeben
    )
}

@Composable
private fun RowScope.plusLabel() {
    // A literal symbol rather than a string resource, so it reads the same in every locale.
    androidx.compose.material3.Text("+")
}

@Composable
private fun RowScope.confirmLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.exportLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_export))
}

@Composable
private fun RowScope.addLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_add), fontSize = 14.sp)
}

@Composable
private fun RowScope.confirmLabel_1() {
    androidx.compose.material3.Text(stringResource(R.string.common_confirm))
}

/**
 * No RowScope receiver, so this can fill slots that are not rows, such as a dialog title.
 */
@Composable
private fun confirmCancelTitle() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_confirm_cancel_title))
}

private val dragHandle_2 = @Composable {
    androidx.compose.material3.BottomSheetDefaults.DragHandle()
}

@Composable
// 撤销按钮标签
private fun RowScope.undoLabel() {
    androidx.compose.material3.Text("撤销")
}

@Composable
private fun RowScope.clearLabel_1() {
    androidx.compose.material3.Text(stringResource(R.string.common_clear))
}

@Composable
private fun RowScope.continueEditingLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_continue_editing))
}

@Composable
private fun confirmLabel_2() {
    androidx.compose.material3.Text(stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.confirmDeleteLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_confirm_delete))
}

@Composable
private fun RowScope.backLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_back))
}
