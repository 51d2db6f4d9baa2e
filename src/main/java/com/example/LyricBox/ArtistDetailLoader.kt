package com.example.LyricBox

/**
 * Loads the cached music library and builds the detail info for one artist.
 */
class ArtistDetailLoader(
    private val context: android.content.Context,
    private val artistName: String,
    private val artistSplitWhitelist: List<String>,
    private val featuringKeywords: List<String>
) {
    /**
     * Each call reads the whole cached library again. Nothing is kept between calls, so a repeated
     * load repeats the full read.
     */
    suspend fun load(): ArtistDetailInfo {
        val store = musicLibraryCacheStore(context)
        val tracks = store.loadAllPaged()
        return buildArtistDetailInfo(
            audioFiles = tracks,
            artistName = artistName,
            artistSplitWhitelist = artistSplitWhitelist,
            featuringKeywords = featuringKeywords
        )
    }
}
