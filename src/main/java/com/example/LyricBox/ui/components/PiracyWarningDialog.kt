/*
 * Shows a modal warning when the piracy check reports a repackaged copy, and keeps it hidden for
 * the rest of this composition once the user taps the confirm button.
 */
package com.example.LyricBox.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.example.LyricBox.R
import com.example.LyricBox.utils.PiracyChecker

/**
 * Warns, once per screen, when the app runs as a repackaged copy (see PiracyChecker). It cannot
 * be dismissed by tapping outside or by back, only acknowledged.
 */
@Composable
fun PiracyWarningDialog() {
    // rememberIsPirated reads false until its check has run, so the dialog cannot appear on the
    // first frame.
    val pirated = PiracyChecker.rememberIsPirated()
    // Remembered, so the dialog stays hidden after acknowledgement across recompositions; a screen
    // composed afresh starts at true and may show it again.
    val showDialog = remember { mutableStateOf(true) }
    if (pirated && showDialog.value) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.piracy_warning_title)) },
            text = { Text(stringResource(R.string.piracy_warning_message)) },
            confirmButton = {
                TextButton(onClick = { showDialog.value = false }) { Text(stringResource(R.string.common_got_it)) }
            },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        )
    }
}
