package com.example.LyricBox

import android.graphics.Bitmap
import com.dorsarel.audiotag.model.AudioTagData
import kotlin.jvm.internal.Ref

/**
 * 通过回调向外层通知当前已加载完成的元数据结果。
 */
fun notifyMetadataLoaded(
    onLoaded: (
        data: AudioTagData, // data：已解析的完整标签数据。
        coverBitmap: Bitmap?, // coverBitmap：从元数据中提取的封面。
        copyright: String?, // copyright：版权信息。
        lyrics: String?, // lyrics：歌词文本。
        genre: String?, // genre：流派信息。
        customFields: Map<String, String> // customFields：自定义字段键值对。
    ) -> Unit,
    data: AudioTagData, // data：已解析的完整标签数据。
    coverBitmap: Ref.ObjectRef<Bitmap?>, // coverBitmap：从元数据中提取的封面。
    copyrightValue: Ref.ObjectRef<String?>, // copyrightValue：版权信息持有器。
    lyricsValue: Ref.ObjectRef<String?>, // lyricsValue：歌词文本持有器。
    genreValue: Ref.ObjectRef<String?>, // genreValue：流派信息持有器。
    customFieldsMap: Map<String, String> // customFieldsMap：自定义字段键值对。
) { // Start block.
    onLoaded( // 回传加载完成事件。
        data, // 直接将已解析的完整标签数据回传给上层。
        coverBitmap.element, // 直接将从元数据中提取的封面回传给上层。
        copyrightValue.element, // 直接将版权信息回传给上层。
        lyricsValue.element, // 直接将歌词文本回传给上层。
        genreValue.element, // 直接将流派信息回传给上层。
        customFieldsMap // 直接将自定义字段键值对回传给上层。
    ) // End block.
} // 结束当前代码块。
