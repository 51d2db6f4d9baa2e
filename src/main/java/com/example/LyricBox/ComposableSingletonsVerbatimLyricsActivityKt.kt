/*
 * Holds ready-made composable lambdas for the verbatim lyrics screens, each a stored val that
 * calls a matching composable function in the same object. Those functions render a
 * string-resource Text, a close icon, a bottom-sheet drag handle or an 8 dp spacer. Callers pass
 * the vals wherever a composable slot is expected. The vals and functions share no state, so they
 * can be used in any order.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * 将普通 composable lambda 提升为单例实例，避免在 Composition 中重复分配。
 */

object ComposableSingletonsVerbatimLyricsActivityKt {
    /**
     * The lambdas only call their function when invoked, so it does not matter that the functions
     * are declared further down the object.
     */
    internal val clearIconLambda: @Composable () -> Unit = @Composable {
        clearIcon()
    }

    /**
     * The LazyItemScope receiver lets this val be passed directly as item content inside a lazy
     * list.
     */
    internal val spacerInLazyListItemLambda: @Composable LazyItemScope.() -> Unit = @Composable {
        spacerInLazyListItem()
    }

    internal val spacerInLazyItemLambda: @Composable LazyItemScope.() -> Unit = @Composable {
        spacerInLazyItem()
    }

    /**
     * The RowScope receiver matches slots that lay their content out in a Row, such as a button's
     * content.
     */
    internal val confirmTextForRowLambda: @Composable RowScope.() -> Unit = @Composable {
        confirmTextForRow()
    }

    /**
     * This val and the dialog, copy and late hint-title variants all show
     * verbatim_dialog_hint_title, so that wording is changed in the string resource, not in one
     * function.
     */
    internal val hintTitleTextLambda: @Composable () -> Unit = @Composable {
        hintTitleText()
    }

    internal val searchContentTextLambda: @Composable () -> Unit = @Composable {
        searchContentText()
    }

    internal val confirmTextInRowLambda: @Composable RowScope.() -> Unit = @Composable {
        confirmTextInRow()
    }

    internal val hintTitleTextCopyLambda: @Composable () -> Unit = @Composable {
        hintTitleTextCopy()
    }

    internal val hintTitleTextLateLambda: @Composable () -> Unit = @Composable {
        hintTitleTextLate()
    }

    /**
     * confirmLabel has no RowScope receiver, but it can still be called from inside this RowScope
     * lambda.
     */
    internal val confirmLabelLambda: @Composable RowScope.() -> Unit = @Composable {
        confirmLabel()
    }

    internal val dialogHintTitleTextLambda: @Composable () -> Unit = @Composable {
        dialogHintTitleText()
    }

    internal val confirmButtonLabelLambda: @Composable RowScope.() -> Unit = @Composable {
        confirmButtonLabel()
    }

    internal val noLyricsTextLambda: @Composable () -> Unit = @Composable {
        noLyricsText()
    }

    internal val copiedClipboardTextLambda: @Composable () -> Unit = @Composable {
        copiedClipboardText()
    }

    /**
     * Used where a sheet's drag-handle slot needs the library's standard handle.
     */
    internal val dragHandleLambda: @Composable () -> Unit = @Composable {
        dragHandle()
    }

    @Composable
    fun RowScope.confirmTextForRow() {
        // stringResource is read during composition, so the label follows the current locale and
        // configuration.
        Text(text = stringResource(id = R.string.common_confirm))
    }

    @Composable
    fun searchContentText() {
        Text(text = stringResource(id = R.string.verbatim_dialog_input_search_content))
    }

    @Composable
    fun dialogHintTitleText() {
        Text(text = stringResource(id = R.string.verbatim_dialog_hint_title))
    }

    @Composable
    fun noLyricsText() {
        Text(text = stringResource(id = R.string.verbatim_dialog_no_lyrics))
    }

    @Composable
    fun copiedClipboardText() {
        Text(text = stringResource(id = R.string.verbatim_dialog_copied_clipboard))
    }

    @Composable
    fun hintTitleText() {
        Text(text = stringResource(id = R.string.verbatim_dialog_hint_title))
    }

    @Composable
    fun RowScope.confirmButtonLabel() {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    @Composable
    fun dragHandle() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    fun LazyItemScope.spacerInLazyListItem() {
        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    fun clearIcon() {
        // The 16 dp icon is tinted with onPrimaryContainer at 70% alpha. Its content description
        // comes from verbatim_cd_clear, so accessibility services announce it from that string.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(id = R.string.verbatim_cd_clear),
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.70f)
        )
    }

    @Composable
    fun LazyItemScope.spacerInLazyItem() {
        // Same 8 dp vertical gap as spacerInLazyListItem, so changing one height does not change
        // the other.
        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    fun RowScope.confirmTextInRow() {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    @Composable
    fun hintTitleTextCopy() {
        Text(text = stringResource(id = R.string.verbatim_dialog_hint_title))
    }

    @Composable
    fun hintTitleTextLate() {
        Text(text = stringResource(id = R.string.verbatim_dialog_hint_title))
    }

    @Composable
    fun confirmLabel() {
        Text(text = stringResource(id = R.string.common_confirm))
    }
}
