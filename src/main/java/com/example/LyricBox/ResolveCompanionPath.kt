package com.example.LyricBox

import unnamed.ua0

/**
 * The result may be null, so callers must handle a missing companion.
 */
internal suspend fun ua0.resolveCompanionPath(
    activity: LyricPreviewActivity,
    resolvedNowPath: String
): String? = activity.resolveCompanionAudioPath(resolvedNowPath)
