/*
 * Hosts the settings screen in a Compose activity and turns each navigation callback into either
 * finish for back or an explicit Intent that starts another settings activity. The base context is
 * wrapped with the app language before creation. onCreate then sets up the window and builds the
 * content by nesting theme, Scaffold and screen, in that order.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.LyricBox.ui.theme.歌词转换Theme
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent

class SettingsActivity : ComponentActivity() {

    @Composable
    private fun themeContent() {
        歌词转换Theme {
            scaffoldContent()
        }
    }

    @Composable
    private fun scaffoldContent() {
        // The Scaffold's innerPadding goes to the settings screen as its padding, so the content
        // stays clear of the navigation bar and keyboard.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            // 导航栏与键盘的 insets 合并生效。
            contentWindowInsets = WindowInsets.navigationBars.union(WindowInsets.ime)
        ) { innerPadding ->
            settingsContent(innerPadding)
        }
    }

    @Composable
    private fun settingsContent(innerPadding: PaddingValues) {
        SettingsScreen(
            onBack = { finishActivity() },
            onOpenMusicLibrarySettings = { openMusicLibrarySettings() },
            onOpenCustomMetadataSettings = { openCustomMetadataSettings() },
            onOpenRecentLyricTimingCache = { openRecentLyricTimingCache() },
            modifier = Modifier.padding(innerPadding)
        )
    }

    /**
     * Back closes this activity and returns to the screen below it on the back stack.
     */
    private fun finishActivity() {
        finish()
    }

    /**
     * Each open callback starts its target activity on top, leaving this one underneath.
     */
    private fun openMusicLibrarySettings() {
        startActivity(Intent(this, MusicLibrarySettingsActivity::class.java))
    }

    private fun openCustomMetadataSettings() {
        startActivity(Intent(this, CustomMetadataFieldsSettingsActivity::class.java))
    }

    private fun openRecentLyricTimingCache() {
        startActivity(Intent(this, RecentLyricTimingCacheActivity::class.java))
    }

    // 按当前应用语言包装 Context。
    public override fun attachBaseContext(newBase: android.content.Context) {
        // This runs before onCreate, so resources loaded later during setContent come from the
        // wrapped context.
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Called after enableEdgeToEdge and before setContent, so it acts on the window as
        // enableEdgeToEdge left it.
        applyLyricEdgeToEdgeWindowCompat(this)
        setContent { themeContent() }
    }
}
