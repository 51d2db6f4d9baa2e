/*
 * Supplies a Bundle when saved state is collected, in one of two modes fixed by the constructor.
 * The activity constructor sets mode 0, and saveState then returns an empty Bundle. The owner
 * constructor sets mode 1, creates an empty insertion-ordered set and registers itself with the
 * owner under the restarter key. saveState then writes that set as a string list.
 */
package unnamed;

import android.os.Bundle;

import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SavedStateRestorer implements SavedStateProvider {
    public final int mode;
    /**
     * Holds the UCropActivity in mode 0 and the LinkedHashSet in mode 1; saveState casts it
     * according to mode.
     */
    public final Object savedClasses;

    public SavedStateRestorer(UCropActivity activity) {
        this.mode = 0;
        this.savedClasses = activity;
    }

    @Override
    public final Bundle saveState() {
        switch (this.mode) {
            case 0:
                Bundle outState = new Bundle();
                ((UCropActivity) this.savedClasses).getDelegate().getClass();
                return outState;
            default:
                Pair[] pairArr;
                // Each map entry becomes a String-keyed Pair for bundleOf; with the empty map here
                // the Bundle starts with no entries.
                Map map = MapsKt.emptyMap();
                if (map.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(map.size());
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry next = (Map.Entry) it.next();
                        arrayList.add(TuplesKt.to((String) next.getKey(), next.getValue()));
                    }
                    pairArr = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                Bundle bundle = DelimiterUtils.bundleOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length));
                // Copying the set to a list keeps insertion order, so the saved names appear in
                // the order they were added.
                List list = CollectionsKt.toList((LinkedHashSet) this.savedClasses);
                list.getClass();
                bundle.putStringArrayList("classes_to_restore", CoroutineBuilders.toArrayList(list));
                return bundle;
        }
    }

    public SavedStateRestorer(SavedStateRegistryOwner savedStateRegistryOwner) {
        this.mode = 1;
        this.savedClasses = new LinkedHashSet();
        // Registration runs inside the constructor, so the owner receives this instance before
        // construction finishes.
        savedStateRegistryOwner.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }
}
