package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * Stateless composables with no parameters, so each call always renders the same UI; text comes
 * from string resources except where a literal is given.
 */
internal object ComposableSingletonsLyricTimingActivityKt {

	@Composable
	private fun dragHandle() {
		BottomSheetDefaults.DragHandle()
	}

	@Composable
	private fun emptyContent() {
	}

	@Composable
	private fun RowScope.copyLabel() {
		Text(text = stringResource(R.string.common_copy))
	}

	@Composable
	private fun dragHandle2() {
		BottomSheetDefaults.DragHandle()
	}

	@Composable
	private fun discardTitle() {
		Text(text = stringResource(R.string.common_confirm_discard_changes_title))
	}

	@Composable
	private fun unsavedChangesMessage() {
		// Literal text, not a resource, so it shows unchanged whatever the device locale.
		Text(text = "您已输入了翻译内容，确定要放弃修改吗？")
	}

	@Composable
	private fun RowScope.saveLabel() {
		Text(text = stringResource(R.string.common_save))
	}

	@Composable
	private fun RowScope.confirmLabel() {
		Text(text = stringResource(R.string.common_confirm))
	}

	@Composable
	private fun RowScope.confirmEmbedLabel() {
		Text(text = stringResource(R.string.lyric_timing_confirm_embed))
	}

	@Composable
	private fun discardTitle2() {
		Text(text = stringResource(R.string.common_confirm_discard_changes_title))
	}

	@Composable
	private fun RowScope.grantWritePermissionLabel() {
		Text(text = stringResource(R.string.lyric_timing_grant_write_permission))
	}

	@Composable
	private fun RowScope.moveLabel() {
		// 14.sp overrides the inherited text size for this label only.
		Text(text = stringResource(R.string.common_move), fontSize = 14.sp)
	}

	@Composable
	private fun RowScope.switchLabel() {
		Text(text = "切换")
	}

	@Composable
	private fun RowScope.dashLabel() {
		Text(text = "-")
	}

	@Composable
	private fun RowScope.splitLabel() {
		Text(text = stringResource(R.string.common_split), fontSize = 14.sp)
	}

	@Composable
	private fun RowScope.exitFollowModeLabel() {
		Text(text = stringResource(R.string.lyric_timing_exit_follow_mode))
	}

	@Composable
	private fun RowScope.editTranslationLabel() {
		Text(text = stringResource(R.string.lyric_timing_edit_translation), fontSize = 14.sp)
	}

	@Composable
	private fun RowScope.addTranslationRowLabel() {
		Text(text = stringResource(R.string.lyric_timing_add_translation_row))
	}

	@Composable
	private fun RowScope.copyLabel2() {
		Text(text = stringResource(R.string.common_copy))
	}

	@Composable
	private fun RowScope.deleteLabel() {
		Text(text = stringResource(R.string.common_delete))
	}

	@Composable
	private fun deleteUnitMessage() {
		Text(text = "确定要删除当前歌词单元吗？")
	}

	@Composable
	private fun RowScope.deleteLabel2() {
		Text(text = stringResource(R.string.common_delete))
	}

	@Composable
	private fun deleteAllMessage() {
		Text(text = "确定删除当前打轴界面所有歌词行的注音内容吗？此操作可通过撤销恢复。")
	}
}
