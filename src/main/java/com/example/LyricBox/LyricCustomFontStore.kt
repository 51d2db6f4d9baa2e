/*
 * Keeps user-imported lyric fonts. Each font file is stored under the app's files folder as
 * "<uuid>.<ext>", and the list of fonts is a JSON array of id, display name and file name in the
 * lyric preview prefs, beside the selected id. importFont checks a file three ways before listing
 * and selecting it: by extension, by header tag and by a platform Typeface load. deleteFont
 * removes both the file and the list entry. Every read goes through loadEntries, which drops
 * entries whose file is gone. So getSelectedFontId and both resolve methods fall back to the
 * default font when a file disappears, and the next save writes the pruned list.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface as ComposeTypeface
import java.io.File
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Lyric fonts the user imported: the files live in the app's private files folder (not the cache,
 * which cache cleanup may empty), the list and the selected id in the lyric preview prefs. The
 * default option stands for the system font.
 */
object LyricCustomFontStore {
    /**
     * The id of the system-font option. It is never written as an entry, and imported ids are
     * random UUIDs, so none can equal it.
     */
    const val DEFAULT_FONT_ID = "default"
    private const val KEY_ENTRIES = "custom_font_entries"
    private const val KEY_SELECTED_ID = "custom_font_selected_id"
    private const val FONT_DIR = "lyric_fonts"
    /**
     * Compared against a lowercased extension, so "Font.TTF" passes as "ttf".
     */
    private val FONT_EXTENSIONS = setOf("ttf", "otf", "ttc")

    private fun prefs(context: Context) =
        context.getSharedPreferences(LyricPreviewActivity.PREFS_NAME, Context.MODE_PRIVATE)

    private fun fontDir(context: Context) = File(context.filesDir, FONT_DIR)

    private fun fontFile(context: Context, entry: LyricCustomFontEntry) = File(fontDir(context), entry.fileName)

    /** Entries whose file is still there; an entry whose file went missing is dropped from the list. */
    private fun loadEntries(context: Context): List<LyricCustomFontEntry> {
        // A missing list yields no entries.
        val raw = prefs(context).getString(KEY_ENTRIES, null) ?: return emptyList()
        // Unreadable JSON also yields no entries rather than an error.
        val array = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        // Items that are not JSON objects are skipped one by one, so one bad item does not hide
        // the rest.
        return (0 until array.length()).mapNotNull { index ->
            val item = array.optJSONObject(index) ?: return@mapNotNull null
            // optString gives "" for a missing key. The takeIf then drops entries without an id or
            // file name, and entries whose file is no longer a regular file.
            LyricCustomFontEntry(
                id = item.optString("id"),
                displayName = item.optString("displayName"),
                fileName = item.optString("fileName")
            ).takeIf { it.id.isNotBlank() && it.fileName.isNotBlank() && fontFile(context, it).isFile }
        }
    }

    /**
     * Replaces the whole stored list, so callers pass the complete list, not a change.
     */
    private fun saveEntries(context: Context, entries: List<LyricCustomFontEntry>) {
        val array = JSONArray()
        entries.forEach { entry ->
            array.put(JSONObject().put("id", entry.id).put("displayName", entry.displayName).put("fileName", entry.fileName))
        }
        // apply() updates the in-memory prefs at once and writes to disk later. A loadEntries call
        // right after already sees the new list.
        prefs(context).edit().putString(KEY_ENTRIES, array.toString()).apply()
    }

    /** True when [entry] is the font named by [fontId]. */
    @JvmStatic
    @JvmName("matchFontEntry")
    internal fun matchFontEntry(fontId: String, entry: LyricCustomFontEntry): Boolean = entry.id == fontId

    /** The system font first, then the imported fonts in the order they came in. */
    fun loadOptions(context: Context): List<LyricCustomFontOption> =
        listOf(LyricCustomFontOption(DEFAULT_FONT_ID, context.getString(R.string.lyric_settings_default), true)) +
            loadEntries(context).map { LyricCustomFontOption(it.id, it.displayName, false) }

    /** The selected font, or the default when nothing or a font no longer there is selected. */
    fun getSelectedFontId(context: Context): String {
        // Nothing stored yet means the system font.
        val id = prefs(context).getString(KEY_SELECTED_ID, null) ?: return DEFAULT_FONT_ID
        // A stored id whose entry or file is gone reads as the default. The default id itself also
        // lands here, because no entry carries it.
        return if (loadEntries(context).any { matchFontEntry(id, it) }) id else DEFAULT_FONT_ID
    }

    fun setSelectedFontId(context: Context, fontId: String) {
        // Stores the id unchecked; getSelectedFontId validates it on every read.
        prefs(context).edit().putString(KEY_SELECTED_ID, fontId).apply()
    }

    /**
     * Copies a TrueType/OpenType file into the font folder and lists it. The file must carry a
     * font's signature; anything else fails with the import-failed message.
     */
    fun importFont(context: Context, uri: Uri): Result<LyricCustomFontOption> = runCatching {
        // The name comes from the provider's display name, or else from the URI's last path
        // segment.
        val name = displayNameOf(context, uri)
        // "My Font.OTF" gives "otf". A name without a dot gives "", which the check below rejects.
        val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        // Reads the whole file into memory. A null stream makes bytes null, and the require then
        // fails.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        // require throws IllegalArgumentException with the localized message, and runCatching
        // returns it as a failed Result. Failures from opening the stream end the same way.
        require(bytes != null && extension in FONT_EXTENSIONS && hasFontSignature(bytes)) {
            context.getString(R.string.settings_font_import_failed)
        }
        // A fresh UUID per import, so two fonts with the same file name never overwrite each
        // other.
        val id = UUID.randomUUID().toString()
        // The display name drops only the last extension: "My.Font.ttf" gives "My.Font".
        val entry = LyricCustomFontEntry(id = id, displayName = name.substringBeforeLast('.'), fileName = "$id.$extension")
        // Creates the font folder on the first import.
        val target = fontFile(context, entry).apply { parentFile?.mkdirs() }
        target.writeBytes(bytes)
        // A header that looks right can still fail to load. The copied file is then deleted so no
        // file stays behind without an entry.
        if (runCatching { Typeface.createFromFile(target) }.isFailure) {
            target.delete()
            throw IllegalArgumentException(context.getString(R.string.settings_font_import_failed))
        }
        // Saved only after the file exists, since loadEntries keeps only entries whose file is
        // present.
        saveEntries(context, loadEntries(context) + entry)
        // A newly imported font becomes the selected one.
        setSelectedFontId(context, id)
        LyricCustomFontOption(entry.id, entry.displayName, false)
    }

    /** Removes the font and its file; a deleted selected font leaves the default selected. */
    fun deleteFont(context: Context, fontId: String): Boolean {
        // Returns false for an unknown id and for the default id, which has no entry.
        val entries = loadEntries(context)
        val entry = entries.firstOrNull { matchFontEntry(fontId, it) } ?: return false
        // The file goes first; the list is then saved without the entry.
        fontFile(context, entry).delete()
        saveEntries(context, entries - entry)
        // Checks the raw stored id, not getSelectedFontId, which would already report the default
        // once the entry is gone. Resetting it keeps no stale id in prefs.
        if (prefs(context).getString(KEY_SELECTED_ID, null) == fontId) setSelectedFontId(context, DEFAULT_FONT_ID)
        return true
    }

    /** The selected font as a platform typeface; null for the default font. */
    fun resolveSelectedTypeface(context: Context): Typeface? {
        // Each call reads the prefs and reloads the font file from disk; nothing is cached here.
        val id = getSelectedFontId(context)
        val entry = loadEntries(context).firstOrNull { matchFontEntry(id, it) } ?: return null
        // A file the platform cannot load gives null, the same as the default font.
        return runCatching { Typeface.createFromFile(fontFile(context, entry)) }.getOrNull()
    }

    /** The selected font for Compose text; null for the default font. */
    fun resolveSelectedFontFamily(context: Context): FontFamily? =
        resolveSelectedTypeface(context)?.let { FontFamily(ComposeTypeface(it)) }

    /**
     * Any exception from the provider query is swallowed, as is a cursor with no rows, and the URI
     * is used instead. A last segment such as "Fonts/a.ttf" gives "a.ttf".
     */
    private fun displayNameOf(context: Context, uri: Uri): String {
        val queried = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
        return queried?.takeIf { it.isNotBlank() } ?: uri.lastPathSegment.orEmpty().substringAfterLast('/')
    }

    /** TrueType (0x00010000 or "true"), OpenType with CFF ("OTTO") or a collection ("ttcf"). */
    private fun hasFontSignature(bytes: ByteArray): Boolean {
        // Data shorter than 12 bytes is rejected before the tag is read.
        if (bytes.size < 12) return false
        // ISO_8859_1 maps each byte to exactly one char, so the four-byte tag compares byte for
        // byte.
        val tag = String(bytes, 0, 4, Charsets.ISO_8859_1)
        return tag == "\u0000\u0001\u0000\u0000" || tag == "true" || tag == "OTTO" || tag == "ttcf"
    }
}
