/*
 * Packs two captured values and a case number into one Function0, so a single class backs
 * twenty-nine different zero-argument calls. invoke casts first and second to the types the chosen
 * case expects and forwards them, sometimes with second ahead of first. Most cases delegate to a
 * top-level or static function, while cases 21 and 25 compute their results inline. Case 21 builds
 * a descriptor from enum constants, and case 25 builds a map from JsonNames alternative names to
 * element indices.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.ButtonGroupKt
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.ClickableButtonGroupItem
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.AnimatedShapeKt
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

import com.example.LyricBox.AboutActivityKt
import com.example.LyricBox.ArtistDetailTab
import com.example.LyricBox.ArtistsActivityKt
import com.example.LyricBox.AudioMetadataSearchActivityKt
import com.example.LyricBox.ChangelogActivity
import com.example.LyricBox.ChangelogActivityKt
import com.example.LyricBox.InstructionsActivity
import com.example.LyricBox.InstructionsActivityKt
import com.example.LyricBox.MetadataSearchResult

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonNames

// One captured lambda shared by several call sites; caseIndex selects the body to run.
class LambdaDispatch(val first: Any?, val second: Any?, val caseIndex: Int) : Function0<Any?> {
    /**
     * Swaps its arguments so that function lands in first and value in second. Cases 0, 1 and 20
     * read a Function0 from first and their other value from second, which matches this layout.
     */
    constructor(value: Any?, function: Function0<*>, caseIndex: Int) : this(first = function, second = value, caseIndex = caseIndex)
    /**
     * The casts run only when the lambda is invoked, so a slot of the wrong type surfaces as
     * ClassCastException at that point. The result of the chosen branch is returned as Any?.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> AboutActivityKt.aboutContextAction(first as Function0<*>, second as Context)
        1 -> AndroidTextContextMenuToolbarProvider.a(second as Ref.ObjectRef<*>, first as Function0<*>)
        2 -> AnimateAsStateKt.a(first as AnimatableState, second)
        3 -> AnimatedShapeKt.a(first as AnimatableState, second as RoundedCornerShape)
        4 -> AnimatedShapeKt.b(first as AnimatableState, second as CornerBasedShape)
        5 -> ArtistsActivityKt.artistTabAction(first as Function1<*, *>, second as ArtistDetailTab)
        6 -> ArtistsActivityKt.artistUriAction(first as Function1<*, *>, second as Uri)
        7 -> AudioMetadataSearchActivityKt.searchResultAction(first as Function1<*, *>, second as MetadataSearchResult)
        8 -> {
            // Case 8 reads the TextFieldValue from first but passes it as the second argument,
            // after the MutableState taken from second.
            val value = first as TextFieldValue
            BasicTextFieldKt.t(second as MutableState<*>, value)
        }
        9 -> BasicTextKt.s(first as TextLinkScope, second as AnnotatedString)
        10 -> BasicTooltipKt.g(first as ActionHolder, second as TooltipState)
        11 -> ButtonGroupKt.g(first as AnimationSpec<*>, second as State<*>)
        12 -> ChangelogActivityKt.changelogAction(first as ChangelogActivity, second as MutableState<*>)
        13 -> ClickableAppBarItem.g(first as ClickableAppBarItem, second as AppBarMenuState)
        14 -> ClickableButtonGroupItem.d(first as ClickableButtonGroupItem, second as ButtonGroupMenuState)
        15 -> CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)
        16 -> DefaultModalWideNavigationRailOverride.i(first as AnimatableState, second as ModalWideNavigationRailOverrideScope)
        17 -> DefaultModalWideNavigationRailOverride.a(first as ActionHolder, second as ModalWideNavigationRailOverrideScope)
        18 -> DefaultModalWideNavigationRailOverride.h(first as ActionHolder, second as Animatable<*, *>)
        19 -> DefaultTextContextMenuDropdownProvider_androidKt.k(first as TextContextMenuItem, second as TextContextMenuSession)
        20 -> DefaultTextContextMenuDropdownProvider_androidKt.e(second as TextContextMenuDataProvider, first as Function0<*>)
        // Builds a descriptor from the enum constants in the b field. up0 is created with the
        // constant count, then j is called once per constant with its name and false. For example,
        // an enum with constants A, B, C gives up0(serialName, 3) followed by j("A", false),
        // j("B", false), j("C", false).
        21 -> {
            val serializer = first as vp0
            val serialName = second as String
            // b must hold an array of enum constants, otherwise this cast throws
            // ClassCastException.
            val enumValues = serializer.b as Array<Enum<*>>
            val descriptor: ws2 = up0(serialName, enumValues.size)
            for (value in enumValues) {
                descriptor.j(value.name, false)
            }
            descriptor
        }
        22 -> FocusableNode.b(first as Ref.ObjectRef<*>, second as FocusableNode)
        23 -> GapComposer.c(first as GapComposer, second as MovableContentStateReference)
        24 -> InstructionsActivityKt.instructionsAction(first as InstructionsActivity, second as MutableState<*>)
        25 -> {
            val descriptor = first as SerialDescriptor
            val json = second as Json
            // Maps each alternative name from a JsonNames annotation to the index of the element
            // that declares it. LinkedHashMap keeps insertion order, which is element index order
            // and, within one element, the order of its names.
            val names: MutableMap<String, Int> = LinkedHashMap()
            val configuration: JsonConfiguration = json.configuration
            // cf0.G is called with the json and descriptor before any element is read, and its
            // return value is discarded.
            cf0.G(json, descriptor)
            val elementsCount = descriptor.elementsCount
            for (index in 0 until elementsCount) {
                val annotations = descriptor.getElementAnnotations(index)
                val matching = ArrayList<JsonNames>()
                for (annotation in annotations) {
                    if (annotation is JsonNames) {
                        matching.add(annotation)
                    }
                }
                // Only elements carrying exactly one JsonNames annotation add names. Those with none or
                // several are skipped.
                val nameAnnotation = matching.singleOrNull()
                if (nameAnnotation != null) {
                    val alternatives = nameAnnotation.names
                    if (alternatives != null) {
                        for (alternative in alternatives) {
                            // The label only shapes the error text. It reads "enum value" for enum
                            // descriptors and "property" for any other kind.
                            val kind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name already in the map means two elements, or one element twice,
                            // claim it. For example, if element 0 lists "id" and element 2 lists
                            // "id", the turn for element 2 finds id mapped to 0 and throws, naming
                            // element 2 first and element 0 second. Only JsonNames alternatives
                            // are checked here, because element names themselves are never added
                            // to the map.
                            if (names.containsKey(alternative)) {
                                throw SerializationException("The suggested name '" + alternative + "' for " + kind + " " + descriptor.getElementName(index)
                                        + " is already one of the names for " + kind + " "
                                        + descriptor.getElementName(names.getValue(alternative)) + " in " + descriptor)
                            }
                            names.put(alternative, index)
                        }
                    }
                }
            }
            // When there are no alternatives at all, the shared empty map is returned instead of
            // the LinkedHashMap.
            if (names.isEmpty()) emptyMap<String, Int>() else names
        }
        26 -> LazyGridItemProviderKt.b(first as State<*>, second as LazyGridState)
        27 -> LazyLayoutPagerKt.c(first as State<*>, second as PagerState)
        // Any caseIndex other than 0 to 28, negative values included, goes to the else branch and
        // LazyStaggeredGridItemProviderKt.a.
        28 -> LazySaveableStateHolderKt.a(first as SaveableStateRegistry, second as SaveableStateHolder)
        else -> LazyStaggeredGridItemProviderKt.a(first as State<*>, second as LazyStaggeredGridState)
    }
}
