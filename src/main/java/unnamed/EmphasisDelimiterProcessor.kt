/*
 * Turns runs of inline marker characters into styled ranges for emphasis, strong emphasis and
 * strikethrough. scanDelimiters runs at a cursor position. It counts a run of marker tokens, asks
 * delimiterFlags whether the run may open or close, appends one Token per marker to the shared
 * list and returns the run length. processDelimiters later walks that list from the end, reads
 * each token's partnerIndex (never set in this class) and adds a range to result for each paired
 * token.
 */
package unnamed

import java.util.ArrayList

import kotlin.ranges.IntRange

// variant 0 handles emphasis markers, any other variant handles '~' markers
class EmphasisDelimiterProcessor(@JvmField val variant: Int) : DelimiterProcessor() {
    /**
     * Returns 0 without touching list when the cursor is not on a marker of this variant.
     * Otherwise it returns the number of tokens consumed.
     */
    public override fun scanDelimiters(text: Text, cursor: BlockConsumer, list: ArrayList<Token>): Int {
        return when (variant) {
            0 -> {
                if (cursor.currentType() != TokenStyles.EMPHASIS_MARKER) return 0
                // The run is keyed on the actual character, so a '*' run stops at the first
                // differing emphasis character.
                val marker = (cursor.text as Text).charAt(cursor.token(0).position)
                var last = cursor
                var count = 1
                // a run holds at most 50 further markers of the same character
                for (i in 0..49) {
                    // The next token is inspected before last moves, so last always ends on the
                    // final matching marker. For example, '**_' stops with count 2.
                    if (last.nextType() != TokenStyles.EMPHASIS_MARKER) break
                    val next = last.advance()
                    if ((next.text as Text).charAt(next.token(0).position) != marker) break
                    last = last.advance()
                    count++
                }
                // The final flag is true only for '*'. Tilde runs always pass true.
                val flags = delimiterFlags(text, cursor, last, if (marker == '*') true else false)
                val canOpen = flags.first
                val canClose = flags.second
                // Every token in a run shares the same flags and run length. For example, '***' at
                // index 5 adds tokens at 5, 6 and 7, each carrying 3.
                for (offset in 0 until count) {
                    list.add(Token(TokenStyles.EMPHASIS_MARKER, cursor.index + offset, count, canOpen, canClose, marker))
                }
                count
            }
            else -> {
                // Tildes need no per-character comparison because the token type alone identifies
                // them.
                if (cursor.currentType() != DelimiterTypes.TILDE_MARKER) return 0
                val marker = '~'
                var last = cursor
                var count = 1
                for (i in 0..49) {
                    if (last.nextType() != DelimiterTypes.TILDE_MARKER) break
                    last = last.advance()
                    count++
                }
                val flags = delimiterFlags(text, cursor, last, true)
                val canOpen = flags.first
                val canClose = flags.second
                for (offset in 0 until count) {
                    // Tilde tokens store 0 where emphasis tokens store the run length.
                    list.add(Token(DelimiterTypes.TILDE_MARKER, cursor.index + offset, 0, canOpen, canClose, marker))
                }
                count
            }
        }
    }

    public override fun processDelimiters(
        text: Text,
        context: Context2,
        list: ArrayList<Token>,
        result: Result2,
    ) {
        when (variant) {
            0 -> {
                var index = list.size - 1
                // a doubled delimiter also consumes the entry before it
                var skipNext = false
                while (index >= 0) {
                    if (skipNext) {
                        skipNext = false
                    } else {
                        val delimiter = list[index]
                        val type = delimiter.type
                        var start = delimiter.position
                        if (type == TokenStyles.EMPHASIS_MARKER) {
                            val partnerIndex = delimiter.partnerIndex
                            if (partnerIndex != -1) {
                                // When isDoubled holds, the range widens by one on each side and
                                // the entry at index - 1 is skipped on the next pass.
                                skipNext = DelimiterUtils.isDoubled(list, index, partnerIndex)
                                val partner = list[delimiter.partnerIndex]
                                val range = if (skipNext) {
                                    // The strong range moves start one left and ends at
                                    // partner.position + 2. For example, positions 4 and 9 give
                                    // 3..11.
                                    Range2(IntRange(--start, partner.position + 1 + 1), Style.STRONG)
                                } else {
                                    // The single emphasis range runs from position to
                                    // partner.position + 1, so 4 and 9 give 4..10.
                                    Range2(IntRange(start, partner.position + 1), Style.EMPHASIS)
                                }
                                result.ranges.add(range)
                            }
                        }
                    }
                    // index drops by one on every pass, including skipped ones.
                    index--
                }
            }
            else -> {
                var index = list.size - 1
                var skipNext = false
                while (index >= 0) {
                    if (skipNext) {
                        skipNext = false
                    } else {
                        val delimiter = list[index]
                        if (delimiter.type == DelimiterTypes.TILDE_MARKER) {
                            val partnerIndex = delimiter.partnerIndex
                            if (partnerIndex != -1) {
                                skipNext = DelimiterUtils.isDoubled(list, index, partnerIndex)
                                val partner = list[delimiter.partnerIndex]
                                // Only doubled tildes produce a range; a single paired tilde adds
                                // nothing.
                                if (skipNext) {
                                    val start = delimiter.position
                                    // Uses the same widening as strong emphasis, so positions 4
                                    // and 9 give 3..11.
                                    Range2(IntRange(start - 1, partner.position + 1 + 1), TokenStyles.STRIKETHROUGH).let {
                                        result.ranges.add(it)
                                    }
                                }
                            }
                        }
                    }
                    index--
                }
            }
        }
    }
}
