/*
 * Caches a GitHub id and login pair in private SharedPreferences; load returns empty strings for
 * missing values, and save writes both keys asynchronously with apply.
 */
package com.example.LyricBox

import android.content.Context

internal object TimingGithubAuthorCacheStore {
    private const val PREFS_NAME = "LyricTimingGithubAuthorCache"
    private const val KEY_GITHUB_ID = "github_id"
    private const val KEY_GITHUB_LOGIN = "github_login"

    fun load(context: Context): TimingTtmlGithubAuthorPair {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return TimingTtmlGithubAuthorPair(
            githubId = preferences.getString(KEY_GITHUB_ID, "").orEmpty(),
            githubLogin = preferences.getString(KEY_GITHUB_LOGIN, "").orEmpty(),
        )
    }

    fun save(context: Context, pair: TimingTtmlGithubAuthorPair) {
        // Skipping an all-blank pair keeps any previously cached pair, but a pair with one blank
        // field still overwrites that field with the blank value.
        if (pair.githubId.isBlank() && pair.githubLogin.isBlank()) return
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_GITHUB_ID, pair.githubId)
            .putString(KEY_GITHUB_LOGIN, pair.githubLogin)
            .apply()
    }
}
