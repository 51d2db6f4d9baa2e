/*
 * Delegates to the activity's resolveCompanionAudioPath for the resolved now-playing path and
 * returns its nullable result.
 */
package com.example.LyricBox

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.resolveCompanionPath(
    activity: LyricPreviewActivity,
    resolvedNowPath: String
): String? = activity.resolveCompanionAudioPath(resolvedNowPath)
