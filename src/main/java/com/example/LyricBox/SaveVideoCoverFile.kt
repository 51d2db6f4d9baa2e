/*
 * Moves the cached video cover file to the location resolved from the audio path and album, then
 * points videoCoverPath at it. Errors go only into renameError, which this function sets on
 * failure but never clears; a missing source file or an unchanged path returns without setting it.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * 将动态封面文件移动到目标位置并同步更新封面路径状态。
 */
fun saveVideoCoverFile(
    audioPath: String, // audioPath：当前音频文件路径。
    renameError: Ref.ObjectRef<String?>, // renameError：重命名失败错误信息持有器。
    context: Context, // context：上下文。
    videoCoverPath: MutableState<String?>, // videoCoverPath：动态封面缓存路径。
    album: MutableState<String> // album：当前专辑状态，用于缓存命名。
) { // Start block.
    try { // try-catch 兜底：文件操作失败时记录错误信息。
        // A null path makes the !! throw, and the catch below records that exception's message in
        // renameError.
        val sourceFile = File(videoCoverPath.value!!) // 获取当前动态封面缓存文件。
        if (!sourceFile.exists()) return // 动态封面源文件不存在时直接返回。
        val targetFile = resolveVideoCoverWriteFile(audioPath, album.value) // 计算动态封面的目标写入文件。
        val parentDir = targetFile.parentFile
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) { // 目标目录不存在时尝试创建失败则返回错误。
            renameError.element = context.getString(R.string.metadata_edit_video_cover_dir_create_failed) // 记录目录创建失败提示。
            return
        }
        if (sourceFile.absolutePath == targetFile.absolutePath) return // 动态封面已位于目标路径时无需移动。
        // 先尝试重命名；失败时改为复制内容后删除源文件。
        val moved = sourceFile.renameTo(targetFile) || runCatching { FileInputStream(sourceFile).use { input -> FileOutputStream(targetFile).use { output -> input.copyTo(output) } }; sourceFile.delete() }.getOrDefault(false)
        // A successful rename counts as moved, and so does a finished copy whose source delete
        // returned true; a copy whose delete fails does not.
        if (moved) {
            videoCoverPath.value = targetFile.absolutePath
        } else {
            renameError.element = context.getString(R.string.metadata_edit_rename_failed)
        }
    } catch (e: Exception) { // 记录异常信息。
        renameError.element = e.message // 保存异常信息以便上层提示。
    } // End block.
} // 结束当前代码块。
