package com.example.LyricBox

// 读取当前路径音频的时长（毫秒）。
fun resolveAudioDuration(currentPath: String): Long = readAudioDurationMillis(currentPath)
