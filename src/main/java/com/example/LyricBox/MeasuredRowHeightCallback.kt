package com.example.LyricBox

/**
 * Reports the measured height of the row at the given index.
 */
internal class MeasuredRowHeightCallback(
    private val onMeasuredRowHeight: (Int, Int) -> Unit,
    private val index: Int
) : (Int) -> Unit {
    override fun invoke(height: Int) {
        // The index is fixed at construction, so each row needs its own instance.
        onMeasuredRowHeight(index, height)
    }
}
