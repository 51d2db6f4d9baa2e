/*
 * Packs a single receiver and a kind number into a no-argument function, so one class can stand in
 * for many zero-argument lambdas. The kind picks one call, and target is cast to the type that
 * branch needs. Results pass back as Any?, and branches that only run side effects return Unit.
 */
package unnamed

import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.LabelKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.internal.MaterialAnchoredDraggableState
import androidx.compose.material3.internal.PredictiveBackState
import androidx.compose.material3.internal.ripple.RippleNode
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper

import com.example.LyricBox.InstructionsActivity
import com.example.LyricBox.MusicLibraryCacheDatabase_Impl
import com.example.LyricBox.MusicPlayerActivity
import com.example.LyricBox.PlaybackStatsDatabase_Impl
import com.example.LyricBox.PlaybackStatsDebugActivity
import com.example.LyricBox.PlaybackStatsManager
import com.example.LyricBox.PlaylistDatabase_Impl
import com.example.LyricBox.PlaylistRepository
import com.example.LyricBox.RecentLyricTimingCacheActivity
import com.example.LyricBox.ui.components.GlobalMiniPlayerBarKt

import java.lang.reflect.Modifier
import java.util.concurrent.Callable

import kotlin.jvm.internal.KTypeParameterBase
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

/**
 * target is shared by every branch and is only read. A kind that does not match its target's type
 * fails with ClassCastException at the cast.
 */
class SwitchFunction0(val target: Any?, val kind: Int): Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 0 to 28 each have their own branch. Any other value, negative ones included, falls
        // to the else branch.
        return when (kind) {
            0 -> GlobalMiniPlayerBarKt.provideBarShape(target as RoundedCornerShape)
            1 -> InputMethodManagerImpl.a(target as InputMethodManagerImpl)
            2 -> InstructionsActivity.finishActivity(target as InstructionsActivity)
            3 -> {
                // Returns false only when the database is in compatibility mode and not open. For
                // example, compatibility true with open false gives !(true && true), which is
                // false. Every other combination gives true.
                val database = (target as DatabaseHolder).database
                !(database.`inCompatibilityMode$room_runtime_release`() && !database.isOpenInternal())
            }
            4 -> KTypeParameterBase.a(target as KTypeParameterBase)
            5 -> LabelKt.c(target as Ref.ObjectRef<*>)
            6 -> LegacyTextInputMethodRequest.a(target as LegacyTextInputMethodRequest)
            7 -> MaterialAnchoredDraggableState.b(target as MaterialAnchoredDraggableState<*>)
            8 -> ModalBottomSheetKt.d(target as SheetState)
            9 -> MusicLibraryCacheDatabase_Impl.createDao(target as MusicLibraryCacheDatabase_Impl)
            10 -> MusicPlayerActivity.finishActivity(target as MusicPlayerActivity)
            // Builds an object-kind descriptor named "kotlin.Unit" with no type parameters. The
            // IndexedLambda1 with index 10 captures the serializer.
            11 -> SharedUtils.buildDescriptor(
                "kotlin.Unit",
                SerialKinds.OBJECT,
                emptyArray(),
                IndexedLambda1(target as ObjectTypeSerializer, 10)
            )

            12 -> PlaybackStatsDatabase_Impl.createDao(target as PlaybackStatsDatabase_Impl)
            13 -> PlaybackStatsDebugActivity.finishActivity(target as PlaybackStatsDebugActivity)
            14 -> PlaybackStatsManager.buildDatabase(target as PlaybackStatsManager)
            15 -> PlaylistDatabase_Impl.createDao(target as PlaylistDatabase_Impl)
            16 -> PlaylistRepository.buildDatabase(target as PlaylistRepository)
            17 -> {
                val serializer = target as PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor with no type parameters, then wraps it
                // with the serializer's base class so the result carries both.
                val descriptor = SharedUtils.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.OPEN,
                    emptyArray(),
                    IndexedLambda1(serializer, 14)
                )
                val baseClass = serializer.baseClass
                ClassBoundDescriptor(descriptor, baseClass)
            }

            18 -> {
                val owner = target as SerializedStateOwner
                // The owner's state data is encoded to a JSON string by the shared Json instance,
                // and the string's UTF-8 bytes are the return value.
                val json = JsonDefaults.json
                val data = owner.state.data
                json.encode(SerializableData.serializer() as EncodingStrategy, data).toByteArray(Charsets.UTF_8)
            }
            19 -> PullToRefreshDefaults.m(target as PullToRefreshState)
            20 -> RecentLyricTimingCacheActivity.finishActivity(target as RecentLyricTimingCacheActivity)
            21 -> RippleNode.BorderLogicLayerDelegate.a(target as RippleNode.BorderLogicLayerDelegate)
            22 -> {
                (target as Runnable).run()
                Unit
            }
            // Returns whatever the Callable produces and lets its checked exceptions escape
            // unwrapped.
            23 -> (target as Callable<*>).call()
            24 -> {
                    val checker = target as WindowExtensionsChecker
                    // loadClass and getDeclaredMethod throw if the provider class or method is
                    // absent. The branch returns true only when the method is public and declares
                    // WindowExtensions as its return type.
                    val windowExtensionsClass = checker.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                    val getWindowExtensionsMethod = windowExtensionsClass.getDeclaredMethod("getWindowExtensions")
                    getWindowExtensionsMethod.returnType ==
                        checker.classLoader.loadClass("androidx.window.extensions.WindowExtensions") &&
                        Modifier.isPublic(getWindowExtensionsMethod.modifiers)
                }

            25 -> SaveableStateRegistryWrapper.a(target as SaveableStateRegistryWrapper)
            26 -> SharedUtils.resolve(target as ValueSource)
            27 -> {
                val owner: LifecycleHolder = target as ManagedLifecycleOwner
                // A LifecycleCallbackObserver with index 0 is registered on the owner's lifecycle.
                // It stays attached until something removes it.
                owner.lifecycle.addObserver(LifecycleCallbackObserver(owner, 0))
                Unit
            }
            28 -> Scrollable2DNode.b(target as Scrollable2DNode)
            else -> SearchBarKt.I(target as PredictiveBackState)
        }
    }
}
