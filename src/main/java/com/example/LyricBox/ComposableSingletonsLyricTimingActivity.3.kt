package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Shared composable lambdas (button labels, dialog texts, sheet drag handles) used by LyricTimingActivity.
// The number in each name is the source line of the lambda in LyricTimingActivity.kt.
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsLyricTimingActivityKt {

    /**
     * Button labels take RowScope as receiver so they fit the content slot of a Material 3 button,
     * whose content runs inside a Row.
     */
    internal val continueEditingText6002: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_continue_editing))
    }

    /**
     * None of these lambdas captures state, so each val is one shared instance that can be passed
     * on every recomposition without allocating a new function object.
     */
    internal val discardChangesText5288: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    // Single line, no wrapping
    internal val setContinuousText17273: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_set_continuous), softWrap = false, maxLines = 1)
    }

    internal val clearText4765: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_clear))
    }

    internal val searchMetadataText9448: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.metadata_edit_search_metadata))
    }

    internal val confirmText16852: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    /**
     * Same content as confirmText16852 but a separate instance, so each call site refers to its
     * own val.
     */
    internal val confirmText2879: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    /**
     * No RowScope receiver, matching a plain composable slot such as a bottom sheet's drag handle.
     * BottomSheetDefaults is experimental API, hence the opt-in on the object.
     */
    internal val dragHandle3732: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Titles and messages also lack a receiver, matching the plain title and text slots of a
     * dialog.
     */
    internal val discardChangesMessage14847: @Composable () -> Unit = {
        Text("\u60a8\u5df2\u4fee\u6539\u4e86\u5185\u5bb9\uff0c\u786e\u5b9a\u8981\u653e\u5f03\u4fee\u6539\u5417\uff1f")
    }

    internal val saveText9297: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_save))
    }

    internal val dragHandle11921: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    internal val discardChangesText5559: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    internal val confirmText4774: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    internal val cancelText15224: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val confirmText12283: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    internal val cancelText12288: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val clearText4447: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_clear))
    }

    internal val setPermissionText16778: @Composable RowScope.() -> Unit = {
        Text("\u8bbe\u7f6e\u6743\u9650")
    }

    internal val cancelText9255: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val confirmDeleteTitle15089: @Composable () -> Unit = {
        Text("\u786e\u8ba4\u5220\u9664")
    }

    internal val continueEditingText4686: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_continue_editing))
    }

    internal val confirmDiscardChangesTitle6281: @Composable () -> Unit = {
        Text(stringResource(R.string.common_confirm_discard_changes_title))
    }

    internal val discardChangesText4589: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }
}
