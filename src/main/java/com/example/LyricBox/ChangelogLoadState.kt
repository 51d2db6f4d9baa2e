/*
 * Models changelog loading as Loading, Success with the text, or Error with a message.
 */
package com.example.LyricBox

sealed class ChangelogLoadState {
    data object Loading : ChangelogLoadState()
    data class Success(val content: String) : ChangelogLoadState()
    data class Error(val message: String) : ChangelogLoadState()
}
