/*
 * Provides a standalone screen that fetches one song's lyrics from Apple Music, either directly or
 * through a Cloudflare worker URL, and shows the result. Inputs and results are all remembered
 * state local to the screen. Only the storefront and the media user token are seeded from app
 * settings, and nothing is written back. A bearer token is fetched on demand and then reused for
 * later fetches. The returned TTML is shown raw, preceded by its parsed lines when ttmlToLyrics
 * succeeds.
 */
@file:JvmName("AppleMusicLyricsActivityKt")

package com.example.LyricBox

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.lyrics.api.ttmlToLyrics
import kotlinx.coroutines.launch

/** The Apple Music lyrics screen's header: back button and title. */
@Composable
fun headerContent(onBack: () -> Unit, modifier: Modifier = Modifier) {
    // The row applies the status-bar inset itself, because this screen draws its own header
    // instead of relying on a surrounding bar.
    Row(modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.statusBars).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
        }
        Text("Apple Music lyrics", style = MaterialTheme.typography.titleLarge)
    }
}

@Composable
private fun field(label: String, state: MutableState<String>) {
    // Every keystroke is written straight into the caller's MutableState.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Fetches one catalog song's lyrics from Apple Music, directly or through the user's Cloudflare
 * worker, with the web player's token, and shows the TTML and its lines.
 */
@Composable
fun AppleMusicLyricsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val prefs = remember { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    val songId = remember { mutableStateOf("") }
    // The saved region loses a trailing "_sc", so "us_sc" becomes "us", while values without that
    // suffix pass through unchanged.
    val storefront = remember { mutableStateOf(loadAMRegion(prefs).removeSuffix("_sc")) }
    val language = remember { mutableStateOf("") }
    val lyricsType = remember { mutableStateOf("syllable-lyrics") }
    // Seeded once from the "amMediaUserToken" preference, and edits made here stay in this screen
    // only.
    val mediaUserToken = remember { mutableStateOf(prefs.getString("amMediaUserToken", "").orEmpty()) }
    val useCloudflareProxy = remember { mutableStateOf(false) }
    val cloudflareWorkerUrl = remember { mutableStateOf("") }
    // Stays empty until either the token button or the first lyrics fetch fills it.
    val bearerToken = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val ttml = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }

    Column(Modifier.fillMaxSize()) {
        headerContent(onBack = onBack)
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            field("Song ID", songId)
            field("Storefront", storefront)
            field("Language", language)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("lyrics", "syllable-lyrics").forEach { type ->
                    FilterChip(selected = lyricsType.value == type, onClick = { lyricsType.value = type }, label = { Text(type) })
                }
            }
            field("Media user token", mediaUserToken)
            // The whole row is the toggle target. The Switch gets a null onCheckedChange so a tap
            // is not handled twice.
            Row(
                Modifier.fillMaxWidth().toggleable(value = useCloudflareProxy.value, onValueChange = { useCloudflareProxy.value = it }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Cloudflare worker", Modifier.weight(1f))
                Switch(checked = useCloudflareProxy.value, onCheckedChange = null)
            }
            // The field is hidden while the proxy is off, but the URL typed into it stays in
            // state.
            if (useCloudflareProxy.value) field("Worker URL", cloudflareWorkerUrl)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = {
                    scope.launch {
                        // A null token clears the stored one and shows the error; a non-null token
                        // also clears any earlier error.
                        val token = fetchBearerTokenSource()
                        bearerToken.value = token.orEmpty()
                        error.value = if (token == null) "No bearer token" else null
                    }
                }) { Text("Get token") }
                Button(
                    enabled = songId.value.isNotBlank() && !isLoading.value,
                    onClick = {
                        scope.launch {
                            // Loading, error and TTML are reset first, so a stale result never
                            // shows beside the new attempt.
                            isLoading.value = true
                            error.value = null
                            ttml.value = null
                            // A token fetched before is reused; otherwise one is fetched now.
                            val finalBearerToken = bearerToken.value.ifBlank { fetchLyricsBearerTokenSource().orEmpty() }
                            if (finalBearerToken.isBlank()) {
                                error.value = "No bearer token"
                            } else {
                                // The token is stored so the next fetch reuses it instead of
                                // fetching another.
                                bearerToken.value = finalBearerToken
                                // The state objects themselves are passed in, and their current
                                // values are read at call time. Success stores the TTML, and
                                // failure shows the message or else the throwable's text.
                                fetchLyricsResult(
                                    finalBearerToken, useCloudflareProxy, cloudflareWorkerUrl, songId, storefront, language,
                                    lyricsType, mediaUserToken
                                ).onSuccess { ttml.value = it }.onFailure { error.value = it.message ?: it.toString() }
                            }
                            // Cleared after either outcome, which enables the button again.
                            isLoading.value = false
                        }
                    }
                ) { Text(if (isLoading.value) stringResource(R.string.common_loading) else "Fetch lyrics") }
            }
            if (bearerToken.value.isNotBlank()) {
                // Only the first 24 characters of the token are shown.
                Text("Token: " + bearerToken.value.take(24) + "…", style = MaterialTheme.typography.bodySmall)
            }
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Parsing sits inside runCatching, so TTML that fails to parse shows only the raw text
            // below.
            ttml.value?.let { text ->
                runCatching { ttmlToLyrics(text) }.getOrNull()?.lyricLines?.forEach { line ->
                    Text(line.text, style = MaterialTheme.typography.bodyLarge)
                }
                Text(text, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The header as its restart lambda draws it again; [onBack]'s type only sets it apart from the other screens' headerContent. */
@Suppress("UNUSED_PARAMETER")
fun headerContent(onBack: (() -> Unit)?, modifier: Modifier, changed: Int, default: Int, composer: androidx.compose.runtime.Composer, force: Int): Any =
    runWithComposer(composer, force) { headerContent({ onBack?.invoke() }, modifier) }
