package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun unsavedSwitchPrompt() {
    Text("当前修改未保存，是否切换？")
}

@Composable
private fun dragHandleA() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun dragHandleB() {
    BottomSheetDefaults.DragHandle()
}

@Composable
fun LazyItemScope.lazyItemSpacer() {
    // As a LazyItemScope extension this can only be called inside a lazy list item; the 16dp gap
    // is fixed.
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun RowScope.addLyricLabel() {
    Text(stringResource(R.string.common_add))
}

@Composable
private fun RowScope.continueEditingLabel() {
    Text(stringResource(R.string.common_continue_editing))
}

@Composable
private fun unsavedLabel() {
    Text("未保存")
}

@Composable
private fun dragHandleC() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.continueEditingLabelB() {
    Text(stringResource(R.string.common_continue_editing))
}

@Composable
private fun unsavedDataTitle() {
    Text(stringResource(R.string.lyric_timing_unsaved_data_title))
}

@Composable
private fun RowScope.continueEditingLabelC() {
    Text(stringResource(R.string.common_continue_editing))
}

@Composable
private fun deleteWholeLinePrompt() {
    Text("确定要删除当前整行歌词吗？")
}

@Composable
private fun RowScope.cancelLabelA() {
    Text(stringResource(R.string.common_cancel))
}

@Composable
private fun mergeDiscardPrompt() {
    Text("您已进行了合并操作，确定要放弃修改吗？")
}

@Composable
private fun RowScope.deleteLabel() {
    // The explicit 14sp overrides the size inherited from the surrounding text style, so this
    // label can differ in size from the other button labels.
    Text(stringResource(R.string.common_delete), fontSize = 14.sp)
}

@Composable
private fun hintLabel() {
    Text(stringResource(R.string.common_hint))
}

@Composable
private fun RowScope.discardChangesLabel() {
    Text(stringResource(R.string.common_discard_changes))
}

@Composable
private fun timeDiscardPrompt() {
    Text("您已修改了时间，确定要放弃修改吗？")
}

@Composable
private fun confirmCancelTitle() {
    Text(stringResource(R.string.lyric_timing_confirm_cancel_title))
}

@Composable
private fun contentDiscardPrompt() {
    Text("您已修改了内容，确定要放弃修改吗？")
}

@Composable
private fun RowScope.cancelLabelB() {
    Text(stringResource(R.string.common_cancel))
}

@Composable
private fun RowScope.continuousEditLabel() {
    // With wrapping off and at most one line, a label longer than the row is cut off instead of
    // making the row taller.
    Text(stringResource(R.string.lyric_timing_set_continuous), softWrap = false, maxLines = 1)
}

@Composable
private fun RowScope.confirmLabel() {
    Text(stringResource(R.string.common_confirm))
}
