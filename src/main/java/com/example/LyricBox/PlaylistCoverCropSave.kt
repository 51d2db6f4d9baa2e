/*
 * Copies a cropped playlist cover into private storage and stores its path, then either sets the
 * error text or calls onSaved.
 */
package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

internal suspend fun playlistCoverCropSave(
    context: Context,
    playlistId: String,
    outputUri: Uri,
    repository: PlaylistRepository,
    favoritesName: String?,
    saveFailedText: String,
    onSaved: () -> Unit,
    errorMessage: MutableState<String?>
) {
    val savedPath = copyPlaylistCoverToPrivateStorage(context, playlistId, outputUri)
    // The path for the built-in five star playlist is saved outside the repository.
    if (playlistId == "five_star_builtin") {
        saveFiveStarPlaylistCoverPath(context, savedPath)
    } else {
        repository.updatePlaylistCover(
            playlistId,
            savedPath,
            favoritesName.orEmpty()
        )
    }
    if (savedPath == null) {
        errorMessage.value = saveFailedText
    } else {
        onSaved()
    }
}
