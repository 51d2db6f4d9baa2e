package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Composable label and drag handle content for the lyric timing screen.
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsLyricTimingActivityKt {
  /**
   * Held as fixed lambda values in an object, so each call site reuses one instance instead of
   * building a new lambda on every recomposition. The plain () -> Unit shape fits bottom sheet
   * drag handle slots.
   */
  private val dragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
  }
  /**
   * The RowScope receiver is what lets this fit a Material3 button's content slot; the
   * receiver-less entries fit dialog title or text slots instead.
   */
  private val saveButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_save))
  }
  private val lyricTimingConfirmCancelMessage: @Composable () -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_cancel_message))
  }
  private val confirmDeleteText: @Composable () -> Unit = {
    Text("\u786e\u8ba4\u5220\u9664")
  }
  private val discardChangesTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.common_confirm_discard_changes_title))
  }
  private val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_cancel))
  }
  private val confirmDeleteLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_delete))
  }
  /**
   * Separate value with the same content as dragHandle, so editing one leaves the other unchanged.
   */
  private val dragHandleTwo: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
  }
  private val mergeLabel: @Composable RowScope.() -> Unit = {
    Text("\u5408\u5e76")
  }
  private val confirmEmbedLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_embed))
  }
  private val exportLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_export))
  }
  /**
   * Same text as cancelLabel but a distinct instance; keep both in step when changing either.
   */
  private val cancelLabelTwo: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_cancel))
  }
  private val shiftEarlierLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_shift_earlier))
  }
  private val emptyLineDetected: @Composable () -> Unit = {
    Text("\u68c0\u6d4b\u5230\u7a7a\u884c")
  }
  private val continueEditingLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_continue_editing))
  }
  private val switchLabel: @Composable RowScope.() -> Unit = {
    Text("\u5207\u6362")
  }
  private val continueEditingLabelTwo: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_continue_editing))
  }
  private val confirmSaveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_save))
  }
  private val confirmAndPlayLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_and_play))
  }
  private val plusLabel: @Composable RowScope.() -> Unit = {
    Text("+")
  }
  private val copyLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_copy))
  }
  private val saveFailed: @Composable () -> Unit = {
    Text("\u4fdd\u5b58\u5931\u8d25")
  }
  private val unsavedDataSwitchConfirm: @Composable () -> Unit = {
    Text(stringResource(R.string.lyric_timing_unsaved_data_switch_confirm))
  }
}
