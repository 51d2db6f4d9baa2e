/*
 * Keeps the donation screen's label lambdas as single reused instances. Their text comes from
 * string resources, so it follows the device locale each time they compose.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

internal object ComposableSingletonsDonateActivity {
    val closeLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.about_close))
    }

    /**
     * Shows the same string as closeLabel but is a separate instance.
     */
    val alipayCloseLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.about_close))
    }

    /**
     * TextAlign.Center centres the text when it wraps across several lines.
     */
    val alipayRedPacketLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.donate_alipay_red_packet), textAlign = TextAlign.Center)
    }

    val alipayStandardLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.donate_alipay_standard), textAlign = TextAlign.Center)
    }
}
