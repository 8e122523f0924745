/*
 * Shop (point of sale) list entry that Gson maps from the API response and that can be sent
 * through a Parcel, for example in an Intent or Bundle. writeToParcel flattens the record field by
 * field: plain strings, count-prefixed lists, nested PosAddress, PosDetails and PosPhone objects
 * written inline, and booleans as ints. CREATOR.createFromParcel reads the same sequence back, so
 * both methods share one fixed field order that must stay in step. fullAddress and generateId
 * build strings only from name and address fields.
 */
package lv.tele2.app.entities.poslist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

data class PosListResponseEntity(
    /**
     * @ApiValue API value for Shop brand
     * */
    @ApiValue("brand") val brand: String,

    /**
     * @ApiValue API value for Shop name
     * */
    @ApiValue("name") val name: String,

    /**
     * @ApiValue API value for Shop code
     * */
    @ApiValue("code") val code: String,

    /**
     * @ApiValue API value for Shop rocketData Categories
     * */
    @ApiValue("rocketdata_categories") val rocketDataCategories: List<Int>,

    /**
     * @ApiValue API value for Shop address object
     * */
    @ApiValue("address") val address: PosAddress,

    /**
     * @ApiValue API value for Shop details object
     * */
    @ApiValue("details") val details: PosDetails,

    /**
     * @ApiValue API value for Shop phones
     * */
    @ApiValue("phones") val phones: List<PosPhone>,

    /**
     * @ApiValue API value for Shop social links
     * */
    @ApiValue("socials") val socials: List<String>,

    /**
     * @ApiValue API value for Shop is Closed
     * */
    @ApiValue("closed") val closed: Boolean,

    /**
     * @ApiValue API value for Shop is temporariliy Closed
     * */
    @ApiValue("temporary_closed") val temporaryClosed: Boolean,

    /**
     * @ApiValue API value for Shop is Active
     * */
    @ApiValue("active") val active: Boolean,
) : Parcelable {
    /**
     * Example: street "Brivibas", house "10", city "Riga" gives "Brivibas 10, Riga"; country is
     * not used.
     */
    fun fullAddress(): String {
        return "${address.street} ${address.houseNumber}, ${address.city}"
    }

    /**
     * Joins the four values with no separator, e.g. name "Shop", street "Main", house "5", city
     * "Riga" gives "ShopMain5Riga".
     */
    fun generateId(): String {
        return name + address.street + address.houseNumber + address.city
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(name)
        out.writeString(code)
        // The list size goes first so the reader knows how many ints follow; an empty list writes
        // just 0.
        out.writeInt(rocketDataCategories.size)
        for (i in 0 until rocketDataCategories.size) {
            out.writeInt(rocketDataCategories[i])
        }
        // Address and details write themselves inline with no marker, so the reader must rebuild
        // them in this exact order.
        address.writeToParcel(out, flags)
        details.writeToParcel(out, flags)
        // Phones use the same count-then-items layout, each phone written inline by PosPhone.
        out.writeInt(phones.size)
        for (i in 0 until phones.size) {
            phones[i].writeToParcel(out, flags)
        }
        // writeStringList stores its own length, matched by createStringArrayList when reading.
        out.writeStringList(socials)
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (closed) 1 else 0)
        out.writeInt(if (temporaryClosed) 1 else 0)
        out.writeInt(if (active) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PosListResponseEntity> {
        override fun createFromParcel(parcel: Parcel): PosListResponseEntity {
            val brand = parcel.readString()!!
            val name = parcel.readString()!!
            val code = parcel.readString()!!
            // This count controls the loop below; if it is 0 the list stays empty.
            val rocketDataCategorySize = parcel.readInt()
            val rocketDataCategories = mutableListOf<Int>().apply {
                for (i in 0 until rocketDataCategorySize) {
                    add(parcel.readInt())
                }
            }
            // Nested objects are read from the current Parcel position, after the category ints,
            // mirroring the write order.
            val address = PosAddress.CREATOR.createFromParcel(parcel)
            val details = PosDetails.CREATOR.createFromParcel(parcel)
            val phonesSize = parcel.readInt()
            val phones = mutableListOf<PosPhone>().apply {
                for (i in 0 until phonesSize) {
                    add(PosPhone.CREATOR.createFromParcel(parcel))
                }
            }
            // Pairs with writeStringList; the non-null assertion fails if a null list was written.
            val socials = parcel.createStringArrayList()!!
            val closed = parcel.readInt() != 0
            val temporaryClosed = parcel.readInt() != 0
            val active = parcel.readInt() != 0
            return PosListResponseEntity(
                brand,
                name,
                code,
                rocketDataCategories,
                address,
                details,
                phones,
                socials,
                closed,
                temporaryClosed,
                active
            )
        }

        override fun newArray(size: Int): Array<PosListResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
