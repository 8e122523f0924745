/*
 * Holds one invoice delivery option for display and lets it be saved and restored as a Parcelable.
 * DeliveryType maps the server's type strings to enum values through parse and back through
 * toString. Any string it does not recognise becomes UNKNOWN. Equality and hashing compare all
 * seven fields, so two items built from the same response and contact data are equal.
 */
package app.address

import android.os.Parcel
import android.os.Parcelable

class InvoiceDeliveryItem(
    val title: String,
    val receiveLocation: String,
    val receiveLocationDescription: String,
    val active: Boolean,
    val iconRes: Int,
    val type: DeliveryType,
    val hasServiceFee: Boolean
) : Parcelable {

    enum class DeliveryType {
        APP,
        POSTAL_SERVICE,
        EMAIL,
        UNKNOWN;

        /**
         * Returns the server string, not the enum name. For every value parse(x.toString()) gives
         * back x, and UNKNOWN's "unknown" also falls through parse to UNKNOWN.
         */
        override fun toString(): String {
            return when (this) {
                APP -> "EInvoice"
                POSTAL_SERVICE -> "PaperInvoice"
                EMAIL -> "EmailInvoice"
                UNKNOWN -> "unknown"
            }
        }

        companion object {
            /**
             * Matching is exact and case-sensitive, so "einvoice" or an empty string yields
             * UNKNOWN.
             */
            fun parse(str: String): DeliveryType {
                return when (str) {
                    "EInvoice" -> APP
                    "PaperInvoice" -> POSTAL_SERVICE
                    "EmailInvoice" -> EMAIL
                    else -> UNKNOWN
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvoiceDeliveryItem> {
            override fun createFromParcel(parcel: Parcel): InvoiceDeliveryItem {
                // Reads the fields in exactly the order writeToParcel writes them. Changing either
                // order without the other shifts every later value into the wrong field.
                return InvoiceDeliveryItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    DeliveryType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<InvoiceDeliveryItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(receiveLocation)
            writeString(receiveLocationDescription)
            // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (active) 1 else 0)
            writeInt(iconRes)
            // Writes the enum name rather than toString, because createFromParcel rebuilds the
            // type with valueOf. A value such as EInvoice would make valueOf throw.
            writeString(type.name)
            writeInt(if (hasServiceFee) 1 else 0)
        }
    }

    override fun toString(): String {
        return "InvoiceDeliveryItem(title=$title, receiveLocation=$receiveLocation," +
                " receiveLocationDescription=$receiveLocationDescription, isActive=$active," +
                " iconRes=$iconRes, type=$type, hasServiceFee=$hasServiceFee)"
    }

    /**
     * Checks the same fields that hashCode folds in, so items that are equal always get the same
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceDeliveryItem) return false
        if (title != other.title) return false
        if (receiveLocation != other.receiveLocation) return false
        if (receiveLocationDescription != other.receiveLocationDescription) return false
        if (active != other.active) return false
        if (iconRes != other.iconRes) return false
        if (type != other.type) return false
        if (hasServiceFee != other.hasServiceFee) return false

        return true
    }

    // Booleans hash as 1 / 0
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + receiveLocation.hashCode()
        result = 31 * result + receiveLocationDescription.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + iconRes
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (hasServiceFee) 1 else 0)
        return result
    }
}
