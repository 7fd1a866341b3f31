/*
 * Makes Data2 Parcelable so it can be passed as an Intent extra. Its four string fields are
 * written and read in one fixed order.
 */
package com.template.common.data.json

import android.os.Parcel
import android.os.Parcelable

/**
 * time is yyyy-MM-dd; url is the image address.
 */
data class Data2(var title:String, var time:String, var desc:String, var url:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, time, desc and url in the same order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(desc)
        parcel.writeString(url)
    }

    class Creator :Parcelable.Creator<Data2>{
        override fun createFromParcel(`in`: Parcel): Data2 {
            return Data2(`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString())
        }

        override fun newArray(size: Int): Array<Data2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<Data2> = Creator()
    }

}
