/*
 * Adapts the shared undoField call into a no-argument callable object that undoes changes to the
 * lyrics field. Unlike the redo adapter, it also captures the nullable original data state. It
 * also takes the redo history, the modified-field marker, every text tag state and the cover
 * bitmap and flag states. All of these reach undoField as live containers rather than copied
 * values.
 */
package com.example.LyricBox

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

internal class UndoLyricsField (
    private val originalData: MutableState<OriginalData?>,
    private val redoHistory: MutableState<RedoHistory>,
    private val title: MutableState<String>,
    private val modifiedField: MutableState<ModifiedField>,
    private val artist: MutableState<String>,
    private val album: MutableState<String>,
    private val year: MutableState<String>,
    private val trackNumber: MutableState<String>,
    private val discNumber: MutableState<String>,
    private val genre: MutableState<String>,
    private val albumArtist: MutableState<String>,
    private val composer: MutableState<String>,
    private val lyricist: MutableState<String>,
    private val rating: MutableState<String>,
    private val comment: MutableState<String>,
    private val copyright: MutableState<String>,
    private val lyrics: MutableState<String>,
    private val coverBitmap: MutableState<Bitmap?>,
    private val originalCoverBitmap: MutableState<Bitmap?>,
    private val coverChanged: MutableState<Boolean>,
    private val coverRemoved: MutableState<Boolean>
)  : () -> Unit { // 无参数无返回值 Lambda 函数
    /**
     * Argument order follows undoField's parameters: originalData first, then the same states the
     * redo adapter passes. The field name "lyrics" picks which of the forwarded states undoField
     * restores.
     */
    override operator fun invoke() = undoField(  // 撤销
        originalData,
        redoHistory,
        title,
        modifiedField,
        artist,
        album,
        year,
        trackNumber,
        discNumber,
        genre,
        albumArtist,
        composer,
        lyricist,
        rating,
        comment,
        copyright,
        lyrics,
        coverBitmap,
        originalCoverBitmap,
        coverChanged,
        coverRemoved,
        field = "lyrics"
    )
}
