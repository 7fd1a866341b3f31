/*
 * Makes Anli Parcelable so it can travel as an Intent extra, such as the "data" extra of the
 * AnliDetailActivity route. writeToParcel and createFromParcel must handle the five fields in the
 * same order.
 */
package com.template.common.data.json

import android.os.Parcel
import android.os.Parcelable

/**
 * url may hold several image addresses separated by "|".
 */
data class Anli(var title:String, var url:String, var desc:String, var address:String, var phone:String):Parcelable{
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(desc)
        parcel.writeString(address)
        parcel.writeString(phone)
    }

    /**
     * Reads title, url, desc, address and phone in exactly the order writeToParcel wrote them.
     * Changing one side alone shifts every later field.
     */
    class Creator :Parcelable.Creator<Anli>{
        override fun createFromParcel(`in`: Parcel): Anli {
            return Anli(`in`.readString(),`in`.readString(),`in`.readString(),
        `in`.readString(),`in`.readString())
        }

        override fun newArray(size: Int): Array<Anli?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<Anli> = Creator()
    }

}
