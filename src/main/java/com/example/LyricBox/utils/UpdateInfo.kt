package com.example.LyricBox.utils

import java.io.Serializable

/**
 * A newer version offered by the update source: its version code and name and what changed.
 * Serializable, so it travels to UpdateActivity as the "updateInfo" extra.
 */
data class UpdateInfo(
    val versionCode: Long,
    val versionName: String,
    val content: String,
) : Serializable
