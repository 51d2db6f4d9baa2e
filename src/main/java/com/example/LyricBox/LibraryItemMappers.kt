/*
 * Small text and path accessors for lyric lines, words and media entries; the file annotations
 * merge them into one JVM class with the other files that use that name.
 */
@file:JvmName("MusicLibraryActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import com.example.LyricBox.lyrics.models.LyricsLine
import com.example.LyricBox.lyrics.models.LyricsWord

/** A line's text as its words run together. */
internal fun getLineTextJoined(line: LyricsLine): String =
    line.words.joinToString("", transform = IndexedMapper(29) as (LyricsWord) -> CharSequence)

/** A line's text without the spaces around it. */
internal fun getLineText(line: LyricsLine): String = line.text.trim()

/** A line's text from its words that carry any, the blank ones left out. */
internal fun getLineTextFromWords(line: LyricsLine): String = line.words.filter { it.text.isNotBlank() }.joinToString("") { it.text }

/**
 * Returns the word as stored, spaces kept; getWordTextValue below trims them.
 */
internal fun getWordTextContent(word: LyricsWord): String = word.text

internal fun getWordTextValue(word: LyricsWord): String = word.text.trim()

internal fun entryPath(entry: NativeMediaAudioEntry): String = entry.path
