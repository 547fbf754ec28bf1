/*
 * Rebuilds a RecaptchaResultData from a tagged parcel, taking its string from the field with id 1
 * and skipping all others. Unlike the action-type creator, the string defaults to empty instead of
 * null when no id-1 field is present.
 */
package recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaResultData;

import parcel.ParcelReader;

public final class RecaptchaResultDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = "";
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
        return new RecaptchaResultData(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RecaptchaResultData[size];
    }
}
