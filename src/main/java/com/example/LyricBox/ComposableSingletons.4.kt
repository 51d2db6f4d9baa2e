package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.LyricTimingLambdaGroup1
import unnamed.ComposerLambdaAdapterEight
import unnamed.LyricTimingLambdaGroup3
import unnamed.ComposerLambdaAdapterThree
import unnamed.LyricTimingLambdaGroup5
import unnamed.LyricTimingLambdaGroup6
import unnamed.ComposerLambdaAdapterTwelve
import unnamed.LyricTimingLambdaGroup8
import unnamed.LyricTimingLambdaGroup9
import unnamed.LyricTimingLambdaGroup10

// Holds the composable lambda instances used by the lyric timing screen and exposes them.
object ComposableSingletons {
    /**
     * Each value is created once, on first access to this object, and then reused. Every call site
     * therefore gets the same lambda instance on every recomposition, so Compose can compare these
     * parameters by identity and skip children whose content slot has not changed.
     */
    public object LyricTimingActivityKt {
        /**
         * The first argument is the group key that the wrapped block runs under. If it changes,
         * Compose treats the content as a new group and drops any state remembered inside it.
         * Passing false turns off tracking of the scopes that read this lambda, which works only
         * because the block is fixed here and nothing replaces it later.
         */
        private val `_lambda$_1230108207`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1230108207, false, LyricTimingLambdaGroup1(29)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * Two-argument form for content with no receiver scope, taking only the Composer and the
         * Int change flags.
         */
        private val `_lambda$_1249153392`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                    -1249153392, false, ComposerLambdaAdapterThree(10)) as Function2<Composer, Int, Unit>
        /**
         * Instances built from the same block class with different integer arguments are separate
         * lambdas, each under its own key, and are not interchangeable.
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
        private val `_lambda$_1175633624`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1175633624, false, LyricTimingLambdaGroup8(16)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1288794430`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1288794430, false, LyricTimingLambdaGroup9(2)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1197663105`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1197663105, false, LyricTimingLambdaGroup9(3)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1168676614`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1168676614, false, LyricTimingLambdaGroup10(1)) as Function3<RowScope, Composer, Int, Unit>
        private val `_lambda$_1127590549`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1127590549, false, LyricTimingLambdaGroup10(16)) as Function3<RowScope, Composer, Int, Unit>
        /**
         * Same two-argument shape as the other receiver-less entries, so it fits only slots that
         * supply no scope.
         */
        private val `_lambda$_1293572143`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                    -1293572143, false, ComposerLambdaAdapterTwelve(27)) as Function2<Composer, Int, Unit>
        private val `_lambda$_1287775416`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                    -1287775416, false, ComposerLambdaAdapterEight(16)) as Function2<Composer, Int, Unit>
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
        private val `_lambda$_1192293573`: (@[ExtensionFunctionType] Function3<RowScope, Composer, Int, Unit>) =
            composableLambdaInstance(
                    -1192293573, false, LyricTimingLambdaGroup5(20)) as Function3<RowScope, Composer, Int, Unit>

        /**
         * Returns the stored instance rather than building a new one, so two calls are always
         * identity-equal and reading it during composition allocates nothing.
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

        public fun `getLambda$_1230108207$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1230108207`

        /**
         * Receiver-less form: a caller expecting a RowScope receiver cannot use this value
         * directly.
         */
        public fun `getLambda$_1249153392$app`(): Function2<Composer, Int, Unit> = `_lambda$_1249153392`

        public fun `getLambda$_1287775416$app`(): Function2<Composer, Int, Unit> = `_lambda$_1287775416`

        public fun `getLambda$_1288794430$app`(): Function3<RowScope, Composer, Int, Unit> = `_lambda$_1288794430`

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
         * The receiver here is LazyItemScope, not RowScope, so this value fits only item content
         * inside a lazy list and not the row-style slots served by the neighbouring getters.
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

        public fun `getLambda$10221772$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$10221772`

        public fun `getLambda$1029362127$app`(): Function2<Composer, Int, Unit> = `lambda$1029362127`

        public fun `getLambda$1032846527$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$1032846527`

        public fun `getLambda$1040776974$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$1040776974`

        public fun `getLambda$1063828314$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda$1063828314`
    }
}
