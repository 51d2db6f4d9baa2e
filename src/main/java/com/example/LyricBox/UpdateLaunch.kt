/*
 * Starts the update screen with the pending update info, then clears that state so each stored
 * value launches once. Does nothing when the value is null.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import com.example.LyricBox.utils.UpdateInfo

internal suspend fun launchUpdateActivityIfAvailable(
    context: Context,
    startupUpdateInfo: MutableState<UpdateInfo?>
) {
    val startupUpdate = startupUpdateInfo.value ?: return
    context.startActivity(
        Intent(context, UpdateActivity::class.java).apply {
            putExtra("updateInfo", startupUpdate)
        }
    )
    startupUpdateInfo.value = null
}
