/*
 * Forwards to Play services' SafeParcelReader under other names. A CREATOR reads the object end
 * first, reads each field using its header, skips fields it doesn't know, and checks that it
 * stopped exactly at the end.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * The Play services SafeParcel reader (play-services-basement's SafeParcelReader) under the names the
 * reCAPTCHA CREATORs call it by.
 */
public final class ParcelReader {
    /**
     * The class has only static forwarders, so there are no instances.
     */
    private ParcelReader() {
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * Each reader takes the header of the field it reads and consumes that field's bytes.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static String readString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    /**
     * Moves past a field by the size in its header, which keeps later fields aligned.
     */
    public static void skipField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * Throws when the parcel position is not at end, so a miscounted field shows up at once.
     */
    public static void checkAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}
