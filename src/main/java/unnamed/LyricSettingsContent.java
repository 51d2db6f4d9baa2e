/*
 * Carries the full set of lyric display settings, their Compose state holders, defaults and change
 * callbacks. When it is invoked with a LazyListScope, it passes all of them, with the scope last,
 * to LyricSettingsBottomSheetKt.settingsItems and returns the result. Nothing is computed or
 * changed here; the object only carries values from the constructor to that one call. Plain fields
 * such as textColor are fixed when the object is built, while the state holders and the
 * SnapshotStateList are passed as holders, not as their current values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.example.LyricBox.LyricSettingsBottomSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LyricSettingsContent implements Function1 {
    /**
     * Passed as the state object itself, like every MutableState field below.
     */
    public final MutableState selectedTab;
    public final long textColor;
    /**
     * Each plain flag here is fixed when the object is built, so a new value needs a new instance
     * of this class.
     */
    public final boolean textColorEnabled;
    public final Function1 onTextColorChange;
    public final long highlightColor;
    public final boolean highlightColorEnabled;
    public final Function1 onHighlightColorChange;
    /**
     * An int state paired with an int default, unlike most of the float states that follow.
     */
    public final MutableIntState fontSizeState;
    public final int defaultFontSize;
    /**
     * The state is a float while its default is an int; the types must match settingsItems'
     * parameters at those positions.
     */
    public final MutableFloatState letterSpacingState;
    public final int defaultLetterSpacing;
    public final MutableFloatState lineSpacingState;
    /**
     * A float state with a float default, the same pairing as the stroke width, shadow radius and
     * opacity below.
     */
    public final float defaultLineSpacing;
    public final MutableFloatState strokeWidthState;
    public final float defaultStrokeWidth;
    public final MutableFloatState shadowRadiusState;
    public final float defaultShadowRadius;
    public final MutableFloatState blurRadiusState;
    /**
     * Another float state with an int default, like letter spacing above.
     */
    public final int defaultBlurRadius;
    public final MutableIntState alignmentState;
    public final int defaultAlignment;
    public final MutableFloatState opacityState;
    public final float defaultOpacity;
    public final MutableState fontState;
    /**
     * Handed through unchanged; nothing in this class reads from it.
     */
    public final SharedPreferences preferences;
    public final boolean boldEnabled;
    public final Function1 onBoldChange;
    /**
     * Has no matching change callback among these fields, unlike boldEnabled.
     */
    public final boolean italicEnabled;
    public final boolean shadowEnabled;
    public final Function1 onShadowChange;
    public final boolean strokeEnabled;
    public final Function1 onStrokeChange;
    public final boolean blurEnabled;
    public final Function1 onBlurChange;
    /**
     * Handed through to settingsItems alongside the preferences and settings objects.
     */
    public final Context context;
    public final LyricSettingsState settings;
    public final long backgroundColor;
    public final Function1 onBackgroundColorChange;
    public final boolean backgroundEnabled;
    public final Function1 onBackgroundEnabledChange;
    public final Function1 onFontChange;
    public final boolean translationEnabled;
    public final Function1 onTranslationChange;
    public final Function1 onFontSizeChange;
    public final Function1 onLineSpacingChange;
    public final Function1 onStrokeWidthChange;
    public final Function1 onOpacityChange;
    public final boolean karaokeEnabled;
    public final Function1 onKaraokeChange;
    public final Function1 onAlignmentChange;
    public final boolean autoScrollEnabled;
    public final Function1 onAutoScrollChange;
    public final boolean fullScreenEnabled;
    public final Function1 onFullScreenChange;
    /**
     * Like italicEnabled, this flag has no paired callback among the fields.
     */
    public final boolean showTimestamps;
    public final boolean showPreview;
    public final Function1 onShowPreviewChange;
    /**
     * The only Function0 here; every other callback takes one argument.
     */
    public final Function0 onReset;
    /**
     * A plain List, while customFonts below is a SnapshotStateList with its own add callback.
     */
    public final List fontOptions;
    public final SnapshotStateList customFonts;
    public final Function1 onCustomFontAdd;
    public final MutableIntState presetState;
    public final int defaultPreset;
    public final Function1 onPresetSelect;
    /**
     * Paired with two float states but no default fields, unlike the other numeric settings.
     */
    public final boolean glowEnabled;
    public final MutableFloatState glowRadiusState;
    public final MutableFloatState glowAlphaState;
    /**
     * Fixed when the object is built, like previewText below.
     */
    public final Typeface typeface;
    public final MutableState presetNameState;
    public final MutableState dialogState;
    public final Function1 onPresetSave;
    public final String previewText;
    public final Function1 onPresetDelete;
    public final Function1 onDismiss;

    /**
     * Parameters are grouped by type (floats, ints, longs, objects, states, lists, callbacks,
     * booleans) rather than in field order. Many share a type, so swapping two Function1 or
     * boolean arguments at a call site still compiles but silently rewires a setting.
     */
    public LyricSettingsContent(float defaultLineSpacing, float defaultStrokeWidth, float defaultShadowRadius,
            float defaultOpacity, int defaultFontSize, int defaultLetterSpacing, int defaultBlurRadius,
            int defaultAlignment, int defaultPreset, long textColor, long highlightColor, long backgroundColor,
            LyricSettingsState settings, Context context, SharedPreferences preferences, Typeface typeface,
            MutableFloatState letterSpacingState, MutableFloatState lineSpacingState,
            MutableFloatState strokeWidthState, MutableFloatState shadowRadiusState,
            MutableFloatState blurRadiusState, MutableFloatState opacityState, MutableFloatState glowRadiusState,
            MutableFloatState glowAlphaState, MutableIntState fontSizeState, MutableIntState alignmentState,
            MutableIntState presetState, MutableState selectedTab, MutableState fontState,
            MutableState presetNameState, MutableState dialogState, SnapshotStateList customFonts,
            String previewText, List fontOptions, Function0 onReset, Function1 onTextColorChange,
            Function1 onHighlightColorChange, Function1 onBoldChange, Function1 onShadowChange,
            Function1 onStrokeChange, Function1 onBlurChange, Function1 onBackgroundColorChange,
            Function1 onBackgroundEnabledChange, Function1 onFontChange, Function1 onTranslationChange,
            Function1 onFontSizeChange, Function1 onLineSpacingChange, Function1 onStrokeWidthChange,
            Function1 onOpacityChange, Function1 onKaraokeChange, Function1 onAlignmentChange,
            Function1 onAutoScrollChange, Function1 onFullScreenChange, Function1 onShowPreviewChange,
            Function1 onCustomFontAdd, Function1 onPresetSelect, Function1 onPresetSave,
            Function1 onPresetDelete, Function1 onDismiss, boolean textColorEnabled,
            boolean highlightColorEnabled, boolean boldEnabled, boolean italicEnabled, boolean shadowEnabled,
            boolean strokeEnabled, boolean blurEnabled, boolean backgroundEnabled, boolean translationEnabled,
            boolean karaokeEnabled, boolean autoScrollEnabled, boolean fullScreenEnabled, boolean showTimestamps,
            boolean showPreview, boolean glowEnabled) {
        this.selectedTab = selectedTab;
        this.textColor = textColor;
        this.textColorEnabled = textColorEnabled;
        this.onTextColorChange = onTextColorChange;
        this.highlightColor = highlightColor;
        this.highlightColorEnabled = highlightColorEnabled;
        this.onHighlightColorChange = onHighlightColorChange;
        this.fontSizeState = fontSizeState;
        this.defaultFontSize = defaultFontSize;
        this.letterSpacingState = letterSpacingState;
        this.defaultLetterSpacing = defaultLetterSpacing;
        this.lineSpacingState = lineSpacingState;
        this.defaultLineSpacing = defaultLineSpacing;
        this.strokeWidthState = strokeWidthState;
        this.defaultStrokeWidth = defaultStrokeWidth;
        this.shadowRadiusState = shadowRadiusState;
        this.defaultShadowRadius = defaultShadowRadius;
        this.blurRadiusState = blurRadiusState;
        this.defaultBlurRadius = defaultBlurRadius;
        this.alignmentState = alignmentState;
        this.defaultAlignment = defaultAlignment;
        this.opacityState = opacityState;
        this.defaultOpacity = defaultOpacity;
        this.fontState = fontState;
        this.preferences = preferences;
        this.boldEnabled = boldEnabled;
        this.onBoldChange = onBoldChange;
        this.italicEnabled = italicEnabled;
        this.shadowEnabled = shadowEnabled;
        this.onShadowChange = onShadowChange;
        this.strokeEnabled = strokeEnabled;
        this.onStrokeChange = onStrokeChange;
        this.blurEnabled = blurEnabled;
        this.onBlurChange = onBlurChange;
        this.context = context;
        this.settings = settings;
        this.backgroundColor = backgroundColor;
        this.onBackgroundColorChange = onBackgroundColorChange;
        this.backgroundEnabled = backgroundEnabled;
        this.onBackgroundEnabledChange = onBackgroundEnabledChange;
        this.onFontChange = onFontChange;
        this.translationEnabled = translationEnabled;
        this.onTranslationChange = onTranslationChange;
        this.onFontSizeChange = onFontSizeChange;
        this.onLineSpacingChange = onLineSpacingChange;
        this.onStrokeWidthChange = onStrokeWidthChange;
        this.onOpacityChange = onOpacityChange;
        this.karaokeEnabled = karaokeEnabled;
        this.onKaraokeChange = onKaraokeChange;
        this.onAlignmentChange = onAlignmentChange;
        this.autoScrollEnabled = autoScrollEnabled;
        this.onAutoScrollChange = onAutoScrollChange;
        this.fullScreenEnabled = fullScreenEnabled;
        this.onFullScreenChange = onFullScreenChange;
        this.showTimestamps = showTimestamps;
        this.showPreview = showPreview;
        this.onShowPreviewChange = onShowPreviewChange;
        this.onReset = onReset;
        this.fontOptions = fontOptions;
        this.customFonts = customFonts;
        this.onCustomFontAdd = onCustomFontAdd;
        this.presetState = presetState;
        this.defaultPreset = defaultPreset;
        this.onPresetSelect = onPresetSelect;
        this.glowEnabled = glowEnabled;
        this.glowRadiusState = glowRadiusState;
        this.glowAlphaState = glowAlphaState;
        this.typeface = typeface;
        this.presetNameState = presetNameState;
        this.dialogState = dialogState;
        this.onPresetSave = onPresetSave;
        this.previewText = previewText;
        this.onPresetDelete = onPresetDelete;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        Function1 onDismiss = this.onDismiss;
        // The argument must be a LazyListScope; any other type fails this cast before
        // settingsItems runs.
        LazyListScope scope = (LazyListScope) object;
        // Arguments follow the field declaration order, not the constructor order, with the scope
        // appended last. Adding a setting means updating the field, the constructor and this call
        // together.
        return LyricSettingsBottomSheetKt.settingsItems(selectedTab, textColor, textColorEnabled, onTextColorChange,
                highlightColor, highlightColorEnabled, onHighlightColorChange, fontSizeState, defaultFontSize,
                letterSpacingState, defaultLetterSpacing, lineSpacingState, defaultLineSpacing, strokeWidthState,
                defaultStrokeWidth, shadowRadiusState, defaultShadowRadius, blurRadiusState, defaultBlurRadius,
                alignmentState, defaultAlignment, opacityState, defaultOpacity, fontState, preferences, boldEnabled,
                onBoldChange, italicEnabled, shadowEnabled, onShadowChange, strokeEnabled, onStrokeChange,
                blurEnabled, onBlurChange, context, settings, backgroundColor, onBackgroundColorChange,
                backgroundEnabled, onBackgroundEnabledChange, onFontChange, translationEnabled, onTranslationChange,
                onFontSizeChange, onLineSpacingChange, onStrokeWidthChange, onOpacityChange, karaokeEnabled,
                onKaraokeChange, onAlignmentChange, autoScrollEnabled, onAutoScrollChange, fullScreenEnabled,
                onFullScreenChange, showTimestamps, showPreview, onShowPreviewChange, onReset, fontOptions,
                customFonts, onCustomFontAdd, presetState, defaultPreset, onPresetSelect, glowEnabled,
                glowRadiusState, glowAlphaState, typeface, presetNameState, dialogState, onPresetSave, previewText,
                onPresetDelete, onDismiss, scope);
    }
}
