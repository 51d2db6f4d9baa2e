/*
 * Keeps bounded undo and redo history for the timing editor as whole snapshots. Compose can
 * observe the canUndo and canRedo flags.
 */
package com.example.LyricBox

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Everything an undo step puts back in the timing editor. */
data class TimingEditorSnapshot(
    val lines: List<LyricLine>,
    val agents: List<LyricAgentInfo>,
    val metadata: TimingTtmlMetadata,
    val selectedLineIndex: Int,
    val selectedUnitIndex: Int
)

/**
 * Undo and redo stacks of editor snapshots. record() is called with the state before an edit;
 * undo() and redo() take the current state and give the one to show. A new edit clears redo.
 */
class UndoRedoManager(private val limit: Int = 200) {
    private val undoStack = ArrayDeque<TimingEditorSnapshot>()
    private val redoStack = ArrayDeque<TimingEditorSnapshot>()
    /**
     * These are Compose state, so undo and redo buttons recompose when the stacks become empty or
     * non-empty.
     */
    var canUndo by mutableStateOf(false)
        private set
    var canRedo by mutableStateOf(false)
        private set

    fun record(before: TimingEditorSnapshot) {
        // A snapshot equal to the last one recorded is skipped, so recording the same state twice
        // gives only one undo step.
        if (undoStack.lastOrNull() == before) return
        undoStack.addLast(before)
        // Once the limit is exceeded the oldest step is dropped: with the default of 200, the
        // 201st record removes the first.
        if (undoStack.size > limit) undoStack.removeFirst()
        redoStack.clear()
        refresh()
    }

    fun undo(current: TimingEditorSnapshot): TimingEditorSnapshot? {
        val previous = undoStack.removeLastOrNull() ?: return null
        // The current state is pushed onto the redo stack so that redo can return to it.
        redoStack.addLast(current)
        refresh()
        return previous
    }

    fun redo(current: TimingEditorSnapshot): TimingEditorSnapshot? {
        val next = redoStack.removeLastOrNull() ?: return null
        // Redo pushes the current state back onto the undo stack without clearing redo, so several
        // redos can run one after another.
        undoStack.addLast(current)
        refresh()
        return next
    }

    fun clear() {
        undoStack.clear()
        redoStack.clear()
        refresh()
    }

    private fun refresh() {
        canUndo = undoStack.isNotEmpty()
        canRedo = redoStack.isNotEmpty()
    }
}
