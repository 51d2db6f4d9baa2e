/*
 * Groups several undo actions into one batch with an optional description and a creation time in
 * epoch milliseconds.
 */
package com.example.LyricBox

data class BatchUndoAction(
    val actions: List<UndoAction>,
    val description: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
