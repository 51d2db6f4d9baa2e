/*
 * A Parcelable pair of a string list and a typed list of ParcelableItem. The constructor reads the
 * two lists in the same order writeToParcel writes them, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringAndItemsParcel implements Parcelable {

    public static final Creator<StringAndItemsParcel> CREATOR = new ParcelCreatorFactory(3);

    public final ArrayList names;
    public final ArrayList items;

    public StringAndItemsParcel(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(ParcelableItem.CREATOR);
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.names);
        parcel.writeTypedList(this.items);
    }
}
