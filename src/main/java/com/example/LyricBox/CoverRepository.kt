/*
 * Resolves cover art for a song and caches it at three levels: raw image bytes, decoded bitmaps
 * per CoverImageProfile, and JPEG bytes re-encoded per profile. loadEncodedArtworkBytes calls
 * loadBitmap, which calls loadRawCoverBytes, and each level reuses the one below it. Cache keys
 * start from a stamp of the chosen source file (path, length, last-modified), so a changed file
 * produces a new key instead of stale art. Each loader checks its cache, takes a per-key lock,
 * then checks again before doing any work, so concurrent callers for one key resolve it once.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.example.LyricBox.utils.AudioMetadataReader
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max
import kotlin.math.min

object CoverRepository {
    /**
     * Entries wrap a nullable array, so a lookup that found no cover is cached too and later calls
     * return null without resolving again.
     */
    private val rawCoverBytesCache = LruCache<String, CachedCoverBytes>(32)
    private val encodedCoverBytesCache = LruCache<String, CachedCoverBytes>(32)
    /**
     * sizeOf reports kilobytes, so this capacity is 48 * 1024 KB, about 48 MB of pixel memory, not
     * 49152 entries.
     */
    private val decodedBitmapCache = object : LruCache<String, CachedBitmap>(48 * 1024) {
        override fun sizeOf(key: String, value: CachedBitmap): Int = value.sizeKb
    }
    /**
     * Holds one plain lock object per cache key, created by lockForKey on first use.
     */
    private val lockMap = mutableMapOf<String, Any>()

    fun loadRawCoverBytes(context: Context, request: CoverArtRequest): ByteArray? {
        val cacheKey = "${buildRequestCacheIdentity(context, request)}|raw"
        synchronized(rawCoverBytesCache) {
            rawCoverBytesCache[cacheKey]?.let { return it.value }
        }
        // The lookup is repeated under the key lock because another thread may have filled the
        // entry while this one waited.
        return synchronized(lockForKey(cacheKey)) {
            synchronized(rawCoverBytesCache) {
                rawCoverBytesCache[cacheKey]?.let { return it.value }
            }
            val bytes = resolveRawCoverBytes(context, request)
            synchronized(rawCoverBytesCache) {
                rawCoverBytesCache.put(cacheKey, CachedCoverBytes(bytes))
            }
            bytes
        }
    }

    fun loadBitmap(context: Context, request: CoverArtRequest, profile: CoverImageProfile): Bitmap? {
        val requestIdentity = buildRequestCacheIdentity(context, request)
        val cacheKey = bitmapCacheKey(requestIdentity, profile)
        synchronized(decodedBitmapCache) {
            // A recycled bitmap cannot be drawn, so it is evicted and treated as a miss rather
            // than returned.
            decodedBitmapCache[cacheKey]?.let { cached ->
                if (!cached.bitmap.isRecycled) return cached.bitmap
                decodedBitmapCache.remove(cacheKey)
            }
        }
        return synchronized(lockForKey(cacheKey)) {
            synchronized(decodedBitmapCache) {
                decodedBitmapCache[cacheKey]?.let { cached ->
                    if (!cached.bitmap.isRecycled) return cached.bitmap
                    decodedBitmapCache.remove(cacheKey)
                }
            }
            // Downscaling an already decoded larger profile avoids reading and decoding the source
            // again. The result is cached under this profile's key.
            loadDerivedBitmapFromCachedLargerProfile(requestIdentity, profile)?.let { derived ->
                synchronized(decodedBitmapCache) {
                    decodedBitmapCache.put(cacheKey, CachedBitmap(derived, bitmapSizeKb(derived)))
                }
                return derived
            }
            // A null from the raw loader or from decoding is not stored in the bitmap cache, so
            // later calls try again, using the cached raw bytes.
            val bytes = loadRawCoverBytes(context, request) ?: return null
            // Width and height get the same bound, so the image must fit a square.
            // PREVIEW_ORIGINAL resolves to 0, which decodes at full size.
            val decoded = decodeSampledBitmap(
                bytes = bytes,
                reqWidth = CoverRepository.resolveDecodeDimension(profile),
                reqHeight = CoverRepository.resolveDecodeDimension(profile)
            ) ?: return null
            synchronized(decodedBitmapCache) {
                decodedBitmapCache.put(cacheKey, CachedBitmap(decoded, bitmapSizeKb(decoded)))
            }
            decoded
        }
    }

    fun loadEncodedArtworkBytes(
        context: Context,
        request: CoverArtRequest,
        profile: CoverImageProfile
    ): ByteArray? {
        val cacheKey = "${buildRequestCacheIdentity(context, request)}|encoded|${profile.name}"
        synchronized(encodedCoverBytesCache) {
            encodedCoverBytesCache[cacheKey]?.let { return it.value }
        }
        return synchronized(lockForKey(cacheKey)) {
            synchronized(encodedCoverBytesCache) {
                encodedCoverBytesCache[cacheKey]?.let { return it.value }
            }
            // This takes loadBitmap's own lock for a different key while this key's lock is still
            // held.
            val bitmap = loadBitmap(context, request, profile) ?: return null
            // Encodes as JPEG at quality 88. A failed compress, an exception or empty output all
            // become null, and that null is cached like a real result.
            val encoded = runCatching {
                ByteArrayOutputStream().use { output ->
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 88, output)) {
                        output.toByteArray()
                    } else {
                        null
                    }
                }
            }.getOrNull()?.takeIf { it.isNotEmpty() }
            synchronized(encodedCoverBytesCache) {
                encodedCoverBytesCache.put(cacheKey, CachedCoverBytes(encoded))
            }
            encoded
        }
    }

    /**
     * Sources are tried in order: inline artworkData, the cover embedded in the audio file, then
     * the cover cache file. The cache file is skipped when it lies under cacheDir/covers and an
     * audio path is set.
     */
    private fun resolveRawCoverBytes(context: Context, request: CoverArtRequest): ByteArray? {
        val audioPath = request.audioPath?.takeIf { it.isNotBlank() }
        val coverCachePath = request.coverCachePath?.takeIf { it.isNotBlank() }
        // A cover derived into the app cache is skipped when the audio file itself can be read.
        val preferInternalDerivedCover = audioPath != null &&
            coverCachePath != null &&
            isInternalDerivedCoverPath(context, coverCachePath)
        request.artworkData?.takeIf { it.isNotEmpty() }?.let { return it }
        audioPath?.let { path ->
            runCatching {
                // Any exception from reading metadata is swallowed, and the next source is tried.
                AudioMetadataReader.readMetadata(
                    context,
                    path,
                    request.mediaStoreId,
                    true
                ).cover
            }.getOrNull()?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        if (!preferInternalDerivedCover) {
            coverCachePath?.let { path ->
                runCatching {
                    val file = File(path)
                    // A missing file, a directory or a zero-length file gives null instead of an
                    // empty read.
                    if (!file.exists() || !file.isFile || file.length() <= 0L) {
                        null
                    } else {
                        file.readBytes()
                    }
                }.getOrNull()?.takeIf { it.isNotEmpty() }?.let { return it }
            }
        }
        return null
    }

    /**
     * When no source can be stamped, the song key is used, so requests without any file or bytes
     * can still be cached.
     */
    private fun buildRequestCacheIdentity(context: Context, request: CoverArtRequest): String {
        val primarySource = buildPrimarySourceStamp(context, request)
        if (primarySource != "missing") return primarySource
        return "songKey:${request.songKey}"
    }

    private fun buildPrimarySourceStamp(context: Context, request: CoverArtRequest): String {
        val audioStamp = request.audioPath
            ?.takeIf { it.isNotBlank() }
            ?.let(::buildCoverRepositoryFileStamp)
        val cacheStamp = request.coverCachePath
            ?.takeIf { it.isNotBlank() }
            ?.let(::buildCoverRepositoryFileStamp)
        val artworkStamp = request.artworkData
            ?.takeIf { it.isNotEmpty() }
            ?.let { bytes -> "bytes:${bytes.size}:${bytes.contentHashCode()}" }
        val preferInternalDerivedCover = request.coverCachePath
            ?.takeIf { it.isNotBlank() }
            ?.let { isInternalDerivedCoverPath(context, it) } == true
        // The order must agree with resolveRawCoverBytes so the key names the source the bytes
        // actually came from. Example: audio "/m/a.mp3" (size 1000, mtime 5) with a cover under
        // cacheDir/covers gives "/m/a.mp3:1000:5". An existing cover file outside that directory
        // wins instead. A cache path whose file is absent ("missing:…") ranks below the audio and
        // artwork stamps.
        return when {
            !audioStamp.isNullOrBlank() && preferInternalDerivedCover -> audioStamp
            !cacheStamp.isNullOrBlank() && !cacheStamp.startsWith("missing:") -> cacheStamp
            !audioStamp.isNullOrBlank() -> audioStamp
            !artworkStamp.isNullOrBlank() -> artworkStamp
            !cacheStamp.isNullOrBlank() -> cacheStamp
            else -> "missing"
        }
    }

    private fun bitmapCacheKey(requestIdentity: String, profile: CoverImageProfile): String {
        return "$requestIdentity|bitmap|${profile.name}"
    }

    /**
     * Prefers allocationByteCount and never returns 0, so every entry counts against the cache.
     * Example: 500x500 ARGB_8888 is 1,000,000 bytes, or 976 KB.
     */
    private fun bitmapSizeKb(bitmap: Bitmap): Int {
        val byteCount = runCatching { bitmap.allocationByteCount }.getOrElse { bitmap.byteCount }
        return (byteCount / 1024).coerceAtLeast(1)
    }

    private fun decodeSampledBitmap(bytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (bytes.isEmpty()) return null
        if (reqWidth <= 0 || reqHeight <= 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        // Requested bounds are capped at 1000 px per side.
        val safeWidth = reqWidth.coerceIn(1, 1000)
        val safeHeight = reqHeight.coerceIn(1, 1000)

        // The first pass reads only the header dimensions. A non-positive width or height means
        // the bytes are not a decodable image.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return null

        options.apply {
            inJustDecodeBounds = false
            inSampleSize = calculateCoverSampleSize(this, safeWidth, safeHeight)
        }
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: return null
        // inSampleSize gives only a coarse reduction, so the result is scaled again to fit the
        // exact bounds.
        return clampBitmapSize(decoded, safeWidth, safeHeight)
    }

    /**
     * Uses ceiling division so the sampled image is no larger than the bounds. Example: 3000x2000
     * with a 500 bound gives max(4, 6) = 6. BitmapFactory rounds this down to a power of two, 4,
     * and decodes 750x500.
     */
    private fun calculateCoverSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val width = options.outWidth.coerceAtLeast(1)
        val height = options.outHeight.coerceAtLeast(1)
        val safeReqWidth = reqWidth.coerceAtLeast(1)
        val safeReqHeight = reqHeight.coerceAtLeast(1)
        if (width <= safeReqWidth && height <= safeReqHeight) return 1
        val scaleHeight = (height + safeReqHeight - 1) / safeReqHeight
        val scaleWidth = (width + safeReqWidth - 1) / safeReqWidth
        return max(scaleHeight, scaleWidth).coerceAtLeast(1)
    }

    /**
     * PREVIEW_ORIGINAL returns 0, meaning no limit. Every other profile is capped at MAIN_COVER's
     * maximum.
     */
    private fun resolveDecodeDimension(profile: CoverImageProfile): Int {
        if (profile == CoverImageProfile.PREVIEW_ORIGINAL) return 0
        val dimension = profile.maxDimensionPx.coerceAtLeast(1)
            .coerceAtMost(CoverImageProfile.MAIN_COVER.maxDimensionPx)
        return dimension
    }

    /**
     * Scales by the smaller ratio to keep the aspect ratio. Example: 750x500 into 500x500 gives a
     * scale of 0.667, so the result is 500x333. When a new bitmap is created, the input is
     * recycled, so callers must pass a bitmap they own.
     */
    private fun clampBitmapSize(bitmap: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        if (reqWidth <= 0 || reqHeight <= 0) return bitmap
        val safeWidth = reqWidth.coerceIn(1, 1000)
        val safeHeight = reqHeight.coerceIn(1, 1000)
        if (bitmap.width <= safeWidth && bitmap.height <= safeHeight) return bitmap
        val scale = min(
            safeWidth.toFloat() / bitmap.width.coerceAtLeast(1),
            safeHeight.toFloat() / bitmap.height.coerceAtLeast(1)
        )
            .coerceAtMost(1f)
        val scaledWidth = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val scaledHeight = (bitmap.height * scale).toInt().coerceAtLeast(1)
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        if (scaledBitmap != bitmap && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        return scaledBitmap
    }

    private fun isInternalDerivedCoverPath(context: Context, path: String): Boolean {
        // Canonical paths resolve ".." and links before the prefix test. If resolving fails, the
        // raw path is compared.
        val target = runCatching { File(path).canonicalPath }.getOrDefault(path)
        val cacheRoot = runCatching { File(context.cacheDir, "covers").canonicalPath }
            .getOrElse { File(context.cacheDir, "covers").absolutePath }
        return target.startsWith(cacheRoot)
    }

    private fun loadDerivedBitmapFromCachedLargerProfile(
        requestIdentity: String,
        profile: CoverImageProfile
    ): Bitmap? {
        val targetDimension = resolveDecodeDimension(profile)
        if (targetDimension <= 0) return null
        // Downscale a copy of an already decoded larger profile instead of decoding again.
        val cached = synchronized(decodedBitmapCache) {
            // Candidate profiles are tried largest first, and a source must be strictly larger
            // than the target in both dimensions.
            CoverImageProfile.entries
                .asSequence()
                .filter { candidate -> resolveDecodeDimension(candidate) > targetDimension }
                .sortedByDescending { candidate -> resolveDecodeDimension(candidate) }
                .mapNotNull { candidate -> decodedBitmapCache[bitmapCacheKey(requestIdentity, candidate)]?.bitmap }
                .firstOrNull { source -> !source.isRecycled && source.width > targetDimension && source.height > targetDimension }
        } ?: return null
        // Falls back to ARGB_8888 when the cached bitmap reports no config.
        val config = cached.config ?: Bitmap.Config.ARGB_8888
        // The clamp recycles its input, so it gets a copy and the cached larger bitmap stays
        // usable.
        val copy = cached.copy(config, false)
        return clampBitmapSize(copy, targetDimension, targetDimension)
    }

    private fun lockForKey(key: String): Any {
        return synchronized(lockMap) {
            lockMap.getOrPut(key) { Any() }
        }
    }
}

/**
 * Returns "missing" for a blank path and "missing:<path>" when no regular file exists. A length or
 * modified time that cannot be read becomes -1.
 */
private fun buildCoverRepositoryFileStamp(path: String?): String {
    if (path.isNullOrBlank()) return "missing"
    val file = File(path)
    if (!file.exists() || !file.isFile) return "missing:$path"
    val length = runCatching { file.length() }.getOrDefault(-1L)
    val lastModified = runCatching { file.lastModified() }.getOrDefault(-1L)
    return "$path:$length:$lastModified"
}

/**
 * Priority is a positive MediaStore id, then the audio path, then the cover cache path. Example:
 * id 42 gives "song:media:42" whatever the paths are.
 */
fun buildPlaybackCoverSongKey(
    audioPath: String?,
    mediaStoreId: Long = -1L,
    coverCachePath: String? = null
): String {
    if (mediaStoreId > 0L) return "song:media:$mediaStoreId"
    if (!audioPath.isNullOrBlank()) return "song:path:$audioPath"
    if (!coverCachePath.isNullOrBlank()) return "song:cache:$coverCachePath"
    return "song:unknown"
}

/**
 * Uses the same "songKey:" form that buildRequestCacheIdentity falls back to.
 */
fun buildPlaybackCoverThemeCacheKey(songKey: String): String {
    return "songKey:$songKey"
}

/**
 * Picks the first of THUMBNAIL, PALETTE and NOTIFICATION whose maximum covers the request,
 * otherwise MAIN_COVER. Values below 1 are treated as 1.
 */
fun coverProfileForMaxDimension(maxDimensionPx: Int): CoverImageProfile {
    val dimension = maxDimensionPx.coerceAtLeast(1)
    return when {
        dimension <= CoverImageProfile.THUMBNAIL.maxDimensionPx -> CoverImageProfile.THUMBNAIL
        dimension <= CoverImageProfile.PALETTE.maxDimensionPx -> CoverImageProfile.PALETTE
        dimension <= CoverImageProfile.NOTIFICATION.maxDimensionPx -> CoverImageProfile.NOTIFICATION
        else -> CoverImageProfile.MAIN_COVER
    }
}
