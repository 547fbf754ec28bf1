// Stand-in for play-services-recaptcha's RecaptchaHandle (not served): what an initialised client hands back.
package com.google.android.gms.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import recaptcha.RecaptchaHandleCreator;

public final class RecaptchaHandle extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaHandle> CREATOR = new RecaptchaHandleCreator();

    private final String siteKey;
    private final String clientPackageName;
    private final List<String> acceptableAdditionalArgs;

    public RecaptchaHandle(String siteKey, String clientPackageName, List<String> acceptableAdditionalArgs) {
        this.siteKey = siteKey;
        this.clientPackageName = clientPackageName;
        this.acceptableAdditionalArgs = acceptableAdditionalArgs;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, siteKey, false);
        SafeParcelWriter.writeString(dest, 2, clientPackageName, false);
        SafeParcelWriter.writeStringList(dest, 3, acceptableAdditionalArgs, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
