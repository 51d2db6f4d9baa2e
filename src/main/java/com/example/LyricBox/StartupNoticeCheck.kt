/*
 * After an 800 ms delay, fetches the update and notice state and publishes the update info. It
 * opens the notice dialog only for a non-blank notice that is not snoozed today.
 */
package com.example.LyricBox

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.UpdateInfo

internal suspend fun runStartupNoticeCheck(
    context: Context,
    startupUpdateInfo: MutableState<UpdateInfo?>,
    startupNoticeText: MutableState<String?>,
    showStartupNoticeDialog: MutableState<Boolean>
) {
    kotlinx.coroutines.delay(800)
    val startupNoticeState = fetchStartupUpdateNoticeState(context)
    // The update info is stored even when no notice is shown.
    startupUpdateInfo.value = startupNoticeState.updateInfo
    if (startupNoticeState.showNotice &&
        !startupNoticeState.noticeText.isNullOrBlank() &&
        !isNoticeSnoozedToday(context)
    ) {
        startupNoticeText.value = startupNoticeState.noticeText
        showStartupNoticeDialog.value = true
    }
}
