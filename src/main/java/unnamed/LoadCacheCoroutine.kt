/*
 * Suspending function object that loads the music library cache for the store's cacheKey.
 */
package unnamed

import com.example.LyricBox.MusicLibraryCacheStore

class LoadCacheCoroutine(private val store: Store) : suspend () -> Any? {
    override suspend fun invoke(): Any? = MusicLibraryCacheStore.loadCache(store.cacheKey)
}
