/*
 * Returns the stored favorite paths whose files still exist; a path whose existence check throws
 * counts as missing and is dropped.
 */
package com.example.LyricBox

import android.content.Context
import java.io.File

class MusicLibraryFavoritePathsSnapshot(
    private val context: Context
) {
    suspend fun run(): List<String> {
        return LocalPlaylistStore.loadFavoritePaths(context)
            .filter { path -> runCatching { File(path).exists() }.getOrDefault(false) }
    }
}
