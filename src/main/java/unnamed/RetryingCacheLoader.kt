/*
 * Tries to load a cached file through CachedFileLoader, normalizing the path parts before each
 * try, and writes the outcome into the holder in loadState. A success sets result and completes
 * the holder's completion. If nothing loaded, the last error is published as a FailedOutcome after
 * the loop. Each write happens under the holder's lock and is skipped once isCancelled is set.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState

/**
 * Loads a cached file, asking [onRetry] before each repeated attempt after a failure,
 * and publishes the outcome to [loadState] until it is marked done.
 */
suspend fun suspendCoroutine(
    onRetry: suspend (Int, Throwable) -> Boolean,
    context: Context,
    source: LoadSource,
    directory: String?,
    subdirectory: String?,
    extension: String,
    fileName: String,
    loadState: MutableState<LoadStateHolder>
) {
    var attempt = 0
    var lastError: Throwable? = null
    var loaded = false

    while (true) {
        // The loop ends only here or when onRetry declines.
        if (loadState.value.isDone.value) break

        // The first pass never asks onRetry. Later passes follow a catch, so lastError is non-null
        // and attempt counts failures, e.g. 1 after the first.
        if (attempt != 0) {
            val shouldRetry = onRetry(attempt, lastError!!)
            if (!shouldRetry) break
        }

        try {
            // Null or blank parts become null and others get exactly one trailing slash, so both
            // "music" and "music/" give "music/".
            val normalizedDirectory = directory?.takeIf { it.isNotBlank() }?.let {
                if (it.endsWith('/')) it else "$it/"
            }
            val normalizedSubdirectory = subdirectory?.takeIf { it.isNotBlank() }?.let {
                if (it.endsWith('/')) it else "$it/"
            }
            // A leading dot is added only when it is missing: "mp3" becomes ".mp3", ".mp3" stays
            // as it is, and a blank extension is passed on unchanged.
            val normalizedExt = if (extension.isNotBlank() && !extension.startsWith('.')) ".$extension" else extension

            val result = CachedFileLoader.load(
                context,
                source,
                normalizedDirectory,
                normalizedSubdirectory,
                normalizedExt,
                fileName
            )

            val holder = loadState.value
            synchronized(holder) {
                if (!holder.isCancelled.value) {
                    holder.result.value = result
                    // Publish the loaded result
                    holder.completion.completeWith(result)
                }
            }
            loaded = true
        } catch (t: Throwable) {
            loaded = false
            lastError = t
            attempt++
        }
    }

    // Publish the last failure unless the load was cancelled
    if (!loadState.value.isCancelled.value && !loaded && lastError != null) {
        val holder = loadState.value
        synchronized(holder) {
            if (!holder.isCancelled.value) {
                holder.error.value = lastError
                holder.completion.completeWith(FailedOutcome(lastError, false))
            }
        }
    }
}
