package com.example.LyricBox

/**
 * 当页面缺少文件路径时输出错误提示。
 */
fun reportMissingFilePath(
    onError: (Throwable) -> Unit // onError：错误回调。
) { // Start block.
    // The error goes only to the callback; this function never throws.
    onError(IllegalArgumentException("filePath is null")) // 回传错误信息。
} // 结束当前代码块。
