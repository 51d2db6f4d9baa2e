package com.example.LyricBox

import android.os.Bundle
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.example.LyricBox.ui.theme.歌词转换Theme
import unnamed.ContentSetter
import unnamed.EdgeToEdge
import unnamed.HostActivity

/**
 * Hosts the stats debug screen. Back finishes this activity instead of navigating inside it.
 */
class PlaybackStatsDebugActivity : HostActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EdgeToEdge.enable(this)
    ContentSetter.setContent(this) {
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
