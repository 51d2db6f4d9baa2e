/*
 * Loads a queue row's cover bitmap at the thumbnail profile, or returns null.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

internal suspend fun loadQueueSongLeadingCover(context: Context, coverRequest: CoverArtRequest): Bitmap? =
    CoverRepository.loadBitmap(context, coverRequest, CoverImageProfile.QUEUE_THUMBNAIL)
