/*
 * Selector functions that each pull one property out of an album song, mostly from its audio file;
 * track and disc numbers come from the song itself and may be null.
 */
@file:JvmName("ArtistsActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import java.io.File

// The keys an album's songs can be told apart or ordered by, one per property of the song.

fun albumSongNameKey(song: AlbumSongInfo): String = song.audio.displayTitle

fun albumSongArtistKey(song: AlbumSongInfo): String = song.audio.displayArtist

fun albumSongDurationKey(song: AlbumSongInfo): Long = song.audio.duration

fun albumSongTrackKey(song: AlbumSongInfo): Int? = song.trackNumber

fun albumSongDiscKey(song: AlbumSongInfo): Int? = song.discNumber

fun albumSongYearKey(song: AlbumSongInfo): String = song.audio.year

fun albumSongGenreKey(song: AlbumSongInfo): String = song.audio.genre

/**
 * The file's full path. The folder key below is built from it and gives an empty string when the
 * path has no parent.
 */
fun albumSongPathKey(song: AlbumSongInfo): String = song.audio.path

/** The folder the song's file lies in. */
fun albumSongFolderKey(song: AlbumSongInfo): String = File(song.audio.path).parent.orEmpty()
