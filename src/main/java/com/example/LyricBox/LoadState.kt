/*
 * Models the instructions page fetch as loading, loaded text, or a failure with a message.
 */
package com.example.LyricBox

/**
 * Load state of the instructions page: loading, the fetched README text, or an error message.
 */
sealed class LoadState {
    data object Loading : LoadState()
    data class Success(val content: String) : LoadState()
    data class Error(val message: String) : LoadState()
}
