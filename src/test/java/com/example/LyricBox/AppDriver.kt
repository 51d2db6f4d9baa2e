/*
 * Drives activities under Robolectric through one list of ActivityControllers whose last entry is
 * the screen on top. `launch` adds a controller. `settle` turns the main looper in 16 ms frames,
 * drops finishing controllers and launches any activity the app has started. Each gesture ends
 * with `settle`. Screens are read from the Compose semantics trees under every attached window
 * that WindowManagerGlobal holds, plus any TextViews. Gestures take the last node whose labels
 * hold the label and climb to the nearest ancestor with the needed action.
 */
package com.example.LyricBox

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.example.LyricBox.host.MediaStoreStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * Drives the app under Robolectric as a person would: starts each activity that the app starts,
 * lets the screens settle, reads the texts on every window and taps what a label names.
 */
class AppDriver {
    /**
     * The Robolectric application; `shadowOf(app)` queues the activities the app starts, and
     * `settle` and `pick` take intents from that queue.
     */
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Controllers in start order. `settle` removes those whose activity is finishing, so the list
     * shrinks as screens close.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * Reads the last controller on each call, so it follows launches, recreations and closes. It
     * throws NoSuchElementException once every screen is gone.
     */
    val current: Activity get() = controllers.last().get()

    /** The device's shared storage, mounted as on a phone. */
    val storage: File = ShadowEnvironment.addExternalDir("storage/emulated/0").also {
        // Property initializers and init blocks run in declaration order, so storage exists and
        // reads as mounted before init registers the provider.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    init {
        // Must stay below `storage`; placed above it, the provider would be registered before the
        // root exists.
        registerMediaStore()
    }

    /** Registers the media store stand-in, which lists the audio files of [storage]. */
    fun registerMediaStore() {
        // The root is set before the provider is registered under the "media" authority, so it is
        // in place before any query can arrive.
        MediaStoreStandIn.storageRoot = storage
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }

    /** Settles until [done] holds (the app's background work runs in real time), at most [timeoutMs]. */
    fun settleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        // The deadline is on the wall clock, not the looper's clock. Each round sleeps at least 60
        // times 5 ms inside `settle`, so the default 20 000 ms allows at most about 66 checks of
        // `done`.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            settle()
            // Lazy lists compose their rows in the layout pass, which a quiet looper may not have run yet.
            windows().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
            // `done` runs after the settle and the layout pass, so it sees the frame they
            // produced.
            if (done()) return
        }
        // The message lists every text on screen, so a failure shows what the screen held instead.
        throw AssertionError("the screen never got there; it shows ${texts()}")
    }

    /**
     * The `!!` makes a package without a launcher entry fail here.
     */
    fun launchLauncher(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Starts the app as on a first run, skips the guide, saves the library setup and waits for [song]'s row. */
    fun openLibrary(song: String) {
        launchLauncher()
        // Each click settles first, so the next label is looked up on the screen that the previous
        // tap led to. A label that is missing throws AssertionError.
        click("Skip for now")
        click("Continue")
        click("Save")
        settleUntil { song in texts() }
    }

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        // `setup()` takes the activity through create, start, postCreate, resume and visible
        // before the first frame runs.
        controllers += Robolectric.buildActivity(type, intent).setup()
        // `settle` may start a follow-on activity, so `current` is returned rather than the
        // activity just built.
        settle()
        return current
    }

    /** Starts [type] with [intent] as it names another component (an activity-alias of [type]). */
    fun launchAs(type: Class<out Activity>, intent: Intent): Activity {
        // The class is passed in, so the intent's component may name an alias that `Class.forName`
        // in `launch` could not load.
        controllers += Robolectric.buildActivity(type, intent).setup()
        settle()
        return current
    }

    /** Recreates the current screen as a rotation does: its state saved, then a new instance made. */
    fun recreate(): Activity {
        // Only the top controller is recreated. Because the controller keeps the new instance,
        // `current` then returns it.
        controllers.last().recreate()
        settle()
        return current
    }

    /** Closes every open screen, so that Compose's main-thread dispatcher is free for the next test. */
    fun closeAll() {
        // `finish` only marks each activity. The following `settle` pauses, stops and destroys the
        // marked ones and removes their controllers.
        controllers.forEach { it.get().finish() }
        settle()
    }

    /** Runs the main looper (and so frames) until quiet, following the activities the app starts. */
    fun settle() {
        // Runs up to 60 frames of 16 ms each, about 0.96 s of looper time, unless an activity
        // starts sooner. Nothing in the loop checks for idleness, so the full count runs
        // otherwise.
        repeat(60) {
            // State written outside a composition (by a test, or by background work) reaches the
            // screens only once the global snapshot is applied.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // A finishing screen is torn down as pause, stop, destroy and dropped, so `current`
            // falls back to the screen below it.
            controllers.filter { it.get().isFinishing }.forEach { controllers -= it; it.pause().stop().destroy() }
            // `nextStartedActivity` removes the intent from the queue, so each start is launched
            // only once.
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                launch(started)
                // `launch` runs its own `settle` for the new screen, so this loop stops here
                // rather than running its remaining frames.
                return
            }
            // Background threads work on the real clock, while the looper's time moves only
            // through `idleFor`. The sleep gives them time to post results.
            Thread.sleep(5)
        }
    }

    /**
     * Measures and lays out every Compose window as a drawn frame would (dialog and sheet windows
     * get no frames here), then settles; again, so that animations started by the layout finish.
     */
    fun layOut() {
        // Three rounds, because a layout can start work that the settle finishes and that the next
        // round's layout then measures.
        repeat(3) {
            windows().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
            settle()
        }
    }

    /** The windows on screen, oldest first. */
    fun windows(): List<View> {
        // Reads the framework's private `mViews` list by reflection. That list holds each window's
        // root view in the order the windows were added.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        // Only attached, visible roots are kept, so a dismissed or hidden dialog drops out.
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    /**
     * The unmerged tree keeps each text on its own node, so a label can be matched even inside a
     * merged clickable row.
     */
    private fun semanticsRoots(): List<SemanticsNode> =
        windows().flatMap { composeRoots(it) }.map { it.semanticsOwner.unmergedRootSemanticsNode }

    /**
     * Depth-first search that stops at the first ViewRootForTest on each branch. A window can
     * yield several roots.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Preorder lists parents before children. `lastOrNull` over this list therefore prefers the
     * deepest, latest node, and the newest window, since windows come oldest first.
     */
    private fun SemanticsNode.descendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.descendants() }

    /**
     * Matching elsewhere is exact equality against any single entry, so "Save" does not match a
     * node that reads "Save all".
     */
    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Every text on screen, window by window, in reading order. */
    fun texts(): List<String> =
        semanticsRoots().flatMap { root -> root.descendants().flatMap { it.labels() } } +
            windows().flatMap { textViews(it) }

    /** The texts of [activity]'s own window. */
    fun texts(activity: Activity): List<String> = composeRoots(activity.window.decorView)
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.descendants().flatMap { node -> node.labels() } }

    /** The texts of the elements marked selected (such as the current lyric line). */
    fun selectedTexts(): List<String> = semanticsRoots().flatMap { it.descendants() }
        .filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .flatMap { node -> node.descendants().flatMap { it.labels() } }

    /**
     * Buttons and edit fields are TextView subclasses, so their texts are collected as well.
     */
    private fun textViews(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the last-drawn element whose text or description is [label] (or its clickable parent). */
    fun click(label: String) {
        // Windows come oldest first, so a dialog on top wins over the same label on the screen
        // behind it.
        val node = semanticsRoots().flatMap { it.descendants() }.lastOrNull { label in it.labels() }
            ?: throw AssertionError("nothing on screen reads \"$label\"; the screen shows ${texts()}")
        var target: SemanticsNode? = node
        // Climbs from the matched text to the nearest node with OnClick, so a label inside a
        // button taps the button. Past the root the target becomes null.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        // A node whose OnClick carries no action lambda also counts as not tappable.
        val action = target?.config?.get(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$label\" cannot be tapped")
        // The semantics action is invoked directly, with no touch event, so the element's position
        // and hit area play no part.
        action()
        settle()
    }

    /**
     * Taps [label], which opens the system's picker, and picks [picked] there. An activity of the app
     * that is then started for a result and finishes at once (such as a crop step) hands its result back.
     */
    fun pick(label: String, picked: android.net.Uri) {
        var target: SemanticsNode? = semanticsRoots().flatMap { it.descendants() }.lastOrNull { label in it.labels() }
            ?: throw AssertionError("nothing on screen reads \"$label\"; the screen shows ${texts()}")
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        (target?.config?.get(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$label\" cannot be tapped"))()
        // The asking screen is captured first, because both results below must go back to it even
        // if another screen becomes current.
        val owner = current
        // Taking the picker intent off the queue keeps `settle` from trying to launch it as an
        // activity.
        val request = shadowOf(app).nextStartedActivity ?: throw AssertionError("\"$label\" opened no picker")
        // Returns RESULT_OK with the picked uri as the intent's data.
        shadowOf(owner).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        // A plain idle rather than `settle`, so a step that the result starts stays queued for the
        // check below instead of being launched.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        val component = next?.component
        if (next != null && component != null) {
            @Suppress("UNCHECKED_CAST")
            val step = Robolectric.buildActivity(Class.forName(component.className) as Class<out Activity>, next).setup()
            // A step that finishes during setup has its result code and intent handed to the owner
            // by hand and is torn down. A step that stays open becomes the top screen.
            if (step.get().isFinishing) {
                shadowOf(owner).receiveResult(next, shadowOf(step.get()).resultCode, shadowOf(step.get()).resultIntent)
                step.pause().stop().destroy()
            } else {
                controllers += step
            }
        }
        settle()
    }

    /**
     * Leaves infinite frame loops unrun (as Compose's own test rule does): while a popup such as a
     * DropdownMenu shows, it checks its place on screen every frame, so the looper would never go
     * quiet. Call before launching the screen.
     */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
    fun holdInfiniteAnimations() {
        val policy = object : androidx.compose.ui.platform.InfiniteAnimationPolicy {
            // `awaitCancellation` suspends until cancelled and never runs `block`, so an infinite
            // operation never asks for another frame.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = kotlinx.coroutines.awaitCancellation()
        }
        // The factory serves window recomposers created after this call; a window created earlier
        // keeps the recomposer it already has.
        androidx.compose.ui.platform.WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(policy) }
    }

    /** Moves the first slider on screen to [fraction] of its range, as a drag that ends there. */
    fun slide(fraction: Float) {
        // Unlike the tap helpers this takes the first match, that is, the earliest slider in the
        // oldest window.
        val node = semanticsRoots().flatMap { it.descendants() }.firstOrNull { it.config.getOrNull(SemanticsActions.SetProgress) != null }
            ?: throw AssertionError("no slider on screen; the screen shows ${texts()}")
        // [fraction] is passed unchanged as the SetProgress argument, and the following `settle`
        // applies the change.
        node.config[SemanticsActions.SetProgress].action!!(fraction)
        settle()
    }

    /** Whether what shows [label] lies within its window. */
    fun onScreen(label: String): Boolean = semanticsRoots().any { root ->
        root.descendants().any { label in it.labels() && root.boundsInRoot.contains(it.boundsInRoot.center) }
    }

    /** Presses and holds what shows [label] (or its nearest ancestor that takes a long press). */
    fun longClick(label: String) {
        var target: SemanticsNode? = semanticsRoots().flatMap { it.descendants() }.lastOrNull { label in it.labels() }
            ?: throw AssertionError("nothing on screen reads \"$label\"; the screen shows ${texts()}")
        // Same lookup as `click`, but the climb looks for OnLongClick and passes over nodes that
        // only take a tap.
        while (target != null && target.config.getOrNull(SemanticsActions.OnLongClick) == null) target = target.parent
        val action = target?.config?.get(SemanticsActions.OnLongClick)?.action ?: throw AssertionError("\"$label\" cannot be held")
        action()
        settle()
    }

    /** Types [text] into the text field that shows [label] (its placeholder or label). */
    fun type(label: String, text: String) {
        var node: SemanticsNode? = semanticsRoots().flatMap { it.descendants() }.lastOrNull { label in it.labels() }
            ?: throw AssertionError("nothing on screen reads \"$label\"; the screen shows ${texts()}")
        // Climbs from the matched placeholder or label text to the node that owns SetText, which
        // is the field itself.
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        val action = node?.config?.get(SemanticsActions.SetText)?.action ?: throw AssertionError("\"$label\" is no text field")
        // The text arrives through the SetText action, so no key events or cursor moves take
        // place.
        action(androidx.compose.ui.text.AnnotatedString(text))
        settle()
    }

    /** Scrolls the lists on screen down (up when [by] is negative), a part at a time, until something reads [label]. */
    fun scrollTo(label: String, by: Float = 400f) {
        // The check comes before scrolling, so a label that is already composed returns at once.
        // With the default 400, each list moves up to 30 × 400 = 12 000 pixels before the call
        // fails.
        repeat(30) {
            if (label in texts()) return
            // Every scrollable node on screen scrolls by the same amount, nested or not.
            semanticsRoots().flatMap { it.descendants() }.mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }
                .forEach { it(0f, by) }
            // Rows newly in view are composed in the layout pass, so `layOut` must run before the
            // next `texts()` check.
            layOut()
        }
        throw AssertionError("nothing reads \"$label\" however far the lists scroll; the screen shows ${texts()}")
    }

    /**
     * Presses what shows [label], holds it past a long press, moves the finger [dy] pixels down
     * (up when negative) in small steps and lets go.
     */
    fun drag(label: String, dy: Float) {
        // The Compose root is kept with the node, because touch events must go to that root's view
        // and `boundsInRoot` is in its coordinates.
        val (root, node) = windows().flatMap { composeRoots(it) }
            .flatMap { r -> r.semanticsOwner.unmergedRootSemanticsNode.descendants().map { r to it } }
            .lastOrNull { label in it.second.labels() } ?: throw AssertionError("nothing on screen reads \"$label\"; the screen shows ${texts()}")
        val from = node.boundsInRoot.center
        // One down time shared by every event makes them a single gesture. The x coordinate stays
        // at the node's center throughout.
        val downTime = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, waitMs: Long) {
            val event = android.view.MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, from.x, y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs))
        }
        // No idle after the press, so the hold starts at once.
        send(android.view.MotionEvent.ACTION_DOWN, from.y, 0)
        // The long-press timeout runs on the real clock (a coroutine delay), the looper on its own.
        val held = System.currentTimeMillis() + 800
        // Holds for 800 ms of real time while idling the looper in 16 ms frames, so frames keep
        // running during the hold.
        while (System.currentTimeMillis() < held) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
        (1..20).forEach { send(android.view.MotionEvent.ACTION_MOVE, from.y + dy * it / 20, 16) }
        // The finger lifts where the last move left it.
        send(android.view.MotionEvent.ACTION_UP, from.y + dy, 16)
        layOut()
    }

    /** Hands what [finished] returned to the activity now on top, which started it for a result, as the system does. */
    fun returnResult(finished: Activity) {
        // The finished activity's own intent serves as the request. `current` must be the screen
        // that started it, so the finished one must already be gone from the controllers, as a
        // `settle` after its finish ensures.
        shadowOf(current).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        settle()
    }

    /** Saves each window as a PNG named after [name] in [folder]. */
    fun capture(folder: File, name: String): List<File> {
        folder.mkdirs()
        // Windows with zero width or height are skipped, because a bitmap cannot be created with a
        // zero size. The index counts only the drawn windows, oldest first.
        return windows().filter { it.width > 0 && it.height > 0 }.mapIndexed { index, view ->
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The file names are [name] plus the index, such as "03-X-0.png" and "03-X-1.png" for
            // a screen with one dialog.
            File(folder, "$name-$index.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
    }
}
