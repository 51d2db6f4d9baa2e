/*
 * A suspending CoroutineScope extension that returns whatever getAppleMusicToken produces,
 * unchanged.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

    internal suspend fun CoroutineScope.fetchBearerTokenSource() =
        getAppleMusicToken()
