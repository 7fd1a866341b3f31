/*
 * A title and url pair that can be passed between components as a Parcelable. writeToParcel writes
 * title then url, and Creator reads them back in that order. A null read back fails the !! check.
 */
package com.template.common.net

import android.os.Parcel
import android.os.Parcelable

data class News(var title: String, var url: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    class Creator : Parcelable.Creator<News> {
        override fun createFromParcel(`in`: Parcel): News {
            return News(`in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<News> = Creator()
    }
}
