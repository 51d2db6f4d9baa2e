/*
 * Outcome of a source-media deletion: a success flag plus an error message that is null by
 * default.
 */
package com.example.LyricBox

internal data class SourceMediaDeleteResult(
    val success: Boolean,
    val errorMessage: String? = null,
)
