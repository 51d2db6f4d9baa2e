/*
 * Compose pieces used by the agent editor, compiled into the same LyricTimingActivityKt facade
 * class as the other files that share that JvmName. CurrentArtistChips turns the artist text that
 * the activity publishes in LyricAgentArtistSourceHolder into tappable names, split with the
 * user's saved artist-split settings. QuickEditIdSheet keeps its own text and changed state,
 * checks the typed id with agentEditError on every recomposition, and saves through activity.edit
 * with saveAgent, so the change is one undo step and the agent's lines move to the new id.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package com.example.LyricBox

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// The agent editor's helpers: the current song's artists offered as names, and the quick edit of an id.

/** How many of the current artists show until the list is expanded. */
private const val COLLAPSED_ARTIST_COUNT = 3

/**
 * The current song's artists (LyricAgentArtistSourceHolder), split as the Artists page splits them;
 * a tap on one gives its name to onPick. A long list shows a few until expanded.
 */
@Composable
internal fun CurrentArtistChips(onPick: (String) -> Unit) {
    val context = LocalContext.current
    // The split settings are read once per composition of this chip row, because remember has no
    // key here.
    val split = remember { loadArtistSplitSettings(context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)) }
    val artist = LyricAgentArtistSourceHolder.artist
    // The split is recomputed only when the artist text or the settings change.
    val names = remember(artist, split) { splitArtistCredit(artist, split.first, split.second) }
    // Nothing is shown, not even the heading, when the artist text yields no names.
    if (names.isEmpty()) return
    var expanded by remember { mutableStateOf(false) }
    Text(stringResource(R.string.lyric_timing_agent_current_artists), style = MaterialTheme.typography.bodySmall)
    // Collapsed, only the first three names show; with five names, three chips appear plus the
    // show-more button.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        (if (expanded) names else names.take(COLLAPSED_ARTIST_COUNT)).forEach { name ->
            SuggestionChip(onClick = { onPick(name) }, label = { Text(name) })
        }
        // The toggle appears only when names would actually be hidden.
        if (names.size > COLLAPSED_ARTIST_COUNT) {
            TextButton(onClick = { expanded = !expanded }) {
                Text(stringResource(if (expanded) R.string.lyric_timing_agent_collapse else R.string.lyric_timing_agent_show_more))
            }
        }
    }
}

/** The quick edit's id field took value: changed tells whether it differs from the agent's id. */
internal fun updateQuickEditIdSheet(text: MutableState<String>, changed: MutableState<Boolean>, originalId: String, value: String) {
    text.value = value
    // Both sides are normalized, so typing text that normalizes to the original id leaves Save
    // disabled.
    changed.value = normalizeLyricAgentId(value) != normalizeLyricAgentId(originalId)
}

/** A sheet that changes only agent's id; its lines follow, and an id another agent has is refused. */
@Composable
internal fun QuickEditIdSheet(activity: LyricTimingActivity, agent: LyricAgentInfo, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The field starts with the agent's current id and changed starts false, so Save stays
    // disabled until the text is edited.
    val text = remember { mutableStateOf(agent.id) }
    val changed = remember { mutableStateOf(false) }
    // Recomputed on every recomposition from the current text, so the error and the Save button
    // follow each keystroke.
    val error = agentEditError(activity.agents, agent, text.value)
    // The buttons close through a coroutine in this composable's scope, built from sheetState and
    // onDismiss; a swipe or outside tap calls onDismiss directly through onDismissRequest.
    val close = { scope.launch { QuickEditIdHideSheetThenDismiss(sheetState, onDismiss)(this) } }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            Text(stringResource(R.string.lyric_timing_agent_quick_edit_id), style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(
                value = text.value, onValueChange = { updateQuickEditIdSheet(text, changed, agent.id, it) }, singleLine = true,
                label = { Text(stringResource(R.string.lyric_timing_agent_id_label)) },
                isError = error != null,
                supportingText = { Text(stringResource(error ?: R.string.lyric_timing_agent_quick_edit_id_hint)) },
                modifier = Modifier.fillMaxWidth()
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { close() }) { Text(stringResource(R.string.common_cancel)) }
                // Only the id changes, via copy; saveAgent normalizes it and moves the lines that
                // had the old id, all within one edit.
                TextButton(onClick = {
                    activity.edit { saveAgent(it, agent, agent.copy(id = text.value)) }
                    close()
                }, enabled = changed.value && error == null) { Text(stringResource(R.string.common_save)) }
            }
        }
    }
}
