/*
 * Rebuilds a RecaptchaActionType from a tagged parcel. The field whose header has 1 in its low 16
 * bits supplies the string, and every other field is skipped. If no such field appears, the string
 * stays null; if several appear, the last one wins.
 */
package recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaActionType;

import parcel.ParcelReader;

public final class RecaptchaActionTypeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int m = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < m) {
            int header = parcel.readInt();
            if (((char) header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                str = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.checkAtEnd(parcel, m);
        return new RecaptchaActionType(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RecaptchaActionType[size];
    }
}
