package com.example.LyricBox.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset

/** One entry of a dropdown menu; an entry with sub-items opens them instead of acting. */
data class MenuItem(
    val text: String,
    val action: () -> Unit = {},
    val subItems: List<MenuItem> = emptyList()
)

/** Where a menu opens, in pixels relative to its anchor's parent (from onGloballyPositioned). */
data class MenuAnchorPosition(val x: Float, val y: Float)

/**
 * A dropdown menu opened at anchorPosition. Choosing an entry closes the menu and runs its action;
 * an entry with sub-items replaces the list with them.
 */
@Composable
fun CustomDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    items: List<MenuItem>,
    anchorPosition: MenuAnchorPosition
) {
    val openSubMenu = remember { mutableStateOf<MenuItem?>(null) }
    val density = LocalDensity.current
    val offset = with(density) { DpOffset(anchorPosition.x.toDp(), anchorPosition.y.toDp()) }
    val dismiss = {
        openSubMenu.value = null
        onDismissRequest()
    }
    Box {
        DropdownMenu(expanded = expanded, onDismissRequest = dismiss, offset = offset) {
            val shown = openSubMenu.value?.subItems ?: items
            shown.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.text) },
                    trailingIcon = if (item.subItems.isNotEmpty()) {
                        { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
                    } else null,
                    onClick = {
                        if (item.subItems.isNotEmpty()) {
                            openSubMenu.value = item
                        } else {
                            dismiss()
                            item.action()
                        }
                    }
                )
            }
        }
    }
}
