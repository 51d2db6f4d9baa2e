/*
 * Serves as a lazy-list item lambda: it holds a fixed set of captured values and, on each invoke,
 * hands all of them plus the item scope, composer and dirty flags to the lyric settings bottom
 * sheet composable. The constructor only stores references and copies primitives, and invoke reads
 * them back in the order the composable's parameter list expects. State that has to change between
 * invocations travels through the Mutable*State holders and the snapshot list. Plain booleans,
 * ints, floats and longs are fixed for the life of the instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.example.LyricBox.LyricSettingsBottomSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Lazy list item lambda that forwards its captured state to the lyric settings sheet composable.
public final class LyricSettingsSheetContent implements Function3 {
    /**
     * Every field is final and set once in the constructor, so each invocation passes exactly the
     * same references and values.
     */
    public final Context $context;
    public final Function1 $onSeek;
    public final long $startTimeMs;
    public final List $lines;
    public final EditorState $lyricsData;
    public final float $lineHeightScale;
    public final Function1 $onLineClick;
    public final Function0 $onDismiss;
    /**
     * The list reference is stored and passed on as is, so the sheet and whoever created the list
     * see the same observable list.
     */
    public final SnapshotStateList $lineStates;
    public final String $title;
    public final float $paddingScale;
    public final Function1 $onTitleChange;
    public final Function1 $onSubtitleChange;
    public final Function1 $onSave;
    public final Function1 $onReset;
    public final Function1 $onRetry;
    public final Function1 $onShare;
    public final Function1 $onPreferenceChange;
    public final Function1 $onMute;
    public final Function1 $onImport;
    public final Function1 $onItalicToggle;
    public final Function1 $onHeightChange;
    public final Function1 $onFavorite;
    public final Function1 $onExport;
    public final Function1 $onEdit;
    public final Function1 $onDialogResult;
    public final Function1 $onDelete;
    public final Function1 $onClose;
    public final Function1 $onPlay;
    public final Function1 $onBoldToggle;
    public final Function1 $onBackgroundToggle;
    public final Function1 $onLineSelected;
    /**
     * The state holder fields keep a fixed reference, but the value each holder contains can
     * change. These holders are the only route by which this lambda's inputs vary between
     * invocations.
     */
    public final MutableIntState $selectedIndex;
    public final MutableFloatState $progressState;
    public final Function1 $onScrollChange;
    public final MutableState $selectedLine;
    public final MutableState $isExpanded;
    public final MutableState $dialogState;
    public final long $textColor;
    public final long $highlightColor;
    public final MutableFloatState $paddingStateA;
    public final MutableFloatState $paddingStateB;
    public final MutableFloatState $offsetState;
    public final MutableFloatState $scrollOffset;
    public final MutableFloatState $scrollTarget;
    public final MutableFloatState $letterSpacingState;
    public final MutableFloatState $lineSpacingState;
    public final MutableIntState $fontSizeIndex;
    public final MutableIntState $alignmentState;
    public final MutableState $selectedFont;
    /**
     * Primitive fields such as this float and the booleans below are copies taken at construction.
     * A changed flag or size therefore needs a new instance to reach the sheet.
     */
    public final float $blurRadius;
    public final boolean $isEditable;
    public final float $paddingTop;
    public final boolean $isCompact;
    public final boolean $isMuted;
    public final boolean $isLoading;
    public final boolean $isPaused;
    public final boolean $isPlaying;
    public final boolean $isFavorite;
    public final boolean $isKaraoke;
    public final boolean $showRomanization;
    public final boolean $showBackground;
    public final boolean $isBold;
    public final boolean $isItalic;
    public final boolean $showTranslation;
    public final boolean $autoScroll;
    public final boolean $isVisible;
    public final Typeface $typeface;
    public final int $fontWeightIndex;
    public final int $maxLines;
    public final int $maxHeight;
    public final int $alignmentIndex;
    public final SharedPreferences $prefs;
    public final int $lineSpacingIndex;

    /**
     * Parameters are grouped by type, and that order differs from both the field order and the
     * call order in invoke. Callers must match by position, and long runs of Function1 and boolean
     * parameters mean a swapped pair still compiles but routes a callback or flag to the wrong
     * place.
     */
    public LyricSettingsSheetContent(float lineHeightScale,
    float paddingScale,
    float paddingTop,
    float blurRadius,
    int fontWeightIndex,
    int lineSpacingIndex,
    int alignmentIndex,
    int maxLines,
    int maxHeight,
    long textColor,
    long highlightColor,
    long startTimeMs,
    EditorState lyricsData,
    Context context,
    SharedPreferences prefs,
    Typeface typeface,
    MutableFloatState letterSpacingState,
    MutableFloatState lineSpacingState,
    MutableFloatState paddingStateA,
    MutableFloatState paddingStateB,
    MutableFloatState offsetState,
    MutableFloatState progressState,
    MutableFloatState scrollOffset,
    MutableFloatState scrollTarget,
    MutableIntState fontSizeIndex,
    MutableIntState alignmentState,
    MutableIntState selectedIndex,
    MutableState selectedLine,
    MutableState selectedFont,
    MutableState isExpanded,
    MutableState dialogState,
    SnapshotStateList lineStates,
    String title,
    List lines,
    Function0 onDismiss,
    Function1 onLineSelected,
    Function1 onScrollChange,
    Function1 onPreferenceChange,
    Function1 onBackgroundToggle,
    Function1 onBoldToggle,
    Function1 onItalicToggle,
    Function1 onSeek,
    Function1 onEdit,
    Function1 onSave,
    Function1 onRetry,
    Function1 onShare,
    Function1 onDelete,
    Function1 onExport,
    Function1 onImport,
    Function1 onFavorite,
    Function1 onReset,
    Function1 onClose,
    Function1 onPlay,
    Function1 onMute,
    Function1 onLineClick,
    Function1 onHeightChange,
    Function1 onDialogResult,
    Function1 onTitleChange,
    Function1 onSubtitleChange,
    boolean showTranslation,
    boolean autoScroll,
    boolean isKaraoke,
    boolean showRomanization,
    boolean showBackground,
    boolean isBold,
    boolean isItalic,
    boolean isEditable,
    boolean isLoading,
    boolean isFavorite,
    boolean isVisible,
    boolean isPlaying,
    boolean isPaused,
    boolean isMuted,
    boolean isCompact) {
        // No argument is checked, so a null passed here is stored and later handed to the sheet
        // unchanged.
        this.$textColor = textColor;
        this.$showTranslation = showTranslation;
        this.$onLineSelected = onLineSelected;
        this.$highlightColor = highlightColor;
        this.$autoScroll = autoScroll;
        this.$onScrollChange = onScrollChange;
        this.$fontSizeIndex = fontSizeIndex;
        this.$fontWeightIndex = fontWeightIndex;
        this.$letterSpacingState = letterSpacingState;
        this.$lineSpacingIndex = lineSpacingIndex;
        this.$lineSpacingState = lineSpacingState;
        this.$lineHeightScale = lineHeightScale;
        this.$paddingStateA = paddingStateA;
        this.$paddingScale = paddingScale;
        this.$paddingStateB = paddingStateB;
        this.$paddingTop = paddingTop;
        this.$offsetState = offsetState;
        this.$alignmentIndex = alignmentIndex;
        this.$alignmentState = alignmentState;
        this.$maxLines = maxLines;
        this.$progressState = progressState;
        this.$blurRadius = blurRadius;
        this.$selectedLine = selectedLine;
        this.$prefs = prefs;
        this.$isKaraoke = isKaraoke;
        this.$onPreferenceChange = onPreferenceChange;
        this.$showRomanization = showRomanization;
        this.$showBackground = showBackground;
        this.$onBackgroundToggle = onBackgroundToggle;
        this.$isBold = isBold;
        this.$onBoldToggle = onBoldToggle;
        this.$isItalic = isItalic;
        this.$onItalicToggle = onItalicToggle;
        this.$context = context;
        this.$lyricsData = lyricsData;
        this.$startTimeMs = startTimeMs;
        this.$onSeek = onSeek;
        this.$isEditable = isEditable;
        this.$onEdit = onEdit;
        this.$onSave = onSave;
        this.$isLoading = isLoading;
        this.$onRetry = onRetry;
        this.$onShare = onShare;
        this.$onDelete = onDelete;
        this.$onExport = onExport;
        this.$onImport = onImport;
        this.$isFavorite = isFavorite;
        this.$onFavorite = onFavorite;
        this.$onReset = onReset;
        this.$isVisible = isVisible;
        this.$onClose = onClose;
        this.$isPlaying = isPlaying;
        this.$onPlay = onPlay;
        this.$isPaused = isPaused;
        this.$isMuted = isMuted;
        this.$onMute = onMute;
        this.$onDismiss = onDismiss;
        this.$lines = lines;
        this.$lineStates = lineStates;
        this.$onLineClick = onLineClick;
        this.$selectedIndex = selectedIndex;
        this.$maxHeight = maxHeight;
        this.$onHeightChange = onHeightChange;
        this.$isCompact = isCompact;
        this.$scrollOffset = scrollOffset;
        this.$scrollTarget = scrollTarget;
        this.$typeface = typeface;
        this.$selectedFont = selectedFont;
        this.$isExpanded = isExpanded;
        this.$dialogState = dialogState;
        this.$onDialogResult = onDialogResult;
        this.$title = title;
        this.$onTitleChange = onTitleChange;
        this.$onSubtitleChange = onSubtitleChange;
    }

    /**
     * The erased Function3 signature takes Objects, and the casts below fix what each argument has
     * to be.
     */
    @Override
    public final Object invoke(Object $this$item, Object $composer, Object $dirty) {
        // The first argument must be the LazyItemScope of the item being composed, and the second
        // must be the active Composer. Any other type throws ClassCastException.
        LazyItemScope item = (LazyItemScope) $this$item;
        Composer composer = (Composer) $composer;
        // A null dirty argument throws NullPointerException when it is unboxed.
        int dirty = (Integer) $dirty;
        // Arguments follow the composable's parameter order, not the constructor's. Because many
        // neighbours share a type, reordering here compiles silently, so any edit must be checked
        // name by name against the callee. The callee's result is returned unchanged.
        return LyricSettingsBottomSheetKt.lyricSettingsBottomSheet(
            $textColor, $showTranslation, $onLineSelected, $highlightColor, $autoScroll, $onScrollChange, $fontSizeIndex, $fontWeightIndex,
            $letterSpacingState, $lineSpacingIndex, $lineSpacingState, $lineHeightScale, $paddingStateA, $paddingScale, $paddingStateB, $paddingTop,
            $offsetState, $alignmentIndex, $alignmentState, $maxLines, $progressState, $blurRadius,
            $selectedLine, $prefs, $isKaraoke, $onPreferenceChange, $showRomanization, $showBackground,
            $onBackgroundToggle, $isBold, $onBoldToggle, $isItalic, $onItalicToggle, $context, $lyricsData, $startTimeMs,
            $onSeek, $isEditable, $onEdit, $onSave, $isLoading, $onRetry, $onShare, $onDelete,
            $onExport, $onImport, $isFavorite, $onFavorite, $onReset, $isVisible, $onClose, $isPlaying,
            $onPlay, $isPaused, $isMuted, $onMute, $onDismiss, $lines, $lineStates, $onLineClick,
            $selectedIndex, $maxHeight, $onHeightChange, $isCompact, $scrollOffset, $scrollTarget, $typeface,
            $selectedFont, $isExpanded, $dialogState, $onDialogResult, $title, $onTitleChange, $onSubtitleChange,
            item, composer, dirty);
    }
}
