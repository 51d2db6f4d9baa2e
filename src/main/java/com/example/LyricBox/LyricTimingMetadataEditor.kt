/*
 * A dialog for editing the TTML head metadata. It copies activity.metadata once into local Compose
 * state: each preset field becomes a multi-line text, plus the language, timing mode, first GitHub
 * author pair and custom entries. The online search button opens AudioMetadataSearchActivity with
 * a keyword taken from the name and artist fields. Values it returns are merged into the fields
 * without duplicates. Nothing reaches the activity until Save, which trims everything, writes it
 * back through the metadata's with-methods in one activity.edit call, and caches the author for
 * the next song.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import unnamed.TimingContentThunk

/** The preset fields the editor shows, with their labels; a field takes one value a line. */
private val TIMING_METADATA_EDITOR_FIELDS = listOf(
    TIMING_TTML_FIELD_MUSIC_NAME to R.string.lyric_timing_metadata_music_name,
    TIMING_TTML_FIELD_ARTISTS to R.string.lyric_timing_metadata_artists,
    TIMING_TTML_FIELD_ALBUM to R.string.lyric_timing_metadata_album,
    TIMING_TTML_FIELD_SONGWRITER to R.string.lyric_timing_metadata_songwriter,
    TIMING_TTML_FIELD_ISRC to R.string.lyric_timing_metadata_isrc,
    TIMING_TTML_FIELD_QQ_MUSIC_ID to R.string.lyric_timing_metadata_qq_music_id,
    TIMING_TTML_FIELD_NCM_MUSIC_ID to R.string.lyric_timing_metadata_ncm_music_id,
    TIMING_TTML_FIELD_SPOTIFY_ID to R.string.lyric_timing_metadata_spotify_id,
    TIMING_TTML_FIELD_APPLE_MUSIC_ID to R.string.lyric_timing_metadata_apple_music_id
)

/** The fields an online metadata search fills, with the result extras that carry their values. */
private val TIMING_METADATA_SEARCH_IMPORT_EXTRAS = listOf(
    TIMING_TTML_FIELD_MUSIC_NAME to AudioMetadataSearchActivity.EXTRA_MUSIC_NAMES,
    TIMING_TTML_FIELD_ARTISTS to AudioMetadataSearchActivity.EXTRA_ARTISTS,
    TIMING_TTML_FIELD_ALBUM to AudioMetadataSearchActivity.EXTRA_ALBUMS,
    TIMING_TTML_FIELD_QQ_MUSIC_ID to AudioMetadataSearchActivity.EXTRA_QQ_MUSIC_IDS,
    TIMING_TTML_FIELD_NCM_MUSIC_ID to AudioMetadataSearchActivity.EXTRA_NETEASE_IDS,
    TIMING_TTML_FIELD_APPLE_MUSIC_ID to AudioMetadataSearchActivity.EXTRA_APPLE_MUSIC_IDS,
    TIMING_TTML_FIELD_ISRC to AudioMetadataSearchActivity.EXTRA_ISRCS
)

/** The TTML timing mode at index of modes chosen (a row's tap): metadata with it goes to onSelect. */
fun handleTimingLineSelect(modes: List<TtmlTimingMode>, index: Int, onSelect: (TimingTtmlMetadata) -> Unit, metadata: TimingTtmlMetadata): Any =
    onSelect(metadata.copy(itunesTiming = modes[index]))

/** The same choice through the mode's radio button. */
fun handleTimingLineApply(modes: List<TtmlTimingMode>, index: Int, onSelect: (TimingTtmlMetadata) -> Unit, metadata: TimingTtmlMetadata): Any =
    handleTimingLineSelect(modes, index, onSelect, metadata)

/**
 * The metadata written into the TTML head: language, timing mode, the preset fields, the GitHub
 * author and custom key/value fields. Saving keeps the author in TimingGithubAuthorCacheStore so the next song can take it in
 * one tap.
 */
@Composable
internal fun TimingMetadataEditorDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // start is read again on every recomposition. The remembered states below are seeded from it
    // only on first composition, so edits in progress are not reset, and Save builds on whatever
    // start holds at that moment.
    val start = activity.metadata
    // A snapshot state map, so typing into a field recomposes only what reads it. Its keys are
    // always exactly the preset field keys.
    val values = remember {
        mutableStateMapOf<String, String>().apply {
            // A field's values become one line each: artists A and B give the text "A\nB", and an
            // empty list gives an empty field.
            TIMING_METADATA_EDITOR_FIELDS.forEach { (key, _) -> put(key, start.valuesFor(key).joinToString("\n")) }
        }
    }
    // The results picked in the online search add their names, ids and ISRCs to the fields.
    val searchLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled search or a missing result intent leaves every field as it was.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // Only the fields listed in TIMING_METADATA_SEARCH_IMPORT_EXTRAS are touched;
            // songwriter and Spotify id are never filled from a search.
            TIMING_METADATA_SEARCH_IMPORT_EXTRAS.forEach { (key, extra) ->
                val old = values[key].orEmpty().lines().filter { it.isNotBlank() }
                // Existing non-blank lines come first, then the returned values, and distinct
                // drops repeats. For example, "A\n\nB" plus results [B, C] gives "A\nB\nC". An
                // absent extra counts as empty, so a field without results still loses its blank
                // lines.
                values[key] = (old + data.getStringArrayListExtra(extra).orEmpty()).distinct().joinToString("\n")
            }
        }
    }
    // Kept raw while typing; it is trimmed only on Save.
    var xmlLang by remember { mutableStateOf(start.xmlLang) }
    var timing by remember { mutableStateOf(start.itunesTiming) }
    // Only the first GitHub author pair is editable here. On Save, the pairs after it are kept
    // unchanged behind the edited one.
    val firstAuthor = start.githubAuthorPairs().firstOrNull()
    var githubId by remember { mutableStateOf(firstAuthor?.githubId.orEmpty()) }
    var githubLogin by remember { mutableStateOf(firstAuthor?.githubLogin.orEmpty()) }
    // A snapshot list, so replacing an entry at an index or appending one recomposes the key/value
    // rows.
    val customFields = remember { mutableStateListOf<TimingTtmlMetaEntry>().apply { addAll(start.customEntries()) } }
    // On Save, each field's lines are trimmed and empty ones dropped. An author whose id and login
    // are both blank removes the first pair but keeps the rest. The author is cached even when
    // blank. onDismiss runs before activity.edit, so the dialog closes before the metadata change
    // is applied.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_metadata_editor_title)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The keyword is the first non-blank line of the name field and of the artists
                // field, joined by a space. A name of "Song\nAlt" with artists "X" sends "Song X";
                // two empty fields send an empty keyword.
                TextButton(onClick = {
                    val keyword = listOf(TIMING_TTML_FIELD_MUSIC_NAME, TIMING_TTML_FIELD_ARTISTS)
                        .mapNotNull { key -> values[key]?.lines()?.firstOrNull { it.isNotBlank() } }.joinToString(" ")
                    searchLauncher.launch(
                        Intent(activity, AudioMetadataSearchActivity::class.java)
                            .putExtra(AudioMetadataSearchActivity.EXTRA_KEYWORD, keyword)
                            .putExtra(AudioMetadataSearchActivity.EXTRA_TIMING_IMPORT, true)
                    )
                }) { Text(stringResource(R.string.metadata_edit_search_metadata)) }
                // A single-line field, so the language tag cannot contain a line break.
                OutlinedTextField(xmlLang, { xmlLang = it }, label = { Text(stringResource(R.string.lyric_timing_metadata_xml_lang)) }, singleLine = true, modifier = Modifier.fillMaxWidth())
                Text(stringResource(R.string.lyric_timing_metadata_itunes_timing))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // modes and the label list below share indexes: 0 is word timing, 1 is line
                    // timing.
                    val modes = listOf(TtmlTimingMode.WORD, TtmlTimingMode.LINE)
                    // pick keeps only the itunesTiming of the metadata it receives. Choosing a
                    // mode therefore changes just the local timing state, and the activity sees it
                    // only on Save.
                    val pick = { m: TimingTtmlMetadata -> timing = m.itunesTiming }
                    listOf(R.string.lyric_timing_metadata_timing_word, R.string.lyric_timing_metadata_timing_line).forEachIndexed { index, label ->
                        val mode = modes[index]
                        // Tapping anywhere on the row and tapping the radio button both pass
                        // modes, index, pick and start; they differ only in the trailing 0 or 1.
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable { TimingContentThunk(modes, index, pick, start, 0).invoke() }) {
                            // The button shows as selected by comparing against the local timing,
                            // not start, so it follows choices made in this dialog.
                            RadioButton(selected = timing == mode, onClick = { TimingContentThunk(modes, index, pick, start, 1).invoke() })
                            Text(stringResource(label))
                        }
                    }
                }
                // Preset fields are multi-line and appear in TIMING_METADATA_EDITOR_FIELDS order.
                // Each line is one value, and editing writes the whole text back to the map.
                TIMING_METADATA_EDITOR_FIELDS.forEach { (key, label) ->
                    OutlinedTextField(values[key].orEmpty(), { values[key] = it }, label = { Text(stringResource(label)) }, modifier = Modifier.fillMaxWidth())
                }
                // The two fields below edit the first author pair only.
                Text(stringResource(R.string.lyric_timing_metadata_github_author_pairs))
                OutlinedTextField(githubId, { githubId = it }, label = { Text(stringResource(R.string.lyric_timing_metadata_ttml_author_github)) }, singleLine = true, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(githubLogin, { githubLogin = it }, label = { Text(stringResource(R.string.lyric_timing_metadata_ttml_author_github_login)) }, singleLine = true, modifier = Modifier.fillMaxWidth())
                // Overwrites both the id and the login with the pair last cached by a Save,
                // replacing anything typed.
                TextButton(onClick = {
                    val last = TimingGithubAuthorCacheStore.load(activity)
                    githubId = last.githubId
                    githubLogin = last.githubLogin
                }) { Text(stringResource(R.string.lyric_timing_metadata_fill_last_github_author)) }
                // Custom entries are edited in place; an entry whose key is still blank at Save is
                // dropped there.
                Text(stringResource(R.string.lyric_timing_metadata_custom_fields))
                // Each edit swaps in a copy of the entry at its index, so the key and value of one
                // entry can change independently.
                customFields.forEachIndexed { index, field ->
                    OutlinedTextField(field.key, { customFields[index] = field.copy(key = it) }, label = { Text(stringResource(R.string.lyric_timing_metadata_custom_key)) }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    // Values are single-line and trimmed only on Save.
                    OutlinedTextField(field.value, { customFields[index] = field.copy(value = it) }, label = { Text(stringResource(R.string.lyric_timing_metadata_custom_value)) }, singleLine = true, modifier = Modifier.fillMaxWidth())
                }
                // Appends a blank entry. Unless a key is typed into it, it disappears on Save.
                TextButton(onClick = { customFields.add(TimingTtmlMetaEntry("", "")) }) {
                    Text(stringResource(R.string.lyric_timing_metadata_add_custom_field))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val author = TimingTtmlGithubAuthorPair(githubId = githubId.trim(), githubLogin = githubLogin.trim())
                var edited = start.copy(xmlLang = xmlLang.trim(), itunesTiming = timing)
                TIMING_METADATA_EDITOR_FIELDS.forEach { (key, _) ->
                    edited = edited.withValues(key, values[key].orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() })
                }
                val others = start.githubAuthorPairs().drop(1)
                edited = edited.withGithubAuthorPairs(
                    (if (author.githubId.isEmpty() && author.githubLogin.isEmpty()) emptyList() else listOf(author)) + others
                )
                // A field without a key is dropped.
                edited = edited.withCustomEntries(
                    customFields.map { TimingTtmlMetaEntry(it.key.trim(), it.value.trim()) }
                        .filter { it.key.isNotEmpty() }
                )
                TimingGithubAuthorCacheStore.save(activity, author)
                onDismiss()
                activity.edit { it.copy(metadata = edited) }
            }) { Text(stringResource(R.string.common_save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}
