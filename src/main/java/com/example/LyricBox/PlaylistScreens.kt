/*
 * Small composables for the playlist screens, each drawing one string resource as text or, in one
 * case, an icon labelled by a string. Several of them draw the same resource: three draw the
 * cancel label, two the confirm label and two the tip title. Each copy is separate, so editing one
 * leaves the others unchanged. With JvmName and JvmMultifileClass, these functions go into the
 * PlaylistScreensKt facade class along with any other files that share that name.
 */
@file:JvmName("PlaylistScreensKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

// ---------- Delete Playlist confirmation dialog ----------
@Composable
internal fun playlistDeleteTitle() { Text(stringResource(R.string.playlist_delete_title)) }

/**
 * The delete dialog's confirm button reuses the music library's delete string, not a
 * playlist-specific one.
 */
@Composable
private fun RowScope.confirmButton() { Text(stringResource(R.string.ml_music_library_delete)) }

@Composable
internal fun playlistDeleteMessage() { Text(stringResource(R.string.playlist_delete_message)) }

/**
 * This and the next two functions draw the same cancel string; renaming the resource means
 * updating all three.
 */
@Composable
private fun RowScope.cancelButtonLabel() { Text(stringResource(R.string.ml_music_library_cancel)) }

@Composable
internal fun RowScope.cancelActionButton() { Text(stringResource(R.string.ml_music_library_cancel)) }

@Composable
private fun RowScope.cancelOption() { Text(stringResource(R.string.ml_music_library_cancel)) }

@Composable
private fun tipTitle() { Text(stringResource(R.string.ml_music_library_tip_title)) }

@Composable
internal fun tipTitleSecondary() { Text(stringResource(R.string.ml_music_library_tip_title)) }

/**
 * The string resource is passed as the icon's content description, so screen readers announce it.
 */
@Composable
private fun moreOptionsIcon() { Icon(painterResource(id = R.drawable.baseline_more_vert_24), stringResource(R.string.ml_music_library_more)) }

/**
 * This and confirmLabelSecondary draw the same confirm string.
 */
@Composable
private fun RowScope.confirmLabel() { Text(stringResource(R.string.ml_music_library_confirm)) }

@Composable
internal fun RowScope.exportConfirmText() { Text(stringResource(R.string.playlist_export_confirm)) }

@Composable
internal fun RowScope.confirmLabelSecondary() { Text(stringResource(R.string.ml_music_library_confirm)) }
