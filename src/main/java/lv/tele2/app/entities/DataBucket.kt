/*
 * Gson-mapped record of an id, a siebelCode, a name and a Double price, with a nullable
 * description and orderConfirmationPopupText.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets whole instances go through Java object serialization, since every field type
 * is serializable.
 */
data class DataBucket(
        @SerializedName("id")
        val id: String,
        @SerializedName("siebelCode")
        val siebelCode: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String?,
        @SerializedName("price")
        val price: Double,
        @SerializedName("orderConfirmationPopupText")
        val orderConfirmationPopupText: String?
) : Serializable
