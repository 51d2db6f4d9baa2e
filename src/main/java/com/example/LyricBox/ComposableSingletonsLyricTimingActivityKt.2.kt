package com.example.LyricBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.example.LyricBox.ui.components.MenuAnchorPosition

// Static entry points to the composable lambda bodies of LyricTimingActivity.
object ComposableSingletonsLyricTimingActivityKt {
    @JvmStatic
    @Composable
    fun invokeLambda243() = `lambda_1764770443$lambda$243`()

    @JvmStatic
    @Composable
    fun importAudioLabel(scope: RowScope) = `lambda_10221772$lambda$272`(scope)

    /**
     * The RowScope parameter lets the body fill a row-scoped content slot, such as a button's
     * content. The bodies shown here never read it.
     */
    @JvmStatic
    @Composable
    fun invokeLambda241(scope: RowScope) = `lambda__1542871433$lambda$241`(scope)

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
     * The descriptive wrappers do not carry their body's number. This one forwards to the body
     * ending in 112, so matching by suffix alone finds the wrong target.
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
     * stringResource must run inside composition. The label therefore comes from the current
     * configuration and is looked up again when that configuration changes.
     */
    @JvmStatic
    @Composable
    private fun `lambda_10221772$lambda$272`(scope: RowScope) {
        Text(stringResource(R.string.lyric_timing_menu_import_audio))
    }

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
     * Two other bodies show this same confirm text. Each stays its own function, so editing one
     * leaves the other call sites as they are.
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
     * Supplies the Material default drag handle. The function takes no scope, so it fits a bottom
     * sheet's dragHandle slot.
     */
    @JvmStatic
    @Composable
    private fun `lambda_122180110$lambda$13`() {
        BottomSheetDefaults.DragHandle()
    }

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
}
