/*
 * Pairs a GitHub ID with its login, implementing java.io.Serializable for standard Java
 * serialization.
 */
package com.example.LyricBox

import java.io.Serializable

data class TimingTtmlGithubAuthorPair(
    val githubId: String,
    val githubLogin: String
) : Serializable
