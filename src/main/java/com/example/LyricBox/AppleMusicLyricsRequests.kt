package com.example.LyricBox

import com.example.LyricBox.lyrics.api.AppleMusicApi

/**
 * Created on first use and shared by all three wrappers below.
 */
private val appleMusicApi by lazy { AppleMusicApi() }

/** The Apple Music web player's bearer token, or null. */
internal suspend fun getAppleMusicToken(): String? = appleMusicApi.getAppleMusicToken()

internal suspend fun getSongLyrics(
    songId: String,
    storefront: String,
    bearerToken: String,
    musicUserToken: String,
    lyricsType: String,
    language: String
): Result<String> = appleMusicApi.getSongLyrics(songId, storefront, bearerToken, musicUserToken, lyricsType, language)

/**
 * Callers must mind the argument order, which differs from getSongLyrics: here language comes
 * before lyricsType.
 */
internal suspend fun getSongLyricsViaCloudflare(
    cloudflareUrl: String,
    songId: String,
    storefront: String,
    language: String,
    lyricsType: String,
    bearerToken: String,
    musicUserToken: String
): Result<String> = appleMusicApi.getSongLyricsViaCloudflare(
    cloudflareUrl, songId, storefront, language, lyricsType, bearerToken, musicUserToken
)
