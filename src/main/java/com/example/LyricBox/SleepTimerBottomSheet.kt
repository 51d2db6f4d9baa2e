package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.sleepTimerCancelText() {
    // Takes the theme's error colour, so it follows the active colour scheme.
    Text(stringResource(R.string.sleep_timer_cancel), color = MaterialTheme.colorScheme.error, fontSize = 15.sp)
}
