/*
 * Deletes the selected cache files and rescans the cache, both on the IO dispatcher. It then
 * clears the selection and the deleting flag, calls the finish callback, and shows a toast with
 * the deleted count and the formatted size.
 */
package com.example.LyricBox

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class CacheCleanupAction(
    private val onCleanupFinished: () -> Unit,
    private val context: Context,
    private val selectedFiles: List<CleanableCacheFile>,
    private val cacheFilesState: MutableState<List<CleanableCacheFile>>,
    private val selectedPathsState: MutableState<Set<String>>,
    private val isDeletingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cleanupResult = withContext(Dispatchers.IO) {
            deleteSelectedCacheFiles(selectedFiles)
        }
        // The list is rebuilt from a fresh scan after deletion rather than edited in place.
        cacheFilesState.value = withContext(Dispatchers.IO) { findCleanableCacheFiles(context) }
        selectedPathsState.value = emptySet()
        // These state writes run only after both IO blocks have returned, back in the caller's
        // context, so the UI sees the new list and cleared flags together.
        isDeletingState.value = false
        onCleanupFinished()
        Toast.makeText(
            context,
            context.getString(
                R.string.settings_cache_cleaned,
                cleanupResult.deletedCount,
                formatCacheSize(cleanupResult.deletedBytes)
            ),
            Toast.LENGTH_SHORT
        ).show()
    }

}
