/*
 * Shows the app's changelog, fetched over HTTP and rendered as Markdown. ChangelogScreen keeps one
 * ChangelogLoadState that starts as Loading and starts loadChangelog once. It then switches
 * between a loading view, the Markdown text and an error view with a retry button. Retry goes
 * through changelogAction, which resets the state before fetching again. Every fetch writes its
 * outcome into that same state.
 */
@file:JvmName("ChangelogActivityKt")

package com.example.LyricBox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Where the changelog is served; the setting lyricbox.base.changelog points it elsewhere. */
private val CHANGELOG_BASE_URL get() =
    System.getProperty("lyricbox.base.changelog", "https://changelog.example/")

/**
 * Appended directly to the base URL, so the base must end with a slash.
 */
private const val CHANGELOG_FILE_NAME = "CHANGELOG.md"

/**
 * Fetches the changelog on the activity's lifecycle scope; onResult runs on the main thread.
 */
private fun loadChangelog(activity: ChangelogActivity, onResult: (ChangelogLoadState) -> Unit) {
    // Runs on the activity's lifecycleScope, not the composition's. It is cancelled with the
    // activity, not when the screen leaves composition.
    activity.lifecycleScope.launch {
        val state = try {
            val text = withContext(Dispatchers.IO) {
                // A new client with 30-second connect and read timeouts is built for every load.
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
                val request = Request.Builder().url(CHANGELOG_BASE_URL + CHANGELOG_FILE_NAME).build()
                // use closes the response on every path, including the throws. A non-success
                // status or a missing body throws, so either ends up as Error with that text.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw Exception("HTTP ${response.code}")
                    response.body?.string() ?: throw Exception(activity.getString(R.string.instructions_empty_response))
                }
            }
            ChangelogLoadState.Success(text)
        } catch (e: Exception) {
            // Any failure becomes Error; an exception without a message falls back to a generic
            // text.
            ChangelogLoadState.Error(e.message ?: activity.getString(R.string.common_unknown_error))
        }
        onResult(state)
    }
}

/** Retry: back to loading, then fetch again. */
internal fun changelogAction(activity: ChangelogActivity, loadState: MutableState<ChangelogLoadState>) {
    // Setting Loading first brings the loading view back while the new request runs.
    loadState.value = ChangelogLoadState.Loading
    loadChangelog(activity) { loadState.value = it }
}

@Composable
fun ChangelogScreen(
    onBack: () -> Unit,
    activity: ChangelogActivity,
    modifier: Modifier = Modifier,
) {
    val loadState = remember { mutableStateOf<ChangelogLoadState>(ChangelogLoadState.Loading) }

    // Keyed on Unit, so the first load starts once when the screen enters composition. Later loads
    // come only from retry.
    LaunchedEffect(Unit) {
        loadChangelog(activity) { loadState.value = it }
    }

    Column(modifier = modifier.fillMaxSize().navigationBarsPadding()) {
        CommonHeadBar("更新日志", true, false, onBack = onBack)
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            when (val state = loadState.value) {
                is ChangelogLoadState.Loading -> LoadingView()
                is ChangelogLoadState.Success -> MarkdownContentView(content = state.content)
                is ChangelogLoadState.Error -> ChangelogErrorView(
                    message = state.message,
                    onRetry = { changelogAction(activity, loadState) },
                )
            }
        }
    }
}

@Composable
private fun ChangelogErrorView(message: String, onRetry: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .clip(RoundedCornerShape(20.dp))
                .background(cs.surfaceVariant)
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "加载失败", color = cs.error, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Text(text = message, color = cs.onSurfaceVariant, fontSize = 15.sp)
            Spacer(Modifier.height(24.dp))
            Button(onClick = onRetry, content = ComposableSingletonsChangelogActivity.retryButtonContent)
        }
    }
}
