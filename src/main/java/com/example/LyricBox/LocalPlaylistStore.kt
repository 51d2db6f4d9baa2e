/*
 * Keeps the favourites and the playback queue in one preferences file. Each list is stored whole
 * as a JSON array string and replaced on every save. The queue's cursor (index, position, shuffle,
 * repeat) sits in separate keys beside it, so restoring the queue needs both
 * loadPlaybackQueueEntries and loadPlaybackQueueCursor.
 */
package com.example.LyricBox

import android.content.Context
import org.json.JSONArray

/**
 * Playlists kept in the app's own preferences, each a JSON array of [LocalPlaylistEntry] under
 * its own key. The playback queue is kept here with the position it was left at, so a new start
 * can restore it.
 */
object LocalPlaylistStore {
    private const val PREFS_NAME = "LocalPlaylists"
    private const val KEY_FAVORITES = "favorites"
    private const val KEY_PLAYBACK_QUEUE = "playbackQueue"
    private const val KEY_PLAYBACK_QUEUE_INDEX = "playbackQueueIndex"
    private const val KEY_PLAYBACK_QUEUE_POSITION = "playbackQueuePositionMs"
    private const val KEY_PLAYBACK_QUEUE_SHUFFLE = "playbackQueueShuffle"
    private const val KEY_PLAYBACK_QUEUE_REPEAT = "playbackQueueRepeat"

    /** Where the saved queue was left: the song's index, its position and the play modes. */
    data class QueueCursor(val index: Int, val positionMs: Long, val shuffle: Boolean, val repeat: Boolean)

    /** The built-in favourites playlist, in the order its songs were added. */
    fun loadFavoriteEntries(context: Context): List<LocalPlaylistEntry> = readEntries(context, KEY_FAVORITES)

    /**
     * A LinkedHashSet keeps the favourites' order and folds duplicate paths into one.
     */
    fun loadFavoritePaths(context: Context): Set<String> =
        loadFavoriteEntries(context).mapTo(LinkedHashSet()) { it.path }

    fun saveFavorites(context: Context, entries: List<LocalPlaylistEntry>) {
        writeEntries(context, KEY_FAVORITES, entries)
    }

    fun loadPlaybackQueueEntries(context: Context): List<LocalPlaylistEntry> =
        readEntries(context, KEY_PLAYBACK_QUEUE)

    /**
     * With nothing saved yet, the cursor reads as index 0, position 0 and both modes off.
     */
    fun loadPlaybackQueueCursor(context: Context): QueueCursor {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return QueueCursor(
            index = prefs.getInt(KEY_PLAYBACK_QUEUE_INDEX, 0),
            positionMs = prefs.getLong(KEY_PLAYBACK_QUEUE_POSITION, 0L),
            shuffle = prefs.getBoolean(KEY_PLAYBACK_QUEUE_SHUFFLE, false),
            repeat = prefs.getBoolean(KEY_PLAYBACK_QUEUE_REPEAT, false)
        )
    }

    /**
     * The list and the cursor are written in two separate apply() edits, the list first.
     */
    fun savePlaybackQueue(context: Context, entries: List<LocalPlaylistEntry>, cursor: QueueCursor) {
        writeEntries(context, KEY_PLAYBACK_QUEUE, entries)
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putInt(KEY_PLAYBACK_QUEUE_INDEX, cursor.index)
            .putLong(KEY_PLAYBACK_QUEUE_POSITION, cursor.positionMs)
            .putBoolean(KEY_PLAYBACK_QUEUE_SHUFFLE, cursor.shuffle)
            .putBoolean(KEY_PLAYBACK_QUEUE_REPEAT, cursor.repeat)
            .apply()
    }

    /** Entries under [key]; a missing or unreadable list reads as empty. */
    internal fun readEntries(context: Context, key: String): List<LocalPlaylistEntry> {
        val raw = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null)
            ?: return emptyList()
        // The whole read sits in one runCatching, so a single malformed entry, such as one without
        // a path, empties the entire list rather than just dropping that entry.
        return runCatching {
            val array = JSONArray(raw)
            (0 until array.length()).map { LocalPlaylistEntry.fromJson(array.getJSONObject(it)) }
        }.getOrDefault(emptyList())
    }

    /**
     * Overwrites the key with the full list; an empty list is stored as an empty array and reads
     * back as an empty list.
     */
    internal fun writeEntries(context: Context, key: String, entries: List<LocalPlaylistEntry>) {
        val array = JSONArray()
        entries.forEach { array.put(it.toJson()) }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(key, array.toString())
            .apply()
    }
}
