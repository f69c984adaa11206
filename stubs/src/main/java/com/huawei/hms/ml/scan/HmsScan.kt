// Stand-in for Huawei's scan kit result (not served by any registry): the scanned text.
package com.huawei.hms.ml.scan

import android.os.Parcel
import android.os.Parcelable

class HmsScan(@JvmField val originalValue: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(originalValue)

    override fun describeContents() = 0

    companion object {
        const val QRCODE_SCAN_TYPE = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<HmsScan> {
            override fun createFromParcel(source: Parcel) = HmsScan(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<HmsScan>(size)
        }
    }
}
