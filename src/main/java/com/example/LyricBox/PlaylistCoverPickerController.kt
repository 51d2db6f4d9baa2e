/*
 * Pairs a callback that starts the picker with a composable that renders its dialogs.
 */
package com.example.LyricBox

import androidx.compose.runtime.Composable

internal class PlaylistCoverPickerController(
    val launchPicker: () -> Unit,
    val renderDialogs: @Composable () -> Unit,
)
