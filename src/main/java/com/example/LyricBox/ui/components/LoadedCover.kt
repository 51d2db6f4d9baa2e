package com.example.LyricBox.ui.components

import android.content.Context
import android.graphics.Bitmap

import com.example.LyricBox.CoverArtRequest
import com.example.LyricBox.CoverImageProfile
import com.example.LyricBox.CoverRepository

import kotlinx.coroutines.CoroutineScope

// Block that loads the cover bitmap sized for the mini player.
internal fun loadedCover(context: Context, coverRequest: CoverArtRequest): suspend CoroutineScope.() -> Bitmap? = {
    CoverRepository.loadBitmap(
        context,
        coverRequest,
        CoverImageProfile.MINI_PLAYER
    )
}
