/*
 * Feeds TextView settings into a StaticLayout.Builder by copying the view's text direction
 * heuristic, and reports the view's horizontal-scroll flag.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextDirectionStrategy extends TextLayoutStrategy {
    @Override
    public void configureLayoutBuilder(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }

    @Override
    public boolean isHorizontallyScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
