/*
 * Wraps the system permission to draw over other apps: canDrawOverlays reports the current grant,
 * and overlaySettingsIntent builds an intent a caller can launch so the user grants it.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object DesktopLyricsPermission {
    // 触发条件:用户已授予悬浮窗权限时,返回 true
    fun canDrawOverlays(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    // 生成系统设置页跳转意图
    // 关键影响:指向当前应用的悬浮窗授权页面
    fun overlaySettingsIntent(context: Context): Intent {
        return Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + context.packageName)
        )
    }
}
