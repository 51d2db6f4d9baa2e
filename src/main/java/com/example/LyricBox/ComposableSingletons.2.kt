package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.example.LyricBox.ui.components.MenuAnchorPosition
import unnamed.ComposerLambdaAdapterEight
import unnamed.ComposerLambdaAdapterThree
import unnamed.ComposerLambdaAdapterTwelve
import unnamed.LyricTimingLambdaGroup10
import unnamed.LyricTimingLambdaGroup3
import unnamed.LyricTimingLambdaGroup5
import unnamed.LyricTimingLambdaGroup6
import unnamed.LyricTimingLambdaGroup8
import unnamed.LyricTimingLambdaGroup9

/**
 * Holds one shared instance of each content block, so every call site that passes one of these
 * gets the same object each time. Because the reference stays equal across recompositions, a
 * composable that takes it as a parameter can be skipped when its other arguments are unchanged.
 */
object ComposableSingletons {
    /**
     * All 92 instances are created together when this nested object is first accessed. None of the
     * fields reads another, so reordering them does not change any value.
     */
    object LyricTimingActivityKt {
        // Each content block is wrapped in an untracked composable lambda keyed by its group key.
        private val lambda1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(261250357, false, LyricTimingLambdaGroup8(12)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * Each integer key must stay unique and unchanged. A different key gives the content a new
         * group identity, so the composer treats it as new content and drops any state remembered
         * beneath it. Passing false means the lambda does not record the scopes that call it. That
         * suits a block fixed at construction, since replacing the block never needs to invalidate
         * those callers.
         */
        private val lambda2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1689779123, false, LyricTimingLambdaGroup8(13)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1107802244, false, LyricTimingLambdaGroup8(14)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1064517229, false, LyricTimingLambdaGroup8(15)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * The two-parameter form has no receiver. It takes only the Composer and the trailing Int
         * change flags that Compose passes with every composable call.
         */
        private val lambda5: Function2<Composer, Int, Unit> = composableLambdaInstance(-888541544, false, ComposerLambdaAdapterTwelve(14)) as Function2<Composer, Int, Unit>
        private val lambda6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1175633624, false, LyricTimingLambdaGroup8(16)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * The adapter's constructor argument is part of what separates one block from another. No
         * two fields here share the same adapter class and argument. For example,
         * LyricTimingLambdaGroup5 is built with 6, 15 and 23, and each of those appears only once.
         */
        private val lambda7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1467468087, false, LyricTimingLambdaGroup5(23)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda8: Function2<Composer, Int, Unit> = composableLambdaInstance(1287703356, false, ComposerLambdaAdapterTwelve(16)) as Function2<Composer, Int, Unit>
        private val lambda9: Function2<Composer, Int, Unit> = composableLambdaInstance(56410813, false, ComposerLambdaAdapterTwelve(18)) as Function2<Composer, Int, Unit>
        private val lambda10: Function2<Composer, Int, Unit> = composableLambdaInstance(-1913474284, false, ComposerLambdaAdapterTwelve(20)) as Function2<Composer, Int, Unit>
        private val lambda11: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1721695931, false, LyricTimingLambdaGroup9(15)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda12: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-815342108, false, LyricTimingLambdaGroup9(26)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * The casts check only the FunctionN interface at runtime, because JVM generics are
         * erased. A mismatched first parameter type, such as passing something other than a
         * RowScope, is not caught here. It fails only when the block runs and uses that argument.
         */
        private val lambda13: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-179388675, false, LyricTimingLambdaGroup10(6)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda14: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(524524200, false, LyricTimingLambdaGroup10(15)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda15: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1801010183, false, LyricTimingLambdaGroup10(22)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda16: Function2<Composer, Int, Unit> = composableLambdaInstance(-147374828, false, ComposerLambdaAdapterEight(4)) as Function2<Composer, Int, Unit>
        private val lambda17: Function2<Composer, Int, Unit> = composableLambdaInstance(-2103521741, false, ComposerLambdaAdapterEight(11)) as Function2<Composer, Int, Unit>
        private val lambda18: Function2<Composer, Int, Unit> = composableLambdaInstance(-814829234, false, ComposerLambdaAdapterEight(17)) as Function2<Composer, Int, Unit>
        private val lambda19: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1139450101, false, LyricTimingLambdaGroup3(17)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda20: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-452748258, false, LyricTimingLambdaGroup3(23)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda21: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1791436489, false, LyricTimingLambdaGroup3(29)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda22: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1944303390, false, LyricTimingLambdaGroup5(6)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda23: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(333311539, false, LyricTimingLambdaGroup5(15)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * The LyricTimingLambdaGroup9 arguments run 0 to 29 across this file, split among several
         * fields. Before adding one, check that its argument is not already taken by another field
         * of the same class.
         */
        private val lambda24: Function2<Composer, Int, Unit> = composableLambdaInstance(1946893134, false, ComposerLambdaAdapterThree(11)) as Function2<Composer, Int, Unit>
        private val lambda25: Function2<Composer, Int, Unit> = composableLambdaInstance(302944365, false, ComposerLambdaAdapterThree(16)) as Function2<Composer, Int, Unit>
        private val lambda26: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1714726104, false, LyricTimingLambdaGroup6(7)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda27: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1713110313, false, LyricTimingLambdaGroup6(21)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda28: Function2<Composer, Int, Unit> = composableLambdaInstance(1259854660, false, ComposerLambdaAdapterTwelve(2)) as Function2<Composer, Int, Unit>
        private val lambda29: Function2<Composer, Int, Unit> = composableLambdaInstance(598265187, false, ComposerLambdaAdapterTwelve(7)) as Function2<Composer, Int, Unit>
        /**
         * Blocks typed with RowScope first receive that scope as their receiver. The caller must
         * invoke them from inside a Row-style layout that supplies it.
         */
        private val lambda30: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(160911346, false, LyricTimingLambdaGroup8(9)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda31: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-151798262, false, LyricTimingLambdaGroup8(18)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda32: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-641909217, false, LyricTimingLambdaGroup8(19)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda33: Function2<Composer, Int, Unit> = composableLambdaInstance(-1527239074, false, ComposerLambdaAdapterTwelve(15)) as Function2<Composer, Int, Unit>
        private val lambda34: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-925768854, false, LyricTimingLambdaGroup8(20)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda35: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-179276826, false, LyricTimingLambdaGroup8(21)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda36: Function2<Composer, Int, Unit> = composableLambdaInstance(195544278, false, ComposerLambdaAdapterTwelve(17)) as Function2<Composer, Int, Unit>
        private val lambda37: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(511344136, false, LyricTimingLambdaGroup8(23)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda38: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(351402179, false, LyricTimingLambdaGroup8(24)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda39: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1040776974, false, LyricTimingLambdaGroup8(25)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda40: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1089806606, false, LyricTimingLambdaGroup8(26)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda41: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(762261556, false, LyricTimingLambdaGroup8(27)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda42: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(675273585, false, LyricTimingLambdaGroup8(28)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda43: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-186181940, false, LyricTimingLambdaGroup8(29)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * The first field using a given adapter argument keeps its key. Duplicating a field with
         * the same key but a different argument would make two distinct blocks share one group
         * identity.
         */
        private val lambda44: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1413590588, false, LyricTimingLambdaGroup9(0)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda45: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(833620319, false, LyricTimingLambdaGroup9(1)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda46: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1288794430, false, LyricTimingLambdaGroup9(2)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda47: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1197663105, false, LyricTimingLambdaGroup9(3)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda48: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1909803211, false, LyricTimingLambdaGroup9(4)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda49: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(382183002, false, LyricTimingLambdaGroup9(5)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda50: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1135622531, false, LyricTimingLambdaGroup9(6)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda51: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-66700916, false, LyricTimingLambdaGroup9(7)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * ComposerLambdaAdapterTwelve arguments used here are 2, 7, 14 to 18, 20 to 25 and 27.
         * Each one maps to a single field.
         */
        private val lambda52: Function2<Composer, Int, Unit> = composableLambdaInstance(480959892, false, ComposerLambdaAdapterTwelve(21)) as Function2<Composer, Int, Unit>
        private val lambda53: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(2134931597, false, LyricTimingLambdaGroup9(8)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda54: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1722531644, false, LyricTimingLambdaGroup9(9)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda55: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(482689291, false, LyricTimingLambdaGroup9(10)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda56: Function2<Composer, Int, Unit> = composableLambdaInstance(309656253, false, ComposerLambdaAdapterTwelve(22)) as Function2<Composer, Int, Unit>
        private val lambda57: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(638565238, false, LyricTimingLambdaGroup9(12)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda58: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(173167085, false, LyricTimingLambdaGroup9(13)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda59: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1971608692, false, LyricTimingLambdaGroup9(14)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda60: Function2<Composer, Int, Unit> = composableLambdaInstance(67958940, false, ComposerLambdaAdapterTwelve(23)) as Function2<Composer, Int, Unit>
        private val lambda61: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(396867925, false, LyricTimingLambdaGroup9(16)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda62: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1729911379, false, LyricTimingLambdaGroup9(17)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda63: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(669946282, false, LyricTimingLambdaGroup9(18)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda64: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1306175731, false, LyricTimingLambdaGroup9(19)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda65: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-270194902, false, LyricTimingLambdaGroup9(20)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda66: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1507052949, false, LyricTimingLambdaGroup9(21)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda67: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(418479460, false, LyricTimingLambdaGroup9(23)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda68: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-924675179, false, LyricTimingLambdaGroup9(24)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda69: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(31629511, false, LyricTimingLambdaGroup9(25)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * These two blocks take a MenuAnchorPosition instead of a RowScope as their first
         * argument. Their cast must keep that type, or callers passing a MenuAnchorPosition would
         * fail inside the block rather than at compile time.
         */
        private val lambda70: Function3<MenuAnchorPosition, Composer, Int, Unit> = composableLambdaInstance(1101609152, false, LyricTimingLambdaGroup9(27)) as Function3<MenuAnchorPosition, Composer, Int, Unit>
        private val lambda71: Function3<MenuAnchorPosition, Composer, Int, Unit> = composableLambdaInstance(1457093070, false, LyricTimingLambdaGroup9(28)) as Function3<MenuAnchorPosition, Composer, Int, Unit>
        /**
         * Each field is private and initialized once. Replacing one with a new instance per call
         * would lose the equal-reference guarantee that allows skipping.
         */
        private val lambda72: Function2<Composer, Int, Unit> = composableLambdaInstance(-932876341, false, ComposerLambdaAdapterTwelve(24)) as Function2<Composer, Int, Unit>
        private val lambda73: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-632871421, false, LyricTimingLambdaGroup9(29)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda74: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-777808344, false, LyricTimingLambdaGroup10(0)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda75: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1168676614, false, LyricTimingLambdaGroup10(1)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda76: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(854219825, false, LyricTimingLambdaGroup10(2)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda77: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-637019534, false, LyricTimingLambdaGroup10(4)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda78: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-2128258893, false, LyricTimingLambdaGroup10(5)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda79: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1784679649, false, LyricTimingLambdaGroup10(7)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda80: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(60749882, false, LyricTimingLambdaGroup10(8)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda81: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(2083646321, false, LyricTimingLambdaGroup10(9)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda82: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(592406962, false, LyricTimingLambdaGroup10(10)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda83: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(548034929, false, LyricTimingLambdaGroup10(11)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda84: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(566461682, false, LyricTimingLambdaGroup10(12)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda85: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(911748886, false, LyricTimingLambdaGroup10(13)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * The type arguments on each declared field must match the shape its adapter was built
         * for, whether two or three parameters. A Function2 cast on a three-argument block would
         * fail with a ClassCastException when the field is read. A mismatch in the first parameter
         * type, however, shows up only at invocation.
         */
        private val lambda86: Function2<Composer, Int, Unit> = composableLambdaInstance(1390658749, false, ComposerLambdaAdapterTwelve(25)) as Function2<Composer, Int, Unit>
        private val lambda87: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(377853556, false, LyricTimingLambdaGroup10(14)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda88: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1127590549, false, LyricTimingLambdaGroup10(16)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda89: Function2<Composer, Int, Unit> = composableLambdaInstance(-1293572143, false, ComposerLambdaAdapterTwelve(27)) as Function2<Composer, Int, Unit>
        private val lambda90: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1896984266, false, LyricTimingLambdaGroup10(17)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda91: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(991513345, false, LyricTimingLambdaGroup10(18)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * The LyricTimingLambdaGroup10 arguments used here are 0 to 2 and 4 to 19, plus 22. Keep
         * any new field's argument and key distinct from these.
         */
        private val lambda92: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(615178056, false, LyricTimingLambdaGroup10(19)) as Function3<RowScope, Composer, Int, Unit>
    }
}
