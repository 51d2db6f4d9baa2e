/*
 * Defines shared composable UI fragments: text labels, dialog titles and prompts, bottom-sheet
 * drag handles, an empty menu slot and a list spacer, so callers can pass a ready-made piece
 * instead of writing a new lambda at each call site. The private top-level values wrap lambda
 * group and adapter objects in composable lambda instances under fixed integer keys, and they are
 * built in file order when the file's class first loads. The object's values are built once, on
 * first access to the object, and every caller shares them. Most text comes from string resources
 * and so follows the device locale. A few prompts use literal strings, which stay the same in
 * every language. None of the pieces holds mutable state, so their use needs no call order.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.ComposerLambdaAdapterEight
import unnamed.ComposerLambdaAdapterThree
import unnamed.ComposerLambdaAdapterTwelve
import unnamed.LyricTimingLambdaGroup1
import unnamed.LyricTimingLambdaGroup10
import unnamed.LyricTimingLambdaGroup3
import unnamed.LyricTimingLambdaGroup5
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.example.LyricBox.ui.components.MenuAnchorPosition
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Untracked composable lambda instances, each keyed by its group key and built from a lambda group or adapter class.
private val lambdaNeg404328775: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-404328775, false, ComposerLambdaAdapterTwelve(28)) as Function2<Composer, Int, Unit>
/**
 * Values with a RowScope receiver are three-argument functions with the scope first. Generic types
 * are erased on the JVM, so this cast checks only that the instance is a Function3, not its
 * parameter types.
 */
private val lambda711934512: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(711934512, false, LyricTimingLambdaGroup10(20)) as Function3<RowScope, Composer, Int, Unit>
/**
 * Each integer key gives the lambda its group identity in the composition. If a key changes, state
 * remembered inside that lambda no longer matches its earlier group and starts fresh.
 */
private val lambdaNeg1711975705: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1711975705, false, LyricTimingLambdaGroup10(21)) as Function3<RowScope, Composer, Int, Unit>
/**
 * This value uses the same adapter class as the first value, with argument 29 instead of 28. In
 * the construction shown, that argument is the only difference between the two.
 */
private val lambda1582470815: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1582470815, false, ComposerLambdaAdapterTwelve(29)) as Function2<Composer, Int, Unit>
private val lambda1113499336: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1113499336, false, LyricTimingLambdaGroup1(14)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg759582287: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-759582287, false, LyricTimingLambdaGroup1(15)) as Function3<RowScope, Composer, Int, Unit>
/**
 * ComposerLambdaAdapterThree is built here with 1 and later with 2, 3, 6, 7 and so on, skipping
 * some numbers. The argument therefore does not match the value's position in this list.
 */
private val lambda423541465: Function2<Composer, Int, Unit> =
    composableLambdaInstance(423541465, false, ComposerLambdaAdapterThree(1)) as Function2<Composer, Int, Unit>
private val lambda1882414160: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1882414160, false, LyricTimingLambdaGroup1(16)) as Function3<RowScope, Composer, Int, Unit>
private val lambda2127018759: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(2127018759, false, LyricTimingLambdaGroup1(17)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1366270506: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1366270506, false, LyricTimingLambdaGroup1(18)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1367886297: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1367886297, false, LyricTimingLambdaGroup1(19)) as Function3<RowScope, Composer, Int, Unit>
private val lambda2137303849: Function2<Composer, Int, Unit> =
    composableLambdaInstance(2137303849, false, ComposerLambdaAdapterThree(2)) as Function2<Composer, Int, Unit>
/**
 * This is the only value typed with a LazyItemScope receiver, the scope that lazy list item
 * content runs in. The rest take RowScope or no receiver.
 */
private val lambdaNeg1860829035: Function3<LazyItemScope, Composer, Int, Unit> =
    composableLambdaInstance(-1860829035, false, LyricTimingLambdaGroup1(20)) as Function3<LazyItemScope, Composer, Int, Unit>
private val lambda393865870: Function2<Composer, Int, Unit> =
    composableLambdaInstance(393865870, false, ComposerLambdaAdapterThree(3)) as Function2<Composer, Int, Unit>
private val lambda497651765: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(497651765, false, LyricTimingLambdaGroup1(22)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1400572343: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1400572343, false, LyricTimingLambdaGroup1(23)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg346783033: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-346783033, false, ComposerLambdaAdapterThree(6)) as Function2<Composer, Int, Unit>
private val lambda318725307: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(318725307, false, LyricTimingLambdaGroup1(24)) as Function3<RowScope, Composer, Int, Unit>
private val lambda261236573: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(261236573, false, LyricTimingLambdaGroup1(25)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg588480257: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-588480257, false, LyricTimingLambdaGroup1(26)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg353522580: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-353522580, false, LyricTimingLambdaGroup1(27)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg421684279: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-421684279, false, LyricTimingLambdaGroup1(28)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1895805092: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1895805092, false, ComposerLambdaAdapterThree(7)) as Function2<Composer, Int, Unit>
private val lambdaNeg109080932: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-109080932, false, ComposerLambdaAdapterThree(8)) as Function2<Composer, Int, Unit>
/**
 * LyricTimingLambdaGroup3 instances start here. Their arguments rise from 1, with gaps such as 7,
 * 14 and 17.
 */
private val lambda1321155807: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1321155807, false, LyricTimingLambdaGroup3(1)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1070118728: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1070118728, false, LyricTimingLambdaGroup3(2)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1791185594: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1791185594, false, LyricTimingLambdaGroup3(3)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1527984309: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1527984309, false, LyricTimingLambdaGroup3(4)) as Function3<RowScope, Composer, Int, Unit>
private val lambda789505062: Function2<Composer, Int, Unit> =
    composableLambdaInstance(789505062, false, ComposerLambdaAdapterThree(9)) as Function2<Composer, Int, Unit>
private val lambdaNeg1775809019: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1775809019, false, ComposerLambdaAdapterThree(10)) as Function2<Composer, Int, Unit>
private val lambdaNeg909448069: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-909448069, false, LyricTimingLambdaGroup3(5)) as Function3<RowScope, Composer, Int, Unit>
private val lambda66349324: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(66349324, false, LyricTimingLambdaGroup3(6)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1911128601: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1911128601, false, ComposerLambdaAdapterThree(12)) as Function2<Composer, Int, Unit>
private val lambdaNeg181475386: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-181475386, false, ComposerLambdaAdapterThree(13)) as Function2<Composer, Int, Unit>
private val lambda378952671: Function2<Composer, Int, Unit> =
    composableLambdaInstance(378952671, false, ComposerLambdaAdapterThree(14)) as Function2<Composer, Int, Unit>
private val lambdaNeg566779192: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-566779192, false, LyricTimingLambdaGroup3(8)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg2015748099: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-2015748099, false, LyricTimingLambdaGroup3(9)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1039950706: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1039950706, false, LyricTimingLambdaGroup3(10)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1277538665: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1277538665, false, ComposerLambdaAdapterThree(15)) as Function2<Composer, Int, Unit>
private val lambdaNeg1287775416: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1287775416, false, ComposerLambdaAdapterThree(16)) as Function2<Composer, Int, Unit>
/**
 * With tracked set to false, the instance does not record which composition scopes call it.
 * Replacing its body would not invalidate those scopes on its own.
 */
private val lambdaNeg727347359: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-727347359, false, ComposerLambdaAdapterThree(18)) as Function2<Composer, Int, Unit>
private val lambdaNeg1673079222: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1673079222, false, LyricTimingLambdaGroup3(11)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1172919167: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1172919167, false, LyricTimingLambdaGroup3(12)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg2146250736: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-2146250736, false, LyricTimingLambdaGroup3(13)) as Function3<RowScope, Composer, Int, Unit>
private val lambda171238635: Function2<Composer, Int, Unit> =
    composableLambdaInstance(171238635, false, ComposerLambdaAdapterThree(19)) as Function2<Composer, Int, Unit>
private val lambda1900891850: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1900891850, false, ComposerLambdaAdapterThree(20)) as Function2<Composer, Int, Unit>
private val lambdaNeg436571403: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-436571403, false, LyricTimingLambdaGroup3(15)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg251623292: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-251623292, false, LyricTimingLambdaGroup3(16)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1423896823: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1423896823, false, ComposerLambdaAdapterThree(21)) as Function2<Composer, Int, Unit>
private val lambda655745290: Function2<Composer, Int, Unit> =
    composableLambdaInstance(655745290, false, ComposerLambdaAdapterThree(22)) as Function2<Composer, Int, Unit>
private val lambda1157762230: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1157762230, false, LyricTimingLambdaGroup3(18)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1744353001: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1744353001, false, LyricTimingLambdaGroup3(19)) as Function3<RowScope, Composer, Int, Unit>
private val lambda2006055008: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(2006055008, false, LyricTimingLambdaGroup3(20)) as Function3<RowScope, Composer, Int, Unit>
private val lambda170436810: Function2<Composer, Int, Unit> =
    composableLambdaInstance(170436810, false, ComposerLambdaAdapterThree(23)) as Function2<Composer, Int, Unit>
private val lambdaNeg2044888373: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-2044888373, false, ComposerLambdaAdapterThree(25)) as Function2<Composer, Int, Unit>
private val lambdaNeg1542871433: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1542871433, false, LyricTimingLambdaGroup3(21)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1357923322: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1357923322, false, LyricTimingLambdaGroup3(22)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1764770443: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1764770443, false, ComposerLambdaAdapterThree(26)) as Function2<Composer, Int, Unit>
private val lambdaNeg450554740: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-450554740, false, ComposerLambdaAdapterThree(27)) as Function2<Composer, Int, Unit>
private val lambda51462200: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(51462200, false, LyricTimingLambdaGroup3(24)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg935863220: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-935863220, false, ComposerLambdaAdapterThree(28)) as Function2<Composer, Int, Unit>
private val lambdaNeg1838763776: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1838763776, false, ComposerLambdaAdapterThree(29)) as Function2<Composer, Int, Unit>
private val lambda1078452263: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1078452263, false, LyricTimingLambdaGroup3(25)) as Function3<RowScope, Composer, Int, Unit>
private val lambda164316112: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(164316112, false, LyricTimingLambdaGroup3(26)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1012358807: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1012358807, false, LyricTimingLambdaGroup3(27)) as Function3<RowScope, Composer, Int, Unit>
/**
 * ComposerLambdaAdapterEight appears from here on, mixed with LyricTimingLambdaGroup5 values. Its
 * arguments run 1, 2, 4 through 9.
 */
private val lambda1721653313: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1721653313, false, ComposerLambdaAdapterEight(1)) as Function2<Composer, Int, Unit>
private val lambda343902056: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(343902056, false, LyricTimingLambdaGroup3(28)) as Function3<RowScope, Composer, Int, Unit>
/**
 * This value is built with argument 0 and is the only one in this file that starts at zero. It is
 * still wrapped and cast the same way as the others.
 */
private val lambdaNeg570234095: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-570234095, false, LyricTimingLambdaGroup5(0)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1746909014: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1746909014, false, LyricTimingLambdaGroup5(1)) as Function3<RowScope, Composer, Int, Unit>
private val lambda987103106: Function2<Composer, Int, Unit> =
    composableLambdaInstance(987103106, false, ComposerLambdaAdapterEight(2)) as Function2<Composer, Int, Unit>
private val lambda1813508075: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1813508075, false, LyricTimingLambdaGroup5(2)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg3263720: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-3263720, false, LyricTimingLambdaGroup5(3)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1341682689: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1341682689, false, LyricTimingLambdaGroup5(4)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1852541717: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1852541717, false, LyricTimingLambdaGroup5(5)) as Function3<RowScope, Composer, Int, Unit>
private val lambda689328593: Function2<Composer, Int, Unit> =
    composableLambdaInstance(689328593, false, ComposerLambdaAdapterEight(4)) as Function2<Composer, Int, Unit>
private val lambdaNeg1796504755: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1796504755, false, ComposerLambdaAdapterEight(5)) as Function2<Composer, Int, Unit>
private val lambda798420263: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(798420263, false, LyricTimingLambdaGroup5(7)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg14026210: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-14026210, false, LyricTimingLambdaGroup5(8)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1147827458: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1147827458, false, LyricTimingLambdaGroup5(9)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg2077136589: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-2077136589, false, LyricTimingLambdaGroup5(10)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg489976221: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-489976221, false, LyricTimingLambdaGroup5(11)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1483280500: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1483280500, false, LyricTimingLambdaGroup5(12)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1029362127: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1029362127, false, ComposerLambdaAdapterEight(6)) as Function2<Composer, Int, Unit>
private val lambdaNeg1739579858: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1739579858, false, ComposerLambdaAdapterEight(7)) as Function2<Composer, Int, Unit>
private val lambdaNeg1224526428: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1224526428, false, LyricTimingLambdaGroup5(14)) as Function3<RowScope, Composer, Int, Unit>
private val lambda513730587: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(513730587, false, LyricTimingLambdaGroup5(16)) as Function3<RowScope, Composer, Int, Unit>
private val lambda10221772: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(10221772, false, LyricTimingLambdaGroup5(17)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg754424182: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-754424182, false, ComposerLambdaAdapterEight(8)) as Function2<Composer, Int, Unit>
private val lambdaNeg50227781: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-50227781, false, LyricTimingLambdaGroup5(18)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1115525052: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1115525052, false, LyricTimingLambdaGroup5(19)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1192293573: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1192293573, false, LyricTimingLambdaGroup5(20)) as Function3<RowScope, Composer, Int, Unit>
private val lambdaNeg1761046596: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1761046596, false, LyricTimingLambdaGroup5(21)) as Function3<RowScope, Composer, Int, Unit>
private val lambda1105864250: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1105864250, false, LyricTimingLambdaGroup5(22)) as Function3<RowScope, Composer, Int, Unit>
/**
 * These initializers run in order in the static initializer of this file's class. That happens the
 * first time any top-level member here is used, for example lazyItemSpacer. An exception thrown by
 * any constructor above would fail that first use.
 */
private val lambdaNeg562015154: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-562015154, false, ComposerLambdaAdapterEight(9)) as Function2<Composer, Int, Unit>

/**
 * The object is created on first access, and each property is built once then. Every caller gets
 * the same instance, so a composable that takes one of these as a parameter sees an equal argument
 * on each recomposition.
 */
object ComposableSingletonsLyricTimingActivity {
    // This has no receiver, so it fits slots typed as a plain composable function, such as a
    // dialog title slot.
    val discardDialogTitleText: @Composable () -> Unit = {
        Text(stringResource(R.string.common_confirm_discard_changes_title))
    }

    // The RowScope receiver matches content slots like Material 3 button content. The body ignores
    // the scope and only emits Text.
    val confirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    // The content description comes from a string resource, so accessibility services read a
    // localized label. The tint and size are left at the Icon defaults.
    val transliterationMenuIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.more),
            stringResource(R.string.lyric_timing_transliteration_menu),
        )
    }

    // With softWrap off and maxLines at 1, the label stays on one line. Text longer than the row
    // width is clipped by the default overflow rather than ellipsized.
    val setStartText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_set_start), softWrap = false, maxLines = 1)
    }

    // The text is a literal written as Unicode escapes, not a string resource, so it does not
    // change with the device locale.
    val previousText: @Composable RowScope.() -> Unit = {
        Text("\u4e0a\u4e00\u4e2a")
    }

    // The text is read from a resource on each composition, so a configuration change to a new
    // locale shows the new text after recomposition.
    val jumpSongEndText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_jump_song_end))
    }

    // A fontSize of 12.sp overrides only the size. Color, weight and other properties still come
    // from the ambient text style.
    val batchSegmentText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_batch_segment), fontSize = 12.sp)
    }

    // This uses the same resource as discardDialogDiscardButtonText and
    // moveDiscardChangesButtonText. Each is a separate instance, so one can be changed without
    // affecting the others.
    val cancelDiscardButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    // This calls DragHandle with all default parameters, so its size and color follow the Material
    // 3 bottom sheet defaults.
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    // This has the same body as dragHandle and thirdSheetDragHandle. A separate property lets one
    // sheet's handle change alone.
    val secondSheetDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    // This label fills a RowScope slot and ignores the scope.
    val importAudioOnlyText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_import_audio_only))
    }

    // This has no receiver, which suits a dialog's message slot rather than a button's row
    // content.
    val confirmCancelMessageText: @Composable () -> Unit = {
        Text(stringResource(R.string.lyric_timing_confirm_cancel_message))
    }

    // The MenuAnchorPosition argument is ignored and nothing is emitted. Passing this gives a menu
    // slot that draws nothing for any anchor position.
    val emptyMenuContent: @Composable (MenuAnchorPosition) -> Unit = {
    }

    // Like the other labels, this takes its text from a resource, so translators change it without
    // code edits.
    val pasteText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_paste))
    }

    // This is one of three properties that show the same discard-changes text.
    val discardDialogDiscardButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    // This shows the shared cancel resource. cancelLabelA and cancelLabelB show it too.
    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    // This is one of three confirm labels with identical bodies. The others are confirmButtonText
    // and cancelConfirmButtonText.
    val moveConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    // This renders the same confirm text as moveConfirmButtonText but is kept as its own instance.
    val cancelConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    // This has no receiver, matching a dialog body slot rather than a button.
    val discardMoveChangesConfirmText: @Composable () -> Unit = {
        Text(stringResource(R.string.lyric_timing_discard_move_changes_confirm))
    }

    // This is a third drag handle identical to dragHandle and secondSheetDragHandle.
    val thirdSheetDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    // This renders the shared discard-changes resource for a RowScope slot.
    val moveDiscardChangesButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    // This text is looked up through stringResource, which reads the current context's resources
    // during composition.
    val startRecognitionText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_start_recognition))
    }

    // This is the last property in the object. All of them are assigned when the object is first
    // accessed.
    val exportText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_export))
    }
}

/**
 * The prompt is a hard-coded literal, so it shows the same text in every locale, unlike the
 * resource-based labels.
 */
@Composable
private fun unsavedSwitchPrompt() {
    Text("当前修改未保存，是否切换？")
}

/**
 * This draws a default drag handle, like the three handle properties in the object.
 */
@Composable
private fun dragHandleA() {
    BottomSheetDefaults.DragHandle()
}

/**
 * This is identical to dragHandleA. Each function is a separate restartable composable.
 */
@Composable
private fun dragHandleB() {
    BottomSheetDefaults.DragHandle()
}

/**
 * This is public and extends LazyItemScope, so it can be called only inside lazy list item
 * content.
 */
@Composable
fun LazyItemScope.lazyItemSpacer() {
    // Only the height is set, so the spacer adds a 16 dp vertical gap. Its width comes from the
    // incoming minimum constraints.
    Spacer(Modifier.height(16.dp))
}

/**
 * This label shows the common add resource inside a row-scoped slot.
 */
@Composable
private fun RowScope.addLyricLabel() {
    Text(stringResource(R.string.common_add))
}

/**
 * Three private functions render this continue-editing resource with identical bodies.
 */
@Composable
private fun RowScope.continueEditingLabel() {
    Text(stringResource(R.string.common_continue_editing))
}

/**
 * This short literal label is not localized, in the same way as the literal prompts.
 */
@Composable
private fun unsavedLabel() {
    Text("未保存")
}

/**
 * This is a third standalone drag handle function with default parameters.
 */
@Composable
private fun dragHandleC() {
    BottomSheetDefaults.DragHandle()
}

/**
 * This is the same as continueEditingLabel and is kept as a separate function.
 */
@Composable
private fun RowScope.continueEditingLabelB() {
    Text(stringResource(R.string.common_continue_editing))
}

/**
 * The title comes from a resource, while the nearby prompts use literals.
 */
@Composable
private fun unsavedDataTitle() {
    Text(stringResource(R.string.lyric_timing_unsaved_data_title))
}

/**
 * This is the third continue-editing label with the same resource and body.
 */
@Composable
private fun RowScope.continueEditingLabelC() {
    Text(stringResource(R.string.common_continue_editing))
}

/**
 * This literal prompt stays the same across locales.
 */
@Composable
private fun deleteWholeLinePrompt() {
    Text("确定要删除当前整行歌词吗？")
}

/**
 * This shows the shared cancel resource in a RowScope slot.
 */
@Composable
private fun RowScope.cancelLabelA() {
    Text(stringResource(R.string.common_cancel))
}

/**
 * This is a literal prompt, so it is not taken from resources and is not translated.
 */
@Composable
private fun mergeDiscardPrompt() {
    Text("您已进行了合并操作，确定要放弃修改吗？")
}

/**
 * A fontSize of 14.sp overrides only the size. Other text properties come from the ambient style.
 */
@Composable
private fun RowScope.deleteLabel() {
    Text(stringResource(R.string.common_delete), fontSize = 14.sp)
}

/**
 * This has no receiver, suitable for a dialog title slot.
 */
@Composable
private fun hintLabel() {
    Text(stringResource(R.string.common_hint))
}

/**
 * This renders the shared discard-changes resource, like the related object properties.
 */
@Composable
private fun RowScope.discardChangesLabel() {
    Text(stringResource(R.string.common_discard_changes))
}

/**
 * This literal prompt shows the same wording in every locale.
 */
@Composable
private fun timeDiscardPrompt() {
    Text("您已修改了时间，确定要放弃修改吗？")
}

/**
 * This title is resource based, paired in style with confirmCancelMessageText in the object.
 */
@Composable
private fun confirmCancelTitle() {
    Text(stringResource(R.string.lyric_timing_confirm_cancel_title))
}

/**
 * This is another literal prompt that does not follow the device language.
 */
@Composable
private fun contentDiscardPrompt() {
    Text("您已修改了内容，确定要放弃修改吗？")
}

/**
 * This matches cancelLabelA exactly.
 */
@Composable
private fun RowScope.cancelLabelB() {
    Text(stringResource(R.string.common_cancel))
}

/**
 * This is single line like setStartText. When space runs short, text past the row width is clipped
 * rather than wrapped.
 */
@Composable
private fun RowScope.continuousEditLabel() {
    Text(stringResource(R.string.lyric_timing_set_continuous), softWrap = false, maxLines = 1)
}

/**
 * This is the last label here, rendering the shared confirm resource.
 */
@Composable
private fun RowScope.confirmLabel() {
    Text(stringResource(R.string.common_confirm))
}
