package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.json.JSONArray

// Which fields the tag editor shows, in which order, and the user's own tag fields. The lists live
// in the app settings (APP_SETTINGS_PREFS_NAME) as JSON arrays of field keys: built-in keys as the
// editor names them, custom fields as "custom:" + the tag name.

const val METADATA_VISIBLE_FIELDS_KEY = "metadataVisibleFields"
const val METADATA_HIDDEN_FIELDS_KEY = "metadataHiddenFields"
const val CUSTOM_METADATA_FIELDS_KEY = "customMetadataFields"
private const val CUSTOM_FIELD_PREFIX = "custom:"

/** A tag field the user added (or one of the default ones), named by its tag name. */
data class CustomMetadataField(val name: String) {
    val key: String get() = customMetadataFieldKey(name)
}

/** The two lists of the fields settings screen. */
enum class MetadataFieldSection { VISIBLE, HIDDEN }

/** Custom fields every install starts with. */
val DEFAULT_CUSTOM_METADATA_FIELDS = listOf("LANGUAGE", "TTMLLYRIC")

val DEFAULT_VISIBLE_METADATA_FIELDS = listOf(
    "title", "artist", "album", "albumArtist", "year", "trackDisc", "genre", "composer", "lyricist",
    "rating", "comment", "copyrightInfo", "lyrics"
)

val DEFAULT_HIDDEN_METADATA_FIELDS = listOf("accompaniment") + DEFAULT_CUSTOM_METADATA_FIELDS.map { customMetadataFieldKey(it) }

fun customMetadataFieldKey(name: String): String = CUSTOM_FIELD_PREFIX + name

fun isCustomMetadataFieldKey(key: String): Boolean = key.startsWith(CUSTOM_FIELD_PREFIX)

fun customMetadataFieldNameFromKey(key: String): String = key.removePrefix(CUSTOM_FIELD_PREFIX)

fun isDefaultCustomMetadataField(key: String): Boolean =
    isCustomMetadataFieldKey(key) && customMetadataFieldNameFromKey(key) in DEFAULT_CUSTOM_METADATA_FIELDS

/** The title stays at the top of the editor: it can't be dragged or hidden. */
fun isPinnedBuiltInMetadataField(key: String): Boolean = key == "title"

/** The label of a custom field in the editor: the default fields have a translated name. */
@Composable
fun customMetadataFieldDisplayLabel(name: String): String = when (name) {
    "LANGUAGE" -> stringResource(R.string.custom_metadata_field_language)
    "TTMLLYRIC" -> stringResource(R.string.custom_metadata_field_ttml_lyric)
    else -> name
}

/** The label of a field key in the settings lists. */
@Composable
fun metadataFieldDisplayLabel(key: String, section: MetadataFieldSection): String = when (key) {
    "title" -> stringResource(R.string.metadata_edit_field_title)
    "artist" -> stringResource(R.string.metadata_edit_field_artist)
    "album" -> stringResource(R.string.metadata_edit_field_album)
    "albumArtist" -> stringResource(R.string.metadata_edit_field_album_artist)
    "year" -> stringResource(R.string.metadata_edit_field_year)
    "trackDisc" -> stringResource(R.string.custom_metadata_field_track_disc)
    "genre" -> stringResource(R.string.metadata_edit_field_genre)
    "composer" -> stringResource(R.string.metadata_edit_field_composer)
    "lyricist" -> stringResource(R.string.metadata_edit_field_lyricist)
    "rating" -> stringResource(R.string.metadata_edit_field_rating)
    "comment" -> stringResource(R.string.metadata_edit_field_comment)
    "copyrightInfo" -> stringResource(R.string.metadata_edit_field_copyright)
    "lyrics" -> stringResource(R.string.metadata_edit_field_lyrics)
    "accompaniment" -> stringResource(R.string.metadata_edit_accompaniment)
    else -> customMetadataFieldDisplayLabel(customMetadataFieldNameFromKey(key))
}

private fun SharedPreferences.readList(key: String): List<String>? {
    val raw = getString(key, null) ?: return null
    return runCatching { JSONArray(raw).let { a -> List(a.length()) { a.getString(it) } } }.getOrNull()
}

private fun SharedPreferences.Editor.putList(key: String, values: List<String>): SharedPreferences.Editor =
    putString(key, JSONArray(values).toString())

fun loadCustomMetadataFields(prefs: SharedPreferences): List<CustomMetadataField> =
    (prefs.readList(CUSTOM_METADATA_FIELDS_KEY) ?: DEFAULT_CUSTOM_METADATA_FIELDS).map { CustomMetadataField(it) }

/**
 * The visible and hidden field keys. Keys of built-in or custom fields that neither saved list
 * holds (new fields) join the hidden list; keys of deleted custom fields drop out.
 */
fun loadMetadataFieldSections(prefs: SharedPreferences): Pair<List<String>, List<String>> {
    val customKeys = loadCustomMetadataFields(prefs).map { it.key }
    val known = DEFAULT_VISIBLE_METADATA_FIELDS + DEFAULT_HIDDEN_METADATA_FIELDS.filterNot { isCustomMetadataFieldKey(it) } + customKeys
    val visible = (prefs.readList(METADATA_VISIBLE_FIELDS_KEY) ?: DEFAULT_VISIBLE_METADATA_FIELDS).filter { it in known }.distinct()
    val savedHidden = (prefs.readList(METADATA_HIDDEN_FIELDS_KEY) ?: DEFAULT_HIDDEN_METADATA_FIELDS).filter { it in known && it !in visible }
    val hidden = (savedHidden + known.filter { it !in visible && it !in savedHidden }).distinct()
    return visible to hidden
}

fun saveMetadataFieldSections(prefs: SharedPreferences, visible: List<String>, hidden: List<String>, customFields: List<CustomMetadataField>) {
    prefs.edit()
        .putList(METADATA_VISIBLE_FIELDS_KEY, visible)
        .putList(METADATA_HIDDEN_FIELDS_KEY, hidden)
        .putList(CUSTOM_METADATA_FIELDS_KEY, customFields.map { it.name })
        .apply()
}

/** The fields the tag editor shows, in order. */
fun loadEnabledMetadataFields(prefs: SharedPreferences): List<String> = loadMetadataFieldSections(prefs).first

/**
 * The value of an editor field in a tag property map (keys upper case): built-in keys by their
 * tag names, custom keys and plain names by the name itself. Several values are joined by "/".
 */
fun Map<String, Array<String>>.findMetadataFieldValue(field: String): String {
    val name = when (field) {
        "title" -> "TITLE"
        "artist" -> "ARTIST"
        "album" -> "ALBUM"
        "albumArtist" -> "ALBUMARTIST"
        "year" -> "DATE"
        "genre" -> "GENRE"
        "composer" -> "COMPOSER"
        "lyricist" -> "LYRICIST"
        "comment" -> "COMMENT"
        "copyrightInfo" -> "COPYRIGHT"
        "lyrics" -> "LYRICS"
        else -> customMetadataFieldNameFromKey(field)
    }
    val values = this[name] ?: this[name.uppercase()] ?: entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
    return values?.map { it.trim() }?.filter { it.isNotEmpty() }?.joinToString("/") ?: ""
}

/** Splits a genre tag that holds several genres. */
val GENRE_SPLIT_REGEX = Regex("""\s*[;/\\|、,，；]\s*""")

/** A rating tag as 1 to 5 stars ("" when unrated): 0-5 stays, 0-100 and 0-255 (POPM) scale down. */
fun normalizeRatingValue(value: String?): String {
    val number = value?.trim()?.toDoubleOrNull() ?: return ""
    val stars = when {
        number <= 0 -> 0
        number <= 5 -> Math.round(number).toInt()
        number <= 100 -> Math.round(number / 20.0).toInt()
        else -> Math.round(number / 51.0).toInt()
    }.coerceIn(0, 5)
    return if (stars == 0) "" else stars.toString()
}

@JvmName("normalizeRatingValueOf")
fun String.normalizeRatingValue(): String = normalizeRatingValue(this)
