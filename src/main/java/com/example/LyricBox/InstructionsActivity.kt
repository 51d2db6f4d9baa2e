/*
 * Hosts the instructions screen in its own activity. The base context is first wrapped for the
 * app's chosen language. The window then goes edge to edge, and a themed Scaffold hands off to
 * InstructionsScreen, whose back action finishes the activity.
 */
package com.example.LyricBox

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.LyricBox.ui.theme.歌词转换Theme

/**
 * Shows the README in the app's language, fetched from the web and rendered as Markdown.
 */
class InstructionsActivity : ComponentActivity() {
    /**
     * Runs before onCreate, so the strings and resources the screen resolves already follow the
     * wrapped context's language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            歌词转换Theme {
                // Zero content insets keep the Scaffold from padding for the system bars; the
                // screen applies navigation bar padding itself.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    contentWindowInsets = WindowInsets(0, 0, 0, 0),
                ) { padding ->
                    instructionsContent(this, padding)
                }
            }
        }
    }

    companion object {
        @Composable
        fun instructionsContent(activity: InstructionsActivity, padding: PaddingValues) {
            InstructionsScreen(
                onBack = { finishActivity(activity) },
                activity = activity,
                modifier = Modifier.navigationBarsPadding(),
            )
        }

        fun finishActivity(activity: InstructionsActivity) {
            activity.finish()
        }
    }
}
