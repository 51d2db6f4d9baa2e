/*
 * Loads the cover bitmap for the given request through CoverRepository with the PREVIEW_MAIN
 * profile; the result may be null.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap

internal suspend fun loadPreviewCoverBitmap(
    context: Context,
    sharedControllerCoverRequest: CoverArtRequest
): Bitmap? {
    return CoverRepository.loadBitmap(
        context = context,
        request = sharedControllerCoverRequest,
        profile = CoverImageProfile.PREVIEW_MAIN
    )
}
