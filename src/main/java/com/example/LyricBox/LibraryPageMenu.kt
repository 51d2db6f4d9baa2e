/*
 * Draws the library's menu button and, when it is pressed, a dropdown of the app's pages built
 * with the library as the current destination. Closing the menu only resets the local flag.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.example.LyricBox.ui.components.CustomDropdownMenu
import com.example.LyricBox.ui.components.MenuAnchorPosition

/** The library's page switch button: the app's pages, the library marked as the current one. */
@Composable
internal fun LibraryPageSwitchMenu() {
    val context = LocalContext.current
    // Remembered per composition, so the menu starts closed whenever the button first appears.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.common_menu))
        }
        // The items are rebuilt on each recomposition of this button.
        CustomDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            items = buildPageSwitchMenuItems(context, AppPageDestination.MUSIC_LIBRARY),
            anchorPosition = MenuAnchorPosition(0f, 0f)
        )
    }
}
