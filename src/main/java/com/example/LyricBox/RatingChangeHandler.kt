/*
 * Handles an edited rating. It stores the new text, then recomputes only the rating flag of
 * ModifiedField. In batch edit the text is compared with keep; otherwise it is compared with the
 * loaded original rating.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState

// 评分改变
class RatingChangeHandler(
    private val isBatchEdit: Boolean,
    private val keep: String,
    private val ratingState: MutableState<String>,
    private val modifiedFieldState: MutableState<ModifiedField>,
    private val originalDataState: MutableState<OriginalData?>
) : (String) -> Unit {
    override fun invoke(s: String) {
        setRating(ratingState, s)
        if (isBatchEdit) {
            val m = getModifiedField(modifiedFieldState)
            setModifiedField(modifiedFieldState, m.copy(rating = s != keep))
        } else {
            val modified = getModifiedField(modifiedFieldState)
            val orig = getOriginalData(originalDataState)
            // With no original data loaded, orig?.rating is null, so every input counts as
            // modified. With an original of "4", typing "4" clears the flag.
            setModifiedField(modifiedFieldState, modified.copy(rating = s != orig?.rating))
        }
    }
}
