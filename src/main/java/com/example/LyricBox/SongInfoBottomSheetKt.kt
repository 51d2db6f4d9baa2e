/*
 * Each function emits one Text whose label comes from stringResource, so it follows the device
 * locale. Together they supply cancel, confirm, delete and rename wording plus a delete
 * confirmation message, and callers provide the layout and click handling.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.cancelDeleteButtonText() {
    Text(text = stringResource(R.string.common_cancel))
}

@Composable
internal fun deleteFileText() {
    Text(text = stringResource(R.string.song_info_delete_file))
}

@Composable
internal fun renameFileText() {
    Text(text = stringResource(R.string.song_info_rename_file))
}

@Composable
internal fun deleteConfirmMessageText() {
    Text(text = stringResource(R.string.song_info_delete_confirm_message))
}

@Composable
internal fun RowScope.confirmButtonText() {
    Text(text = stringResource(R.string.common_confirm))
}

@Composable
internal fun RowScope.cancelRenameButtonText() {
    Text(text = stringResource(R.string.common_cancel))
}

@Composable
internal fun RowScope.deleteButtonText() {
    // The theme's error color marks this as the destructive choice, while every other label here
    // keeps the default Text color.
    Text(
        text = stringResource(R.string.common_delete),
        color = MaterialTheme.colorScheme.error
    )
}
