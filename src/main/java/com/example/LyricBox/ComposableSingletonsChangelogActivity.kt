/*
 * Keeps a retry button's label as one stored composable lambda drawn in the theme's onPrimary
 * color.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by ChangelogActivity.
internal object ComposableSingletonsChangelogActivity {
    /**
     * The RowScope receiver matches a Material button's content slot, so this lambda can be passed
     * as-is.
     */
    val retryButtonContent: @Composable ((RowScope.() -> Unit)) = {
        Text(text = "重试", color = MaterialTheme.colorScheme.onPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
