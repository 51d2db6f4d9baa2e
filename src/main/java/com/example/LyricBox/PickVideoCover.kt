package com.example.LyricBox

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * 从视频 URI 缓存动态封面并更新缓存状态。
 */
suspend fun pickVideoCover(
    context: Context, // context：上下文。
    audioPath: String, // audioPath：当前音频文件路径。
    uri: Uri, // uri：视频 URI。
    album: MutableState<String>, // album：当前专辑状态，用于缓存命名。
    videoCoverPath: MutableState<String?>, // videoCoverPath：动态封面缓存路径。
    hasVideoCover: MutableState<Boolean>, // hasVideoCover：是否存在动态封面缓存。
    showSuccessDialog: MutableState<Boolean>, // showSuccessDialog：是否显示成功提示。
    errorMessage: MutableState<String>, // errorMessage：缓存失败时的错误信息。
    showErrorDialog: MutableState<Boolean> // showErrorDialog：是否显示错误提示。
) { // Start block.
    val result = saveVideoCover(context, audioPath, uri, album.value) // 读取视频并缓存为动态封面。
    if (!result.success) { // 缓存失败时。
        // A failure with no error message shows no dialog at all, so the user gets no feedback.
        result.errorMessage?.let { error -> // 仅在存在错误信息时展示提示。
            errorMessage.value = error // 写入错误信息。
            showErrorDialog.value = true // 显示错误提示。
        } ?: Unit // End block.
    } else { // 缓存成功时。
        // The path is rebuilt from audioPath and the current album, so it must match the naming
        // that saveVideoCover used.
        videoCoverPath.value = getVideoCoverPath(context, audioPath, album.value) // 更新动态封面缓存路径。
        hasVideoCover.value = true // 标记已存在动态封面缓存。
        // The success dialog is raised only after the path and flag are set, so it never shows
        // stale state.
        showSuccessDialog.value = true // 显示成功提示。
    } // End block.
} // 结束当前代码块。
