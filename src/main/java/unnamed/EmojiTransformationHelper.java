/*
 * Adds or removes a wrapping transformation method and one input filter on a single TextView,
 * based on the transformationEnabled flag. setEnabled stores the flag, wraps or unwraps the
 * transformation method, and then rebuilds the view's filter array through getFilters. setAllCaps
 * only reapplies the transformation, and only when given true. The filter is created once per
 * helper, so getFilters can find it by identity when adding.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Keeps a TextView's transformation method and input filters in step with an enabled flag.
 */
public final class EmojiTransformationHelper extends TextViewHelperBase {
    public final TextView textView;

    /**
     * Starts true, so the first application adds the wrapper and the filter.
     */
    public boolean transformationEnabled = true;
    public final TextViewInputFilter filter;

    public EmojiTransformationHelper(TextView textView) {
        this.textView = textView;
        // One filter instance per helper. getFilters compares against this exact object when
        // adding.
        filter = new TextViewInputFilter(textView);
    }

    /**
     * @return true if transformation is enabled
     */
    @Override
    public final boolean isEnabled() {
        return transformationEnabled;
    }

    public final void applyTransformation() {
        final TransformationMethod wrappedTransformationMethod =
                textView.getTransformationMethod();
        final TransformationMethod transformationMethod;
        if (transformationEnabled) {
            // Password transformations are left alone, and an existing wrapper is not wrapped
            // again, so repeated calls do not nest wrappers.
            if (!(wrappedTransformationMethod instanceof WrappingTransformationMethod)
                    && !(wrappedTransformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new WrappingTransformationMethod(wrappedTransformationMethod);
            } else {
                transformationMethod = wrappedTransformationMethod;
            }
        } else {
            // Unwraps one level back to the delegate. Any other method, including null, is set
            // back unchanged.
            transformationMethod =  wrappedTransformationMethod instanceof WrappingTransformationMethod
                    ? ((WrappingTransformationMethod) wrappedTransformationMethod).delegate
                    : wrappedTransformationMethod;
        }
        textView.setTransformationMethod(transformationMethod);
    }

    @Override
    public final void setAllCaps(boolean activeShape) {
        // Only true reapplies the transformation; false leaves the view as it is.
        if (activeShape) {
            applyTransformation();
        }
    }

    @Override
    public final void setEnabled(boolean transformationEnabled) {
        this.transformationEnabled = transformationEnabled;
        // The transformation is applied before the filters are rebuilt, and both read the flag
        // just stored.
        applyTransformation();
        final InputFilter[] filter = getFilters(textView.getFilters());
        textView.setFilters(filter);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (transformationEnabled) {
            // if the filters does not contain the filter return the new array that includes filter
            final int length = filters.length;
            final int end = length;
            for (int i = 0; i < end; i++) {
                final InputFilter item = filters[i];
                // Matches by identity against this helper's own filter only. A TextViewInputFilter
                // from elsewhere does not count, and this filter is still appended.
                if (item == filter) {
                    // already in the list, return the original array
                    return filters;
                }
            }
            // Appends at the end; for example, [A, B] becomes [A, B, filter].
            final InputFilter[] newArray = new InputFilter[length + 1];
            System.arraycopy(filters, 0, newArray, 0, length);
            newArray[length] = filter;

            return newArray;
        } else {
            // if the filters array contains the filter return new array without it
            SparseArray<InputFilter> indicesToRemove = null;
            // loop through to check if there is an InputFilter instanceof TextViewInputFilter
            for (int i = 0; i < filters.length; i++) {
                final InputFilter item = filters[i];
                // Removal matches any TextViewInputFilter by type, not just this helper's
                // instance.
                if (item instanceof TextViewInputFilter) {
                    if (indicesToRemove == null) {
                        // Created only on the first match, so it stays null when nothing needs
                        // removing.
                        indicesToRemove = new SparseArray<>(1);
                    }
                    indicesToRemove.put(i, item);
                }
            }
            if (indicesToRemove == null || indicesToRemove.size() == 0) {
                // When there is nothing to remove, the caller gets the very same array back.
                return filters;
            } else {
                // return new array without TextViewInputFilter
                final int length = filters.length;
                final InputFilter[] newFilters =
                        new InputFilter[length - indicesToRemove.size()];
                int newIndex = 0;
                for (int i = 0; i < length; i++) {
                    final InputFilter item = filters[i];
                    final int keyIndex = indicesToRemove.indexOfKey(i);
                    if (keyIndex < 0) {
                        newFilters[newIndex] = item;
                        newIndex++;
                    }
                }
                return newFilters;
            }
        }
    }
}
