/*
 * Startup update notice state; by default there is no update, no text, and the notice is hidden.
 */
package com.example.LyricBox

import com.example.LyricBox.utils.UpdateInfo

internal data class StartupUpdateNoticeState(
    val updateInfo: UpdateInfo? = null,
    val noticeText: String? = null,
    val showNotice: Boolean = false
)
