package com.example.LyricBox

/**
 * Loads the set of favorite track paths.
 */
class FavoritePathsLoader(private val context: android.content.Context) {
    /**
     * Each call queries the store again. No result is cached here.
     */
    suspend fun load(): Set<String> {
        return LocalPlaylistStore.loadFavoritePaths(context)
    }
}
