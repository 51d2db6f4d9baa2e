/*
 * Loads song tags into the editor's Compose state. In batch mode with selected paths, it launches
 * BatchEditLoadLambda to fill the batch values. Otherwise it calls loadMetadata for one file. The
 * first callback fills the editable fields only once, refreshes the OriginalData snapshot that
 * change handlers such as TitleChangeLambda compare against, starts cover loading and clears the
 * loading and unsaved flags. The second callback, and the case with no path, only clear isLoading.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dorsarel.audiotag.model.AudioTagData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SongMetadataEditLoadLambda(
    private val isBatchEdit: Boolean,
    private val selectedPaths: ArrayList<String>?,
    private val scope: CoroutineScope,
    private val audioPath: String?,
    private val context: Context,
    private val mediaStoreId: Long,
    private val enabledFields: List<String>,
    private val onUnsavedChangesChanged: (Boolean) -> Unit,
    private val batchEditFieldValues: MutableState<BatchEditFieldValues>,
    private val isLoading: MutableState<Boolean>,
    private val customFieldValues: SnapshotStateMap<String, String>,
    private val originalCustomFieldValues: SnapshotStateMap<String, String>,
    private val tagData: MutableState<AudioTagData?>,
    private val coverBitmap: MutableState<Bitmap?>,
    private val originalCoverBitmap: MutableState<Bitmap?>,
    private val hasInitializedEditableFields: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val artist: MutableState<String>,
    private val album: MutableState<String>,
    private val year: MutableState<String>,
    private val trackNumber: MutableState<String>,
    private val discNumber: MutableState<String>,
    private val genre: MutableState<String>,
    private val albumArtist: MutableState<String>,
    private val composer: MutableState<String>,
    private val lyricist: MutableState<String>,
    private val rating: MutableState<String>,
    private val comment: MutableState<String>,
    private val copyright: MutableState<String>,
    private val lyrics: MutableState<String>,
    private val originalData: MutableState<OriginalData?>,
    private val videoCoverPath: MutableState<String?>,
    private val hasVideoCover: MutableState<Boolean>,
    private val audioFileName: MutableState<String>
) {
    suspend fun invokeSuspend() {
        if (isBatchEdit && selectedPaths != null) {
            // The batch load runs in its own coroutine on scope, so this call returns without
            // waiting for it.
            scope.launch { BatchEditLoadLambda(enabledFields, selectedPaths, context, onUnsavedChangesChanged, batchEditFieldValues, isLoading).invokeSuspend() }
        } else if (audioPath != null) {
            loadMetadata(context, audioPath, mediaStoreId, { tag, cover, cp, lyr, genreOverride, customFields ->
                tagData.value = tag; coverBitmap.value = cover; originalCoverBitmap.value = cover
                // A non-null genreOverride wins over the tag's genre. The rating is not read from
                // the tag but from the custom field "rating", through normalizeRatingValue.
                val actualGenre = genreOverride ?: tag.genre ?: ""; val actualRating = normalizeRatingValue(customFields["rating"])
                // Editable fields are only filled on the first load so user edits are not overwritten
                if (!hasInitializedEditableFields.value) {
                    title.value = tag.title ?: ""; artist.value = tag.artist ?: ""; album.value = tag.album ?: ""; year.value = tag.date ?: ""
                    // A null disc number becomes an empty string, not "null".
                    trackNumber.value = tag.trackNumber ?: ""; discNumber.value = tag.discNumber?.toString() ?: ""; genre.value = actualGenre
                    albumArtist.value = tag.albumArtist ?: ""; composer.value = tag.composer ?: ""; lyricist.value = tag.lyricist ?: ""
                    rating.value = actualRating; comment.value = tag.comment ?: ""; copyright.value = cp ?: ""; lyrics.value = lyr ?: ""
                    // "rating" is dropped here because its value lives in the separate rating
                    // state.
                    customFieldValues.clear(); customFieldValues.putAll(customFields - "rating")
                    hasInitializedEditableFields.value = true
                }
                // The originals are replaced on every load, even when the edited fields were kept,
                // so later change checks use the file's current values.
                originalCustomFieldValues.clear(); originalCustomFieldValues.putAll(customFields - "rating")
                // The argument order must match OriginalData's constructor, because the fields are
                // passed by position.
                originalData.value = OriginalData(
                    tag.title ?: "", tag.artist ?: "", tag.album ?: "", tag.date ?: "", tag.trackNumber ?: "", tag.discNumber?.toString() ?: "",
                    actualGenre, tag.albumArtist ?: "", tag.composer ?: "", tag.lyricist ?: "", actualRating,
                    tag.comment ?: "", cp ?: "", lyr ?: "", cover, customFields - "rating"
                )
                // The cover is loaded in a separate coroutine, so it does not delay the rest of
                // this callback.
                scope.launch { CoverLoadLambda(context, audioPath, tag, videoCoverPath, hasVideoCover).invokeSuspend() }
                // For "/music/a.b.mp3" the file name becomes "a.b". The load then reports no
                // unsaved changes.
                audioFileName.value = File(audioPath).nameWithoutExtension; isLoading.value = false; onUnsavedChangesChanged(false)
            }, { isLoading.value = false })
        } else { isLoading.value = false }
    }
}
