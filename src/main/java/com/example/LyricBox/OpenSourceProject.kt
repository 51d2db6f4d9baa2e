/*
 * Holds one project's name, link and description as plain values.
 */
package com.example.LyricBox

data class OpenSourceProject(
    val name: String,
    val url: String,
    val description: String
)
