/*
 * Makes Data1 Parcelable so it can travel as an Intent extra, such as the "data" extra of the
 * "/app/LoanNewsDetailActivity" route. The eight fields are written and read in one fixed order.
 */
package com.template.common.data.json

import android.os.Parcel
import android.os.Parcelable

/**
 * cg: venue, fw: exhibit range, fy: fees, name/phone: contact.
 */
data class Data1(var title:String, var time:String, var cg:String, var desc:String, var fw:String, var fy:String, var name:String, var phone:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, time, cg, desc, fw, fy, name, phone; createFromParcel reads them back in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(cg)
        parcel.writeString(desc)
        parcel.writeString(fw)
        parcel.writeString(fy)
        parcel.writeString(name)
        parcel.writeString(phone)
    }

    class Creator :Parcelable.Creator<Data1>{
        /**
         * Parameter positions must match the write order. For example, swapping fw and fy here
         * would silently exchange those two values.
         */
        override fun createFromParcel(`in`: Parcel): Data1 {
            return Data1(`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),
        `in`.readString(),`in`.readString(),`in`.readString(),`in`.readString())
        }

        override fun newArray(size: Int): Array<Data1?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<Data1> = Creator()
    }

}
