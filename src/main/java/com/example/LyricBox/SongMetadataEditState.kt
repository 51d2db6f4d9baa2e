/*
 * Holds the plain data behind a song metadata editor and the functions that read and change its
 * Compose state. Each field lives in its own MutableState owned by the caller, and these functions
 * take those states as parameters, keeping ModifiedField and RedoHistory in step with them. Change
 * handlers such as updateLyricsWithModifiedState compare a new value against OriginalData or, in
 * batch edit, against the keep placeholder. undoField copies the current value into RedoHistory
 * before restoring the original, and redoField reads that value back and clears the entry.
 * hasUnsavedChanges and buildMetadataTagUpdates then read the same flags and values to decide
 * whether to save and what to write.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** The placeholder a batch edit shows in a field it leaves as each file has it. */
const val METADATA_KEEP = "<keep>"

/**
 * The values a song had when the editor loaded it (in batch edit: the keep placeholder in every
 * field). Undo puts a field back to this value, and the change handlers compare against it.
 */
data class OriginalData(
    val title: String,
    val artist: String,
    val album: String,
    val year: String,
    val trackNumber: String,
    val discNumber: String,
    val genre: String,
    val albumArtist: String,
    val composer: String,
    val lyricist: String,
    val rating: String,
    val comment: String,
    val copyrightInfo: String,
    val lyrics: String,
    val cover: Bitmap?,
    val customFields: Map<String, String>
)

/**
 * Per-field flags of the editor: whether the field differs from its original (or, in batch edit,
 * from the keep placeholder), and whether an undone value waits in the redo history. Custom fields
 * keep both flags per field name, with only true entries in the maps.
 */
data class ModifiedField(
    val title: Boolean = false,
    val artist: Boolean = false,
    val album: Boolean = false,
    val year: Boolean = false,
    val trackNumber: Boolean = false,
    val discNumber: Boolean = false,
    val genre: Boolean = false,
    val albumArtist: Boolean = false,
    val composer: Boolean = false,
    val lyricist: Boolean = false,
    val rating: Boolean = false,
    val comment: Boolean = false,
    val copyrightInfo: Boolean = false,
    val lyrics: Boolean = false,
    val cover: Boolean = false,
    val coverRemoved: Boolean = false,
    val customFields: Map<String, Boolean> = emptyMap(),
    val canRedoTitle: Boolean = false,
    val canRedoArtist: Boolean = false,
    val canRedoAlbum: Boolean = false,
    val canRedoYear: Boolean = false,
    val canRedoTrackNumber: Boolean = false,
    val canRedoDiscNumber: Boolean = false,
    val canRedoGenre: Boolean = false,
    val canRedoAlbumArtist: Boolean = false,
    val canRedoComposer: Boolean = false,
    val canRedoLyricist: Boolean = false,
    val canRedoRating: Boolean = false,
    val canRedoComment: Boolean = false,
    val canRedoCopyrightInfo: Boolean = false,
    val canRedoLyrics: Boolean = false,
    val canRedoCover: Boolean = false,
    val canRedoCustomFields: Map<String, Boolean> = emptyMap()
)

/** The value each field held before its last undo; null where nothing waits to be redone. */
data class RedoHistory(
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val year: String? = null,
    val trackNumber: String? = null,
    val discNumber: String? = null,
    val genre: String? = null,
    val albumArtist: String? = null,
    val composer: String? = null,
    val lyricist: String? = null,
    val rating: String? = null,
    val comment: String? = null,
    val copyrightInfo: String? = null,
    val lyrics: String? = null,
    val cover: Bitmap? = null,
    val coverRemoved: Boolean? = null,
    val customFields: Map<String, String> = emptyMap()
)

/** The distinct non-empty values each field has across the files of a batch edit. */
data class BatchEditFieldValues(
    val titleValues: Set<String> = emptySet(),
    val artistValues: Set<String> = emptySet(),
    val albumValues: Set<String> = emptySet(),
    val yearValues: Set<String> = emptySet(),
    val trackValues: Set<String> = emptySet(),
    val discValues: Set<String> = emptySet(),
    val genreValues: Set<String> = emptySet(),
    val albumArtistValues: Set<String> = emptySet(),
    val composerValues: Set<String> = emptySet(),
    val lyricistValues: Set<String> = emptySet(),
    val commentValues: Set<String> = emptySet(),
    val ratingValues: Set<String> = emptySet(),
    val copyrightValues: Set<String> = emptySet(),
    val lyricValues: Set<String> = emptySet(),
    val customFieldValues: Map<String, Set<String>> = emptyMap()
) {
    /** The values of one field by its editor key (built-in key or custom field name). */
    fun valuesFor(field: String): Set<String> = when (field) {
        "title" -> titleValues
        "artist" -> artistValues
        "album" -> albumValues
        "year" -> yearValues
        "trackNumber" -> trackValues
        "discNumber" -> discValues
        "genre" -> genreValues
        "albumArtist" -> albumArtistValues
        "composer" -> composerValues
        "lyricist" -> lyricistValues
        "comment" -> commentValues
        "rating" -> ratingValues
        "copyrightInfo" -> copyrightValues
        "lyrics" -> lyricValues
        else -> customFieldValues[field] ?: emptySet()
    }
}

// ---------------------------------------------------------------- state accessors

fun getModifiedField(modifiedField: State<ModifiedField>): ModifiedField = modifiedField.value
/**
 * Reads the same state as getModifiedField through State.value, so a read made during composition
 * subscribes the caller to later changes.
 */
fun currentModifiedField(modifiedField: State<ModifiedField>): ModifiedField = modifiedField.value
fun modifiedFieldsOf(modifiedField: State<ModifiedField>): ModifiedField = modifiedField.value
/**
 * Replaces the whole ModifiedField at once, so callers build the new value with copy to keep the
 * flags they do not name.
 */
fun setModifiedField(modifiedField: MutableState<ModifiedField>, value: ModifiedField) {
    modifiedField.value = value
}

/**
 * This is null until original data has been set, and while it is null undoField returns for text
 * fields without changing anything.
 */
fun getOriginalData(originalData: State<OriginalData?>): OriginalData? = originalData.value
fun currentOriginalData(originalData: State<OriginalData?>): OriginalData? = originalData.value

/**
 * In the functions below, an entry is set only by undoField and cleared by redoField.
 */
fun currentRedoHistory(redoHistory: State<RedoHistory>): RedoHistory = redoHistory.value
/**
 * Replacing the history wholesale drops every pending redo value that the new object does not
 * carry over, while the canRedo flags in ModifiedField stay as they are.
 */
fun setRedoHistory(redoHistory: MutableState<RedoHistory>, value: RedoHistory) {
    redoHistory.value = value
}

/**
 * These are plain writers for single text fields, and none of them updates ModifiedField, so a
 * caller that needs the flags recomputed must do that separately.
 */
fun setArtist(artist: MutableState<String>, value: String) { artist.value = value }
fun setAlbumArtist(albumArtist: MutableState<String>, value: String) { albumArtist.value = value }
fun setComposer(composer: MutableState<String>, value: String) { composer.value = value }
fun setLyricist(lyricist: MutableState<String>, value: String) { lyricist.value = value }
fun setYear(year: MutableState<String>, value: String) { year.value = value }
fun setRating(rating: MutableState<String>, value: String) { rating.value = value }

/**
 * The cover is spread over three states: the bitmap, whether it changed and whether it was
 * removed, which undoField and redoField always set together.
 */
fun setCoverBitmap(coverBitmap: MutableState<Bitmap?>, value: Bitmap?) { coverBitmap.value = value }
fun setCoverChanged(coverChanged: MutableState<Boolean>, value: Boolean) { coverChanged.value = value }
fun setCoverRemoved(coverRemoved: MutableState<Boolean>, value: Boolean) { coverRemoved.value = value }
fun setShowMusicLibraryCoverSheet(show: MutableState<Boolean>, value: Boolean) { show.value = value }

/**
 * The bound T : String? lets this accept both MutableState<String> and MutableState<String?>, so a
 * nullable selection state can also be cleared with null.
 */
fun <T : String?> setCurrentSelectionField(currentSelectionField: MutableState<T>, field: T) {
    currentSelectionField.value = field
}

fun setShowFieldSelectionSheet(showFieldSelectionSheet: MutableState<Boolean>, show: Boolean) {
    showFieldSelectionSheet.value = show
}

fun setLyricsEditConfirmDialogVisible(showLyricsEditConfirmDialog: MutableState<Boolean>, visible: Boolean) {
    showLyricsEditConfirmDialog.value = visible
}

/**
 * The video cover path and the hasVideoCover flag are independent states, and setting one does not
 * change the other.
 */
fun setVideoCoverPathState(videoCoverPath: MutableState<String?>, path: String?) { videoCoverPath.value = path }
fun readVideoCoverPathState(videoCoverPath: State<String?>): String? = videoCoverPath.value
fun setHasVideoCoverState(hasVideoCover: MutableState<Boolean>, value: Boolean) { hasVideoCover.value = value }

// ---------------------------------------------------------------- undo and redo

/** The state of a built-in text field by its key; null for "cover" and unknown keys. */
private fun fieldState(
    field: String,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>
): MutableState<String>? = when (field) {
    "title" -> titleState
    "artist" -> artistState
    "album" -> albumState
    "year" -> yearState
    "trackNumber" -> trackNumberState
    "discNumber" -> discNumberState
    "genre" -> genreState
    "albumArtist" -> albumArtistState
    "composer" -> composerState
    "lyricist" -> lyricistState
    "rating" -> ratingState
    "comment" -> commentState
    "copyrightInfo" -> copyrightState
    "lyrics" -> lyricsState
    else -> null
}

/**
 * Reads an original text value by editor key, while "cover" and custom field names give null,
 * which makes undoField return before it touches any state.
 */
private fun OriginalData.valueOf(field: String): String? = when (field) {
    "title" -> title
    "artist" -> artist
    "album" -> album
    "year" -> year
    "trackNumber" -> trackNumber
    "discNumber" -> discNumber
    "genre" -> genre
    "albumArtist" -> albumArtist
    "composer" -> composer
    "lyricist" -> lyricist
    "rating" -> rating
    "comment" -> comment
    "copyrightInfo" -> copyrightInfo
    "lyrics" -> lyrics
    else -> null
}

/**
 * Null means either that no undone value waits for this field or that the key is not a built-in
 * text field, and redoField treats both cases as nothing to do.
 */
private fun RedoHistory.valueOf(field: String): String? = when (field) {
    "title" -> title
    "artist" -> artist
    "album" -> album
    "year" -> year
    "trackNumber" -> trackNumber
    "discNumber" -> discNumber
    "genre" -> genre
    "albumArtist" -> albumArtist
    "composer" -> composer
    "lyricist" -> lyricist
    "rating" -> rating
    "comment" -> comment
    "copyrightInfo" -> copyrightInfo
    "lyrics" -> lyrics
    else -> null
}

/**
 * This returns the history unchanged for "cover" and unknown keys, so a wrong key leaves it as it
 * was, and passing null clears the entry, as redoField does.
 */
private fun RedoHistory.with(field: String, value: String?): RedoHistory = when (field) {
    "title" -> copy(title = value)
    "artist" -> copy(artist = value)
    "album" -> copy(album = value)
    "year" -> copy(year = value)
    "trackNumber" -> copy(trackNumber = value)
    "discNumber" -> copy(discNumber = value)
    "genre" -> copy(genre = value)
    "albumArtist" -> copy(albumArtist = value)
    "composer" -> copy(composer = value)
    "lyricist" -> copy(lyricist = value)
    "rating" -> copy(rating = value)
    "comment" -> copy(comment = value)
    "copyrightInfo" -> copy(copyrightInfo = value)
    "lyrics" -> copy(lyrics = value)
    else -> this
}

/** Sets one built-in field's modified and redo flags. */
private fun ModifiedField.withFlags(field: String, modified: Boolean, canRedo: Boolean): ModifiedField = when (field) {
    "title" -> copy(title = modified, canRedoTitle = canRedo)
    "artist" -> copy(artist = modified, canRedoArtist = canRedo)
    "album" -> copy(album = modified, canRedoAlbum = canRedo)
    "year" -> copy(year = modified, canRedoYear = canRedo)
    "trackNumber" -> copy(trackNumber = modified, canRedoTrackNumber = canRedo)
    "discNumber" -> copy(discNumber = modified, canRedoDiscNumber = canRedo)
    "genre" -> copy(genre = modified, canRedoGenre = canRedo)
    "albumArtist" -> copy(albumArtist = modified, canRedoAlbumArtist = canRedo)
    "composer" -> copy(composer = modified, canRedoComposer = canRedo)
    "lyricist" -> copy(lyricist = modified, canRedoLyricist = canRedo)
    "rating" -> copy(rating = modified, canRedoRating = canRedo)
    "comment" -> copy(comment = modified, canRedoComment = canRedo)
    "copyrightInfo" -> copy(copyrightInfo = modified, canRedoCopyrightInfo = canRedo)
    "lyrics" -> copy(lyrics = modified, canRedoLyrics = canRedo)
    "cover" -> copy(cover = modified, coverRemoved = false, canRedoCover = canRedo)
    else -> this
}

/**
 * Puts one field back to its original value. The value it held goes into the redo history, the
 * field stops counting as modified and becomes redoable. "cover" restores the original cover and
 * clears the changed and removed flags. Without original data nothing happens.
 */
fun undoField(
    originalDataState: State<OriginalData?>,
    redoHistoryState: MutableState<RedoHistory>,
    titleState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>,
    field: String
) {
    // The cover is handled first because OriginalData.valueOf has no cover entry, and the cover
    // path restores from originalCoverBitmapState, so it needs no original data at all.
    if (field == "cover") {
        // This must run before the next line overwrites the bitmap. Storing coverRemoved as well,
        // even when false, makes it non-null, and that is what redoField checks to see whether a
        // cover redo waits, because the bitmap itself may be null after a removal.
        redoHistoryState.value = redoHistoryState.value.copy(cover = coverBitmapState.value, coverRemoved = coverRemovedState.value)
        coverBitmapState.value = originalCoverBitmapState.value
        coverChangedState.value = false
        coverRemovedState.value = false
        // withFlags for "cover" also resets coverRemoved in ModifiedField, which matches
        // coverRemovedState being set to false above.
        modifiedFieldState.value = modifiedFieldState.value.withFlags(field, modified = false, canRedo = true)
        return
    }
    // An unknown key, a custom field name or missing original data all end here without any
    // effect.
    val original = originalDataState.value?.valueOf(field) ?: return
    val state = fieldState(
        field, titleState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState,
        albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState
    ) ?: return
    // Saving the current value before the restore below is what lets redo bring it back. For
    // example, with an original title of "Song" and a current one of "Song (Live)", history.title
    // becomes "Song (Live)", the title state becomes "Song", and the flags become title = false
    // and canRedoTitle = true.
    redoHistoryState.value = redoHistoryState.value.with(field, state.value)
    state.value = original
    modifiedFieldState.value = modifiedFieldState.value.withFlags(field, modified = false, canRedo = true)
}

/**
 * Brings back the value the last undo of one field replaced, marks the field modified again and
 * drops the redo entry. Does nothing when no undone value waits.
 */
fun redoField(
    redoHistoryState: MutableState<RedoHistory>,
    titleState: MutableState<String>,
    modifiedFieldState: MutableState<ModifiedField>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    yearState: MutableState<String>,
    trackNumberState: MutableState<String>,
    discNumberState: MutableState<String>,
    genreState: MutableState<String>,
    albumArtistState: MutableState<String>,
    composerState: MutableState<String>,
    lyricistState: MutableState<String>,
    ratingState: MutableState<String>,
    commentState: MutableState<String>,
    copyrightState: MutableState<String>,
    lyricsState: MutableState<String>,
    coverBitmapState: MutableState<Bitmap?>,
    originalCoverBitmapState: MutableState<Bitmap?>,
    coverChangedState: MutableState<Boolean>,
    coverRemovedState: MutableState<Boolean>,
    field: String
) {
    // The history is read once, so the cleared copy written at the end is based on this same
    // snapshot.
    val history = redoHistoryState.value
    if (field == "cover") {
        // coverRemoved, not cover, tells whether a cover undo waits, because a redo may rightly
        // bring back a null bitmap when the undone edit was a removal.
        val removed = history.coverRemoved ?: return
        coverBitmapState.value = history.cover
        coverChangedState.value = true
        coverRemovedState.value = removed
        // This uses copy rather than withFlags, since withFlags would force coverRemoved to false
        // and lose a removal that is being redone.
        modifiedFieldState.value = modifiedFieldState.value.copy(cover = true, coverRemoved = removed, canRedoCover = false)
        // Clearing both entries makes a second cover redo return at the check above.
        redoHistoryState.value = history.copy(cover = null, coverRemoved = null)
        return
    }
    // Continuing the undoField example, history.title "Song (Live)" is written back, title is
    // marked modified with canRedoTitle false, and history.title turns null, so the redo cannot be
    // repeated.
    val value = history.valueOf(field) ?: return
    val state = fieldState(
        field, titleState, artistState, albumState, yearState, trackNumberState, discNumberState, genreState,
        albumArtistState, composerState, lyricistState, ratingState, commentState, copyrightState, lyricsState
    ) ?: return
    state.value = value
    modifiedFieldState.value = modifiedFieldState.value.withFlags(field, modified = true, canRedo = false)
    // Only this field's entry is cleared, and the copy carries over any other field's pending
    // redo.
    redoHistoryState.value = history.with(field, null)
}

// ---------------------------------------------------------------- change tracking

/** Stores edited lyrics and recomputes the lyrics flags like the other text fields. */
fun updateLyricsWithModifiedState(
    isBatchEdit: Boolean,
    keep: String,
    lyrics: MutableState<String>,
    modifiedField: MutableState<ModifiedField>,
    originalData: State<OriginalData?>,
    value: String
) {
    // The value is stored even when it equals the original, and only the flag depends on the
    // comparison.
    lyrics.value = value
    // In a single edit without original data the comparison is against null, so any value counts
    // as modified. In batch edit, typing back the exact keep placeholder clears the flag.
    val modified = if (isBatchEdit) value != keep else value != originalData.value?.lyrics
    // Any new edit clears canRedoLyrics, so the field no longer counts as redoable after typing.
    modifiedField.value = modifiedField.value.copy(lyrics = modified, canRedoLyrics = false)
}

/**
 * Whether the editor holds edits that are not saved: any modified flag, or in batch edit any
 * field that no longer holds the keep placeholder.
 */
fun hasUnsavedChanges(
    isBatchEdit: Boolean,
    enabledFields: List<String>,
    keep: String,
    customFieldValues: SnapshotStateMap<String, String>,
    title: MutableState<String>,
    artist: MutableState<String>,
    album: MutableState<String>,
    year: MutableState<String>,
    trackNumber: MutableState<String>,
    discNumber: MutableState<String>,
    genre: MutableState<String>,
    albumArtist: MutableState<String>,
    composer: MutableState<String>,
    lyricist: MutableState<String>,
    rating: MutableState<String>,
    comment: MutableState<String>,
    copyright: MutableState<String>,
    lyrics: MutableState<String>,
    modifiedField: MutableState<ModifiedField>
): Boolean {
    val m = modifiedField.value
    // Custom fields count through their map, where only true entries are expected, but any { it }
    // gives the right answer even if false entries appear.
    val anyFlag = m.title || m.artist || m.album || m.year || m.trackNumber || m.discNumber || m.genre ||
        m.albumArtist || m.composer || m.lyricist || m.rating || m.comment || m.copyrightInfo || m.lyrics ||
        m.cover || m.coverRemoved || m.customFields.values.any { it }
    // A single edit relies on the flags alone. In batch edit a set flag is enough, and otherwise
    // the field values themselves are checked against the placeholder.
    if (anyFlag || !isBatchEdit) return anyFlag
    // For example, in batch edit with every flag false, an artist holding "Various" instead of the
    // keep placeholder makes the result true.
    val builtIn = listOf(title, artist, album, year, trackNumber, discNumber, genre, albumArtist, composer, lyricist, rating, comment, copyright, lyrics)
    // Only enabled custom fields are checked: keys are filtered with isCustomMetadataFieldKey and
    // turned into names with customMetadataFieldNameFromKey. A name missing from customFieldValues
    // gives null, which is not equal to true, so that field counts as unchanged.
    return builtIn.any { it.value != keep } ||
        enabledFields.filter { isCustomMetadataFieldKey(it) }
            .map { customMetadataFieldNameFromKey(it) }
            .any { name -> customFieldValues[name]?.let { it != keep } == true }
}

// ---------------------------------------------------------------- what a save writes

/** The tag name each built-in editor field is written under. */
val METADATA_FIELD_TAG_NAMES = linkedMapOf(
    "title" to "TITLE",
    "artist" to "ARTIST",
    "album" to "ALBUM",
    "year" to "DATE",
    "trackNumber" to "TRACKNUMBER",
    "discNumber" to "DISCNUMBER",
    "genre" to "GENRE",
    "albumArtist" to "ALBUMARTIST",
    "composer" to "COMPOSER",
    "lyricist" to "LYRICIST",
    "rating" to "RATING",
    "comment" to "COMMENT",
    "copyrightInfo" to "COPYRIGHT",
    "lyrics" to "LYRICS"
)

/**
 * Custom fields and "cover" fall to false here, and buildMetadataTagUpdates reads the custom flags
 * from the customFields map instead.
 */
private fun ModifiedField.isModified(field: String): Boolean = when (field) {
    "title" -> title
    "artist" -> artist
    "album" -> album
    "year" -> year
    "trackNumber" -> trackNumber
    "discNumber" -> discNumber
    "genre" -> genre
    "albumArtist" -> albumArtist
    "composer" -> composer
    "lyricist" -> lyricist
    "rating" -> rating
    "comment" -> comment
    "copyrightInfo" -> copyrightInfo
    "lyrics" -> lyrics
    else -> false
}

/**
 * The tags a save writes, by tag name. In batch edit every field that no longer holds the keep
 * placeholder is written (to every file) and a kept field is left as each file has it; a single
 * file gets the fields that differ from what was loaded. values holds the built-in fields by
 * editor key; custom fields are written under their own names.
 */
fun buildMetadataTagUpdates(
    isBatchEdit: Boolean,
    keep: String,
    values: Map<String, String>,
    modifiedField: ModifiedField,
    customFieldValues: Map<String, String>,
    customFieldNames: Collection<String>
): Map<String, String> {
    // A LinkedHashMap keeps the tags in the order of METADATA_FIELD_TAG_NAMES, followed by the
    // custom fields in the order of customFieldNames.
    val updates = linkedMapOf<String, String>()
    // A key missing from values is skipped, so the caller decides which built-in fields can be
    // written at all.
    METADATA_FIELD_TAG_NAMES.forEach { (field, tag) ->
        val value = values[field] ?: return@forEach
        // In batch edit the flags are ignored and only the placeholder test counts, while a single
        // file ignores the value and follows the flags.
        val write = if (isBatchEdit) value != keep else modifiedField.isModified(field)
        // Every tag except LYRICS is trimmed, so line breaks and indentation in lyrics survive.
        // For example, a modified year of " 2001 " is written as DATE = "2001", and an empty
        // string that differs from the keep placeholder is written as an empty value.
        if (write) updates[tag] = if (tag == "LYRICS") value else value.trim()
    }
    // Only names listed in customFieldNames are looked at, and a name without a value in
    // customFieldValues is skipped.
    customFieldNames.forEach { name ->
        val value = customFieldValues[name] ?: return@forEach
        val write = if (isBatchEdit) value != keep else modifiedField.customFields[name] == true
        // Custom values are written as entered, without trimming, under the field name itself
        // rather than under a mapped tag.
        if (write) updates[name] = value
    }
    // An empty map means the save has nothing to write.
    return updates
}
