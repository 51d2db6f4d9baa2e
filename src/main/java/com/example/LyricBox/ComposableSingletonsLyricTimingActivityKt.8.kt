package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Shared, non-capturing composable lambdas used by the lyric timing screen.
 */
internal object ComposableSingletonsLyricTimingActivityKt {
    /**
     * Each lambda is built once, when the object is first used, so composables that receive it get
     * the same instance on every recomposition. RowScope receivers match row content slots such as
     * button bodies.
     */
    internal val `lambda$-1098322694`: @Composable RowScope.() -> Unit = { rowContentNeg1098322694() }

    internal val `lambda$-1110839169`: @Composable RowScope.() -> Unit = { rowContentNeg1110839169() }

    /**
     * Lambdas without a receiver suit slots that take plain composable content, such as icons or
     * drag handles.
     */
    internal val `lambda$-1039186534`: @Composable () -> Unit = { contentNeg1039186534() }

    internal val `lambda$-1085775691`: @Composable () -> Unit = { contentNeg1085775691() }

    internal val `lambda$-104430381`: @Composable RowScope.() -> Unit = { rowContentNeg104430381() }

    internal val `lambda$-1070361284`: @Composable () -> Unit = { contentNeg1070361284() }

    internal val `lambda$-1064517229`: @Composable RowScope.() -> Unit = { rowContentNeg1064517229() }

    internal val `lambda$-1089806606`: @Composable RowScope.() -> Unit = { rowContentNeg1089806606() }

    internal val `lambda$-109080932`: @Composable () -> Unit = { contentNeg109080932() }

    internal val `lambda$-1039950706`: @Composable RowScope.() -> Unit = { rowContentNeg1039950706() }

    internal val `lambda$-1012358807`: @Composable RowScope.() -> Unit = { rowContentNeg1012358807() }

    @Composable
    private fun RowScope.clearLabel() {
        Text(stringResource(R.string.common_clear))
    }

    @Composable
    private fun RowScope.continueEditingLabel() {
        Text(stringResource(R.string.common_continue_editing))
    }

    @Composable
    private fun RowScope.importAudioMenuLabel() {
        Text(stringResource(R.string.lyric_timing_menu_import_audio))
    }

    @Composable
    private fun RowScope.confirmLabel() {
        Text(stringResource(R.string.common_confirm))
    }

    @Composable
    private fun sheetDragHandle() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun moreIcon() {
        // The tint follows the current color scheme's onSurface color, and the description gives
        // screen readers a label.
        Icon(
            painter = painterResource(R.drawable.more),
            contentDescription = stringResource(R.string.common_more),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    @Composable
    private fun RowScope.continueEditingLabelSecondary() {
        Text(stringResource(R.string.common_continue_editing))
    }

    @Composable
    private fun deleteSuccessText() {
        Text("\u5220\u9664\u6210\u529f")
    }
}
