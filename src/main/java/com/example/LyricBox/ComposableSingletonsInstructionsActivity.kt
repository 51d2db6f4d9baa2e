/*
 * Holds one reused retry label for the instructions screen.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsInstructionsActivity {
    /**
     * Colour is read from MaterialTheme.colorScheme.onPrimary during composition, so the label
     * tracks the current theme.
     */
    val retryLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.instructions_retry),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
