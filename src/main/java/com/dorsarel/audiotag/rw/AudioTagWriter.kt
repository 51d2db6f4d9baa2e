/*
 * Writes audio tag properties and cover pictures through TagLib on the IO dispatcher, each suspend
 * call reporting success as a Boolean. writeTags builds one property map, optionally seeded from
 * the file's current metadata, layers single-value updates (with alias keys) and then multi-value
 * updates over it, and saves the whole map in one call. writePictures converts each AudioPicture
 * into TagLib's Picture and saves the array.
 */
package com.dorsarel.audiotag.rw

import android.os.ParcelFileDescriptor
import com.dorsarel.audiotag.TagLib
import com.dorsarel.audiotag.internal.FdUtils
import com.dorsarel.audiotag.model.AudioPicture
import com.dorsarel.audiotag.model.Picture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 媒体标签写入工具类
 */
object AudioTagWriter {

    private const val TAG = "AudioTagWriter"


    /**
     * 将标签写入文件
     *
     * @param pfd 音频文件描述符
     * @param updates 需要更新的标签 Map
     * @param preserveOldTags 是否保留原有的其他标签 (默认为 true)
     * @param multiValueUpdates 需要更新的多值标签 Map (值会去除首尾空白并丢弃空串)
     * @return 是否写入成功
     */
    suspend fun writeTags(
        pfd: ParcelFileDescriptor,
        updates: Map<String, String>,
        preserveOldTags: Boolean = true,
        multiValueUpdates: Map<String, List<String>> = emptyMap()
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // 1. 获取文件描述符
            val nativeFd = FdUtils.getNativeFd(pfd)

            // 2. 准备属性 Map
            // 如果保留旧标签，先读取现有的 metadata
            val propertyMap = HashMap<String, Array<String>>()

            // When preserveOldTags is false the map starts empty, so only keys from the two update
            // maps are passed to savePropertyMap.
            if (preserveOldTags) {
                val metadata = TagLib.getMetadata(FdUtils.getNativeFd(pfd), false) // 只读属性，不需要图片

                metadata?.let {
                    propertyMap.putAll(it.propertyMap)
                }
            }

            // 3. 应用新的更新
            updates.forEach { (key, value) ->
                // 先put到总表
                propertyMap[key] = arrayOf(value)

                // 同时写入对应的别名字段
                when (key) {
                    "TRACKNUMBER" -> {
                        // Updating TRACKNUMBER to "3" also sets TRACK to ["3"], replacing any
                        // preserved TRACK value; DISC and YEAR mirror DISCNUMBER and DATE the same
                        // way.
                        propertyMap["TRACK"] = arrayOf(value)
                    }
                    "DISCNUMBER" -> {
                        propertyMap["DISC"] = arrayOf(value)
                    }
                    "DATE" -> {
                        propertyMap["YEAR"] = arrayOf(value)
                    }
                }
            }

            // Runs after the single-value pass, so a key present in both maps ends with the list
            // value; for example [" A ", "", "B"] becomes ["A", "B"], and an all-blank list stores
            // an empty array.
            multiValueUpdates.forEach { (key, values) ->
                propertyMap[key] = values
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .toTypedArray()
            }

            propertyMap.forEach { (k, v) ->
            }

            // 5. 写入
            val success = TagLib.savePropertyMap(nativeFd, propertyMap)
            return@withContext success

        } catch (e: Exception) {
            // Any exception, including one from obtaining the native descriptor, is reported as
            // false instead of propagating.
            false
        }
    }

    /**
     * 将封面图片写入文件
     *
     * @param pfd 音频文件描述符
     * @param pictures 图片列表
     *
     * @return 是否写入成功
     */
    suspend fun writePictures(
        pfd: ParcelFileDescriptor,
        pictures: List<AudioPicture>
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            val nativeFd = FdUtils.getNativeFd(pfd)

            // 转换为 TagLib 需要的格式
            val picArray = pictures.map {
                Picture(
                    data = it.data,
                    description = it.description,
                    pictureType = it.pictureType,
                    mimeType = it.mimeType
                )
            }.toTypedArray()

            // An empty pictures list still calls savePictures, with an empty array.
            return@withContext TagLib.savePictures(nativeFd, picArray)
        } catch (e: Exception) {
            return@withContext false
        }
    }
}
