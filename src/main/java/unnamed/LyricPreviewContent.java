/*
 * Captures every input of a lyric preview screen in final fields. When invoked as a two-argument
 * function with a Composer and an Integer, it hands all of them to
 * LyricPreviewActivityKt.lyricPreviewContent in declaration order, followed by those two
 * arguments, and returns that call's result. Nothing is checked, copied or computed here: the
 * constructor and create only store values, and invoke only forwards them. The same long argument
 * list appears in the fields, the constructor, create and invoke, so adding or reordering an input
 * means changing all four in step.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.MusicPlaybackController;
import com.example.LyricBox.PreviewVisualPreloadState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * As a Function2 the object can be passed wherever a two-argument function is expected. invoke
 * requires a Composer as the first argument and an Integer as the second.
 */
public final class LyricPreviewContent implements Function2 {
    public final String title;
    public final String artist;
    public final String album;
    /**
     * Durations and times are kept as raw long values and forwarded without any range check, so a
     * startMs later than endMs passes through unchanged.
     */
    public final long durationMs;
    /**
     * The Bitmap is stored by reference, so whatever state it has at invoke time is what gets
     * forwarded.
     */
    public final Bitmap cover;
    public final String translation;
    public final String romanization;
    /**
     * Lists are stored by reference, not copied, so changes the caller makes to them after
     * construction are visible when invoke runs.
     */
    public final List lines;
    public final boolean showTranslation;
    /**
     * currentLine is forwarded as given and is not checked against the size of lines here.
     */
    public final int currentLine;
    public final boolean autoScroll;
    public final List words;
    public final long startMs;
    public final long endMs;
    public final boolean isPlaying;
    /**
     * Callbacks are only carried along; this class never calls any of them itself.
     */
    public final Function0 onClick;
    public final Function1 onSeek;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final boolean showControls;
    public final Function1 onLineClick;
    public final Function0 onPlayPause;
    public final Function0 onRepeat;
    public final Function0 onShuffle;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isEnabled;
    /**
     * The controller reference is forwarded unchanged; this class does not call into it.
     */
    public final MusicPlaybackController controller;
    public final int themeIndex;
    /**
     * favorite is a boxed Boolean, so unlike the primitive flags it can hold null, which is passed
     * on as is.
     */
    public final Boolean favorite;
    public final Function1 onFavoriteChange;
    public final Function1 onShare;
    public final boolean dark;
    public final boolean compact;
    public final Function0 onBack;
    public final Function1 onSettings;
    public final Function0 onRetry;
    public final Function1 onError;
    public final boolean animate;
    public final boolean visible;
    public final String subtitle;
    public final boolean wrap;
    /**
     * fontSize is a float forwarded unchanged; no scaling or clamping happens here.
     */
    public final float fontSize;
    public final PreviewVisualPreloadState preloadState;
    public final List previewItems;
    public final List highlights;
    public final List markers;
    public final boolean scrollEnabled;
    public final Function1 onScroll;
    /**
     * Padding, spacing, lineHeight and maxLines are plain ints forwarded unchanged, so zero or
     * negative values are not rejected at this level.
     */
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;
    public final int paddingBottom;
    public final int spacing;
    public final int lineHeight;
    public final int maxLines;

    /**
     * Many neighbouring parameters share a type, such as runs of Function0, boolean and int
     * values, so swapping two of them still compiles. Keep this order identical to create and
     * invoke.
     */
    public LyricPreviewContent(String title, String artist, String album, long durationMs, Bitmap cover, String translation, String romanization, List lines, boolean showTranslation, int currentLine, boolean autoScroll, List words, long startMs, long endMs, boolean isPlaying, Function0 onClick, Function1 onSeek,
                               Function0 onPrevious, Function0 onNext, boolean showControls, Function1 onLineClick, Function0 onPlayPause, Function0 onRepeat, Function0 onShuffle, boolean isLoading, boolean isError, boolean isEnabled, MusicPlaybackController controller, int themeIndex, Boolean favorite, Function1 onFavoriteChange,
                               Function1 onShare, boolean dark, boolean compact, Function0 onBack, Function1 onSettings, Function0 onRetry, Function1 onError, boolean animate, boolean visible, String subtitle, boolean wrap, float fontSize, PreviewVisualPreloadState preloadState, List previewItems, List highlights, List markers, boolean scrollEnabled, Function1 onScroll, int paddingStart, int paddingEnd, int paddingTop, int paddingBottom, int spacing, int lineHeight, int maxLines) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.durationMs = durationMs;
        this.cover = cover;
        this.translation = translation;
        this.romanization = romanization;
        this.lines = lines;
        this.showTranslation = showTranslation;
        this.currentLine = currentLine;
        this.autoScroll = autoScroll;
        this.words = words;
        this.startMs = startMs;
        this.endMs = endMs;
        this.isPlaying = isPlaying;
        this.onClick = onClick;
        this.onSeek = onSeek;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.showControls = showControls;
        this.onLineClick = onLineClick;
        this.onPlayPause = onPlayPause;
        this.onRepeat = onRepeat;
        this.onShuffle = onShuffle;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isEnabled = isEnabled;
        this.controller = controller;
        this.themeIndex = themeIndex;
        this.favorite = favorite;
        this.onFavoriteChange = onFavoriteChange;
        this.onShare = onShare;
        this.dark = dark;
        this.compact = compact;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.onRetry = onRetry;
        this.onError = onError;
        this.animate = animate;
        this.visible = visible;
        this.subtitle = subtitle;
        this.wrap = wrap;
        this.fontSize = fontSize;
        this.preloadState = preloadState;
        this.previewItems = previewItems;
        this.highlights = highlights;
        this.markers = markers;
        this.scrollEnabled = scrollEnabled;
        this.onScroll = onScroll;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.spacing = spacing;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
    }

    /**
     * Static factory with the same parameter order as the constructor and no logic of its own.
     */
    public static LyricPreviewContent create(String title, String artist, String album, long durationMs, Bitmap cover, String translation, String romanization, List lines, boolean showTranslation, int currentLine, boolean autoScroll, List words, long startMs, long endMs, boolean isPlaying, Function0 onClick, Function1 onSeek, Function0 onPrevious, Function0 onNext, boolean showControls, Function1 onLineClick, Function0 onPlayPause, Function0 onRepeat, Function0 onShuffle, boolean isLoading, boolean isError, boolean isEnabled, MusicPlaybackController controller, int themeIndex, Boolean favorite, Function1 onFavoriteChange, Function1 onShare, boolean dark, boolean compact, Function0 onBack, Function1 onSettings, Function0 onRetry, Function1 onError, boolean animate, boolean visible, String subtitle, boolean wrap, float fontSize, PreviewVisualPreloadState preloadState, List previewItems, List highlights, List markers, boolean scrollEnabled, Function1 onScroll, int paddingStart, int paddingEnd, int paddingTop, int paddingBottom, int spacing, int lineHeight, int maxLines) {
        return new LyricPreviewContent(title, artist, album, durationMs, cover, translation, romanization, lines, showTranslation, currentLine, autoScroll, words, startMs, endMs, isPlaying, onClick, onSeek, onPrevious, onNext, showControls, onLineClick, onPlayPause, onRepeat, onShuffle, isLoading, isError, isEnabled, controller, themeIndex, favorite, onFavoriteChange, onShare, dark, compact, onBack, onSettings, onRetry, onError, animate, visible, subtitle, wrap, fontSize, preloadState, previewItems, highlights, markers, scrollEnabled, onScroll, paddingStart, paddingEnd, paddingTop, paddingBottom, spacing, lineHeight, maxLines);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting obj throws ClassCastException for anything other than a Composer, and unboxing
        // obj2 throws NullPointerException when it is null.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();


        // The arguments follow field declaration order, with composer and the unboxed int appended
        // last. The callee's result becomes this function's result.
        return LyricPreviewActivityKt.lyricPreviewContent(
                title, artist, album, durationMs, cover, translation, romanization,
                lines, showTranslation, currentLine, autoScroll, words,
                startMs, endMs, isPlaying, onClick, onSeek, onPrevious,
                onNext, showControls, onLineClick, onPlayPause, onRepeat, onShuffle,
                isLoading, isError, isEnabled, controller, themeIndex, favorite, onFavoriteChange,
                onShare, dark, compact, onBack, onSettings, onRetry,
                onError, animate, visible, subtitle, wrap, fontSize,
                preloadState, previewItems, highlights, markers, scrollEnabled, onScroll,
                paddingStart, paddingEnd, paddingTop, paddingBottom, spacing, lineHeight, maxLines, composer, intValue);

    }
}
