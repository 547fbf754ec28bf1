/*
 * Parcelable holder of five optional string fields carried inside a DefaultAction. Each field is
 * written with writeString and read back in the same order, so a reorder in one method needs the
 * same change in the other. Null values survive the round trip.
 */
package com.app.sefamerve.utils.push

import android.os.Parcel
import android.os.Parcelable

data class Payload(
    val productList: String?,
    val productId: String?,
    val webView: String?,
    val combineList: String?,
    val combineId: String?
) : Parcelable {

    private class PayloadCreator : Parcelable.Creator<Payload> {
        override fun newArray(size: Int): Array<Payload?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Payload {
            return Payload(
                productList = parcel.readString(),
                productId = parcel.readString(),
                webView = parcel.readString(),
                combineList = parcel.readString(),
                combineId = parcel.readString(),
            )
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: productList, productId, webView, combineList,
     * combineId.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
       with(out){
           writeString(productList)
           writeString(productId)
           writeString(webView)
           writeString(combineList)
           writeString(combineId)
       }
    }

    companion object{
        @JvmField val CREATOR : Parcelable.Creator<Payload> = PayloadCreator()
    }

}
