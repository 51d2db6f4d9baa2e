package com.example.LyricBox

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import unnamed.SpringOffsetLayerAction
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.example.LyricBox.ComposableSingletonsCustomMetadataFieldsSettingsActivityKt as Slots
import unnamed.DeferredCallback

/** Adds one more empty name row to the add-field dialog. */
fun appendEmptyNameInput(nameInputs: MutableState<List<String>>) {
    nameInputs.value = nameInputs.value + ""
}

/** The line that marks where a dragged field would be dropped. */
@Composable
fun DragInsertIndicator() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(3.dp)
            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(2.dp))
    )
}

/**
 * One field row: a drag handle (long-press and drag) unless the field is pinned, its label, and
 * for the user's own fields rename and delete buttons.
 */
@Composable
internal fun MetadataDragFieldItem(
    fieldKey: String,
    label: String,
    isCustom: Boolean,
    canEditCustomField: Boolean,
    canDeleteCustomField: Boolean,
    isManualhovering: Boolean,
    isDragging: Boolean,
    onEditCustomField: () -> Unit,
    onDeleteCustomField: () -> Unit,
    onItemBoundsChanged: (Rect) -> Unit,
    onDragDimensionChanged: (Float) -> Unit,
    onDragStart: (Float, Float) -> Unit,
    onDragYChanged: (Float) -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
    containerColor: Color,
    canDrag: Boolean,
    animatedOffsetY: Float
) {
    val itemTopInWindow = remember { mutableFloatStateOf(0f) }
    val start by rememberUpdatedState(onDragStart)
    val move by rememberUpdatedState(onDragYChanged)
    val end by rememberUpdatedState(onDragEnd)
    val cancel by rememberUpdatedState(onDragCancel)
    val pointerHandler = remember(canDrag) {
        MetadataDragPointerHandler(canDrag, { y, top -> start(y, top) }, itemTopInWindow, { end() }, { cancel() }, { move(it) })
    }
    val elevation = animateDpAsState(if (isManualhovering) 8.dp else 0.dp, label = "fieldElevation")
    val offsetY = rememberUpdatedState(animatedOffsetY)
    Surface(
        color = containerColor,
        shape = RoundedCornerShape(14.dp),
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(if (isDragging) 1f else 0f)
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                itemTopInWindow.floatValue = bounds.top
                onItemBoundsChanged(bounds)
                onDragDimensionChanged(bounds.height)
            }
            .graphicsLayer(SpringOffsetLayerAction(canDrag, offsetY, elevation, 0) as GraphicsLayerScope.() -> Unit)
            .pointerInput(fieldKey, pointerHandler)
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 4.dp, top = 4.dp, bottom = 4.dp).height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (canDrag) {
                Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.custom_metadata_drag_handle_cd))
            }
            Column(Modifier.weight(1f)) {
                Text(label, color = MaterialTheme.colorScheme.onSurface)
                // A translated label hides the tag name the field writes, so it shows beneath.
                if (isCustom && label != customMetadataFieldNameFromKey(fieldKey)) {
                    Text(customMetadataFieldNameFromKey(fieldKey), style = MaterialTheme.typography.bodySmall)
                }
            }
            if (canEditCustomField) {
                IconButton(onClick = onEditCustomField) {
                    Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.common_edit) + " " + label)
                }
            }
            if (canDeleteCustomField) {
                IconButton(onClick = onDeleteCustomField) {
                    Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.common_delete) + " " + label)
                }
            }
        }
    }
}

/** The fields screen's title bar with its back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomMetadataFieldsHeader(onBack: () -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(
        title = { Text(stringResource(R.string.custom_metadata_fields_title)) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
            }
        }
    )
}

/** Why a field name can't be used, or null: names are trimmed, non-empty and unique (any case). */
private fun customFieldNameError(context: Context, name: String, takenNames: List<String>): String? = when {
    name.isEmpty() -> context.getString(R.string.custom_metadata_error_empty_name)
    takenNames.any { it.equals(name, ignoreCase = true) } -> context.getString(R.string.custom_metadata_error_duplicate_name, name)
    else -> null
}

/**
 * The fields settings: the fields the tag editor shows (in its order) and the hidden ones; a long
 * press drags a field to another place or into the other list. The user's own tag fields are
 * added (several at once), renamed and deleted here. Every change is saved at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomMetadataFieldsSettingsScreen(onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    val hapticFeedback = LocalHapticFeedback.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val itemSpacingPx = with(density) { 8.dp.toPx() }

    val customFields = remember { mutableStateListOf<CustomMetadataField>() }
    val visibleFieldKeys = remember { mutableStateListOf<String>() }
    val hiddenFieldKeys = remember { mutableStateListOf<String>() }

    val draggingFieldKey = remember { mutableStateOf<String?>(null) }
    val draggingYInWindow = remember { mutableFloatStateOf(0f) }
    val draggingTouchOffsetInItem = remember { mutableFloatStateOf(0f) }
    val draggingItemHeightPx = remember { mutableFloatStateOf(0f) }
    val dragPreviewSection = remember { mutableStateOf<MetadataFieldSection?>(null) }
    remember { DeferredCallback(prefs, customFields, visibleFieldKeys, hiddenFieldKeys, draggingFieldKey, dragPreviewSection).invoke() }
    val dragPreviewInsertIndex = remember { mutableStateOf(-1) }
    val itemBounds = remember { mutableStateMapOf<String, Rect>() }
    val itemPlacementOffsets = remember { mutableStateMapOf<String, Float>() }
    val visibleSectionBounds = remember { mutableStateOf<Rect?>(null) }
    val hiddenSectionBounds = remember { mutableStateOf<Rect?>(null) }

    val showAddFieldDialog = remember { mutableStateOf(false) }
    val nameInputs = remember { mutableStateOf(listOf("")) }
    val addFieldError = remember { mutableStateOf<String?>(null) }
    val customFieldToEdit = remember { mutableStateOf<String?>(null) }
    val showEditCustomFieldDialog = remember { mutableStateOf(false) }
    val editFieldName = remember { mutableStateOf("") }
    val editFieldError = remember { mutableStateOf<String?>(null) }
    val customFieldToDelete = remember { mutableStateOf<String?>(null) }
    val showDeleteCustomFieldDialog = remember { mutableStateOf(false) }

    fun save() = saveMetadataFieldSections(prefs, visibleFieldKeys.toList(), hiddenFieldKeys.toList(), customFields.toList())

    val visibleRow = ItemsIndexedItem(
        visibleFieldKeys, draggingFieldKey, hapticFeedback, itemSpacingPx, density, coroutineScope, prefs,
        itemPlacementOffsets, dragPreviewSection, dragPreviewInsertIndex, customFieldToEdit, showEditCustomFieldDialog,
        customFieldToDelete, showDeleteCustomFieldDialog, itemBounds, draggingItemHeightPx, draggingYInWindow,
        draggingTouchOffsetInItem, visibleFieldKeys, hiddenFieldKeys, visibleSectionBounds, hiddenSectionBounds, customFields
    )
    val hiddenRow = MetadataFieldItemContent(
        hiddenFieldKeys, draggingFieldKey, hapticFeedback, itemSpacingPx, density, coroutineScope, prefs,
        itemPlacementOffsets, dragPreviewSection, dragPreviewInsertIndex, customFieldToEdit, showEditCustomFieldDialog,
        customFieldToDelete, showDeleteCustomFieldDialog, itemBounds, draggingItemHeightPx, draggingYInWindow,
        draggingTouchOffsetInItem, visibleFieldKeys, hiddenFieldKeys, visibleSectionBounds, hiddenSectionBounds, customFields
    )
    val dragging = draggingFieldKey.value
    val dropHint = when {
        dragging == null -> null
        dragPreviewSection.value == MetadataFieldSection.HIDDEN && dragging in visibleFieldKeys -> R.string.custom_metadata_drop_to_hide
        dragPreviewSection.value == MetadataFieldSection.VISIBLE && dragging in hiddenFieldKeys -> R.string.custom_metadata_drop_to_show
        else -> null
    }

    Column(modifier = modifier.fillMaxSize()) {
        CustomMetadataFieldsHeader(onBack)
        Text(
            stringResource(R.string.settings_custom_metadata_fields_summary),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Button(
            onClick = {
                nameInputs.value = listOf("")
                addFieldError.value = null
                showAddFieldDialog.value = true
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            content = Slots.addFieldButtonContent
        )
        dropHint?.let {
            Text(stringResource(it), color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(horizontal = 16.dp))
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item(key = "visibleHeader") {
                Box(Modifier.onGloballyPositioned { visibleSectionBounds.value = it.boundsInWindow() }) { Slots.visibleFieldsHeader(this@item) }
            }
            itemsIndexed(visibleFieldKeys, key = { _, key -> key }) { index, _ -> visibleRow(this, index) }
            if (dragging != null && dragPreviewSection.value == MetadataFieldSection.VISIBLE && dragPreviewInsertIndex.value == visibleFieldKeys.size) {
                item(key = "visibleEnd", content = Slots.visibleDragInsertIndicator)
            }
            item(key = "visibleSpacer", content = Slots.visibleFieldsSpacer)
            item(key = "hiddenHeader") {
                Box(Modifier.onGloballyPositioned { hiddenSectionBounds.value = it.boundsInWindow() }) { Slots.hiddenFieldsHeader(this@item) }
            }
            itemsIndexed(hiddenFieldKeys, key = { _, key -> key }) { index, _ -> with(hiddenRow) { invoke(index) } }
            if (dragging != null && dragPreviewSection.value == MetadataFieldSection.HIDDEN && dragPreviewInsertIndex.value == hiddenFieldKeys.size) {
                item(key = "hiddenEnd", content = Slots.hiddenDragInsertIndicator)
            }
            item(key = "hiddenSpacer", content = Slots.hiddenFieldsSpacer)
            item(key = "navigationBars", content = Slots.navigationBarsSpacer)
        }
    }

    if (showAddFieldDialog.value) {
        AlertDialog(
            onDismissRequest = { showAddFieldDialog.value = false },
            title = { Text(stringResource(R.string.custom_metadata_add_field)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    nameInputs.value.forEachIndexed { index, value ->
                        OutlinedTextField(
                            value = value,
                            onValueChange = { text -> nameInputs.value = nameInputs.value.toMutableList().also { it[index] = text } },
                            label = { Text(stringResource(R.string.custom_metadata_input_field_name)) },
                            placeholder = { Text(stringResource(R.string.custom_metadata_input_field_name_placeholder)) },
                            singleLine = true
                        )
                    }
                    TextButton(onClick = remember { AppendEmptyNameInputAction(nameInputs) }, content = Slots.addFieldButtonContent)
                    addFieldError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    // Empty extra rows are skipped; each name must be new, also among the ones added now.
                    val names = nameInputs.value.map { it.trim() }.filterIndexed { index, name -> index == 0 || name.isNotEmpty() }
                    val taken = customFields.map { it.name }.toMutableList()
                    var error: String? = null
                    for (name in names) {
                        error = customFieldNameError(context, name, taken)
                        if (error != null) break
                        taken += name
                    }
                    addFieldError.value = error
                    if (error == null) {
                        // New fields show in the editor at once, after the fields already shown.
                        names.forEach { name ->
                            customFields += CustomMetadataField(name)
                            visibleFieldKeys += customMetadataFieldKey(name)
                        }
                        save()
                        showAddFieldDialog.value = false
                    }
                }, content = Slots.addFieldConfirmText)
            },
            dismissButton = { TextButton(onClick = { showAddFieldDialog.value = false }, content = Slots.addFieldCancelText) }
        )
    }

    // The row actions give the field's key or its name; both name the same field.
    val editName = customFieldToEdit.value?.let { customMetadataFieldNameFromKey(it) }
    if (showEditCustomFieldDialog.value && editName != null) {
        remember(editName) { editFieldName.value = editName; editFieldError.value = null }
        AlertDialog(
            onDismissRequest = { showEditCustomFieldDialog.value = false },
            title = { Text(stringResource(R.string.custom_metadata_edit_field)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = editFieldName.value,
                        onValueChange = { editFieldName.value = it },
                        label = { Text(stringResource(R.string.custom_metadata_input_new_field_name)) },
                        singleLine = true
                    )
                    editFieldError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val newName = editFieldName.value.trim()
                    val error = customFieldNameError(context, newName, customFields.map { it.name }.filter { it != editName })
                    editFieldError.value = error
                    if (error == null) {
                        // The renamed field keeps its place in its list.
                        val oldKey = customMetadataFieldKey(editName)
                        val newKey = customMetadataFieldKey(newName)
                        customFields.replaceAll { if (it.name == editName) CustomMetadataField(newName) else it }
                        visibleFieldKeys.replaceAll { if (it == oldKey) newKey else it }
                        hiddenFieldKeys.replaceAll { if (it == oldKey) newKey else it }
                        save()
                        showEditCustomFieldDialog.value = false
                        customFieldToEdit.value = null
                    }
                }, content = Slots.saveDialogSaveText)
            },
            dismissButton = { TextButton(onClick = { showEditCustomFieldDialog.value = false }, content = Slots.saveDialogCancelText) }
        )
    }

    val deleteName = customFieldToDelete.value?.let { customMetadataFieldNameFromKey(it) }
    if (showDeleteCustomFieldDialog.value && deleteName != null) {
        AlertDialog(
            onDismissRequest = { showDeleteCustomFieldDialog.value = false },
            title = Slots.deleteDialogTitle,
            text = { Text(stringResource(R.string.custom_metadata_delete_message, deleteName)) },
            confirmButton = {
                TextButton(onClick = {
                    val key = customMetadataFieldKey(deleteName)
                    customFields.removeAll { it.name == deleteName }
                    visibleFieldKeys.remove(key)
                    hiddenFieldKeys.remove(key)
                    save()
                    showDeleteCustomFieldDialog.value = false
                    customFieldToDelete.value = null
                }, content = Slots.deleteConfirmText)
            },
            dismissButton = { TextButton(onClick = { showDeleteCustomFieldDialog.value = false }, content = Slots.deleteCancelText) }
        )
    }
}
