/*
 * Hosts the changelog screen in its own activity: onCreate turns on edge-to-edge drawing, then
 * sets Compose content that wraps a full-size Scaffold in the app theme and shows ChangelogScreen
 * inside it. The screen receives a callback that finishes this activity, so closing the screen
 * closes the activity.
 */
package com.example.LyricBox

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.LyricBox.ui.theme.歌词转换Theme
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent

class ChangelogActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the first composition is already drawn edge-to-edge.
        enableEdgeToEdge()
        setContent { applyThemedContent(this) }
    }

    private companion object {
        @Composable
        fun applyThemedContent(activity: ChangelogActivity) {
            歌词转换Theme {
                buildScaffoldContent(activity = activity)
            }
        }

        @Composable
        fun buildScaffoldContent(activity: ChangelogActivity) {
            // Zero content insets keep the Scaffold from padding its content for the system bars.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { padding ->
                buildChangelogContent(activity = activity, padding = padding)
            }
        }

        @Composable
        fun buildChangelogContent(activity: ChangelogActivity, padding: PaddingValues) {
            ChangelogScreen(
                { finishActivity(activity = activity) },
                activity
            )
        }

        fun finishActivity(activity: ChangelogActivity) {
            activity.finish()
        }
    }
}
