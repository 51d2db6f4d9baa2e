/*
 * Stores the settings screen's scaffold body and its back-arrow icon as single lambda instances
 * that callers can reuse.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambdas used by DesktopLyricsSettingsActivity.
internal object ComposableSingletonsDesktopLyricsSettingsActivity {
    /**
     * The scaffold's padding is applied after fillMaxSize, so the content fills the screen but
     * stays clear of the space the scaffold reserves for its bars.
     */
    val scaffoldContent: @Composable ((PaddingValues) -> Unit) = { paddingValues: PaddingValues ->
        DesktopLyricsSettingsContent(modifier = Modifier.fillMaxSize().padding(paddingValues))
    }

    /**
     * The auto-mirrored arrow flips direction in right-to-left layouts.
     */
    val backIcon: @Composable ((() -> Unit)) = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}
