package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Where the player may find a song's lyrics; the user orders them in the settings sheet. */
enum class LyricSourcePriorityOption(val key: String, val labelRes: Int, val descriptionRes: Int) {
    EMBEDDED_TTML("embedded_ttml", R.string.lyric_settings_priority_embedded_ttml, R.string.lyric_settings_priority_embedded_ttml_desc),
    EXTERNAL_TTML("external_ttml", R.string.lyric_settings_priority_external_ttml, R.string.lyric_settings_priority_external_ttml_desc),
    EMBEDDED_LYRICS("embedded_lyrics", R.string.lyric_settings_priority_embedded_lyrics, R.string.lyric_settings_priority_embedded_lyrics_desc),
    EXTERNAL_LRC_ELRC("external_lrc_elrc", R.string.lyric_settings_priority_external_lrc_elrc, R.string.lyric_settings_priority_external_lrc_elrc_desc);
}

/** The lyric source order, kept in the player's settings as a comma-separated list of keys. */
object LyricSourcePriorityStore {
    /** The lyric player's settings file (LyricPreviewActivity.PREFS_NAME). */
    private const val PREFS_NAME = "LyricPreviewSettings"
    private const val KEY_SOURCE_PRIORITY = "lyric_source_priority"

    /** Saved order; sources missing from it (or a damaged value) follow in their default order. */
    fun load(context: Context): List<LyricSourcePriorityOption> {
        val saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_SOURCE_PRIORITY, null)
            .orEmpty()
            .split(',')
            .mapNotNull { key -> LyricSourcePriorityOption.entries.firstOrNull { it.key == key.trim() } }
            .distinct()
        return saved + LyricSourcePriorityOption.entries.filter { it !in saved }
    }

    fun save(context: Context, order: List<LyricSourcePriorityOption>) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_SOURCE_PRIORITY, order.distinct().joinToString(",") { it.key })
            .apply()
    }
}

/** Replaces the shown order with [order] and hands it to [onOrderChanged] (which saves it). */
fun sortSourcePriorities(
    priorities: SnapshotStateList<LyricSourcePriorityOption>,
    onOrderChanged: (List<LyricSourcePriorityOption>) -> Unit,
    order: List<LyricSourcePriorityOption>
) {
    priorities.clear()
    priorities.addAll(order)
    onOrderChanged(order.toList())
}

/** Records where [option]'s row sits on screen (top, bottom), for dragging rows into order. */
fun putSourcePriority(
    rowBounds: SnapshotStateMap<LyricSourcePriorityOption, Pair<Float, Float>>,
    option: LyricSourcePriorityOption,
    bounds: Pair<Float, Float>
) {
    rowBounds[option] = bounds
}
