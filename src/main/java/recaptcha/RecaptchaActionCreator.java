/*
 * Rebuilds a RecaptchaAction from a tagged parcel read through ParcelReader. The low 16 bits of
 * each field header give its id. Ids 1 to 4 fill the action type, the first string, the bundle and
 * the second string, in whatever order they arrive. Unknown ids are skipped. Absent fields keep
 * their defaults: type "other", empty strings and an empty bundle. A repeated id keeps its last
 * value.
 */
package recaptcha;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaActionType;

import parcel.ParcelReader;

public final class RecaptchaActionCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = ParcelReader.readObjectEnd(parcel);
        RecaptchaActionType recaptchaActionType = new RecaptchaActionType("other");
        Bundle bundle = new Bundle();
        String str = "";
        String str2 = str;
        // Reads fields until the parcel position reaches m, the offset that readObjectEnd
        // returned.
        while (parcel.dataPosition() < m) {
            int readInt = parcel.readInt();
            // The cast to char keeps only the low 16 bits, so a header of 0x00100003 selects id 3.
            char c = (char) readInt;
            switch (c)
			{
                case 1:
                    recaptchaActionType = (RecaptchaActionType) ParcelReader.readParcelable(parcel, readInt, RecaptchaActionType.CREATOR);
                    break;
				case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    bundle = ParcelReader.readBundle(parcel, readInt);
                    break;
                case 4:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkAtEnd(parcel, m);
        return new RecaptchaAction(recaptchaActionType, str, bundle, str2);
    }

    @Override
    public final Object[] newArray(int i)
	{
        return new RecaptchaAction[i];
    }
}
