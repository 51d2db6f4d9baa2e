package com.example.LyricBox

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver means this can only be called from inside a lazy list item block.
 */
@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderBottomInsetSpacer`() {
    // Height is the navigation bar's bottom inset plus 96dp, so the last item can scroll clear of
    // both; with a 48dp bar the spacer is 144dp tall.
    Spacer(
        Modifier.height(
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 96.dp
        )
    )
}

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderLazyPaddingSpacer16`() {
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun `renderConfirmText`() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun `renderClearIcon`() {
    // The string resource is also the icon's accessibility description; the tint comes from the
    // theme at 70% alpha instead of a fixed colour.
    Icon(Icons.Default.Close, stringResource(R.string.audio_metadata_search_clear), Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f))
}

@Composable
private fun `renderCoverSavedTitle`() {
    Text(stringResource(R.string.audio_metadata_search_cover_saved_title))
}

@Composable
private fun `renderCoverSavedMessage`() {
    Text(stringResource(R.string.audio_metadata_search_cover_saved_message))
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.`renderApplyCoverText`() {
    Text(stringResource(R.string.audio_metadata_search_apply_cover))
}

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderListNavigationBarSpacer`() {
    // An empty Spacer with navigationBarsPadding takes the navigation bar inset as its size, and
    // collapses to zero height when there is no inset.
    Spacer(Modifier.navigationBarsPadding())
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.`renderImportText`() {
    Text(stringResource(R.string.audio_metadata_search_import))
}

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderNavigationBarPaddingSpacer`() {
    Spacer(Modifier.navigationBarsPadding())
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.`renderCancelText`() {
    Text(stringResource(R.string.common_cancel))
}

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderLazyGapSpacer8`() {
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun androidx.compose.foundation.lazy.grid.LazyGridItemScope.`renderGridNavigationBarSpacer`() {
    // LazyGridItemScope limits this inset spacer to lazy grid items.
    Spacer(Modifier.navigationBarsPadding())
}

/**
 * BottomSheetDefaults belongs to the experimental Material3 API, which this opt-in acknowledges.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun `renderDragHandle`() {
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderLazyTopGapSpacer`() {
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun `renderClearIconAlt`() {
    Icon(Icons.Default.Close, stringResource(R.string.audio_metadata_search_clear), Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f))
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.`renderConfirmRowText`() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderLazyBottomGapSpacer`() {
    Spacer(Modifier.height(8.dp))
}
