/*
 * Parcelable wrapper around an optional DefaultAction and a multichannel id. An int written before
 * the action's fields tells the reader whether to parse them, and multichannelId always comes
 * last.
 */
package com.app.sefamerve.utils.push

import android.os.Parcel
import android.os.Parcelable

data class Ems(
    val default_action: DefaultAction?,
    val multichannelId: String?
) : Parcelable {

    private class EmsCreator : Parcelable.Creator<Ems> {
        override fun newArray(size: Int): Array<Ems?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Ems {
            return Ems(
                default_action = parcel.let {
                    // A 0 flag means no action was written, so the next value is multichannelId.
                    // Any other value means DefaultAction fields follow. For example, a null
                    // action writes [0, id] and reads back as Ems(null, id).
                    if(it.readInt() == 0) {
                        null
                    }else{
                        DefaultAction.CREATOR.createFromParcel(it)
                    }
                },
                multichannelId = parcel.readString()
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if(default_action == null) {
                writeInt(0)
            }else {
                writeInt(1)
                default_action.writeToParcel(this,flags)
            }
            writeString(multichannelId)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Ems> = EmsCreator()
    }
}
