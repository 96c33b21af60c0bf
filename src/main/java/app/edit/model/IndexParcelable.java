/*
 * Parcelable holder of an index. Only index crosses the parcel, so selectedIndex comes back as -1
 * after any round trip through writeToParcel and CREATOR.
 */
package app.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IndexParcelable implements Parcelable {

    public int index;
    public int selectedIndex = -1;

    public IndexParcelable(int index) {
        this.index = index;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The parcel holds a single int, which createFromParcel reads back.
        parcel.writeInt(this.index);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /** Reads back the index that writeToParcel wrote. */
    public static final Creator<IndexParcelable> CREATOR = new Creator<IndexParcelable>() {
        @Override
        public IndexParcelable createFromParcel(Parcel parcel) {
            return new IndexParcelable(parcel.readInt());
        }

        @Override
        public IndexParcelable[] newArray(int size) {
            return new IndexParcelable[size];
        }
    };
}
