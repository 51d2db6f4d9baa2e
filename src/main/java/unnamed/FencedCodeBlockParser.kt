/*
 * Recognizes fenced code block openings, emits highlight ranges for the fence marker and its info
 * string, and then hands off to a FenceBlock.
 */
package unnamed

class FencedCodeBlockParser : BlockParser {

    companion object {
        /**
         * Matches up to three spaces, then three or more tildes or backticks, then an info string
         * without backticks up to the line end. For example, "```kotlin" yields fence ``` and info
         * kotlin.
         */
        @JvmField
        val FENCE_REGEX = """^ {0,3}(~~~+|```+)([^`]*)$""".toRegex()

        @JvmStatic
        fun findFence(state: ParserState, document: Document): FenceData? {
            val content = state.text
            // Matches only when the position sits exactly at the line's indent.
            if (state.position != LineUtils.indentOf(document, content)) return null

            val matchResult = FENCE_REGEX.find(content.substring(state.position)) ?: return null

            // Both groups always take part in a match, group 2 possibly empty, so the non-null
            // assertions hold.
            val fence = matchResult.groups[1]!!.value
            val info = matchResult.groups[2]!!.value

            return FenceData(fence, info)
        }
    }

    override fun canStart(state: ParserState, document: Document): Boolean {
        return findFence(state, document) != null
    }

    override fun parse(state: ParserState, consumer: BlockConsumer, context: ParseContext): List<BlockRequirements> {
        val document = context.document
        val fence = findFence(state, document) ?: return emptyList()

        // The fence marker ends where the info string begins
        val fenceStart = state.start
        // With info "kotlin", fenceEnd lies six characters before the line end.
        val fenceEnd = state.end() - fence.info.length

        consumer.emit(listOf(Range2(fenceStart..fenceEnd, TokenStyles.FENCE)))

        // Highlight the info string, if it exists
        if (fence.info.isNotEmpty()) {
            consumer.emit(listOf(Range2(fenceEnd..state.end(), TokenStyles.FENCE_INFO)))
        }

        return listOf(FenceBlock(document, consumer, fence.fenceChar))
    }
}
