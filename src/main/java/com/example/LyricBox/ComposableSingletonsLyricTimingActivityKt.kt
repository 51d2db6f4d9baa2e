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

// Singleton holding the cached composable lambda instances used by the lyric timing activity.
// Each lambda group class selects its body by the index passed to its constructor.
object `ComposableSingletons$LyricTimingActivityKt` {
   /**
    * This object is initialized once, on first access, and every wrapper below is allocated at
    * that moment. None of the bodies runs until a caller invokes its lambda. Each field name
    * repeats the key passed as the first argument, so searching for a key finds its field. The
    * second argument, false, creates each lambda untracked. These fields are private and nothing
    * in this object assigns them after their initializers, so a wrapped block never changes and no
    * reading scopes need to be recorded for later invalidation.
    */
   private var `lambda$1304205997`: Function2<Composer, Int, Unit> = composableLambdaInstance(1304205997, false, ComposerLambdaAdapterEight(0)) as Function2<Composer, Int, Unit>
   /**
    * Function3 entries take a RowScope receiver ahead of the Composer and the Int change flags, so
    * they fit only where row content is expected. Function2 entries take only the Composer and the
    * flags. The cast fixes the wrapper's declared arity without checking the wrapped group. That
    * group must accept the same parameters, or the mismatch shows up only when the lambda is
    * invoked.
    */
   private var `lambda$1290902456`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1290902456, false, LyricTimingLambdaGroup1(21)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$2076747013`: Function2<Composer, Int, Unit> = composableLambdaInstance(2076747013, false, ComposerLambdaAdapterThree(13)) as Function2<Composer, Int, Unit>
   /**
    * Negative keys are spelled with underscores in the field name. Key -1746915464 gives
    * `_lambda$_1746915464`, while key 1304205997 gives `lambda$1304205997`. Keep the name and the
    * key in step when either changes, so the name stays a reliable way to find a key.
    */
   private var `_lambda$_1746915464`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1746915464, false, LyricTimingLambdaGroup6(3)) as Function3<RowScope, Composer, Int, Unit>
   /**
    * This uses the same class and the same type as the line above, but with index 12 instead of 3.
    * The index, not the class, is what separates the two bodies. Each class and index pair appears
    * only once in this object. Reusing a pair would give two fields the same body under different
    * keys.
    */
   private var `_lambda$_1098322694`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1098322694, false, LyricTimingLambdaGroup6(12)) as Function3<RowScope, Composer, Int, Unit>
   /**
    * Every key in this object is distinct, and that must stay true when entries are added. The
    * runtime uses the key to identify the lambda's group from one composition pass to the next.
    * Two fields sharing a key could not be told apart at the same position, so state kept for one
    * could be matched to the other.
    */
   private var `_lambda$_2146007542`: Function2<Composer, Int, Unit> = composableLambdaInstance(-2146007542, false, ComposerLambdaAdapterThree(26)) as Function2<Composer, Int, Unit>
   private var `lambda$325772491`: Function2<Composer, Int, Unit> = composableLambdaInstance(325772491, false, ComposerLambdaAdapterTwelve(1)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1847539430`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1847539430, false, ComposerLambdaAdapterTwelve(5)) as Function2<Composer, Int, Unit>
   private var `lambda$1464507091`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1464507091, false, LyricTimingLambdaGroup8(8)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_852373430`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-852373430, false, LyricTimingLambdaGroup8(17)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1230108207`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1230108207, false, LyricTimingLambdaGroup1(29)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1262009221`: Function2<Composer, Int, Unit> = composableLambdaInstance(1262009221, false, ComposerLambdaAdapterThree(23)) as Function2<Composer, Int, Unit>
   private var `_lambda$_893175506`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-893175506, false, LyricTimingLambdaGroup8(22)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$122180110`: Function2<Composer, Int, Unit> = composableLambdaInstance(122180110, false, ComposerLambdaAdapterTwelve(19)) as Function2<Composer, Int, Unit>
   private var `lambda$768098565`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(768098565, false, LyricTimingLambdaGroup9(11)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_932957136`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-932957136, false, LyricTimingLambdaGroup9(22)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1110839169`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1110839169, false, LyricTimingLambdaGroup10(3)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_612968124`: Function2<Composer, Int, Unit> = composableLambdaInstance(-612968124, false, ComposerLambdaAdapterTwelve(26)) as Function2<Composer, Int, Unit>
   /**
    * LyricTimingLambdaGroup11 is cast to the two-parameter form. Every other
    * LyricTimingLambdaGroup class in this object is cast with a RowScope receiver. The wrapper's
    * shape comes from this cast and the group's own parameters, not from the class name.
    */
   private var `lambda$1550334085`: Function2<Composer, Int, Unit> = composableLambdaInstance(1550334085, false, LyricTimingLambdaGroup11(0)) as Function2<Composer, Int, Unit>
   private var `lambda$906419485`: Function2<Composer, Int, Unit> = composableLambdaInstance(906419485, false, ComposerLambdaAdapterEight(5)) as Function2<Composer, Int, Unit>
   private var `_lambda$_794967212`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-794967212, false, LyricTimingLambdaGroup3(0)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1032846527`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1032846527, false, LyricTimingLambdaGroup3(7)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1586356814`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1586356814, false, LyricTimingLambdaGroup3(14)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$724981971`: Function2<Composer, Int, Unit> = composableLambdaInstance(724981971, false, ComposerLambdaAdapterEight(24)) as Function2<Composer, Int, Unit>
   /**
    * No initializer here reads another field, and each call only allocates a wrapper. Reordering
    * these declarations therefore changes nothing except allocation order. Index 0 for this class
    * is unrelated to index 0 of any other class.
    */
   private var `_lambda$_1622254892`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1622254892, false, ComposerLambdaAdapterThree(0)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1039186534`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1039186534, false, ComposerLambdaAdapterThree(3)) as Function2<Composer, Int, Unit>
   private var `lambda$1483957201`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1483957201, false, LyricTimingLambdaGroup5(13)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1249153392`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1249153392, false, ComposerLambdaAdapterThree(10)) as Function2<Composer, Int, Unit>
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
    * Indices for LyricTimingLambdaGroup6 are not declared in ascending order; 3 and 12 appear
    * earlier in the object. Finding the entry for a given index means searching for the class and
    * index together rather than relying on position.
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
   private var `_lambda$_1158243547`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1158243547, false, LyricTimingLambdaGroup6(10)) as Function3<RowScope, Composer, Int, Unit>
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
   private var `_lambda$_1193037265`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1193037265, false, LyricTimingLambdaGroup6(19)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_135406026`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-135406026, false, LyricTimingLambdaGroup6(20)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1727362911`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1727362911, false, LyricTimingLambdaGroup6(22)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_719090896`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-719090896, false, LyricTimingLambdaGroup6(23)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_1085775691`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1085775691, false, ComposerLambdaAdapterThree(28)) as Function2<Composer, Int, Unit>
   private var `lambda$849147318`: Function2<Composer, Int, Unit> = composableLambdaInstance(849147318, false, ComposerLambdaAdapterThree(29)) as Function2<Composer, Int, Unit>
   /**
    * ComposerLambdaAdapterTwelve index 0 sits after indices 1, 5, 19 and 26 of the same class.
    * Declaration order carries no meaning for which body is chosen.
    */
   private var `_lambda$_1742896065`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1742896065, false, ComposerLambdaAdapterTwelve(0)) as Function2<Composer, Int, Unit>
   private var `lambda$599331652`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(599331652, false, LyricTimingLambdaGroup6(24)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_756282323`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-756282323, false, LyricTimingLambdaGroup6(25)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$1753724141`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1753724141, false, LyricTimingLambdaGroup6(26)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$383784854`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(383784854, false, LyricTimingLambdaGroup6(27)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_899003873`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-899003873, false, LyricTimingLambdaGroup6(28)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_592109108`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-592109108, false, LyricTimingLambdaGroup6(29)) as Function3<RowScope, Composer, Int, Unit>
   /**
    * Index 0 here does not select the same body as index 0 of LyricTimingLambdaGroup6 or
    * ComposerLambdaAdapterThree. Indices are meaningful only within their own class.
    */
   private var `_lambda$_104430381`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-104430381, false, LyricTimingLambdaGroup8(0)) as Function3<RowScope, Composer, Int, Unit>
   private var `_lambda$_118727836`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-118727836, false, LyricTimingLambdaGroup8(1)) as Function3<RowScope, Composer, Int, Unit>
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
   private var `_lambda$_1330056894`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1330056894, false, LyricTimingLambdaGroup8(7)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$2103535559`: Function2<Composer, Int, Unit> = composableLambdaInstance(2103535559, false, ComposerLambdaAdapterTwelve(10)) as Function2<Composer, Int, Unit>
   private var `_lambda$_243701304`: Function2<Composer, Int, Unit> = composableLambdaInstance(-243701304, false, ComposerLambdaAdapterTwelve(11)) as Function2<Composer, Int, Unit>
   private var `_lambda$_1070361284`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1070361284, false, ComposerLambdaAdapterTwelve(12)) as Function2<Composer, Int, Unit>
   private var `lambda$2116034450`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(2116034450, false, LyricTimingLambdaGroup8(10)) as Function3<RowScope, Composer, Int, Unit>
   private var `lambda$37733957`: Function2<Composer, Int, Unit> = composableLambdaInstance(37733957, false, ComposerLambdaAdapterTwelve(13)) as Function2<Composer, Int, Unit>
   private var `lambda$788529234`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(788529234, false, LyricTimingLambdaGroup8(11)) as Function3<RowScope, Composer, Int, Unit>
}
