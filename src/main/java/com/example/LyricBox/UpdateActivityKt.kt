/*
 * Two Row-scoped labels that use hard-coded literal text and set their own font size instead of
 * reading string resources, so their wording does not change with the locale.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.joinGroupHintText() {
    Text(
        text = "加入QQ群获取新版本",
        fontSize = 16.sp
    )
}

@Composable
internal fun RowScope.retryButtonText() {
    // The onPrimary color assumes the label sits on a primary-colored background, such as a filled
    // button.
    Text(
        text = "重试",
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
