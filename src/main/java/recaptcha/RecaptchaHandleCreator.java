/*
 * Rebuilds a RecaptchaHandle from a tagged parcel. Field ids 1 and 2 (the low 16 bits of each
 * header) supply the first and second strings, and id 3 supplies the string list; other ids are
 * skipped. Fields may come in any order. Absent ones keep an empty string or an empty list, and a
 * repeated id keeps its last value.
 */
package recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaHandle;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class RecaptchaHandleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int m = ParcelReader.readObjectEnd(parcel);
        ArrayList<String> arrayList = new ArrayList<>();
        String str = "";
        String readString = str;
        while (parcel.dataPosition() < m) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                str = ParcelReader.readString(parcel, header);
            } else if (c != 2) {
                if (c != 3) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    arrayList = ParcelReader.readStringList(parcel, header);
                }
            } else {
                readString = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.checkAtEnd(parcel, m);
        return new RecaptchaHandle(str, readString, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RecaptchaHandle[size];
    }
}
