/*
 * Supplies small stateless composable pieces: localized labels, close and delete icons,
 * bottom-sheet drag handles and list or grid spacers. Each label reads its text with
 * stringResource while composing, so it follows the current locale and configuration. The receiver
 * scopes (LazyItemScope, LazyGridItemScope, RowScope) limit each piece to being called inside that
 * kind of content lambda. For example, a RowScope label can be called only from a Row or a
 * Material button's content. The pieces share no state, so they can be composed in any order and
 * any number of times.
 */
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.unit.sp

/**
 * The height is the bottom navigation-bar inset plus 96.dp. For example, a 48.dp inset gives a
 * 144.dp spacer, while a device with no bar inset gets exactly 96.dp. This lets the last list item
 * scroll well clear of the system bar.
 */
@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderBottomInsetSpacer`() {
    Spacer(
        Modifier.height(
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 96.dp
        )
    )
}

/**
 * A fixed 16.dp gap that does not depend on window insets.
 */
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
    // The tint is the theme's onPrimaryContainer at 70% alpha, so it follows light and dark
    // schemes. The 16.dp size keeps the icon smaller than the default icon size.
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

/**
 * An empty Spacer with navigationBarsPadding takes its size from the padding alone, so it occupies
 * exactly the navigation-bar inset and nothing more.
 */
@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderListNavigationBarSpacer`() {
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

/**
 * This is the grid counterpart of the list inset spacer. It must be emitted from a lazy grid item,
 * not from a lazy list item.
 */
@Composable
private fun androidx.compose.foundation.lazy.grid.LazyGridItemScope.`renderGridNavigationBarSpacer`() {
    Spacer(Modifier.navigationBarsPadding())
}

/**
 * The opt-in covers BottomSheetDefaults, which Material 3 marks as experimental. Without it, the
 * call would not compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun `renderDragHandle`() {
    BottomSheetDefaults.DragHandle()
}

/**
 * This top gap and the bottom gap further down both use 8.dp, so the list gets equal space above
 * and below.
 */
@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.`renderLazyTopGapSpacer`() {
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun `renderClearIconAlt`() {
    // Same icon, size, tint and description as the clear icon above, so both spots render
    // identically.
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

// Composable text, icon and drag handle pieces used by the lyric timing screen.

@OptIn(ExperimentalMaterial3Api::class)
internal class ComposableSingletons {
    /**
     * Every member is private and none reads class fields. So these are reachable only from inside
     * the class, and any instance gives the same output.
     */
    @Composable
    private fun RowScope.discardChangesText() {
        Text(stringResource(id = R.string.common_discard_changes))
    }

    @Composable
    private fun RowScope.copyText() {
        Text(stringResource(id = R.string.common_copy))
    }

    @Composable
    private fun RowScope.lyricTimingAgentAddText() {
        Text(stringResource(id = R.string.lyric_timing_agent_add))
    }

    /**
     * The content description lets accessibility services announce the delete action. Size and
     * tint come from the ambient defaults, not from this call.
     */
    @Composable
    private fun deleteTranslationIcon() {
        Icon(
            Icons.Default.Delete,
            contentDescription = stringResource(id = R.string.lyric_timing_delete_translation_line)
        )
    }

    @Composable
    private fun RowScope.copyTextAlt() {
        Text(stringResource(id = R.string.common_copy))
    }

    /**
     * The class-level opt-in on ComposableSingletons covers this experimental drag-handle call and
     * the other drag-handle methods.
     */
    @Composable
    private fun dragHandle() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun RowScope.metadataAddValueText() {
        Text(stringResource(id = R.string.lyric_timing_metadata_add_value))
    }

    @Composable
    private fun RowScope.shiftLaterText() {
        Text(stringResource(id = R.string.lyric_timing_shift_later))
    }

    /**
     * Unlike the top-level clear icons, this one uses the common_clear text and 0.55 alpha. It
     * therefore appears fainter on the same primary-container color.
     */
    @Composable
    private fun clearIcon() {
        Icon(
            Icons.Default.Close,
            contentDescription = stringResource(id = R.string.common_clear),
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.55f)
        )
    }

    @Composable
    private fun RowScope.exportText() {
        Text(stringResource(id = R.string.lyric_timing_export))
    }

    @Composable
    private fun confirmDiscardChangesTitleText() {
        Text(stringResource(id = R.string.common_confirm_discard_changes_title))
    }

    @Composable
    private fun RowScope.importLyricsText() {
        Text(stringResource(id = R.string.lyric_timing_import_lyrics))
    }

    @Composable
    private fun dragHandleAlt() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun RowScope.confirmText() {
        Text(stringResource(id = R.string.common_confirm))
    }

    @Composable
    private fun dragHandleSecond() {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Placed in RowScope, so it is meant for a button or row content lambda, like the other text
     * labels.
     */
    @Composable
    private fun RowScope.confirmEmbedText() {
        Text(stringResource(id = R.string.lyric_timing_confirm_embed))
    }

    @Composable
    private fun RowScope.importDetectedLyricsText() {
        Text(stringResource(id = R.string.lyric_timing_import_detected_lyrics))
    }

    @Composable
    private fun RowScope.confirmTextAlt() {
        Text(stringResource(id = R.string.common_confirm))
    }

    @Composable
    private fun RowScope.importLyricsTextAlt() {
        Text(stringResource(id = R.string.lyric_timing_import_lyrics))
    }

    @Composable
    private fun RowScope.confirmTextSecond() {
        Text(stringResource(id = R.string.common_confirm))
    }

    @Composable
    private fun RowScope.continueEditingText() {
        Text(stringResource(id = R.string.common_continue_editing))
    }

    /**
     * The explicit 14.sp overrides the font size inherited from the surrounding text style. The
     * other labels keep the ambient size, such as a button's label style.
     */
    @Composable
    private fun RowScope.addTranslationText() {
        Text(
            text = stringResource(id = R.string.lyric_timing_add_translation),
            fontSize = 14.sp
        )
    }
}
