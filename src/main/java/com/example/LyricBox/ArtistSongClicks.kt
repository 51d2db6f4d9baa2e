/*
 * Turns a tapped song into a play call that queues the songs of its page; each returns Unit as
 * Any.
 */
@file:JvmName("ArtistsActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

/** A song tapped on an album's page plays the album in track order from that song. */
fun onAlbumSongClick(play: (List<AudioFile>, AudioFile) -> Unit, info: AlbumDetailInfo, audio: AudioFile): Any {
    play(info.songs.map { it.audio }, audio)
    return Unit
}

/** A song tapped on an artist's page plays the artist's songs from that song. */
fun onArtistSongClick(play: (List<AudioFile>, AudioFile) -> Unit, info: ArtistDetailInfo, audio: AudioFile): Any {
    play(info.songs, audio)
    return Unit
}
