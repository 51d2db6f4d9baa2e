/*
 * Supplies the fixed composable pieces that the lyric timing screen passes into Material 3 slots:
 * button labels, dialog titles and messages, bottom-sheet drag handles, and a close icon and a
 * more icon. The first object builds most pieces once with composableLambdaInstance, pairing an
 * integer group key with a lambda-group or adapter object chosen by an integer argument, and its
 * getters hand back the stored fields. The second object exposes some bodies as static composable
 * entry points and keeps others as lambda properties or private functions, and file-level private
 * functions and values hold further labels. Because the stored pieces are built once and do not
 * change between calls, passing one to a slot gives Compose the same object on every
 * recomposition, so it can treat that argument as unchanged. Most text comes from string resources
 * and follows the device locale; a few labels are fixed literals.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.ComposerLambdaAdapterEight
import unnamed.ComposerLambdaAdapterThree
import unnamed.ComposerLambdaAdapterTwelve
import unnamed.LyricTimingLambdaGroup1
import unnamed.LyricTimingLambdaGroup10
import unnamed.LyricTimingLambdaGroup11
import unnamed.LyricTimingLambdaGroup3
import unnamed.LyricTimingLambdaGroup5
import unnamed.LyricTimingLambdaGroup6
import unnamed.LyricTimingLambdaGroup8
import unnamed.LyricTimingLambdaGroup9
import com.example.LyricBox.ui.components.MenuAnchorPosition
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

// Singleton holding the cached composable lambda instances used by the lyric timing activity.
// Each lambda group class selects its body by the index passed to its constructor.
object `ComposableSingletons$LyricTimingActivityKt` {
   /**
    * Function2<Composer, Int, Unit> is the runtime shape of a composable with no receiver. The
    * Composer carries the composition, and the Int carries the changed-bits flags that Compose
    * passes to every composable. The cast narrows the ComposableLambda returned by
    * composableLambdaInstance to the arity that the reading slot expects.
    */
   private var `lambda$1304205997`: Function2<Composer, Int, Unit> = composableLambdaInstance(1304205997, false, ComposerLambdaAdapterEight(0)) as Function2<Composer, Int, Unit>
   /**
    * Function3 with RowScope first is the runtime shape of a composable with a RowScope receiver,
    * as button and other Row-based content slots use. The first argument to
    * composableLambdaInstance is the group key. If the key changes, Compose treats the content as
    * a different group and drops any state remembered inside it.
    */
   private var `lambda$1290902456`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1290902456, false, LyricTimingLambdaGroup1(21)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$2076747013`: Function2<Composer, Int, Unit> = composableLambdaInstance(2076747013, false, ComposerLambdaAdapterThree(13)) as Function2<Composer, Int, Unit>
   /**
    * The leading underscore in these names stands for the minus sign of the key. This field holds
    * key -1746915464, and the getter for -1746915464 returns it. A negative key is as valid as a
    * positive one; only its identity within the composition matters.
    */
   private var `_lambda$_1746915464`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1746915464, false, LyricTimingLambdaGroup6(3)) as Function3<RowScope, Composer, Int, Unit>
   /**
    * The same group class appears here with argument 12 and above with argument 3. The integer
    * argument is the only thing that tells these instances apart at construction, so swapping
    * arguments between fields swaps the content the fields show.
    */
   private var `_lambda$_1098322694`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1098322694, false, LyricTimingLambdaGroup6(12)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_2146007542`: Function2<Composer, Int, Unit> = composableLambdaInstance(-2146007542, false, ComposerLambdaAdapterThree(26)) as Function2<Composer, Int, Unit>
   /**
    * The Twelve adapter appears with many arguments (0, 1, 3, 4, 5 and more). Each instance is a
    * separate object, so changing one argument affects only the field that holds it.
    */
   private var `lambda$325772491`: Function2<Composer, Int, Unit> = composableLambdaInstance(325772491, false, ComposerLambdaAdapterTwelve(1)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1847539430`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1847539430, false, ComposerLambdaAdapterTwelve(5)) as Function2<Composer, Int, Unit>
   /**
    * LyricTimingLambdaGroup8 instances take the RowScope shape throughout this object. The adapter
    * classes, by contrast, appear in the receiver-less Function2 shape.
    */
   private var `lambda$1464507091`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1464507091, false, LyricTimingLambdaGroup8(8)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_852373430`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-852373430, false, LyricTimingLambdaGroup8(17)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1262009221`: Function2<Composer, Int, Unit> = composableLambdaInstance(1262009221, false, ComposerLambdaAdapterThree(23)) as Function2<Composer, Int, Unit>
   private var `_lambda$_893175506`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-893175506, false, LyricTimingLambdaGroup8(22)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$122180110`: Function2<Composer, Int, Unit> = composableLambdaInstance(122180110, false, ComposerLambdaAdapterTwelve(19)) as Function2<Composer, Int, Unit>
   /**
    * The tracked flag is false for every instance in this object. Each wrapper therefore keeps its
    * first block and is not set up to swap it between compositions.
    */
   private var `lambda$768098565`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(768098565, false, LyricTimingLambdaGroup9(11)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_932957136`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-932957136, false, LyricTimingLambdaGroup9(22)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1110839169`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1110839169, false, LyricTimingLambdaGroup10(3)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_612968124`: Function2<Composer, Int, Unit> = composableLambdaInstance(-612968124, false, ComposerLambdaAdapterTwelve(26)) as Function2<Composer, Int, Unit>
   /**
    * This group class is cast to the two-argument shape, while the other LyricTimingLambdaGroup
    * classes shown here are cast to the RowScope shape. The wrapped block is called with the
    * argument count of the call site, so this instance must be used where content takes no
    * receiver.
    */
   private var `lambda$1550334085`: Function2<Composer, Int, Unit> = composableLambdaInstance(1550334085, false, LyricTimingLambdaGroup11(0)) as Function2<Composer, Int, Unit>
   private var `lambda$906419485`: Function2<Composer, Int, Unit> = composableLambdaInstance(906419485, false, ComposerLambdaAdapterEight(5)) as Function2<Composer, Int, Unit>
   /**
    * Arguments 0, 7 and 14 of LyricTimingLambdaGroup3 sit on consecutive fields. Their order in
    * the declarations does not tie them together; each field stands alone.
    */
   private var `_lambda$_794967212`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-794967212, false, LyricTimingLambdaGroup3(0)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1032846527`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1032846527, false, LyricTimingLambdaGroup3(7)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1586356814`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1586356814, false, LyricTimingLambdaGroup3(14)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$724981971`: Function2<Composer, Int, Unit> = composableLambdaInstance(724981971, false, ComposerLambdaAdapterEight(24)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1622254892`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1622254892, false, ComposerLambdaAdapterThree(0)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1039186534`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1039186534, false, ComposerLambdaAdapterThree(3)) as Function2<Composer, Int, Unit>
   /**
    * The Group5 instances built here with arguments 13, 24 and 25 through 29 are each wrapped
    * under a different key. One group class can therefore feed many slots without sharing
    * remembered state between them.
    */
   private var `lambda$1483957201`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1483957201, false, LyricTimingLambdaGroup5(13)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_758650910`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-758650910, false, LyricTimingLambdaGroup5(24)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1916561447`: Function2<Composer, Int, Unit> = composableLambdaInstance(1916561447, false, ComposerLambdaAdapterThree(12)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1807968112`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1807968112, false, LyricTimingLambdaGroup5(25)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1862464441`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1862464441, false, LyricTimingLambdaGroup5(26)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1063828314`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1063828314, false, LyricTimingLambdaGroup5(27)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_559021053`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-559021053, false, LyricTimingLambdaGroup5(28)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$168401953`: Function2<Composer, Int, Unit> = composableLambdaInstance(168401953, false, ComposerLambdaAdapterThree(14)) as Function2<Composer, Int, Unit>
   private var `_lambda$_272080374`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-272080374, false, LyricTimingLambdaGroup5(29)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1348748923`: Function2<Composer, Int, Unit> = composableLambdaInstance(1348748923, false, ComposerLambdaAdapterThree(15)) as Function2<Composer, Int, Unit>
   /**
    * The Group6 fields with arguments 0, 1 and 2 occupy their own keys. The getters for
    * -737373973, -1370873630 and -313242391 read them back unchanged.
    */
   private var `_lambda$_737373973`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-737373973, false, LyricTimingLambdaGroup6(0)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1370873630`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1370873630, false, LyricTimingLambdaGroup6(1)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_313242391`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-313242391, false, LyricTimingLambdaGroup6(2)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_873683865`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-873683865, false, LyricTimingLambdaGroup6(4)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$134588150`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(134588150, false, LyricTimingLambdaGroup6(5)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_232096645`: Function2<Composer, Int, Unit> = composableLambdaInstance(-232096645, false, ComposerLambdaAdapterThree(17)) as Function2<Composer, Int, Unit>
   private var `lambda$1702826364`: Function2<Composer, Int, Unit> = composableLambdaInstance(1702826364, false, ComposerLambdaAdapterThree(18)) as Function2<Composer, Int, Unit>
   private var `_lambda$_363367037`: Function2<Composer, Int, Unit> = composableLambdaInstance(-363367037, false, ComposerLambdaAdapterThree(19)) as Function2<Composer, Int, Unit>
   private var `lambda$9581756`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(9581756, false, LyricTimingLambdaGroup6(6)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_623917901`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-623917901, false, LyricTimingLambdaGroup6(8)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$433713338`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(433713338, false, LyricTimingLambdaGroup6(9)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_149971532`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-149971532, false, LyricTimingLambdaGroup6(11)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_516656327`: Function2<Composer, Int, Unit> = composableLambdaInstance(-516656327, false, ComposerLambdaAdapterThree(20)) as Function2<Composer, Int, Unit>
   private var `lambda$1418266682`: Function2<Composer, Int, Unit> = composableLambdaInstance(1418266682, false, ComposerLambdaAdapterThree(21)) as Function2<Composer, Int, Unit>
   private var `_lambda$_647926719`: Function2<Composer, Int, Unit> = composableLambdaInstance(-647926719, false, ComposerLambdaAdapterThree(22)) as Function2<Composer, Int, Unit>
   private var `_lambda$_274977926`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-274977926, false, LyricTimingLambdaGroup6(13)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_908477583`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-908477583, false, LyricTimingLambdaGroup6(14)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$149153656`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(149153656, false, LyricTimingLambdaGroup6(15)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1442803229`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1442803229, false, LyricTimingLambdaGroup6(16)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_434531214`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-434531214, false, LyricTimingLambdaGroup6(17)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_801216009`: Function2<Composer, Int, Unit> = composableLambdaInstance(-801216009, false, ComposerLambdaAdapterThree(24)) as Function2<Composer, Int, Unit>
   private var `lambda$1133707000`: Function2<Composer, Int, Unit> = composableLambdaInstance(1133707000, false, ComposerLambdaAdapterThree(25)) as Function2<Composer, Int, Unit>
   private var `_lambda$_932486401`: Function2<Composer, Int, Unit> = composableLambdaInstance(-932486401, false, ComposerLambdaAdapterThree(27)) as Function2<Composer, Int, Unit>
   private var `_lambda$_559537608`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-559537608, false, LyricTimingLambdaGroup6(18)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1727362911`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1727362911, false, LyricTimingLambdaGroup6(22)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_719090896`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-719090896, false, LyricTimingLambdaGroup6(23)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1085775691`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1085775691, false, ComposerLambdaAdapterThree(28)) as Function2<Composer, Int, Unit>
   private var `lambda$849147318`: Function2<Composer, Int, Unit> = composableLambdaInstance(849147318, false, ComposerLambdaAdapterThree(29)) as Function2<Composer, Int, Unit>
   /**
    * This field pairs the Twelve adapter with argument 0. The getter for -1742896065 returns this
    * same object, so every caller shares one instance.
    */
   private var `_lambda$_1742896065`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1742896065, false, ComposerLambdaAdapterTwelve(0)) as Function2<Composer, Int, Unit>
   private var `lambda$599331652`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(599331652, false, LyricTimingLambdaGroup6(24)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_756282323`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-756282323, false, LyricTimingLambdaGroup6(25)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1753724141`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1753724141, false, LyricTimingLambdaGroup6(26)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$383784854`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(383784854, false, LyricTimingLambdaGroup6(27)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_899003873`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-899003873, false, LyricTimingLambdaGroup6(28)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_592109108`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-592109108, false, LyricTimingLambdaGroup6(29)) as Function3<RowScope, Composer, Int, Unit>
   /**
    * This Group8 instance is built with argument 0; other Group8 fields cover arguments 2 to 29.
    * Argument 1 is wrapped further down under key -118727836.
    */
   private var `_lambda$_104430381`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-104430381, false, LyricTimingLambdaGroup8(0)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$408849983`: Function2<Composer, Int, Unit> = composableLambdaInstance(408849983, false, ComposerLambdaAdapterTwelve(3)) as Function2<Composer, Int, Unit>
   private var `_lambda$_21496290`: Function2<Composer, Int, Unit> = composableLambdaInstance(-21496290, false, ComposerLambdaAdapterTwelve(4)) as Function2<Composer, Int, Unit>
   private var `lambda$1812945044`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1812945044, false, LyricTimingLambdaGroup8(2)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1798647589`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1798647589, false, LyricTimingLambdaGroup8(3)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1968741888`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1968741888, false, ComposerLambdaAdapterTwelve(6)) as Function2<Composer, Int, Unit>
   private var `lambda$1895879135`: Function2<Composer, Int, Unit> = composableLambdaInstance(1895879135, false, ComposerLambdaAdapterTwelve(8)) as Function2<Composer, Int, Unit>
   private var `lambda$714944967`: Function2<Composer, Int, Unit> = composableLambdaInstance(714944967, false, ComposerLambdaAdapterTwelve(9)) as Function2<Composer, Int, Unit>
   private var `lambda$1341845568`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1341845568, false, LyricTimingLambdaGroup8(4)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$257309118`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(257309118, false, LyricTimingLambdaGroup8(5)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1883567181`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1883567181, false, LyricTimingLambdaGroup8(6)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$2103535559`: Function2<Composer, Int, Unit> = composableLambdaInstance(2103535559, false, ComposerLambdaAdapterTwelve(10)) as Function2<Composer, Int, Unit>
   private var `_lambda$_243701304`: Function2<Composer, Int, Unit> = composableLambdaInstance(-243701304, false, ComposerLambdaAdapterTwelve(11)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1070361284`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1070361284, false, ComposerLambdaAdapterTwelve(12)) as Function2<Composer, Int, Unit>
   /**
    * The lambda-group instance is created eagerly with the field. Construction does no composing;
    * composition work happens only when a slot invokes the wrapper with a Composer.
    */
   private var `lambda$2116034450`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(2116034450, false, LyricTimingLambdaGroup8(10)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$37733957`: Function2<Composer, Int, Unit> = composableLambdaInstance(37733957, false, ComposerLambdaAdapterTwelve(13)) as Function2<Composer, Int, Unit>
   /**
    * This is the last eager field before the lambdaN series. The object's initializer creates all
    * of these fields in declaration order when the object is first touched.
    */
   private var `lambda$788529234`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(788529234, false, LyricTimingLambdaGroup8(11)) as Function3<RowScope, Composer, Int, Unit>

    /**
     * All 92 instances are created together when this nested object is first accessed. None of the
     * fields reads another, so reordering them does not change any value.
     */
        // Each content block is wrapped in an untracked composable lambda keyed by its group key.
        private val lambda1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(261250357, false, LyricTimingLambdaGroup8(12)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * lambda1 through lambda4 wrap Group8 arguments 12, 13, 14 and 15 under unrelated keys.
         * The key and the argument do not follow each other, so neither can be worked out from the
         * other.
         */
        private val lambda2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1689779123, false, LyricTimingLambdaGroup8(13)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1107802244, false, LyricTimingLambdaGroup8(14)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1064517229, false, LyricTimingLambdaGroup8(15)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * lambda5 is the no-receiver shape because the Twelve adapter is cast to Function2. Using
         * it where RowScope content is expected would not match the slot type.
         */
        private val lambda5: Function2<Composer, Int, Unit> = composableLambdaInstance(-888541544, false, ComposerLambdaAdapterTwelve(14)) as Function2<Composer, Int, Unit>
        private val lambda6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1175633624, false, LyricTimingLambdaGroup8(16)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * lambda7 switches to Group5 in the middle of the Group8 run. The class, not the field's
         * position, decides which body it wraps.
         */
        private val lambda7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1467468087, false, LyricTimingLambdaGroup5(23)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda8: Function2<Composer, Int, Unit> = composableLambdaInstance(1287703356, false, ComposerLambdaAdapterTwelve(16)) as Function2<Composer, Int, Unit>
        private val lambda9: Function2<Composer, Int, Unit> = composableLambdaInstance(56410813, false, ComposerLambdaAdapterTwelve(18)) as Function2<Composer, Int, Unit>
        private val lambda10: Function2<Composer, Int, Unit> = composableLambdaInstance(-1913474284, false, ComposerLambdaAdapterTwelve(20)) as Function2<Composer, Int, Unit>
        private val lambda11: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1721695931, false, LyricTimingLambdaGroup9(15)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda12: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-815342108, false, LyricTimingLambdaGroup9(26)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda13: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-179388675, false, LyricTimingLambdaGroup10(6)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda14: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(524524200, false, LyricTimingLambdaGroup10(15)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda15: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1801010183, false, LyricTimingLambdaGroup10(22)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * lambda16 to lambda18 wrap the Eight adapter with arguments 4, 11 and 17. The same class
         * also feeds the eager fields with arguments 0, 5 and 24.
         */
        private val lambda16: Function2<Composer, Int, Unit> = composableLambdaInstance(-147374828, false, ComposerLambdaAdapterEight(4)) as Function2<Composer, Int, Unit>
        private val lambda17: Function2<Composer, Int, Unit> = composableLambdaInstance(-2103521741, false, ComposerLambdaAdapterEight(11)) as Function2<Composer, Int, Unit>
        private val lambda18: Function2<Composer, Int, Unit> = composableLambdaInstance(-814829234, false, ComposerLambdaAdapterEight(17)) as Function2<Composer, Int, Unit>
        private val lambda19: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1139450101, false, LyricTimingLambdaGroup3(17)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda20: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-452748258, false, LyricTimingLambdaGroup3(23)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda21: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1791436489, false, LyricTimingLambdaGroup3(29)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda22: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1944303390, false, LyricTimingLambdaGroup5(6)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda23: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(333311539, false, LyricTimingLambdaGroup5(15)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda24: Function2<Composer, Int, Unit> = composableLambdaInstance(1946893134, false, ComposerLambdaAdapterThree(11)) as Function2<Composer, Int, Unit>
        private val lambda25: Function2<Composer, Int, Unit> = composableLambdaInstance(302944365, false, ComposerLambdaAdapterThree(16)) as Function2<Composer, Int, Unit>
        private val lambda26: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1714726104, false, LyricTimingLambdaGroup6(7)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda27: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1713110313, false, LyricTimingLambdaGroup6(21)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda28: Function2<Composer, Int, Unit> = composableLambdaInstance(1259854660, false, ComposerLambdaAdapterTwelve(2)) as Function2<Composer, Int, Unit>
        private val lambda29: Function2<Composer, Int, Unit> = composableLambdaInstance(598265187, false, ComposerLambdaAdapterTwelve(7)) as Function2<Composer, Int, Unit>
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
        private val lambda44: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1413590588, false, LyricTimingLambdaGroup9(0)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda45: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(833620319, false, LyricTimingLambdaGroup9(1)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda46: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1288794430, false, LyricTimingLambdaGroup9(2)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda47: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1197663105, false, LyricTimingLambdaGroup9(3)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda48: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1909803211, false, LyricTimingLambdaGroup9(4)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda49: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(382183002, false, LyricTimingLambdaGroup9(5)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda50: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1135622531, false, LyricTimingLambdaGroup9(6)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda51: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-66700916, false, LyricTimingLambdaGroup9(7)) as Function3<RowScope, Composer, Int, Unit>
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
         * lambda70 and lambda71 take MenuAnchorPosition as their first argument instead of
         * RowScope. Whatever invokes them must supply a MenuAnchorPosition value, so they cannot
         * stand in for a Row button body.
         */
        private val lambda70: Function3<MenuAnchorPosition, Composer, Int, Unit> = composableLambdaInstance(1101609152, false, LyricTimingLambdaGroup9(27)) as Function3<MenuAnchorPosition, Composer, Int, Unit>
        /**
         * lambda71 pairs Group9 argument 28 with its own key. lambda70 above uses argument 27, so
         * the two differ only in the argument that picks the body.
         */
        private val lambda71: Function3<MenuAnchorPosition, Composer, Int, Unit> = composableLambdaInstance(1457093070, false, LyricTimingLambdaGroup9(28)) as Function3<MenuAnchorPosition, Composer, Int, Unit>
        private val lambda72: Function2<Composer, Int, Unit> = composableLambdaInstance(-932876341, false, ComposerLambdaAdapterTwelve(24)) as Function2<Composer, Int, Unit>
        private val lambda73: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-632871421, false, LyricTimingLambdaGroup9(29)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * lambda74 onward switch to LyricTimingLambdaGroup10 and run through arguments 0 to 19.
         * Arguments 3, 6 and 15 are wrapped by other fields under their own keys.
         */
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
        private val lambda86: Function2<Composer, Int, Unit> = composableLambdaInstance(1390658749, false, ComposerLambdaAdapterTwelve(25)) as Function2<Composer, Int, Unit>
        private val lambda87: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(377853556, false, LyricTimingLambdaGroup10(14)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda88: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1127590549, false, LyricTimingLambdaGroup10(16)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda89: Function2<Composer, Int, Unit> = composableLambdaInstance(-1293572143, false, ComposerLambdaAdapterTwelve(27)) as Function2<Composer, Int, Unit>
        private val lambda90: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1896984266, false, LyricTimingLambdaGroup10(17)) as Function3<RowScope, Composer, Int, Unit>
        private val lambda91: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(991513345, false, LyricTimingLambdaGroup10(18)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * lambda92 is the last of the numbered series. The numbers in these names count
         * declarations and carry no link to the keys or group arguments.
         */
        private val lambda92: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(615178056, false, LyricTimingLambdaGroup10(19)) as Function3<RowScope, Composer, Int, Unit>

// Holds the composable lambda instances used by the lyric timing screen and exposes them.
        private val `_lambda$_1230108207`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1230108207, false, LyricTimingLambdaGroup1(29)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This no-receiver field lacks the ExtensionFunctionType annotation that its neighbours
         * carry. The annotation matters only for Function3, where it marks RowScope as the
         * receiver; a Function2 has no receiver to mark.
         */
        private val `_lambda$_1249153392`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                    -1249153392, false, ComposerLambdaAdapterThree(10)) as Function2<Composer, Int, Unit>
        /**
         * The ExtensionFunctionType annotation lets this Function3 value be used as a RowScope.()
         * -> Unit lambda. Kotlin code can then call it with a RowScope receiver instead of passing
         * the scope as the first argument.
         */
        private val `_lambda$_1158243547`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1158243547, false, LyricTimingLambdaGroup6(10)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1193037265`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1193037265, false, LyricTimingLambdaGroup6(19)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_135406026`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -135406026, false, LyricTimingLambdaGroup6(20)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_118727836`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -118727836, false, LyricTimingLambdaGroup8(1)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1330056894`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1330056894, false, LyricTimingLambdaGroup8(7)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This field uses the same key and the same Group8 argument 16 as lambda6. It is still a
         * separate object, so a slot given one is not handed an identical instance to the other.
         */
        private val `_lambda$_1175633624`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1175633624, false, LyricTimingLambdaGroup8(16)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This field repeats the key -1288794430 and the Group9 argument 2 of lambda46. The getter
         * for -1288794430 returns this field, not lambda46.
         */
        private val `_lambda$_1288794430`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1288794430, false, LyricTimingLambdaGroup9(2)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This field matches lambda47 in key and Group9 argument 3. Callers going through the
         * getter for -1197663105 always receive this instance.
         */
        private val `_lambda$_1197663105`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1197663105, false, LyricTimingLambdaGroup9(3)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This field matches lambda75 in key and Group10 argument 1. The getter for -1168676614
         * reads this field.
         */
        private val `_lambda$_1168676614`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1168676614, false, LyricTimingLambdaGroup10(1)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This field matches lambda88 in key and Group10 argument 16. The getter for -1127590549
         * reads this field.
         */
        private val `_lambda$_1127590549`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1127590549, false, LyricTimingLambdaGroup10(16)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This field matches lambda89 in key and the Twelve adapter argument 27. It is the
         * no-receiver shape, and the getter for -1293572143 returns it.
         */
        private val `_lambda$_1293572143`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                    -1293572143, false, ComposerLambdaAdapterTwelve(27)) as Function2<Composer, Int, Unit>
        /**
         * This field wraps the Eight adapter with argument 16, a value the eager fields above do
         * not use. It is the no-receiver shape.
         */
        private val `_lambda$_1287775416`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                    -1287775416, false, ComposerLambdaAdapterEight(16)) as Function2<Composer, Int, Unit>
        /**
         * This field wraps LyricTimingLambdaGroup3 with argument 22. The getter for -1357923322
         * returns this field.
         */
        private val `_lambda$_1357923322`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1357923322, false, LyricTimingLambdaGroup3(22)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1147827458`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1147827458, false, LyricTimingLambdaGroup5(9)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1224526428`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1224526428, false, LyricTimingLambdaGroup5(14)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1115525052`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1115525052, false, LyricTimingLambdaGroup5(19)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * This field wraps Group5 argument 20. It is the last stored instance before the getters,
         * which return these fields without creating anything.
         */
        private val `_lambda$_1192293573`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1192293573, false, LyricTimingLambdaGroup5(20)) as Function3<RowScope, Composer, Int, Unit>

        /**
         * Each getter returns the stored field directly, so repeated calls yield the same object
         * and a slot keeps a stable argument across recompositions. The getters are ordered by the
         * text of their names, not by key value; for example, _118727836 sits between _1175633624
         * and _1192293573.
         */
        public fun `getLambda$_1115525052$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1115525052`

        public fun `getLambda$_1127590549$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1127590549`

        public fun `getLambda$_1147827458$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1147827458`

        public fun `getLambda$_1158243547$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1158243547`

        public fun `getLambda$_1168676614$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1168676614`

        public fun `getLambda$_1175633624$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1175633624`

        public fun `getLambda$_118727836$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_118727836`

        public fun `getLambda$_1192293573$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1192293573`

        public fun `getLambda$_1193037265$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1193037265`

        public fun `getLambda$_1197663105$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1197663105`

        public fun `getLambda$_1224526428$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1224526428`

        /**
         * This getter returns the field annotated as an extension function type. Its declared
         * return type drops that annotation, so Kotlin callers see a plain Function3 and pass the
         * RowScope as the first argument.
         */
        public fun `getLambda$_1230108207$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1230108207`

        /**
         * This getter and the one for -1287775416 return the no-receiver Function2 shape. These
         * fit slots that take plain composable content, such as titles and messages.
         */
        public fun `getLambda$_1249153392$app`(): Function2<Composer, Int, Unit> = `_lambda$_1249153392`

        public fun `getLambda$_1287775416$app`(): Function2<Composer, Int, Unit> = `_lambda$_1287775416`

        public fun `getLambda$_1288794430$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1288794430`

        /**
         * This getter returns the field for key -1293572143 declared with the other annotated
         * fields, not lambda89, which holds the same key and argument.
         */
        public fun `getLambda$_1293572143$app`(): Function2<Composer, Int, Unit> = `_lambda$_1293572143`

        public fun `getLambda$_1330056894$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1330056894`

        public fun `getLambda$_135406026$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_135406026`

        public fun `getLambda$_1357923322$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1357923322`

        public fun `getLambda$_1366270506$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1366270506`

        public fun `getLambda$_1367886297$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1367886297`

        public fun `getLambda$_1370873630$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1370873630`

        public fun `getLambda$_14026210$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_14026210`

        public fun `getLambda$_1413590588$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1413590588`

        public fun `getLambda$_1423896823$app`(): Function2<Composer, Int, Unit> = `_lambda$_1423896823`

        public fun `getLambda$_1442803229$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1442803229`

        public fun `getLambda$_147374828$app`(): Function2<Composer, Int, Unit> = `_lambda$_147374828`

        public fun `getLambda$_149971532$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_149971532`

        public fun `getLambda$_1507052949$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1507052949`

        public fun `getLambda$_151798262$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_151798262`

        public fun `getLambda$_1527239074$app`(): Function2<Composer, Int, Unit> = `_lambda$_1527239074`

        public fun `getLambda$_1527984309$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1527984309`

        public fun `getLambda$_1542871433$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1542871433`

        public fun `getLambda$_1622254892$app`(): Function2<Composer, Int, Unit> = `_lambda$_1622254892`

        public fun `getLambda$_1673079222$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1673079222`

        public fun `getLambda$_1711975705$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1711975705`

        public fun `getLambda$_1722531644$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1722531644`

        public fun `getLambda$_1727362911$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1727362911`

        public fun `getLambda$_1739579858$app`(): Function2<Composer, Int, Unit> = `_lambda$_1739579858`

        public fun `getLambda$_1742896065$app`(): Function2<Composer, Int, Unit> = `_lambda$_1742896065`

        public fun `getLambda$_1746909014$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1746909014`

        /**
         * This getter returns the eager field built from Group6 argument 3 under key -1746915464.
         * That field is assigned once at object initialization and is not reassigned in the shown
         * code.
         */
        public fun `getLambda$_1746915464$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1746915464`

        public fun `getLambda$_1761046596$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1761046596`

        public fun `getLambda$_1775809019$app`(): Function2<Composer, Int, Unit> = `_lambda$_1775809019`

        public fun `getLambda$_1784679649$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1784679649`

        public fun `getLambda$_1791436489$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1791436489`

        public fun `getLambda$_179276826$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_179276826`

        public fun `getLambda$_179388675$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_179388675`

        public fun `getLambda$_1796504755$app`(): Function2<Composer, Int, Unit> = `_lambda$_1796504755`

        public fun `getLambda$_1801010183$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1801010183`

        public fun `getLambda$_1807968112$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1807968112`

        public fun `getLambda$_181475386$app`(): Function2<Composer, Int, Unit> = `_lambda$_181475386`

        public fun `getLambda$_1838763776$app`(): Function2<Composer, Int, Unit> = `_lambda$_1838763776`

        public fun `getLambda$_1847539430$app`(): Function2<Composer, Int, Unit> = `_lambda$_1847539430`

        /**
         * This is the only getter here whose content takes LazyItemScope as its first argument. It
         * suits an item slot inside a lazy list rather than a Row slot.
         */
        public fun `getLambda$_1860829035$app`(): Function3<LazyItemScope, Composer, Int, Unit> = `_lambda$_1860829035`

        public fun `getLambda$_186181940$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_186181940`

        public fun `getLambda$_1883567181$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1883567181`

        public fun `getLambda$_1911128601$app`(): Function2<Composer, Int, Unit> = `_lambda$_1911128601`

        public fun `getLambda$_1913474284$app`(): Function2<Composer, Int, Unit> = `_lambda$_1913474284`

        public fun `getLambda$_1944303390$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1944303390`

        public fun `getLambda$_1968741888$app`(): Function2<Composer, Int, Unit> = `_lambda$_1968741888`

        public fun `getLambda$_2015748099$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_2015748099`

        public fun `getLambda$_2044888373$app`(): Function2<Composer, Int, Unit> = `_lambda$_2044888373`

        public fun `getLambda$_2077136589$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_2077136589`

        public fun `getLambda$_2103521741$app`(): Function2<Composer, Int, Unit> = `_lambda$_2103521741`

        public fun `getLambda$_2128258893$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_2128258893`

        public fun `getLambda$_2146007542$app`(): Function2<Composer, Int, Unit> = `_lambda$_2146007542`

        public fun `getLambda$_2146250736$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_2146250736`

        public fun `getLambda$_21496290$app`(): Function2<Composer, Int, Unit> = `_lambda$_21496290`

        public fun `getLambda$_232096645$app`(): Function2<Composer, Int, Unit> = `_lambda$_232096645`

        public fun `getLambda$_243701304$app`(): Function2<Composer, Int, Unit> = `_lambda$_243701304`

        public fun `getLambda$_251623292$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_251623292`

        public fun `getLambda$_270194902$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_270194902`

        public fun `getLambda$_272080374$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_272080374`

        public fun `getLambda$_274977926$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_274977926`

        public fun `getLambda$_313242391$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_313242391`

        public fun `getLambda$_3263720$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_3263720`

        public fun `getLambda$_346783033$app`(): Function2<Composer, Int, Unit> = `_lambda$_346783033`

        public fun `getLambda$_353522580$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_353522580`

        public fun `getLambda$_363367037$app`(): Function2<Composer, Int, Unit> = `_lambda$_363367037`

        public fun `getLambda$_404328775$app`(): Function2<Composer, Int, Unit> = `_lambda$_404328775`

        public fun `getLambda$_421684279$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_421684279`

        public fun `getLambda$_434531214$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_434531214`

        public fun `getLambda$_436571403$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_436571403`

        public fun `getLambda$_450554740$app`(): Function2<Composer, Int, Unit> = `_lambda$_450554740`

        public fun `getLambda$_452748258$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_452748258`

        public fun `getLambda$_489976221$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_489976221`

        public fun `getLambda$_50227781$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_50227781`

        public fun `getLambda$_516656327$app`(): Function2<Composer, Int, Unit> = `_lambda$_516656327`

        public fun `getLambda$_559021053$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_559021053`

        public fun `getLambda$_559537608$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_559537608`

        public fun `getLambda$_562015154$app`(): Function2<Composer, Int, Unit> = `_lambda$_562015154`

        public fun `getLambda$_566779192$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_566779192`

        public fun `getLambda$_570234095$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_570234095`

        public fun `getLambda$_588480257$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_588480257`

        public fun `getLambda$_592109108$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_592109108`

        public fun `getLambda$_612968124$app`(): Function2<Composer, Int, Unit> = `_lambda$_612968124`

        public fun `getLambda$_623917901$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_623917901`

        public fun `getLambda$_632871421$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_632871421`

        public fun `getLambda$_637019534$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_637019534`

        public fun `getLambda$_641909217$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_641909217`

        public fun `getLambda$_647926719$app`(): Function2<Composer, Int, Unit> = `_lambda$_647926719`

        public fun `getLambda$_66700916$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_66700916`

        public fun `getLambda$_719090896$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_719090896`

        public fun `getLambda$_727347359$app`(): Function2<Composer, Int, Unit> = `_lambda$_727347359`

        public fun `getLambda$_737373973$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_737373973`

        public fun `getLambda$_754424182$app`(): Function2<Composer, Int, Unit> = `_lambda$_754424182`

        public fun `getLambda$_756282323$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_756282323`

        public fun `getLambda$_758650910$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_758650910`

        public fun `getLambda$_759582287$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_759582287`

        public fun `getLambda$_777808344$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_777808344`

        public fun `getLambda$_794967212$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_794967212`

        public fun `getLambda$_801216009$app`(): Function2<Composer, Int, Unit> = `_lambda$_801216009`

        public fun `getLambda$_814829234$app`(): Function2<Composer, Int, Unit> = `_lambda$_814829234`

        public fun `getLambda$_815342108$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_815342108`

        public fun `getLambda$_852373430$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_852373430`

        public fun `getLambda$_873683865$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_873683865`

        public fun `getLambda$_888541544$app`(): Function2<Composer, Int, Unit> = `_lambda$_888541544`

        public fun `getLambda$_893175506$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_893175506`

        public fun `getLambda$_899003873$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_899003873`

        public fun `getLambda$_908477583$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_908477583`

        public fun `getLambda$_909448069$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_909448069`

        public fun `getLambda$_924675179$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_924675179`

        public fun `getLambda$_925768854$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_925768854`

        public fun `getLambda$_932486401$app`(): Function2<Composer, Int, Unit> = `_lambda$_932486401`

        public fun `getLambda$_932876341$app`(): Function2<Composer, Int, Unit> = `_lambda$_932876341`

        public fun `getLambda$_932957136$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_932957136`

        public fun `getLambda$_935863220$app`(): Function2<Composer, Int, Unit> = `_lambda$_935863220`

        /**
         * From here on, names carry no leading underscore because their keys are positive. The
         * same name-to-key rule holds, so 10221772 refers to key 10221772.
         */
        public fun `getLambda$10221772$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$10221772`

        public fun `getLambda$1029362127$app`(): Function2<Composer, Int, Unit> = `lambda$1029362127`

        public fun `getLambda$1032846527$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$1032846527`

        public fun `getLambda$1040776974$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$1040776974`

        /**
         * The getter for 1063828314 returns the eager field that wraps Group5 argument 27, the
         * same object on every call.
         */
        public fun `getLambda$1063828314$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$1063828314`
}

// Static entry points to the composable lambda bodies of LyricTimingActivity.
// Composable label and drag handle content for the lyric timing screen.
/**
 * Shared, non-capturing composable lambdas used by the lyric timing screen.
 */
// Shared composable lambdas (button labels, dialog texts, sheet drag handles) used by LyricTimingActivity.
// The number in each name is the source line of the lambda in LyricTimingActivity.kt.
// Shared composable lambdas (button labels, dialog texts, sheet handle) used by LyricTimingActivity.
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsLyricTimingActivityKt {
    @JvmStatic
    @Composable
    fun invokeLambda243() = `lambda_1764770443$lambda$243`()

    /**
     * This forwards to the body that shows the lyric_timing_menu_import_audio string. The RowScope
     * is passed through unchanged so the call fits inside a Row-based slot.
     */
    @JvmStatic
    @Composable
    fun importAudioLabel(scope: RowScope) = `lambda_10221772$lambda$272`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda241(scope: RowScope) = `lambda__1542871433$lambda$241`(scope)

    /**
     * This forwards to the body that shows common_copy. The public name and the private body name
     * differ, but the output is the same text.
     */
    @JvmStatic
    @Composable
    fun copyLabel(scope: RowScope) = `lambda_1078452263$lambda$248`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda210(scope: RowScope) = `lambda_1321155807$lambda$210`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda95(scope: RowScope) = `lambda_1689779123$lambda$95`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda147(scope: RowScope) = `lambda__1722531644$lambda$147`(scope)

    /**
     * This entry point takes no scope, so it fits slots whose content has no receiver.
     */
    @JvmStatic
    @Composable
    fun invokeLambda199() = `lambda_393865870$lambda$199`()

    @JvmStatic
    @Composable
    fun invokeLambda191(scope: RowScope) = `lambda__759582287$lambda$191`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda92() = `lambda_37733957$lambda$92`()

    @JvmStatic
    @Composable
    fun invokeLambda135(scope: RowScope) = `lambda_675273585$lambda$135`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda257(scope: RowScope) = `lambda__3263720$lambda$257`(scope)

    /**
     * This takes no receiver, unlike the entry point just above it, which takes a RowScope. The
     * shape of each entry point matches the slot its content fills.
     */
    @JvmStatic
    @Composable
    fun invokeLambda182() = `lambda__1293572143$lambda$182`()

    @JvmStatic
    @Composable
    fun invokeLambda181(scope: RowScope) = `lambda__1127590549$lambda$181`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda37(scope: RowScope) = `lambda__737373973$lambda$37`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda231() = `lambda_1900891850$lambda$231`()

    @JvmStatic
    @Composable
    fun invokeLambda261() = `lambda__1796504755$lambda$261`()

    @JvmStatic
    @Composable
    fun invokeLambda113(scope: RowScope) = `lambda__452748258$lambda$113`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda128(scope: RowScope) = `lambda__179276826$lambda$128`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda200(scope: RowScope) = `lambda_497651765$lambda$200`(scope)

    /**
     * This forwards to the body that shows a fixed literal instead of a string resource. That
     * label therefore stays the same whatever the device locale.
     */
    @JvmStatic
    @Composable
    fun mergeLabel(scope: RowScope) = `lambda_1139450101$lambda$112`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda207(scope: RowScope) = `lambda__421684279$lambda$207`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda239() = `lambda_170436810$lambda$239`()

    @JvmStatic
    @Composable
    fun invokeLambda75(scope: RowScope) = `lambda__104430381$lambda$75`(scope)

    /**
     * This is a no-receiver entry point. The body it calls is composed in the caller's current
     * composition and has no group of its own here.
     */
    @JvmStatic
    @Composable
    fun invokeLambda27() = `lambda__1249153392$lambda$27`()

    @JvmStatic
    @Composable
    fun invokeLambda177(scope: RowScope) = `lambda_566461682$lambda$177`(scope)

    @JvmStatic
    @Composable
    fun invokeLambda102() = `lambda_56410813$lambda$102`()

    @JvmStatic
    @Composable
    fun invokeLambda76(scope: RowScope) = `lambda__118727836$lambda$76`(scope)

    /**
     * Each private body reads its text through stringResource. The text is looked up in the
     * current configuration's resources during composition, so a locale change that recomposes
     * this content shows the new translation.
     */
    @JvmStatic
    @Composable
    private fun `lambda_10221772$lambda$272`(scope: RowScope) {
        Text(stringResource(R.string.lyric_timing_menu_import_audio))
    }

    /**
     * This body has no receiver, matching a dialog title slot. It shows the format-timeline title
     * string.
     */
    @JvmStatic
    @Composable
    private fun `lambda_1029362127$lambda$268`() {
        Text(stringResource(R.string.lyric_timing_confirm_format_timeline_title))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1032846527$lambda$21`(scope: RowScope) {
        Text(stringResource(R.string.common_continue_editing))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1040776974$lambda$132`(scope: RowScope) {
        Text(stringResource(R.string.lyric_timing_agent_quick_edit_id))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1063828314$lambda$32`(scope: RowScope) {
        Text(stringResource(R.string.lyric_timing_shift_earlier))
    }

    /**
     * This label is a fixed literal, so it is not translated when the app's locale changes, unlike
     * the resource-backed labels around it.
     */
    @JvmStatic
    @Composable
    private fun `lambda_1070118728$lambda$211`(scope: RowScope) {
        Text("\u4e0b\u4e00\u4e2a")
    }

    @JvmStatic
    @Composable
    private fun `lambda_1078452263$lambda$248`(scope: RowScope) {
        Text(stringResource(R.string.common_copy))
    }

    // Draws nothing for any anchor position.
    @JvmStatic
    @Composable
    private fun `lambda_1101609152$lambda$163`(position: MenuAnchorPosition) {
    }

    /**
     * The same common_confirm text is emitted by several separate bodies. Each is its own
     * function, so changing one label's style leaves the others as they are.
     */
    @JvmStatic
    @Composable
    private fun `lambda_1105864250$lambda$278`(scope: RowScope) {
        Text(stringResource(R.string.common_confirm))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1107802244$lambda$96`(scope: RowScope) {
        Text(stringResource(R.string.common_confirm))
    }

    /**
     * This repeats the common_copy label of the body at the copy entry point. The two are
     * independent functions that render the same text.
     */
    @JvmStatic
    @Composable
    private fun `lambda_1113499336$lambda$190`(scope: RowScope) {
        Text(stringResource(R.string.common_copy))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1133707000$lambda$59`() {
        Text(stringResource(R.string.lyric_timing_confirm_cancel_message))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1135622531$lambda$143`(scope: RowScope) {
        Text(stringResource(R.string.lyric_timing_metadata_fill_last_github_author))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1139450101$lambda$112`(scope: RowScope) {
        Text("\u5408\u5e76")
    }

    @JvmStatic
    @Composable
    private fun `lambda_1157762230$lambda$236`(scope: RowScope) {
        Text(stringResource(R.string.common_confirm))
    }

    @JvmStatic
    @Composable
    private fun `lambda_1172919167$lambda$228`(scope: RowScope) {
        Text(stringResource(R.string.common_continue_editing))
    }

    /**
     * BottomSheetDefaults.DragHandle draws Material 3's standard grab handle for a bottom sheet.
     * It takes its colour and size from the theme defaults.
     */
    @JvmStatic
    @Composable
    private fun `lambda_122180110$lambda$13`() {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * This body shows a fixed literal, not a string resource, and takes no receiver.
     */
    @JvmStatic
    @Composable
    private fun `lambda_1259854660$lambda$121`() {
        Text("\u5220\u9664\u6240\u6709\u6ce8\u97f3")
    }

    @JvmStatic
    @Composable
    private fun `lambda_1262009221$lambda$11`() {
        BottomSheetDefaults.DragHandle()
    }

    @JvmStatic
    @Composable
    private fun `lambda_1277538665$lambda$224`() {
        Text(stringResource(R.string.common_confirm_discard_changes_title))
    }

  /**
   * These private lambda values are created once when the object is initialized. Passing one to a
   * sheet or button slot gives Compose an argument equal to the one from the previous composition,
   * which lets unchanged content be skipped.
   */
  private val dragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
  }
  /**
   * The RowScope receiver gives this lambda the shape of Button content. Inside it, Row-only
   * modifiers such as weight would be in scope, though the body uses only Text.
   */
  private val saveButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_save))
  }
  private val lyricTimingConfirmCancelMessage: @Composable () -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_cancel_message))
  }
  /**
   * This value shows a fixed literal, not a resource, so its wording does not follow the locale.
   */
  private val confirmDeleteText: @Composable () -> Unit = {
    Text("\u786e\u8ba4\u5220\u9664")
  }
  private val discardChangesTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.common_confirm_discard_changes_title))
  }
  private val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_cancel))
  }
  private val confirmDeleteLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_delete))
  }
  /**
   * This second drag-handle value renders the same as dragHandle but is a separate object. A slot
   * comparing arguments by identity sees the two as different.
   */
  private val dragHandleTwo: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
  }
  private val mergeLabel: @Composable RowScope.() -> Unit = {
    Text("\u5408\u5e76")
  }
  private val confirmEmbedLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_embed))
  }
  private val exportLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_export))
  }
  private val cancelLabelTwo: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_cancel))
  }
  private val shiftEarlierLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_shift_earlier))
  }
  private val emptyLineDetected: @Composable () -> Unit = {
    Text("\u68c0\u6d4b\u5230\u7a7a\u884c")
  }
  private val continueEditingLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_continue_editing))
  }
  private val switchLabel: @Composable RowScope.() -> Unit = {
    Text("\u5207\u6362")
  }
  private val continueEditingLabelTwo: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_continue_editing))
  }
  private val confirmSaveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_save))
  }
  private val confirmAndPlayLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lyric_timing_confirm_and_play))
  }
  /**
   * The plus sign is a symbol literal and needs no translation.
   */
  private val plusLabel: @Composable RowScope.() -> Unit = {
    Text("+")
  }
  private val copyLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_copy))
  }
  /**
   * This is a fixed literal without a resource, in the no-receiver shape used for message or title
   * content.
   */
  private val saveFailed: @Composable () -> Unit = {
    Text("\u4fdd\u5b58\u5931\u8d25")
  }
  private val unsavedDataSwitchConfirm: @Composable () -> Unit = {
    Text(stringResource(R.string.lyric_timing_unsaved_data_switch_confirm))
  }

	@Composable
	private fun dragHandle() {
		BottomSheetDefaults.DragHandle()
	}

	/**
	 * This emits no nodes. Given to a slot that requires content, it fills the slot without
	 * drawing anything.
	 */
	@Composable
	private fun emptyContent() {
	}

	@Composable
	private fun dragHandle2() {
		BottomSheetDefaults.DragHandle()
	}

	@Composable
	private fun discardTitle() {
		Text(text = stringResource(R.string.common_confirm_discard_changes_title))
	}

	/**
	 * This message is a fixed literal in the source. Unlike the resource-backed titles around it,
	 * it is not localized.
	 */
	@Composable
	private fun unsavedChangesMessage() {
		Text(text = "您已输入了翻译内容，确定要放弃修改吗？")
	}

	@Composable
	private fun RowScope.saveLabel() {
		Text(text = stringResource(R.string.common_save))
	}

	@Composable
	private fun RowScope.confirmLabel() {
		Text(text = stringResource(R.string.common_confirm))
	}

	@Composable
	private fun RowScope.confirmEmbedLabel() {
		Text(text = stringResource(R.string.lyric_timing_confirm_embed))
	}

	@Composable
	private fun discardTitle2() {
		Text(text = stringResource(R.string.common_confirm_discard_changes_title))
	}

	@Composable
	private fun RowScope.grantWritePermissionLabel() {
		Text(text = stringResource(R.string.lyric_timing_grant_write_permission))
	}

	/**
	 * Setting fontSize to 14.sp overrides only the size. Colour, weight and the other attributes
	 * still come from the surrounding LocalTextStyle and the content colour of the slot.
	 */
	@Composable
	private fun RowScope.moveLabel() {
		Text(text = stringResource(R.string.common_move), fontSize = 14.sp)
	}

	@Composable
	private fun RowScope.switchLabel() {
		Text(text = "切换")
	}

	/**
	 * A bare dash literal, the counterpart of the plus label. It needs no resource.
	 */
	@Composable
	private fun RowScope.dashLabel() {
		Text(text = "-")
	}

	@Composable
	private fun RowScope.splitLabel() {
		Text(text = stringResource(R.string.common_split), fontSize = 14.sp)
	}

	@Composable
	private fun RowScope.exitFollowModeLabel() {
		Text(text = stringResource(R.string.lyric_timing_exit_follow_mode))
	}

	@Composable
	private fun RowScope.editTranslationLabel() {
		Text(text = stringResource(R.string.lyric_timing_edit_translation), fontSize = 14.sp)
	}

	@Composable
	private fun RowScope.addTranslationRowLabel() {
		Text(text = stringResource(R.string.lyric_timing_add_translation_row))
	}

	@Composable
	private fun RowScope.copyLabel2() {
		Text(text = stringResource(R.string.common_copy))
	}

	@Composable
	private fun RowScope.deleteLabel() {
		Text(text = stringResource(R.string.common_delete))
	}

	@Composable
	private fun deleteUnitMessage() {
		// This confirmation message is fixed text, not a resource, so it is not localized.
		Text(text = "确定要删除当前歌词单元吗？")
	}

	@Composable
	private fun RowScope.deleteLabel2() {
		Text(text = stringResource(R.string.common_delete))
	}

	@Composable
	private fun deleteAllMessage() {
		// This confirmation text is also a fixed literal rather than a resource.
		Text(text = "确定删除当前打轴界面所有歌词行的注音内容吗？此操作可通过撤销恢复。")
	}

    /**
     * Each wrapper lambda is created once at object initialization and calls a named function. Its
     * receiver is the RowScope of the slot, so the called function sees the same scope.
     */
    internal val `lambda$-1098322694`: @Composable RowScope.() -> Unit = { rowContentNeg1098322694() }

    internal val `lambda$-1110839169`: @Composable RowScope.() -> Unit = { rowContentNeg1110839169() }

    /**
     * No-receiver wrappers like this one fit title or text slots that do not run inside a Row.
     */
    internal val `lambda$-1039186534`: @Composable () -> Unit = { contentNeg1039186534() }

    internal val `lambda$-1085775691`: @Composable () -> Unit = { contentNeg1085775691() }

    internal val `lambda$-104430381`: @Composable RowScope.() -> Unit = { rowContentNeg104430381() }

    internal val `lambda$-1070361284`: @Composable () -> Unit = { contentNeg1070361284() }

    internal val `lambda$-1064517229`: @Composable RowScope.() -> Unit = { rowContentNeg1064517229() }

    internal val `lambda$-1089806606`: @Composable RowScope.() -> Unit = { rowContentNeg1089806606() }

    /**
     * Like its neighbours, this wrapper only forwards. Keeping it as a stored value, instead of
     * writing a lambda at the call site, keeps one stable instance across recompositions.
     */
    internal val `lambda$-109080932`: @Composable () -> Unit = { contentNeg109080932() }

    internal val `lambda$-1039950706`: @Composable RowScope.() -> Unit = { rowContentNeg1039950706() }

    internal val `lambda$-1012358807`: @Composable RowScope.() -> Unit = { rowContentNeg1012358807() }

    @Composable
    private fun RowScope.clearLabel() {
        Text(stringResource(R.string.common_clear))
    }

    @Composable
    private fun RowScope.continueEditingLabel() {
        Text(stringResource(R.string.common_continue_editing))
    }

    @Composable
    private fun RowScope.importAudioMenuLabel() {
        Text(stringResource(R.string.lyric_timing_menu_import_audio))
    }

    @Composable
    private fun sheetDragHandle() {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * painterResource loads the more drawable during composition. The contentDescription gives
     * screen readers a localized name, and the onSurface tint recolours the drawable to match the
     * current theme.
     */
    @Composable
    private fun moreIcon() {
        Icon(
            painter = painterResource(R.drawable.more),
            contentDescription = stringResource(R.string.common_more),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    @Composable
    private fun RowScope.continueEditingLabelSecondary() {
        Text(stringResource(R.string.common_continue_editing))
    }

    /**
     * This success text is a fixed literal, not a resource.
     */
    @Composable
    private fun deleteSuccessText() {
        Text("\u5220\u9664\u6210\u529f")
    }

    internal val continueEditingText6002: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_continue_editing))
    }

    internal val discardChangesText5288: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    // Single line, no wrapping
    internal val setContinuousText17273: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lyric_timing_set_continuous), softWrap = false, maxLines = 1)
    }

    internal val clearText4765: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_clear))
    }

    internal val searchMetadataText9448: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.metadata_edit_search_metadata))
    }

    internal val confirmText16852: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    internal val confirmText2879: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    internal val dragHandle3732: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * This discard-changes message is fixed text and is not localized, unlike the discard title
     * from resources just below.
     */
    internal val discardChangesMessage14847: @Composable () -> Unit = {
        Text("\u60a8\u5df2\u4fee\u6539\u4e86\u5185\u5bb9\uff0c\u786e\u5b9a\u8981\u653e\u5f03\u4fee\u6539\u5417\uff1f")
    }

    internal val saveText9297: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_save))
    }

    internal val dragHandle11921: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    internal val discardChangesText5559: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    internal val confirmText4774: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    internal val cancelText15224: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val confirmText12283: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    internal val cancelText12288: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val clearText4447: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_clear))
    }

    /**
     * This label is a fixed literal inside a RowScope lambda, shaped for a button's content.
     */
    internal val setPermissionText16778: @Composable RowScope.() -> Unit = {
        Text("\u8bbe\u7f6e\u6743\u9650")
    }

    internal val cancelText9255: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val confirmDeleteTitle15089: @Composable () -> Unit = {
        Text("\u786e\u8ba4\u5220\u9664")
    }

    internal val continueEditingText4686: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_continue_editing))
    }

    internal val confirmDiscardChangesTitle6281: @Composable () -> Unit = {
        Text(stringResource(R.string.common_confirm_discard_changes_title))
    }

    internal val discardChangesText4589: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_discard_changes))
    }

    /**
     * These lambdas are public vars. Any code can assign a new lambda, and later reads see it;
     * because a plain property is not snapshot state, composition is not told about the change and
     * picks it up only when the reading code recomposes for another reason.
     */
    var setEndLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_set_end), softWrap = false, maxLines = 1)
    }

    var romajiToKanaLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_romaji_to_kana_jp_only))
    }

    /**
     * This var has no receiver, so it fits content slots outside a Row, such as a dialog's text or
     * title slot.
     */
    var recognizeTransliterationLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_recognize_transliteration))
    }

    var discardChangesLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_discard_changes))
    }

    var discardLyricsChangesConfirmLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_discard_lyrics_changes_confirm))
    }

    var confirmLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    var exportLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_export))
    }

    var confirmFormatTimelineMessage: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_confirm_format_timeline_message))
    }

    var saveLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_save))
    }

    /**
     * This repeats setEndLabel's single-line text settings as a separate var. Reassigning one
     * leaves the other in place.
     */
    var setEndLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_set_end), softWrap = false, maxLines = 1)
    }

    var discardLyricsChangesConfirmLabelAlt: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_discard_lyrics_changes_confirm))
    }

    /**
     * The add label sets fontSize 14.sp and keeps the other text attributes from the surrounding
     * style.
     */
    var addLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_add), fontSize = 14.sp)
    }

    var confirmLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    var romajiToKanaLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_romaji_to_kana_jp_only))
    }

    var confirmLabelThird: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_confirm))
    }

    var audioTranscodingTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.lyric_timing_audio_transcoding_title))
    }

    var discardChangesLabelAlt: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.common_discard_changes))
    }

    /**
     * The dash var matches the private dash label function above but is a separate, reassignable
     * value.
     */
    var dashLabel: @Composable RowScope.() -> Unit = {
        Text(text = "-")
    }
}

/**
 * These top-level private functions can be called only from inside this file. Each composes
 * exactly one Text, Icon or drag handle in the caller's composition.
 */
@Composable
private fun RowScope.CopyLabel() {
    Text(text = stringResource(R.string.common_copy))
}

@Composable
private fun UnsavedChangesMessage() {
    // This discard message is fixed text, not a string resource.
    Text(text = "您已修改了内容，确定要放弃修改吗？")
}

@Composable
private fun RowScope.MetadataAddValueLabel() {
    Text(text = stringResource(R.string.lyric_timing_metadata_add_value))
}

/**
 * SheetDragHandle, SheetDragHandle2 and SheetDragHandle3 all draw the same default handle. They
 * exist as separate functions with the same output.
 */
@Composable
private fun SheetDragHandle() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun DiscardChangesTitle() {
    Text(text = stringResource(R.string.common_confirm_discard_changes_title))
}

@Composable
private fun HintLabel() {
    Text(text = stringResource(R.string.common_hint))
}

@Composable
private fun RowScope.ConfirmEmbedLabel() {
    Text(text = stringResource(R.string.lyric_timing_confirm_embed))
}

@Composable
private fun RowScope.DeleteMultipleLinesLabel() {
    Text(text = "删除多行")
}

@Composable
private fun SheetDragHandle2() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.MergeLabel() {
    // The merge label reads common_merge at 14.sp. The merge labels in the object above use a
    // fixed literal instead.
    Text(
        text = stringResource(R.string.common_merge),
        fontSize = 14.sp
    )
}

@Composable
private fun DiscardChangesTitleAlt() {
    Text(text = stringResource(R.string.common_confirm_discard_changes_title))
}

@Composable
private fun RowScope.ApplyAllTranslationLabel() {
    Text(text = stringResource(R.string.lyric_timing_translation_apply_all))
}

@Composable
private fun RowScope.ExportLabel() {
    Text(text = stringResource(R.string.lyric_timing_export))
}

@Composable
private fun RowScope.CopyLabelAlt() {
    Text(text = stringResource(R.string.common_copy))
}

@Composable
private fun CloseIcon() {
    // Icons.Default.Close is the Material close vector, so no drawable resource is needed. The
    // localized description still comes from common_close, and the tint follows onSurface.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.common_close),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
private fun RowScope.ConfirmLabel() {
    Text(text = stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.CloseLabel() {
    Text(text = stringResource(R.string.common_close))
}

@Composable
private fun RowScope.CancelLabel() {
    Text(text = stringResource(R.string.common_cancel))
}

@Composable
private fun MergeDiscardMessage() {
    // This merge-discard message is a fixed literal and is not translated.
    Text(text = "您已进行了合并操作，确定要放弃修改吗？")
}

@Composable
private fun SheetDragHandle3() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.CreatorAddLabel() {
    Text(text = stringResource(R.string.lyric_timing_creator_add))
}

@Composable
private fun RowScope.PreviewDetectedLyricsLabel() {
    Text(text = stringResource(R.string.lyric_timing_preview_detected_lyrics))
}

@Composable
private fun SwitchRowSaveConfirmMessage() {
    Text(text = stringResource(R.string.lyric_timing_import_translation_switch_row_save_confirm))
}

// File-level composable helpers for the lyric timing screen.
// They hold small text and drag-handle composables used as slot content.
@Composable
private fun RowScope.PasteLabel() {
    // These labels read from string resources and take RowScope receivers, so they fit button
    // content in the same way as the object's labels.
    Text(stringResource(R.string.common_paste))
}

@Composable
private fun RowScope.JumpSongStartLabel() {
    Text(stringResource(R.string.lyric_timing_jump_song_start))
}

@Composable
private fun AudioLyricsDetectedTitle() {
    Text(stringResource(R.string.lyric_timing_audio_lyrics_detected_title))
}

@Composable
private fun RowScope.ConfirmLabel2() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun DragHandleA() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun DragHandleB() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.ExitFollowModeLabel() {
    Text(stringResource(R.string.lyric_timing_exit_follow_mode))
}

@Composable
private fun RowScope.DiscardChangesLabel() {
    Text(stringResource(R.string.common_discard_changes))
}

@Composable
private fun RowScope.ConfirmLabel3() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun MissingBlankLinesText() {
    // This blank-line message is fixed text, not a resource.
    Text("检测到歌词存在空行，点击确认删除所有空行。")
}

@Composable
private fun RowScope.UndoLabel() {
    // The undo label is a literal, while most other action labels here read resources.
    Text("撤销")
}

@Composable
private fun RowScope.ConfirmLabel4() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun ConfirmTitleLabel() {
    Text(stringResource(R.string.lyric_timing_confirm_cancel_title))
}

@Composable
private fun RowScope.ShiftLaterLabel() {
    Text(stringResource(R.string.lyric_timing_shift_later))
}

@Composable
private fun RowScope.PasteLabel3() {
    Text(stringResource(R.string.common_paste))
}

@Composable
private fun FontSizeLabel() {
    // The font-size label has no receiver and is a fixed literal.
    Text("字体大小")
}

@Composable
private fun RowScope.ConfirmLabel5() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.ResetPlaybackSpeedLabel() {
    Text(stringResource(R.string.lyric_timing_reset_playback_speed))
}

@Composable
private fun RowScope.ConfirmLabel6() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun ConfirmDiscardChangesTitle() {
    Text(stringResource(R.string.common_confirm_discard_changes_title))
}

// Composable text and icon labels used by the lyric timing screens. It holds the labels for
// clear, edit, cancel, confirm, paste, add and similar actions, plus the drag handles and the
// more icon.

@Composable
private fun RowScope.clearLabel() {
    // Writing androidx.compose.material3.Text in full calls the same Text that the import
    // provides; the qualified name changes nothing at runtime.
    androidx.compose.material3.Text(stringResource(R.string.common_clear))
}

@Composable
private fun RowScope.editLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_edit), fontSize = 14.sp)
}

@Composable
private fun RowScope.setTimeLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_set_time), fontSize = 14.sp)
}

@Composable
private fun RowScope.cancelLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_cancel))
}

private val dragHandle = @Composable {
    androidx.compose.material3.BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.addCustomFieldLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_metadata_add_custom_field))
}

@Composable
private fun RowScope.discardChangesLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_discard_changes))
}

/**
 * This is a second top-level drag-handle value, identical in output to dragHandle but a distinct
 * object.
 */
private val dragHandle_1 = @Composable {
    androidx.compose.material3.BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.pasteLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_paste))
}

private val more = @Composable {
    // painterResource is called inside the lambda, so the drawable is resolved each time the
    // lambda runs in composition, not when the value is created.
    val painter = painterResource(R.drawable.more)
    val moreDescription = stringResource(R.string.common_more)
    val tintColor = MaterialTheme.colorScheme.onPrimary // Theme-Tint-Farbe abrufen
    // The 20.dp size pins the icon's box regardless of the drawable's own size. Its onPrimary
    // tint, unlike moreIcon's onSurface, suits an icon drawn on a primary-coloured surface.
    androidx.compose.material3.Icon(
        painter = painter,
        contentDescription = moreDescription,
        modifier = androidx.compose.ui.Modifier.size(20.dp),
        tint = tintColor // Tint-Farbe hier übergeben
    )
}

@Composable
private fun RowScope.plusLabel() {
    // A plus-sign literal in RowScope shape, mirroring the dash labels elsewhere.
    androidx.compose.material3.Text("+")
}

@Composable
private fun RowScope.confirmLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.exportLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_export))
}

@Composable
private fun RowScope.addLabel() {
    // This matches the object's addLabel var in text and size but is a private function, callable
    // only from this file.
    androidx.compose.material3.Text(stringResource(R.string.common_add), fontSize = 14.sp)
}

@Composable
private fun RowScope.confirmLabel_1() {
    androidx.compose.material3.Text(stringResource(R.string.common_confirm))
}

@Composable
private fun confirmCancelTitle() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_confirm_cancel_title))
}

/**
 * This is a third drag-handle value with the same output as the others and its own identity.
 */
private val dragHandle_2 = @Composable {
    androidx.compose.material3.BottomSheetDefaults.DragHandle()
}

@Composable
// 撤销按钮标签
private fun RowScope.undoLabel() {
    androidx.compose.material3.Text("撤销")
}

@Composable
private fun RowScope.clearLabel_1() {
    androidx.compose.material3.Text(stringResource(R.string.common_clear))
}

@Composable
private fun RowScope.continueEditingLabel() {
    androidx.compose.material3.Text(stringResource(R.string.common_continue_editing))
}

/**
 * Unlike the other confirm labels, confirmLabel_2 has no RowScope receiver, so it fits slots whose
 * content is not run inside a Row.
 */
@Composable
private fun confirmLabel_2() {
    androidx.compose.material3.Text(stringResource(R.string.common_confirm))
}

@Composable
private fun RowScope.confirmDeleteLabel() {
    androidx.compose.material3.Text(stringResource(R.string.lyric_timing_confirm_delete))
}

@Composable
private fun RowScope.backLabel() {
    // The back label reads common_back and takes a RowScope, shaped for button content like the
    // other labels here.
    androidx.compose.material3.Text(stringResource(R.string.common_back))
}
