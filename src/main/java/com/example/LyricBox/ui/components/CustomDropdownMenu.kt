package com.example.LyricBox.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import com.example.LyricBox.R
import unnamed.DeferredCallback

/** One entry of a dropdown menu; an entry with sub-items opens them instead of acting. */
data class MenuItem(
    val text: String,
    val action: () -> Unit = {},
    val subItems: List<MenuItem> = emptyList()
)

/** Where a menu opens, in pixels relative to its anchor's parent (from onGloballyPositioned). */
data class MenuAnchorPosition(val x: Float, val y: Float)

/** An entry is chosen: the menu closes, its sub-menu shut, and then the entry's [action] runs. */
fun onItemSelected(onDismissRequest: () -> Unit, subMenuShown: MutableState<Boolean>, action: () -> Unit): Any {
    subMenuShown.value = false
    onDismissRequest()
    action()
    return Unit
}

/**
 * A tap on [item]: an entry with sub-items shows them in place of the list under its title, the
 * sub-menu it was opened from (if any) kept in [parentMenus] for the back row; any other entry is
 * chosen through [selectItem].
 */
fun onMergeLyricAction(
    item: MenuItem,
    selectItem: (() -> Unit) -> Any,
    subMenuShown: MutableState<Boolean>,
    subMenuTitle: MutableState<String>,
    subMenuItems: MutableState<List<MenuItem>>,
    parentMenus: MutableState<List<MenuItem>>
): Any {
    if (item.subItems.isEmpty()) return selectItem(item.action)
    parentMenus.value = if (subMenuShown.value) parentMenus.value + MenuItem(subMenuTitle.value, subItems = subMenuItems.value) else emptyList()
    subMenuTitle.value = item.text
    subMenuItems.value = item.subItems
    subMenuShown.value = true
    return Unit
}

/**
 * A dropdown menu opened at anchorPosition. Choosing an entry closes the menu and runs its action;
 * an entry with sub-items replaces the list with them, under a row that goes back one level.
 */
@Composable
fun CustomDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    items: List<MenuItem>,
    anchorPosition: MenuAnchorPosition
) {
    val subMenuShown = remember { mutableStateOf(false) }
    val subMenuTitle = remember { mutableStateOf("") }
    val subMenuItems = remember { mutableStateOf(emptyList<MenuItem>()) }
    val parentMenus = remember { mutableStateOf(emptyList<MenuItem>()) }
    val density = LocalDensity.current
    val offset = with(density) { DpOffset(anchorPosition.x.toDp(), anchorPosition.y.toDp()) }
    val dismiss = {
        subMenuShown.value = false
        onDismissRequest()
    }
    val selectItem: (() -> Unit) -> Any = { action -> onItemSelected(onDismissRequest, subMenuShown, action) }
    Box {
        DropdownMenu(expanded = expanded, onDismissRequest = dismiss, offset = offset) {
            if (subMenuShown.value) {
                DropdownMenuItem(
                    text = { Text(subMenuTitle.value) },
                    leadingIcon = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back)) },
                    onClick = {
                        val parent = parentMenus.value.lastOrNull()
                        if (parent == null) {
                            subMenuShown.value = false
                        } else {
                            parentMenus.value = parentMenus.value.dropLast(1)
                            subMenuTitle.value = parent.text
                            subMenuItems.value = parent.subItems
                        }
                    }
                )
            }
            val shown = if (subMenuShown.value) subMenuItems.value else items
            shown.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.text) },
                    trailingIcon = if (item.subItems.isNotEmpty()) {
                        { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
                    } else null,
                    onClick = { DeferredCallback(item, selectItem, subMenuShown, subMenuTitle, subMenuItems, parentMenus, 0).invoke() }
                )
            }
        }
    }
}
