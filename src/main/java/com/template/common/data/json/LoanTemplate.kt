/*
 * Holds a template's id, title, name, count and update time and makes it Parcelable. writeToParcel
 * flattens these fields into a Parcel, and the nested Creator, published as CREATOR, rebuilds an
 * instance from one.
 */
package com.template.common.data.json

import android.os.Parcel
import android.os.Parcelable

data class LoanTemplate(var id:Int, var title:String, var pfdName:String, var count:Int, var updateTime:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(pfdName)
        parcel.writeInt(count)
        parcel.writeString(updateTime)
    }

    class Creator: Parcelable.Creator<LoanTemplate>{
        override fun createFromParcel(`in`: Parcel): LoanTemplate {
            // Reads int, string, string, int, string in exactly the order writeToParcel wrote
            // them; a mismatched order or type would misread every later field.
            return LoanTemplate(`in`.readInt(), `in`.readString(), `in`.readString(), `in`.readInt(),`in`.readString())
        }

        override fun newArray(size: Int): Array<out LoanTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<LoanTemplate> = Creator()
    }

}
