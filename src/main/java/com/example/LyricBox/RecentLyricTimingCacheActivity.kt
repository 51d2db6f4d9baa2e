/*
 * Lists saved lyric-timing sessions and opens one in the timing editor when tapped. The activity
 * holds the loaded records in a Compose state field. onResume refills that field, and each refill
 * redraws the list. The companion's composables receive the activity explicitly, read its records
 * and call back into openRecord or finish. The back-arrow title bar is a separate public
 * composable, so it can be drawn on its own.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.theme.歌词转换Theme

/**
 * The timing sessions LyricTimingCacheStore keeps, newest first. Tapping one opens it in the
 * timing editor.
 */
class RecentLyricTimingCacheActivity : ComponentActivity() {
    /**
     * Snapshot state, so assigning a new list from onResume recomposes the screen without any
     * other notification.
     */
    var records by mutableStateOf<List<LyricTimingCacheRecord>>(emptyList())

    override fun attachBaseContext(newBase: Context) {
        // The base context passes through AppLanguage.wrapContext before anything else uses it, so
        // resources are looked up through the wrapped context.
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw behind the system bars; the Scaffold padding passed to
        // screenWithPadding keeps the list clear of them.
        enableEdgeToEdge()
        setContent {
            歌词转换Theme {
                // Inside these lambdas `this` is still the activity, because none of the enclosing
                // content lambdas has a receiver.
                Scaffold(modifier = Modifier.fillMaxSize(), topBar = { recentCacheTopBar(this) }) { padding ->
                    screenWithPadding(this, padding)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The store is reloaded on every resume, not only in onCreate. A session edited in the
        // timing editor therefore shows its new name and time when the user comes back.
        records = LyricTimingCacheStore.loadRecords(this)
    }

    fun openRecord(record: LyricTimingCacheRecord) {
        // Only the cacheId travels in the intent; the record itself is not passed to the editor.
        startActivity(Intent(this, LyricTimingActivity::class.java).putExtra(LyricTimingActivity.EXTRA_CACHE_ID, record.cacheId))
    }

    companion object {
        /**
         * Companion composables cannot reach instance members directly, so each one takes the
         * activity as a parameter.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun recentCacheTopBar(activity: RecentLyricTimingCacheActivity) {
            RecentLyricTimingCacheHeader({ finishActivity(activity) })
        }

        @Composable
        fun screenWithPadding(activity: RecentLyricTimingCacheActivity, padding: PaddingValues) {
            // With no records, only the empty message is drawn, and the early return skips the
            // list entirely.
            if (activity.records.isEmpty()) {
                Text(
                    stringResource(R.string.lyric_timing_recent_cache_empty),
                    modifier = Modifier.padding(padding).padding(24.dp)
                )
                return
            }
            LazyColumn(modifier = Modifier.padding(padding).fillMaxSize()) {
                // Rows are keyed by cacheId so they keep their identity when onResume swaps in a
                // reordered list. LazyColumn requires these keys to be unique.
                items(activity.records, key = { it.cacheId }) { record ->
                    Column(
                        Modifier.fillMaxWidth().clickable { activity.openRecord(record) }.padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        Text(record.displayName, style = MaterialTheme.typography.titleMedium)
                        smallSpacer()
                        Text(
                            DateFormat.format("yyyy-MM-dd HH:mm", record.updatedAt).toString() + "  " + record.audioPath,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // A record whose audio is missing still shows and can still be tapped; it
                        // just gets an extra line in the error colour.
                        if (!record.audioExists) {
                            smallSpacer()
                            Text(stringResource(R.string.lyric_timing_recent_cache_audio_missing), color = MaterialTheme.colorScheme.error)
                        }
                        // The 12 dp spacer sits at the bottom of each entry and acts as the gap
                        // between rows.
                        largeSpacer()
                    }
                }
            }
        }

        /**
         * Kept as a plain function so the top bar's back lambda can close the activity without
         * being a composable.
         */
        fun finishActivity(activity: RecentLyricTimingCacheActivity) {
            activity.finish()
        }
    }
}

@Composable
private fun LazyItemScope.smallSpacer() { Spacer(modifier = Modifier.height(4.dp)) }

@Composable
private fun LazyItemScope.largeSpacer() { Spacer(modifier = Modifier.height(12.dp)) }

/** The recent timing caches' title bar with its back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecentLyricTimingCacheHeader(onBack: () -> Unit, modifier: Modifier = Modifier) {
    // Only the title and navigation icon are set; no action buttons appear on this bar.
    TopAppBar(
        title = { Text(stringResource(R.string.lyric_timing_recent_cache_title)) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
            }
        }
    )
}

/** The header as its restart lambda draws it again; [onBack]'s type only sets it apart from the other screens' headerContent. */
@Suppress("UNUSED_PARAMETER")
fun headerContent(onBack: (() -> Any?)?, modifier: Modifier, changed: Int, default: Int, composer: androidx.compose.runtime.Composer, force: Int): Any =
    runWithComposer(composer, force) { RecentLyricTimingCacheHeader({ onBack?.invoke() }, modifier) }
