/*
 * Demo page for modal bottom sheets in Compose. BottomSheetDemoScreen shows a button that sets
 * showFirstSheet. The first ModalBottomSheet then runs content built by ComposableTitleLambda,
 * while bottomSheetList and bottomSheetSection hand a composer to the long and short sheet
 * contents. Each content keeps its own moreItem state: a row's more button sets it, which shows
 * ItemMoreSheet over the first sheet, and clearing it closes that sheet again. Both contents also
 * measure their own height through sheetHeightReporter and show it next to the title.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.ComposableTitleLambda
import unnamed.DensityLambda

/** Which content the demo sheet holds: a long scrolling list or a few short lines. */
enum class SheetType { Long, Short }

/**
 * Forty entries numbered from 1, used when the caller passes no items.
 */
private val defaultDemoItems = List(40) { "列表项 ${it + 1}" }

/** Reports the sheet content's height in dp once it is laid out. */
internal fun onSheetPositioned(onHeight: (Dp) -> Unit, density: Density, coordinates: LayoutCoordinates): Any {
    // The pixel height from layout is converted to dp with the current density. At a density of
    // 2.0, a height of 800 px reports 400.dp.
    onHeight(with(density) { coordinates.size.height.toDp() })
    return Unit
}

/** The sheet's positioning callback: its measured height goes to [onHeight] (DensityLambda's case 0). */
@Suppress("UNCHECKED_CAST")
private fun sheetHeightReporter(density: Density, onHeight: (Dp) -> Unit) =
    DensityLambda(onHeight, density, 0) as (LayoutCoordinates) -> Unit

/** The sheets may be dragged anywhere but half-open: they open fully or close. */
internal fun confirmSheetValueChange(value: SheetValue): Boolean = value != SheetValue.PartiallyExpanded

/**
 * A test page for bottom sheets: a button opens a sheet with [sheetType]'s content, and each entry's
 * "more" opens a second sheet over it. [onBack] closes the page.
 */
@Composable
fun BottomSheetDemoScreen(
    title: String,
    sheetType: SheetType,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    items: List<String> = defaultDemoItems,
) {
    var showFirstSheet by remember { mutableStateOf(false) }
    // The half-open state is both skipped and refused by confirmSheetValueChange, so drags and
    // dismissal settle only on expanded or hidden.
    val firstSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = ::confirmSheetValueChange)

    Column(modifier = modifier.fillMaxSize().navigationBarsPadding()) {
        CommonHeadBar(title, true, false, onBack = onBack)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The button only flips showFirstSheet. The sheet itself is composed below, outside
            // this Column, so it is not laid out inside the page.
            Button(onClick = { showFirstSheet = true }, content = ComposableSingletonsBottomSheetDemoActivity.openSheetButtonContent)
        }
    }

    // While showFirstSheet is false, no sheet is composed at all. Its content and that content's
    // moreItem state therefore start fresh on the next open.
    if (showFirstSheet) {
        ModalBottomSheet(
            onDismissRequest = { showFirstSheet = false },
            sheetState = firstSheetState,
            dragHandle = ComposableSingletonsBottomSheetDemoActivity.firstSheetDragHandle,
        ) {
            // Dismissing the sheet and the content's close button both just clear showFirstSheet.
            val close = { showFirstSheet = false }
            val content = when (sheetType) {
                // Both cases build the same ComposableTitleLambda. They differ only in the last
                // argument and in the short case getting just the first three items.
                SheetType.Long -> ComposableTitleLambda(title, close, items, 0, 1)
                SheetType.Short -> ComposableTitleLambda(title, close, items.take(3), 0, 0)
            }
            (content as @Composable () -> Unit)()
        }
    }
}

/** The second sheet, over the first: the entry whose "more" was tapped. */
@Composable
private fun ItemMoreSheet(moreItem: MutableState<String?>) {
    // The sheet state is remembered before the null check, so it is kept across compositions
    // whether or not an item is showing.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // With no chosen item nothing is drawn, which is how the second sheet stays closed.
    val item = moreItem.value ?: return
    ModalBottomSheet(
        onDismissRequest = { moreItem.value = null },
        sheetState = sheetState,
        dragHandle = ComposableSingletonsBottomSheetDemoActivity.secondSheetDragHandle,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(item, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(16.dp))
            // Clearing the shared state removes this sheet on the next composition.
            TextButton(onClick = { moreItem.value = null }) { Text("关闭") }
        }
    }
}

/** The short sheet's content, as ComposableTitleLambda runs it with the caller's composer. */
@Suppress("UNUSED_PARAMETER")
fun bottomSheetSection(title: String, onClose: () -> Unit, items: List<String>, changed: Int, composer: Composer, force: Int): Any =
    runWithComposer(composer, force) { BottomSheetSection(title, onClose, items) }

/** The long sheet's content, as ComposableTitleLambda runs it with the caller's composer. */
@Suppress("UNUSED_PARAMETER")
fun bottomSheetList(title: String, onClose: () -> Unit, items: List<String>, changed: Int, composer: Composer, force: Int): Any =
    runWithComposer(composer, force) { BottomSheetList(title, onClose, items) }

/**
 * One entry with a more button; tapping it passes the entry's text up through onMore.
 */
@Composable
private fun SheetItemRow(item: String, onMore: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(item, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        IconButton(onClick = { onMore(item) }, content = ComposableSingletonsBottomSheetDemoActivity.moreIcon)
    }
}

/** The long sheet: a title, the measured height and a scrolling list. */
@Composable
private fun BottomSheetList(title: String, onClose: () -> Unit, items: List<String>) {
    // moreItem belongs to this content only. The tapped entry's text goes into it and is shown by
    // ItemMoreSheet.
    val moreItem = remember { mutableStateOf<String?>(null) }
    val onMore: (String) -> Unit = { moreItem.value = it }
    val density = LocalDensity.current
    // Starts at 0.dp, so the title reads 0dp until the Column is first positioned. Each reported
    // height recomposes the title.
    var height by remember { mutableStateOf(0.dp) }
    Column(modifier = Modifier.fillMaxWidth().onGloballyPositioned(sheetHeightReporter(density) { height = it })) {
        Text("$title · ${height.value.toInt()}dp", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 24.dp))
        // weight with fill = false lets the list be as short as its items but no taller than the
        // space left. This keeps the close button on screen for long lists.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f, fill = false)) {
            items(items) { item -> SheetItemRow(item, onMore) }
        }
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End).padding(end = 16.dp)) { Text("关闭") }
    }
    // Composed after the Column, so it is not part of the measured height. It draws nothing until
    // moreItem holds a value.
    ItemMoreSheet(moreItem)
}

/** The short sheet: a title and a few lines. */
@Composable
private fun BottomSheetSection(title: String, onClose: () -> Unit, items: List<String>) {
    val moreItem = remember { mutableStateOf<String?>(null) }
    val onMore: (String) -> Unit = { moreItem.value = it }
    val density = LocalDensity.current
    var height by remember { mutableStateOf(0.dp) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).onGloballyPositioned(sheetHeightReporter(density) { height = it }),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text("$title · ${height.value.toInt()}dp", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 24.dp))
        // A plain loop rather than a lazy list, so every row is composed at once; this suits the
        // three entries the demo passes.
        items.forEach { item -> SheetItemRow(item, onMore) }
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End).padding(end = 16.dp)) { Text("关闭") }
    }
    ItemMoreSheet(moreItem)
}
