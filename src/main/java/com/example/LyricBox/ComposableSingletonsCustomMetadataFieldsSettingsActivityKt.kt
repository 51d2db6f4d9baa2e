/*
 * Supplies ready-made Compose content lambdas for the custom metadata fields settings screen:
 * button and dialog labels, list headers, spacers and drag-insert markers. They read only string,
 * drawable and theme resources. Because they are vals of an object, each lambda is built once and
 * every caller gets the same instance. The RowScope ones must be called inside a Row receiver such
 * as button content, and the LazyItemScope ones inside lazy list items.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared, state-free content slots of the custom metadata fields settings screen.
internal object ComposableSingletonsCustomMetadataFieldsSettingsActivityKt {
    /**
     * The 8.dp end padding applies only between the 16.dp icon and the label after it. The icon
     * takes its content description from a separate string from the visible text.
     */
    internal val addFieldButtonContent:
            @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.add),
            contentDescription = stringResource(R.string.custom_metadata_add_field_cd),
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp)
        )
        Text(stringResource(R.string.custom_metadata_add_field))
    }

    /**
     * Save and cancel labels use the common string resources, so editing those strings also
     * changes every other screen that uses them.
     */
    internal val saveDialogSaveText:
            @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_save))
    }

    internal val addFieldCancelText:
            @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val addFieldConfirmText:
            @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_add))
    }

    /**
     * The visible-fields gap is 10.dp, while hiddenFieldsSpacer uses 14.dp, so changing one leaves
     * the other as it is.
     */
    internal val visibleFieldsSpacer:
            @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    internal val deleteConfirmText:
            @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    /**
     * Uses the same 14.sp medium onBackground style as visibleFieldsHeader; keep both in step so
     * the two section titles match.
     */
    internal val hiddenFieldsHeader:
            @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.custom_metadata_hidden_fields),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * This and visibleDragInsertIndicator draw the same DragInsertIndicator, held as two vals so
     * each list section has its own slot.
     */
    internal val hiddenDragInsertIndicator:
            @Composable LazyItemScope.() -> Unit = {
        DragInsertIndicator()
    }

    internal val deleteCancelText:
            @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val visibleFieldsHeader:
            @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.custom_metadata_visible_fields),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    internal val visibleDragInsertIndicator:
            @Composable LazyItemScope.() -> Unit = {
        DragInsertIndicator()
    }

    internal val saveDialogCancelText:
            @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    /**
     * With no size of its own, this spacer takes the navigation bar inset from
     * navigationBarsPadding, so the last list item can scroll clear of the bar.
     */
    internal val navigationBarsSpacer:
            @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.navigationBarsPadding())
    }

    internal val hiddenFieldsSpacer:
            @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(14.dp))
    }

    /**
     * Unlike the other lambdas it has no receiver, so it fits a slot that provides no scope.
     */
    internal val deleteDialogTitle:
            @Composable () -> Unit = {
        Text(stringResource(R.string.custom_metadata_delete_title))
    }
}
