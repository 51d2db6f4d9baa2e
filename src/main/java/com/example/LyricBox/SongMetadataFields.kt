/*
 * Builds the tag editor's field rows in Compose, plus small adapters that turn the editor's state
 * holders into the callbacks those rows take. ModifiableMetadataField and RatingMetadataField hold
 * no state of their own. They show the value and the isModified and canRedo flags they are given,
 * and report edits, focus, undo, redo and list-button taps back through callbacks. Both use
 * UndoRedoButtons, so the two buttons behave the same way in both rows. The factory functions
 * further down take MutableState and SnapshotStateMap holders and return closures, so the state
 * stays with the caller and every row writes into the same shared holders.
 */
package com.example.LyricBox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.components.MenuAnchorPosition
import unnamed.DensityLambda

/** Undo and redo buttons of a field; undo shows while the field is modified, redo while possible. */
@Composable
private fun UndoRedoButtons(isModified: Boolean, canRedo: Boolean, onUndo: () -> Unit, onRedo: () -> Unit) {
    // Undo depends only on isModified. Once a field is back at its original value, the undo button
    // disappears.
    if (isModified) {
        IconButton(onClick = onUndo) {
            Icon(painterResource(R.drawable.undo), contentDescription = stringResource(R.string.common_undo), modifier = Modifier.size(20.dp))
        }
    }
    // Redo is checked apart from isModified, so right after an undo the redo button can show while
    // the undo button is hidden.
    if (canRedo) {
        IconButton(onClick = onRedo) {
            Icon(painterResource(R.drawable.redo), contentDescription = stringResource(R.string.common_redo), modifier = Modifier.size(20.dp))
        }
    }
}

/**
 * One text field of the tag editor with its label, a "modified" mark, undo/redo buttons and, in
 * batch edit, a button that opens the list of values the selected files hold.
 */
@Composable
fun ModifiableMetadataField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isModified: Boolean,
    canRedo: Boolean,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onFocus: () -> Unit,
    modifier: Modifier = Modifier,
    minLines: Int = 1,
    maxLines: Int = 10,
    isBatchEdit: Boolean = false,
    isCustomField: Boolean = false,
    onMoreIconClick: () -> Unit = {},
    moreMenuAnchor: (MenuAnchorPosition) -> Unit = {},
    showMoreIcon: Boolean = false,
    onMoreClick: () -> Unit = {}
) {
    // A composition local can only be read in composable scope, and the onGloballyPositioned
    // callback below is not composable, so the density is captured here and handed to it.
    val density = LocalDensity.current
    // fillMaxWidth is chained after the caller's modifier. onFocus runs only when the field gains
    // focus, and it runs again each time the field regains focus, not once per edit.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { if (it.isFocused) onFocus() },
        label = {
            Text(if (isModified) "$label · ${stringResource(R.string.metadata_edit_modified_label)}" else label)
        },
        minLines = minLines,
        maxLines = maxLines,
        trailingIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The trailing icons always appear in this order: undo, redo, the batch list
                // button, then the more button.
                UndoRedoButtons(isModified, canRedo, onUndo, onRedo)
                // The list button calls onMoreClick, not onMoreIconClick. Both default to no-ops,
                // so a caller must pass the one that matches the icon it turns on.
                if (isBatchEdit) {
                    IconButton(onClick = onMoreClick) {
                        Icon(Icons.Filled.List, contentDescription = stringResource(R.string.metadata_edit_select_field))
                    }
                }
                // showMoreIcon is independent of isBatchEdit, so a batch-edit field can show both
                // the list icon and the more icon.
                if (showMoreIcon) {
                    IconButton(
                        onClick = onMoreIconClick,
                        modifier = Modifier.onGloballyPositioned(DensityLambda(moreMenuAnchor, density, 2) as (LayoutCoordinates) -> Unit)
                    ) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
        }
    )
}

/** The rating as 0 to 5 stars ("" is unrated); tapping the current star count clears it. */
@Composable
fun RatingMetadataField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isModified: Boolean,
    canRedo: Boolean,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onFocus: () -> Unit,
    isBatchEdit: Boolean = false,
    onMoreClick: () -> Unit = {}
) {
    // Anything that is not an integer, including "", counts as zero stars. For example, "3" fills
    // stars 1 to 3, and "4.5" or "abc" fills none.
    val stars = value.toIntOrNull() ?: 0
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(
            if (isModified) "$label · ${stringResource(R.string.metadata_edit_modified_label)}" else label,
            style = MaterialTheme.typography.bodySmall
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The five stars are drawn in a fixed loop. A value above 5, such as "7", fills all
            // five, and tapping star i still writes i.
            for (i in 1..5) {
                Icon(
                    painterResource(if (i <= stars) R.drawable.star_fill else R.drawable.star),
                    contentDescription = "$i",
                    modifier = Modifier
                        .size(32.dp)
                        .padding(2.dp)
                        .clickable {
                            // onFocus is called before the value changes, so the same focus
                            // callback the text fields use also runs for a star tap.
                            onFocus()
                            // Tapping the star that equals the current count clears the rating.
                            // With stars = 3, tapping star 3 writes "" and tapping star 4 writes
                            // "4".
                            onValueChange(if (i == stars) "" else i.toString())
                        }
                )
            }
            // A non-numeric value such as "4.5" is shown next to the stars as text, because it
            // would otherwise look the same as unrated.
            if (value.isNotEmpty() && value.toIntOrNull() == null) {
                Text(value, modifier = Modifier.padding(start = 8.dp))
            }
            // The clear button needs a positive count. For "0", "-1" or non-numeric text, it is
            // hidden even though the value is not empty.
            if (stars > 0) {
                TextButton(onClick = { onValueChange("") }) { Text(stringResource(R.string.metadata_edit_rating_clear)) }
            }
            UndoRedoButtons(isModified, canRedo, onUndo, onRedo)
            if (isBatchEdit) {
                IconButton(onClick = onMoreClick) {
                    Icon(Icons.Filled.List, contentDescription = stringResource(R.string.metadata_edit_select_field))
                }
            }
        }
    }
}

/** The accompaniment file of the song: its path, a button to pick one and one to remove it. */
@Composable
fun AccompanimentMetadataField(value: String?, onPick: () -> Unit, onRemove: () -> Unit) {
    // The weighted column takes all the width the buttons leave, which keeps the buttons at the
    // end of the row even for a long path.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.metadata_edit_accompaniment), style = MaterialTheme.typography.bodySmall)
            // A null path is shown as an empty line, the same as "".
            Text(value ?: "", style = MaterialTheme.typography.bodyMedium)
        }
        TextButton(onClick = onPick) { Text(stringResource(R.string.metadata_edit_add_accompaniment)) }
        // Remove is offered only when there is a path. The pick button is always shown, so picking
        // again replaces the current one.
        if (!value.isNullOrEmpty()) {
            TextButton(onClick = onRemove) { removeAccompanimentLabel() }
        }
    }
}

// ---------------------------------------------------------------- accompaniment row

fun accompanimentPathValue(accompanimentPathState: MutableState<String?>): String? = accompanimentPathState.value

/**
 * The returned callback is built from the caller's permission-and-pick function alone. It receives
 * no path state.
 */
fun accompanimentPick(requestAccompanimentDirectoryPermissionAndPickAudio: () -> Unit): () -> Unit =
    RequestAccompanimentPermissionAction(requestAccompanimentDirectoryPermissionAndPickAudio)

/**
 * The remove callback receives only the confirmation flag's state, not the path state.
 */
fun accompanimentRemoveRequested(showRemoveAccompanimentConfirmState: MutableState<Boolean>): () -> Unit =
    ShowRemoveAccompanimentConfirmAction(showRemoveAccompanimentConfirmState)

// ---------------------------------------------------------------- custom field rows

fun customFieldChanged(
    customFieldValues: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    fieldName: String,
    isBatchEdit: Boolean,
    KEEP: String,
    originalCustomFieldValues: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    modifiedFieldState: MutableState<ModifiedField>
): (String) -> Unit = CustomFieldChangeHandler(customFieldValues, fieldName, isBatchEdit, KEEP, originalCustomFieldValues, modifiedFieldState)

/**
 * Undo receives the original values and the redo history, so it can restore a field and record
 * what it undid. Redo below receives only the history.
 */
fun customFieldUndo(
    originalCustomFieldValues: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    fieldName: String,
    customFieldValues: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    redoHistoryState: MutableState<RedoHistory>,
    modifiedFieldState: MutableState<ModifiedField>
): () -> Unit = CustomFieldUndoAction(originalCustomFieldValues, fieldName, customFieldValues, redoHistoryState, modifiedFieldState)

fun customFieldRedo(
    fieldName: String,
    redoHistoryState: MutableState<RedoHistory>,
    customFieldValues: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>,
    modifiedFieldState: MutableState<ModifiedField>
): () -> Unit = CustomFieldRedoAction(fieldName, redoHistoryState, customFieldValues, modifiedFieldState)

/**
 * index is the custom field row's position in lazyListState, and the scroll runs in
 * coroutineScope.
 */
fun customFieldFocused(coroutineScope: kotlinx.coroutines.CoroutineScope, lazyListState: androidx.compose.foundation.lazy.LazyListState, index: Int): () -> Unit =
    SongMetadataEditScrollAction(coroutineScope, lazyListState, index)

/**
 * The field name is stored before the sheet flag is set, so the sheet is already showing the right
 * field when it opens.
 */
fun customFieldClicked(
    fieldName: String,
    currentSelectionFieldState: MutableState<String?>,
    showFieldSelectionSheetState: MutableState<Boolean>
): () -> Unit = {
    setCurrentSelectionField(currentSelectionFieldState, fieldName)
    setShowFieldSelectionSheet(showFieldSelectionSheetState, true)
}
