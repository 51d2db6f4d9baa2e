/*
 * Draws the shared title bar at the top of secondary pages. A column padded below the status bar
 * holds a 56 dp row with either a back button or a small spacer, then the title, then an optional
 * divider. The caller decides whether the back button and the divider appear. onBack runs only
 * when the back button is shown and tapped.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The title bar of the app's secondary pages: below the status bar, an optional back button and
 * the title, with an optional divider underneath.
 */
@Composable
fun CommonHeadBar(
    title: String,
    showBack: Boolean,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    // statusBarsPadding keeps the bar clear of the status bar when the page draws behind it.
    Column(modifier = modifier.fillMaxWidth().statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showBack) {
                IconButton(onClick = onBack) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.common_back),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
            } else {
                // Without a back button, this 12 dp gap plus the row's 4 dp padding keeps the
                // title off the screen edge.
                Spacer(Modifier.width(12.dp))
            }
            // A long title stays on one line and ends with an ellipsis.
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (showDivider) {
            HorizontalDivider()
        }
    }
}
