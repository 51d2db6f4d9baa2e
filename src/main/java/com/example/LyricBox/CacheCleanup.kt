/*
 * Finds the files in the app's cache folders so the settings page can show and delete them.
 * findCleanableCacheFiles walks the internal and external cache roots and sorts each file into a
 * kind with cacheCategoryOf. The page keys and selects files by cacheFileKey and draws them with
 * CacheCleanupFileRow. The chosen files then go to deleteSelectedCacheFiles, and sizes are shown
 * through formatCacheSize.
 */
@file:JvmName("SettingsActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.io.File
import java.util.Locale

/**
 * Matched against the lowercased extension, so "Song.MP3" counts as audio.
 */
private val AUDIO_CACHE_EXTENSIONS = setOf(
    "mp3", "flac", "wav", "m4a", "aac", "ogg", "oga", "opus", "wma", "ape", "alac", "aif", "aiff",
    "dsf", "dff", "mp4", "m4b", "amr", "3gp", "webm", "mka", "pcm"
)
private val FONT_CACHE_EXTENSIONS = setOf("ttf", "otf", "ttc", "otc", "woff", "woff2")

/** The folder where the lyric player keeps converted preview audio, whatever the file names. */
private const val PREVIEW_AUDIO_CACHE_DIR = "preview_audio_cache"

private fun cacheCategoryOf(file: File): CacheFileCategory {
    val extension = file.extension.lowercase(Locale.ROOT)
    return when {
        // Audio is checked first. Any file directly inside a folder named preview_audio_cache is
        // audio even if it has a font extension; only the immediate parent's name counts.
        extension in AUDIO_CACHE_EXTENSIONS || file.parentFile?.name == PREVIEW_AUDIO_CACHE_DIR -> CacheFileCategory.AUDIO
        extension in FONT_CACHE_EXTENSIONS -> CacheFileCategory.FONT
        else -> CacheFileCategory.OTHER
    }
}

/**
 * Every file under the app's internal and external cache folders, largest first. location is the
 * file's folder relative to the app's own data folder (for example cache/covers).
 */
internal fun findCleanableCacheFiles(context: Context): List<CleanableCacheFile> {
    // Either root may be missing or not a folder. distinctBy walks a path only once if both roots
    // resolve to the same one.
    val roots = listOfNotNull(context.cacheDir, context.externalCacheDir)
        .filter { it.isDirectory }
        .distinctBy { it.absolutePath }
    return roots.flatMap { root ->
        val base = root.parentFile ?: root
        root.walkTopDown()
            .filter { it.isFile }
            .map { file ->
                CleanableCacheFile(
                    file = file,
                    title = file.name,
                    location = (file.parentFile ?: root).relativeTo(base).path,
                    sizeBytes = file.length(),
                    category = cacheCategoryOf(file)
                )
            }
            .toList()
    }.sortedByDescending { it.sizeBytes }
}

/**
 * Deletes the chosen files; the totals count only files that were really removed, with the size
 * each had just before it went.
 */
internal fun deleteSelectedCacheFiles(files: List<CleanableCacheFile>): CacheDeleteResult {
    var deletedCount = 0
    var deletedBytes = 0L
    files.forEach { cacheFile ->
        val file = cacheFile.file
        // Files that have gone, or turned into a folder, since listing are skipped and not
        // counted.
        if (!file.isFile) return@forEach
        // The size is read before deleting, since length() of a deleted file is 0.
        val size = file.length()
        if (file.delete()) {
            deletedCount++
            deletedBytes += size
        }
    }
    return CacheDeleteResult(deletedCount, deletedBytes)
}

/** Bytes in B, KB, MB or GB (steps of 1024), one decimal above bytes. */
internal fun formatCacheSize(bytes: Long): String {
    // Below 1024 the value is whole, with no decimal: 1023 gives "1023 B".
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    // Divides until the value is under 1024 or the unit is TB. 1536 gives 1.5 KB and 5242880 gives
    // 5.0 MB; anything past TB stays in TB.
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    // Uses the default locale, so some languages show a decimal comma.
    return String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
}

/** The stable list key of a cache file: its absolute path, which selection also uses. */
internal fun cacheFileKey(file: CleanableCacheFile): Any = file.file.absolutePath

@Composable
internal fun cacheCategoryLabel(category: CacheFileCategory): String = stringResource(
    when (category) {
        CacheFileCategory.AUDIO -> R.string.settings_cache_type_audio
        CacheFileCategory.FONT -> R.string.settings_cache_type_font
        CacheFileCategory.OTHER -> R.string.settings_cache_type_other
    }
)

/**
 * One cache file with a check box: its name, kind and size, and the folder it is in. Tapping the
 * row toggles it.
 */
@Composable
internal fun CacheCleanupFileRow(
    file: CleanableCacheFile,
    isSelected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable { onSelectedChange(!isSelected) }.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check box passes its own new value, while the row click passes the opposite of
        // isSelected. Both reach the same callback.
        Checkbox(checked = isSelected, onCheckedChange = onSelectedChange)
        Column(modifier = Modifier.weight(1f)) {
            Text(file.title, style = MaterialTheme.typography.bodyLarge)
            Text(
                stringResource(R.string.settings_cache_file_detail, cacheCategoryLabel(file.category), formatCacheSize(file.sizeBytes)),
                style = MaterialTheme.typography.bodySmall
            )
            Text(file.location, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
