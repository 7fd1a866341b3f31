/*
 * Holds one news item's five string fields and makes it Parcelable. writeToParcel flattens the
 * fields into a Parcel, and the nested Creator, published as CREATOR, rebuilds an item from one,
 * so both must keep the same field order.
 */
package com.template.common.data.json

import android.os.Parcel
import android.os.Parcelable

data class LoanNews(var id:String, var iconUrl:String, var title:String, var desc:String, var linkUrl:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(iconUrl)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(linkUrl)
    }

    class Creator :Parcelable.Creator<LoanNews>{
        override fun createFromParcel(`in`: Parcel): LoanNews {
            // Reads the five strings in the order writeToParcel wrote them; swapping any two would
            // silently put values into the wrong fields.
            return LoanNews(`in`.readString(),`in`.readString(),`in`.readString(),
        `in`.readString(),`in`.readString())
        }

        override fun newArray(size: Int): Array<LoanNews?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<LoanNews> = Creator()
    }

}
