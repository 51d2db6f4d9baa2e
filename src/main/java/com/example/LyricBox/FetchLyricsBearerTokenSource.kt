/*
 * A lyrics-side entry point that also just returns the result of getAppleMusicToken.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

    internal suspend fun CoroutineScope.fetchLyricsBearerTokenSource() =
        getAppleMusicToken()
