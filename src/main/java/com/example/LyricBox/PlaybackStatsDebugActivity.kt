/*
 * Full-screen activity that shows PlaybackStatsDebugScreen inside the app theme and closes itself
 * when the screen's back callback fires.
 */
package com.example.LyricBox

import android.os.Bundle
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.example.LyricBox.ui.theme.歌词转换Theme
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.ComponentActivity

class PlaybackStatsDebugActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Content draws behind the system bars, and the Scaffold below passes zero content insets, so
    // its innerPadding adds no bar spacing.
    enableEdgeToEdge()
    setContent {
      歌词转换Theme(
        content = {
          Scaffold(
            modifier = Modifier.fillMaxSize(),
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
          ) { innerPadding ->
            PlaybackStatsDebugScreen(
              onBack = {
                finish()
              },
            )
          }
        },
      )
    }
  }
}
