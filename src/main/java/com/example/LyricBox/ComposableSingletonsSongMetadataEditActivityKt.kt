/*
 * Supplies small composables that take no arguments, each emitting one fixed piece of the
 * metadata-editing UI: a Text bound to a string resource, an Icon with a drawable and
 * accessibility description, a spacer, or the copying-progress indicator. They share nothing
 * except the theme and resources read at composition, so they can be called in any order and
 * recompose independently. Many are extensions on RowScope, ColumnScope or LazyItemScope, which
 * only limits where they may be called, since no body uses its receiver. The one nested path is
 * copyingProgressSurface, which wraps copyingProgressContent in a rounded surface.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws a Surface with 16dp rounded corners in the theme's surface color and places
 * copyingProgressContent inside it, so the content's own padding keeps the indicator and text
 * clear of the rounded corners.
 */
@Composable
internal fun copyingProgressSurface() {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        copyingProgressContent()
    }
}

/**
 * The RowScope receiver makes this callable only inside row content, such as a button's content
 * slot; the text itself ignores the scope.
 */
@Composable
internal fun RowScope.startEditLyricsLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_start_edit_lyrics)
    )
}

/**
 * Shares the common_confirm resource with several other confirm labels below, so editing that one
 * string changes all of them at once.
 */
@Composable
internal fun RowScope.successDialogConfirmLabel() {
    Text(
        text = stringResource(id = R.string.common_confirm)
    )
}

/**
 * Uses the same save drawable as saveIcon but with a different content description and a primary
 * tint instead of onPrimary; both are fixed at 24dp.
 */
@Composable
internal fun saveToAlbumIcon() {
    Icon(
        painter = painterResource(id = R.drawable.save),
        contentDescription = stringResource(id = R.string.metadata_edit_save_to_album),
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * The 12dp vertical padding matches videoCoverHeader, so the two cover headers are spaced alike;
 * change both together to keep that.
 */
@Composable
internal fun ColumnScope.imageCoverHeader() {
    Text(
        text = stringResource(id = R.string.metadata_edit_image_cover),
        modifier = Modifier.padding(vertical = 12.dp)
    )
}

@Composable
internal fun shiftTimestampDialogTitle() {
    Text(text = stringResource(id = R.string.metadata_edit_menu_shift_timestamp))
}

@Composable
internal fun RowScope.leaveDialogCancelLabel() {
    Text(
        text = stringResource(id = R.string.common_cancel)
    )
}

/**
 * Takes the close drawable from the platform resources rather than the app's own; with no size
 * modifier, Icon's default sizing applies, unlike clearIcon, which forces 16dp.
 */
@Composable
internal fun coverSourceCloseIcon() {
    Icon(
        painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
        contentDescription = stringResource(id = R.string.common_close),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
internal fun authPromptDialogText() {
    Text(
        text = stringResource(id = R.string.metadata_edit_auth_prompt_message)
    )
}

@Composable
internal fun RowScope.shiftTimestampConfirmLabel() {
    Text(
        text = stringResource(id = R.string.common_confirm)
    )
}

/**
 * Draws a square 16dp spacer, so inside a lazy list item it adds 16dp along the list's axis and
 * also claims 16dp on the cross axis.
 */
@Composable
internal fun LazyItemScope.listItemSpacer() {
    Spacer(modifier = Modifier.size(16.dp))
}

@Composable
internal fun removeImageDialogTitle() {
    Text(
        text = stringResource(id = R.string.common_confirm_remove)
    )
}

/**
 * Tinted onPrimary, the theme color for content drawn on a primary background, and sized 22dp,
 * slightly smaller than the 24dp save and crop icons.
 */
@Composable
internal fun searchMetadataIcon() {
    Icon(
        painter = painterResource(id = R.drawable.searchbold),
        contentDescription = stringResource(id = R.string.metadata_edit_search_metadata),
        modifier = Modifier.size(22.dp),
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
internal fun RowScope.removeImageDialogConfirmLabel() {
    Text(
        text = stringResource(id = R.string.common_confirm)
    )
}

@Composable
internal fun RowScope.successDialogExitLabel() {
    Text(
        text = stringResource(id = R.string.common_exit)
    )
}

/**
 * The opt-in is required because LoadingIndicator belongs to the experimental Material 3
 * Expressive API. Children are vertically centered, so when the text is shorter than the indicator
 * the row is 24dp plus 2 × 20dp of padding, 64dp tall.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
internal fun copyingProgressContent() {
    Row(
        modifier = Modifier.padding(
            horizontal = 24.dp,
            vertical = 20.dp
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Lays out the indicator, a 14dp gap, then the text from the start edge. Total width is 24
        // + 14 + the text width + 48dp of horizontal padding.
        LoadingIndicator(modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.size(14.dp))
        Text(text = stringResource(id = R.string.metadata_edit_copying))
    }
}

@Composable
internal fun removeAccompanimentDialogText() {
    Text(text = stringResource(id = R.string.metadata_edit_remove_accompaniment_confirm))
}

/**
 * copy(alpha = 0.7f) keeps the onPrimaryContainer color and only lowers its opacity to 70%, giving
 * a muted 16dp clear button.
 */
@Composable
internal fun clearIcon() {
    Icon(
        painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
        contentDescription = stringResource(id = R.string.common_clear),
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
    )
}

@Composable
internal fun permissionDialogText() {
    Text(text = stringResource(id = R.string.metadata_edit_all_files_permission_required))
}

@Composable
internal fun RowScope.cancelOperationLabel() {
    Text(
        text = stringResource(id = R.string.common_cancel_operation)
    )
}

@Composable
internal fun RowScope.viewLabel() {
    Text(
        text = stringResource(id = R.string.common_view)
    )
}

@Composable
internal fun RowScope.shiftTimestampCancelLabel() {
    Text(
        text = stringResource(id = R.string.common_cancel)
    )
}

/**
 * Four dialog titles here all read common_hint: this one, successDialogTitle, leaveDialogTitle and
 * batchUpdateDialogTitle.
 */
@Composable
internal fun discardDialogTitle() {
    Text(
        text = stringResource(id = R.string.common_hint)
    )
}

@Composable
internal fun RowScope.permissionGrantLabel() {
    Text(text = stringResource(id = R.string.common_grant_permission))
}

@Composable
internal fun removeVideoDialogText() {
    Text(
        text = stringResource(R.string.metadata_edit_remove_video_confirm)
    )
}

@Composable
internal fun RowScope.accompanimentAddedKeepFileLabel() {
    Text(text = stringResource(R.string.metadata_edit_keep_file))
}

@Composable
internal fun removeImageDialogText() {
    Text(text = stringResource(id = R.string.metadata_edit_remove_image_confirm))
}

/**
 * The image, video and accompaniment removal dialogs share this common_confirm_remove title, but
 * each has its own message resource.
 */
@Composable
internal fun removeVideoDialogTitle() {
    Text(text = stringResource(id = R.string.common_confirm_remove))
}

/**
 * Uses the literal "-" rather than a string resource, so it is not localized;
 * shiftTimestampPlusLabel does the same with "+".
 */
@Composable
internal fun RowScope.shiftTimestampMinusLabel() {
    Text(text = "-")
}

/**
 * fontSize 16.sp overrides the size from the surrounding text style, and as an sp value it still
 * scales with the user's font-size setting. coverSourceLibraryLabel uses the same size.
 */
@Composable
internal fun RowScope.coverSourceSystemLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_cover_source_system),
        fontSize = 16.sp
    )
}

@Composable
internal fun RowScope.removeVideoDialogConfirmLabel() {
    Text(
        text = stringResource(id = R.string.common_confirm)
    )
}

/**
 * maxLines = 1 with Text's default overflow clips a long translation at the row's edge instead of
 * wrapping it. The other cover button labels follow the same rule.
 */
@Composable
internal fun RowScope.selectVideoCoverLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_select_video_cover),
        maxLines = 1
    )
}

@Composable
internal fun errorDialogTitle() {
    Text(text = stringResource(id = R.string.common_error))
}

/**
 * Passes the resource ids positionally, which is equivalent to the named id form used elsewhere.
 */
@Composable
internal fun cropImageIcon() {
    Icon(
        painter = painterResource(R.drawable.cutpic),
        contentDescription = stringResource(R.string.metadata_edit_crop_image),
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
internal fun successDialogText() {
    Text(text = stringResource(id = R.string.common_operation_success))
}

@Composable
internal fun RowScope.removeVideoCoverLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_remove_video_cover),
        maxLines = 1
    )
}

@Composable
internal fun permissionDialogTitle() {
    Text(text = stringResource(id = R.string.common_permission_required))
}

@Composable
internal fun RowScope.removeImageDialogCancelLabel() {
    Text(
        text = stringResource(id = R.string.common_cancel)
    )
}

@Composable
internal fun RowScope.removeImageCoverLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_remove_image_cover),
        maxLines = 1
    )
}

@Composable
internal fun RowScope.removeAccompanimentDialogConfirmLabel() {
    Text(
        text = stringResource(id = R.string.common_confirm)
    )
}

@Composable
internal fun successDialogTitle() {
    Text(
        text = stringResource(id = R.string.common_hint)
    )
}

@Composable
internal fun RowScope.discardDialogContinueEditingLabel() {
    Text(text = stringResource(id = R.string.common_continue_editing))
}

@Composable
internal fun RowScope.shiftTimestampPlusLabel() {
    Text(text = "+")
}

@Composable
internal fun RowScope.removeVideoDialogCancelLabel() {
    Text(text = stringResource(id = R.string.common_cancel))
}

/**
 * Tinted onPrimary so it stays readable on a primary-colored surface, in contrast to
 * saveToAlbumIcon's primary tint.
 */
@Composable
internal fun saveIcon() {
    Icon(
        painter = painterResource(id = R.drawable.save),
        contentDescription = stringResource(id = R.string.common_save),
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
internal fun removeAccompanimentDialogTitle() {
    Text(text = stringResource(id = R.string.common_confirm_remove))
}

@Composable
internal fun RowScope.removeAccompanimentDialogCancelLabel() {
    Text(text = stringResource(id = R.string.common_cancel))
}

@Composable
internal fun leaveDialogTitle() {
    Text(
        text = stringResource(id = R.string.common_hint)
    )
}

@Composable
internal fun RowScope.coverSourceLibraryLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_cover_source_library),
        fontSize = 16.sp
    )
}

@Composable
internal fun RowScope.authResultConfirmLabel() {
    Text(
        text = stringResource(id = R.string.common_confirm)
    )
}

@Composable
internal fun accompanimentAddedDialogTitle() {
    Text(text = stringResource(id = R.string.metadata_edit_accompaniment_added_title))
}

@Composable
internal fun RowScope.accompanimentAddedDeleteLabel() {
    Text(
        text = stringResource(id = R.string.common_delete),
    )
}

@Composable
internal fun RowScope.leaveDialogContinueLabel() {
    Text(text = stringResource(id = R.string.metadata_edit_continue_navigate))
}

@Composable
internal fun batchUpdateDialogTitle() {
    Text(
        text = stringResource(R.string.common_hint)
    )
}

@Composable
internal fun discardDialogText() {
    Text(
        text = stringResource(id = R.string.metadata_edit_unsaved_discard_confirm)
    )
}

/**
 * Kotlin allows the trailing commas inside stringResource and Text, and they change nothing.
 */
@Composable
internal fun RowScope.removeAccompanimentLabel() {
    Text(
        text = stringResource(
            id = R.string.metadata_edit_remove_accompaniment,
        ),
    )
}

@Composable
internal fun authResultDialogTitle() {
    Text(text = stringResource(id = R.string.metadata_edit_auth_result_title))
}

@Composable
internal fun leaveDialogText() {
    Text(
        text = stringResource(R.string.metadata_edit_leave_with_unsaved_confirm)
    )
}

@Composable
internal fun ColumnScope.videoCoverHeader() {
    Text(
        text = stringResource(R.string.metadata_edit_video_cover),
        modifier = Modifier.padding(vertical = 12.dp)
    )
}

@Composable
internal fun RowScope.selectImageCoverLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_select_image_cover),
        maxLines = 1
    )
}

@Composable
internal fun RowScope.authPromptCancelLabel() {
    Text(
        text = stringResource(
            id = R.string.common_cancel
        )
    )
}

@Composable
internal fun batchUpdateDialogText() {
    Text(
        text = stringResource(id = R.string.metadata_edit_batch_update_success)
    )
}

@Composable
internal fun RowScope.closeLabel() {
    Text(
        text = stringResource(id = R.string.common_close),
    )
}

@Composable
internal fun RowScope.discardDialogDiscardLabel() {
    Text(
        text = stringResource(id = R.string.common_discard_changes),
    )
}

/**
 * Same drawable and description as coverSourceCloseIcon but with no tint argument, so Icon falls
 * back to the ambient content color. The description still comes from common_close for
 * accessibility.
 */
@Composable
internal fun closeIcon() {
    Icon(
        painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
        contentDescription = stringResource(id = R.string.common_close)
    )
}

@Composable
internal fun RowScope.permissionCancelLabel() {
    Text(
        text = stringResource(id = R.string.common_cancel)
    )
}

@Composable
internal fun authPromptDialogTitle() {
    Text(text = stringResource(id = R.string.metadata_edit_auth_prompt_title))
}

@Composable
internal fun RowScope.authPromptGoAuthorizeLabel() {
    Text(
        text = stringResource(id = R.string.metadata_edit_go_authorize)
    )
}

@Composable
internal fun RowScope.errorDialogConfirmLabel() {
    Text(text = stringResource(id = R.string.common_confirm))
}

@Composable
internal fun RowScope.batchUpdateConfirmLabel() {
    Text(text = stringResource(id = R.string.common_confirm))
}

@Composable
internal fun RowScope.batchUpdateExitLabel() {
    Text(text = stringResource(id = R.string.common_exit))
}
