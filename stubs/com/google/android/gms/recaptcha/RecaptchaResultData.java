// Stand-in for play-services-recaptcha's RecaptchaResultData (not served): the token an execute call answers.
package com.google.android.gms.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import recaptcha.RecaptchaResultDataCreator;

public final class RecaptchaResultData extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaResultData> CREATOR = new RecaptchaResultDataCreator();

    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, tokenResult, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
