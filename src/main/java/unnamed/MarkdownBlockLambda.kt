/*
 * Renders one markdown element inside composition. invoke ignores the changedFlags it receives. It
 * always passes the content and node captured at construction, with the stored changed value ORed
 * with 1 and run through updateChangedFlags.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Composable lambda shared by the markdown code block, code fence and image; caseIndex selects which one.
class MarkdownBlockLambda(val content: String, val node: ItemSource, val changed: Int, val caseIndex: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (caseIndex) {
            0 -> t02.MarkdownCodeBlock(content, node, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            1 -> t02.MarkdownCodeFence(content, node, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            // Case 2 and any other caseIndex both go to k12.MarkdownImage.
            2 -> k12.MarkdownImage(content, node, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            else -> k12.MarkdownImage(content, node, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}
