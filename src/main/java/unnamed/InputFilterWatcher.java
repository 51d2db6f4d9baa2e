/*
 * Once initialization is reported, this posts itself to the TextView's handler. When it runs, it
 * reprocesses the view's whole text through TextProcessor, but only if the view and filter are
 * both still reachable, that exact filter is still installed on the view, and the view is
 * attached. If processing returns a different object, the view's text is replaced and the
 * selection read from the new sequence is reapplied. Both objects are held weakly, so this
 * callback does not keep them alive.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class InputFilterWatcher extends InitCallback implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public InputFilterWatcher(TextView textView, ProcessingInputFilter inputFilter) {

        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(inputFilter);
    }


    @Override
    public final void onInitialized() {
        var textView = (TextView) this.viewRef.get();
        if (textView != null) {
            // Without a handler nothing is posted, so this call does not schedule run().
            Handler handler = textView.getHandler();
            if (handler != null) {
                handler.post((java.lang.Runnable) this);
            }
        }
    }

    @Override
    public final void run() {
        var textView = (TextView) this.viewRef.get();
        var inputFilter = (InputFilter) this.filterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                int index = 0;
                while (index < filters.length) {
                    // This is an identity comparison: only the filter instance given to the
                    // constructor counts, so a removed or replaced filter leaves the text alone.
                    if (filters[index] == inputFilter) {
                        if (!textView.isAttachedToWindow()) return;
                        CharSequence text = textView.getText();
                        var instance = TextProcessor.getInstance();
                        // The range covers the whole text, for example process(0, 5, 0, text) for
                        // five characters, or an end of 0 when the text is null.
                        int i = 0;
                        if (text != null) {
                            instance.getClass();
                            i = text.length();
                        }
                        var sequence = instance.process(0,i, 0, text);
                        // Getting the same object back means nothing changed, so setText and the
                        // selection handling are skipped.
                        if (text == sequence) return;
                        int selectionStart = Selection.getSelectionStart(sequence);
                        int selectionEnd = Selection.getSelectionEnd(sequence);
                        textView.setText(sequence);
                        if (sequence instanceof Spannable) {
                            Spannable spannable = (Spannable) sequence;
                            // Selection values below zero mean unset. If both are set, the range
                            // is restored; if only one is set, the cursor is placed there; if
                            // neither is set, the selection is left alone.
                            if (selectionStart >= 0 && selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionStart, selectionEnd);
                                return;
                            }
                            if (selectionStart >= 0) {
                                Selection.setSelection(spannable, selectionStart);
                                return;
                            } else {
                                if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                    return;
                                }
                                return;
                            }
                        }
                        return;

                    } else {
                        ++index;
                    }
                }
            }
        }
    }
}
