/*
 * Holds composable lambdas as fields of one object, so the same instances serve as the button
 * label, the two sheets' drag handles and an icon. Nothing is built anew at each call site.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

// Shared composable lambdas used by BottomSheetDemoActivity.
internal object ComposableSingletonsBottomSheetDemoActivity {
    /**
     * The RowScope receiver lets this lambda be passed directly as a Material button's content
     * slot.
     */
    val openSheetButtonContent: @Composable ((RowScope.() -> Unit)) = {
        Text("\u6253\u5f00 BottomSheet")
    }

    val firstSheetDragHandle: @Composable (() -> Unit) = {
        BottomSheetDefaults.DragHandle()
    }

    val secondSheetDragHandle: @Composable (() -> Unit) = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * The tint is read from the theme's onSurface color while composing, so the icon follows theme
     * changes.
     */
    val moreIcon: @Composable (() -> Unit) = {
        Icon(painterResource(R.drawable.more), contentDescription = "\u66f4\u591a", tint = MaterialTheme.colorScheme.onSurface)
    }
}
