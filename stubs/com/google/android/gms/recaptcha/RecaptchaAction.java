// Stand-in for play-services-recaptcha's RecaptchaAction (not served): the action a token is asked for.
package com.google.android.gms.recaptcha;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import recaptcha.RecaptchaActionCreator;

public final class RecaptchaAction extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaAction> CREATOR = new RecaptchaActionCreator();

    private final RecaptchaActionType action;
    private final String customAction;
    private final Bundle additionalArgs;
    private final String verificationHistoryToken;

    public RecaptchaAction(RecaptchaActionType action) {
        this(action, "", new Bundle(), "");
    }

    public RecaptchaAction(RecaptchaActionType action, String customAction, Bundle additionalArgs, String verificationHistoryToken) {
        this.action = action;
        this.customAction = customAction;
        this.additionalArgs = additionalArgs;
        this.verificationHistoryToken = verificationHistoryToken;
    }

    /** The custom name when one is set, else the action type's name. */
    public String getActionName() {
        return customAction != null && !customAction.isEmpty() ? customAction : action.name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, action, flags, false);
        SafeParcelWriter.writeString(dest, 2, customAction, false);
        SafeParcelWriter.writeBundle(dest, 3, additionalArgs, false);
        SafeParcelWriter.writeString(dest, 4, verificationHistoryToken, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
