/*
 * Opens a full-screen Compose screen that shows the long, scrolling bottom sheet demo with a
 * Chinese title. The demo screen's close callback finishes this activity.
 */
package com.example.LyricBox

import android.os.Bundle
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.example.LyricBox.ui.theme.歌词转换Theme
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity

class BottomSheetLongDemoActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the window lays out behind the system bars from the first
        // composed frame.
        enableEdgeToEdge()
        setContent {
            歌词转换Theme {
                // Content insets are zero and the padding argument is ignored, so the Scaffold
                // adds no system-bar padding around the demo screen.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    contentWindowInsets = WindowInsets(0, 0, 0, 0)
                ) { _ ->
                    BottomSheetDemoScreen(
                        "滚动BottomSheet",
                        SheetType.Long,
                        { finish() }
                    )
                }
            }
        }
    }
}
