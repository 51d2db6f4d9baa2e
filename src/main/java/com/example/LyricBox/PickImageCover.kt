package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * 从图片 URI 读取 Bitmap，并在成功后更新封面状态与修改标记。
 */
suspend fun pickImageCover(
    context: Context, // context：上下文。
    uri: Uri, // uri：图片 URI。
    coverBitmap: MutableState<Bitmap?>, // coverBitmap：封面 `Bitmap` 可变状态。
    coverChanged: MutableState<Boolean>, // coverChanged：封面是否已变更的可变状态。
    coverRemoved: MutableState<Boolean>, // coverRemoved：封面是否被删除的可变状态。
    modifiedField: MutableState<ModifiedField> // modifiedField：用于标记修改来源的可变状态。
) { // Start block.
    // A null result means the image could not be read; every state is then left untouched and no
    // error is shown.
    val bitmap = loadBitmapFromUri(context, uri) // 从 URI 读取图片并解码为 `Bitmap`。
    if (bitmap != null) { // `bitmap` 非空时即表示读取成功。
        coverBitmap.value = bitmap // 更新封面 `Bitmap`。
        coverChanged.value = true // 标记封面已变更。
        coverRemoved.value = false // 重置删除标记。
        // Clearing coverRemoved in both places means picking an image after a removal cancels that
        // removal.
        modifiedField.value = modifiedField.value.copy(cover = true, coverRemoved = false) // 标记来源为封面修改，并清除封面删除标记。
    } // End block.
} // 结束当前代码块。
