/*
 * A bottom sheet for picking and starting the sleep timer. The caller supplies a
 * SleepTimerSnapshot describing the current timer, and the sheet keeps its own remembered choices:
 * the minutes, the custom text and the finish-song switch. While the snapshot is active, a
 * once-per-second loop refreshes the clock used for the countdown. Chips and the text field both
 * write to selectedMinutes. The start button hands that value and the switch to onStart, then
 * closes the sheet.
 */
package com.example.LyricBox

import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
private fun RowScope.sleepTimerCancelText() {
    // The cancel action is drawn in the error colour to set it apart from the start button.
    Text(stringResource(R.string.sleep_timer_cancel), color = MaterialTheme.colorScheme.error, fontSize = 15.sp)
}

@Composable
private fun RowScope.sleepTimerRowContent(minutes: Int) {
    Text(stringResource(R.string.sleep_timer_minutes_format, minutes))
}

/**
 * Minute values offered as quick-select chips, in display order.
 */
private val SLEEP_TIMER_PRESET_MINUTES = listOf(15, 30, 45, 60, 90)

/**
 * Sets the sleep timer: a preset or a custom number of minutes, optionally letting the song then
 * playing finish. While a timer runs, the sheet counts it down and can cancel it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SleepTimerBottomSheet(
    snapshot: SleepTimerSnapshot,
    onStart: (minutes: Int, finishCurrentSong: Boolean) -> Unit,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Remembered without keys, so the initial value is taken only once. A snapshot with 0 minutes
    // starts at 30, and later snapshots do not reset the choice.
    var selectedMinutes by remember { mutableIntStateOf(snapshot.durationMinutes.takeIf { it > 0 } ?: 30) }
    var customText by remember { mutableStateOf("") }
    var finishCurrentSong by remember { mutableStateOf(snapshot.finishCurrentSong) }
    // Elapsed-realtime clock used for remainingMs; it only advances while the loop below runs.
    var now by remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    // Keyed on isActive, so the effect restarts when the timer starts or stops. When it becomes
    // inactive, the new loop exits at once and the clock stops updating.
    LaunchedEffect(snapshot.isActive) {
        while (snapshot.isActive) {
            now = SystemClock.elapsedRealtime()
            delay(1000L)
        }
    }

    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.sleep_timer_title), style = MaterialTheme.typography.titleLarge)
            if (snapshot.isActive) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = if (snapshot.waitingForSongEnd) {
                            stringResource(R.string.sleep_timer_wait_current_song_end)
                        } else {
                            // Each one-second tick changes now, which recomposes this text with
                            // the newly formatted remaining time.
                            stringResource(R.string.sleep_timer_running_title, formatAudioDuration(snapshot.remainingMs(now)))
                        },
                        modifier = Modifier.weight(1f)
                    )
                    TextButton(onClick = onCancel) { sleepTimerCancelText() }
                }
            }
            Text(stringResource(R.string.sleep_timer_quick_select), style = MaterialTheme.typography.labelLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                SLEEP_TIMER_PRESET_MINUTES.forEach { minutes ->
                    FilterChip(
                        selected = selectedMinutes == minutes && customText.isEmpty(),
                        onClick = {
                            selectedMinutes = minutes
                            customText = ""
                        },
                        label = { Row { sleepTimerRowContent(minutes) } }
                    )
                }
            }
            OutlinedTextField(
                value = customText,
                onValueChange = { text ->
                    customText = text.filter { it.isDigit() }.take(4)
                    customText.toIntOrNull()?.takeIf { it > 0 }?.let { selectedMinutes = it }
                },
                label = { Text(stringResource(R.string.sleep_timer_custom_duration)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.sleep_timer_finish_current_song), modifier = Modifier.weight(1f))
                // The switch only changes local state; it reaches the timer only through onStart.
                Switch(checked = finishCurrentSong, onCheckedChange = { finishCurrentSong = it })
            }
            // The summary always reflects selectedMinutes, even when no chip is highlighted.
            Text(
                stringResource(
                    R.string.sleep_timer_current_selection,
                    stringResource(R.string.sleep_timer_minutes_format, selectedMinutes)
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Button(
                onClick = {
                    onStart(selectedMinutes, finishCurrentSong)
                    onDismissRequest()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.sleep_timer_start_countdown))
            }
        }
    }
}
