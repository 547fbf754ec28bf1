/*
 * Parcelable value for a push action: a name, a Payload and a type. They are written to and read
 * from a Parcel in that fixed order, so the action can travel in an intent or nested inside Ems.
 */
package com.app.sefamerve.utils.push

import android.os.Parcel
import android.os.Parcelable

data class DefaultAction(
    val name: String,
    val payload: Payload,
    val type: String
) : Parcelable {
    private class DefaultActionCreator : Parcelable.Creator<DefaultAction> {
        override fun newArray(size: Int): Array<DefaultAction?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads fields in the same order that writeToParcel writes them, and the Payload's fields
         * sit between name and type. The !! makes a null name or type fail here rather than later.
         */
        override fun createFromParcel(parcel: Parcel): DefaultAction {
            return DefaultAction(
                name = parcel.readString()!!,
                payload = Payload.CREATOR.createFromParcel(parcel),
                type = parcel.readString()!!,
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(name)
            payload.writeToParcel(out,flags)
            writeString(type)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultAction> = DefaultActionCreator()
    }
}
