/*
 * The proxy toggle picks the lyrics request path, and each MutableState is read at call time, so
 * the request uses the current settings and not the values the states held when they were created.
 * The function returns whatever the chosen call returns, with no wrapping or fallback between the
 * two paths.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Fetches lyrics either through the Cloudflare worker proxy or directly
    internal suspend fun CoroutineScope.fetchLyricsResult(
        finalBearerToken: String,
        useCloudflareProxyDelegate: MutableState<Boolean>,
        cloudflareWorkerUrlDelegate: MutableState<String>,
        songIdDelegate: MutableState<String>,
        storefrontDelegate: MutableState<String>,
        languageDelegate: MutableState<String>,
        lyricsTypeDelegate: MutableState<String>,
        mediaUserTokenDelegate: MutableState<String>
    ) = if (useCloudflareProxyDelegate.value) {
        // The proxy path also needs the worker URL, and the given bearer token is passed through
        // unchanged.
        getSongLyricsViaCloudflare(
            cloudflareUrl = cloudflareWorkerUrlDelegate.value,
            songId = songIdDelegate.value,
            storefront = storefrontDelegate.value,
            language = languageDelegate.value,
            lyricsType = lyricsTypeDelegate.value,
            bearerToken = finalBearerToken,
            musicUserToken = mediaUserTokenDelegate.value
        )
    } else {
        // The direct path ignores the worker URL state, and named arguments make the different
        // parameter order harmless.
        getSongLyrics(
            songId = songIdDelegate.value,
            storefront = storefrontDelegate.value,
            bearerToken = finalBearerToken,
            musicUserToken = mediaUserTokenDelegate.value,
            lyricsType = lyricsTypeDelegate.value,
            language = languageDelegate.value
        )
    }
