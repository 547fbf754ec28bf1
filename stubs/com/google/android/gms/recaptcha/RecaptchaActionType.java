// Stand-in for play-services-recaptcha's RecaptchaActionType (not served): the name of a protected action.
package com.google.android.gms.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import recaptcha.RecaptchaActionTypeCreator;

public final class RecaptchaActionType extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaActionType> CREATOR = new RecaptchaActionTypeCreator();

    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, name, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
