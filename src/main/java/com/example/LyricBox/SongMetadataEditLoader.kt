package com.example.LyricBox

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.AudioMetadataReader
import com.dorsarel.audiotag.TagLib
import com.dorsarel.audiotag.rw.AudioTagReader

import java.io.File

/**
 * Keeps no state between calls; each load() builds fresh sets and reports results only through the
 * two MutableState holders and the callback.
 */
internal class SongMetadataEditLoader(
    private val selectedPaths: ArrayList<String>,
    private val enabledFields: List<String>,
    private val context: Context,
    private val batchEditFieldValues: MutableState<BatchEditFieldValues>,
    private val isLoading: MutableState<Boolean>,
    private val onUnsavedChangesChanged: (Boolean) -> Unit
) {
    suspend fun load() {
        // Sets collapse duplicates across files: if two files have album "X" and one has "Y",
        // albumValues ends as {X, Y}, and files with no album add nothing.
        val differentTitleValues = mutableSetOf<String>()
        val differentArtistValues = mutableSetOf<String>()
        val differentAlbumValues = mutableSetOf<String>()
        val differentYearValues = mutableSetOf<String>()
        val differentTrackValues = mutableSetOf<String>()
        val differentDiscValues = mutableSetOf<String>()
        val differentGenreValues = mutableSetOf<String>()
        val differentAlbumArtistValues = mutableSetOf<String>()
        val differentComposerValues = mutableSetOf<String>()
        val differentLyricistValues = mutableSetOf<String>()
        val differentCommentValues = mutableSetOf<String>()
        val differentRatingValues = mutableSetOf<String>()
        val differentCopyrightValues = mutableSetOf<String>()
        val differentLyricValues = mutableSetOf<String>()
        // The linked map keeps keys in the order of enabledFields, and a field listed twice gets a
        // single set.
        val differentFieldValues = enabledFields.associateWithTo(linkedMapOf<String, MutableSet<String>>()) { mutableSetOf<String>() }

        for (songPath in selectedPaths) {
            try {
                val file = File(songPath)
                // Missing paths are skipped without logging, unlike read errors.
                if (!file.exists()) {
                    continue
                }
                // The basic read uses its own read-only descriptor, closed before the file is
                // opened again for the property map.
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val metadata = AudioTagReader.read(descriptor, true)
                descriptor.close()
                // Genre is held in a var instead of being added now, so a joined genre from the
                // property map can replace it later.
                var genreValue = metadata.genre?.takeIf { it.isNotEmpty() }

                metadata.title?.takeIf { it.isNotEmpty() }?.let { differentTitleValues.add(it) }
                metadata.artist?.takeIf { it.isNotEmpty() }?.let { differentArtistValues.add(it) }
                metadata.album?.takeIf { it.isNotEmpty() }?.let { differentAlbumValues.add(it) }
                metadata.date?.takeIf { it.isNotEmpty() }?.let { differentYearValues.add(it) }
                metadata.trackNumber?.takeIf { it.isNotEmpty() }?.let { differentTrackValues.add(it) }
                metadata.discNumber?.toString()?.takeIf { it.isNotEmpty() }?.let { differentDiscValues.add(it) }
                metadata.albumArtist?.takeIf { it.isNotEmpty() }?.let { differentAlbumArtistValues.add(it) }
                metadata.composer?.takeIf { it.isNotEmpty() }?.let { differentComposerValues.add(it) }
                metadata.lyricist?.takeIf { it.isNotEmpty() }?.let { differentLyricistValues.add(it) }
                metadata.comment?.takeIf { it.isNotEmpty() }?.let { differentCommentValues.add(it) }

                try {
                    val enhancedDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    // dup().detachFd() hands TagLib the raw descriptor of a duplicate, so closing
                    // enhancedDescriptor next closes only the original.
                    val enhancedMetadata = TagLib.getMetadata(enhancedDescriptor.dup().detachFd(), false)
                    enhancedDescriptor.close()
                    enhancedMetadata?.propertyMap?.let { propertyMap ->
                        propertyMap.firstOf("COPYRIGHT", "COPYRIGHTS", "COPYRIGHTINFO")
                            ?.let { differentCopyrightValues.add(it) }
                        // Only the first LYRICS entry is used; any further entries are ignored.
                        propertyMap["LYRICS"]?.firstOrNull()
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { differentLyricValues.add(it) }
                        // RATING is tried before RATE, and a value that normalizes to empty is
                        // dropped.
                        propertyMap.firstOf("RATING", "RATE")
                            ?.normalizeRatingValue()
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { differentRatingValues.add(it) }
                        // A non-empty joined genre from the map replaces the basic one; otherwise
                        // the basic value stays.
                        genreValue = propertyMap.joinedOf("GENRE") ?: genreValue

                        // Empty results are skipped, so a field absent from one file adds nothing
                        // for it.
                        enabledFields.forEach { field ->
                            propertyMap.findMetadataFieldValue(field)
                                .takeIf { it.isNotEmpty() }
                                ?.let { differentFieldValues[field]?.add(it) }
                        }

                        // The fallback reader runs only while no TTMLLYRIC value has been gathered
                        // from any file so far; once one file supplies it, later files skip this
                        // path.
                        if (enabledFields.contains("TTMLLYRIC") && differentFieldValues["TTMLLYRIC"].isNullOrEmpty()) {
                            AudioMetadataReader.readMetadataField(context, songPath, "TTMLLYRIC")
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { differentFieldValues["TTMLLYRIC"]?.add(it) }
                        }
                    }
                } catch (e: Exception) {
                    // The extended tag map is optional; keep what was read so far
                }

                // Added outside the inner try, so a failed property-map read still keeps the basic
                // genre.
                genreValue?.let { differentGenreValues.add(it) }
            } catch (e: Exception) {
                // Values already added from this file before the error stay in the sets, and the
                // loop moves on to the next path.
                Log.e("SongMetadataEdit", "Error loading metadata for $songPath", e)
            }
        }

        // Published once after the loop, so observers see the whole batch at once rather than file
        // by file; each custom set is copied with toSet.
        batchEditFieldValues.value = BatchEditFieldValues(
            titleValues = differentTitleValues,
            artistValues = differentArtistValues,
            albumValues = differentAlbumValues,
            yearValues = differentYearValues,
            trackValues = differentTrackValues,
            discValues = differentDiscValues,
            genreValues = differentGenreValues,
            albumArtistValues = differentAlbumArtistValues,
            composerValues = differentComposerValues,
            lyricistValues = differentLyricistValues,
            commentValues = differentCommentValues,
            ratingValues = differentRatingValues,
            copyrightValues = differentCopyrightValues,
            lyricValues = differentLyricValues,
            customFieldValues = differentFieldValues.mapValues { it.value.toSet() }
        )
        // Loading ends only after the values are in place, and the edit state is reported clean
        // because nothing has been edited yet.
        isLoading.value = false
        onUnsavedChangesChanged(false)
    }

    private fun Map<String, Array<String>>.firstOf(vararg names: String): String? {
        return names.firstNotNullOfOrNull { name -> this[name]?.firstOrNull()?.trim()?.takeIf { it.isNotBlank() } }
    }

    /**
     * Every entry of the first matching key is split with GENRE_SPLIT_REGEX, trimmed, stripped of
     * empty parts and deduplicated before joining with "/"; parts Rock, Pop, Rock give "Rock/Pop".
     * A key whose parts are all empty falls through to the next name.
     */
    private fun Map<String, Array<String>>.joinedOf(vararg names: String): String? {
        return names.firstNotNullOfOrNull { name ->
            get(name)
                ?.flatMap { value -> GENRE_SPLIT_REGEX.split(value) }
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?.distinct()
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString("/")
        }
    }

}
