/*
 * Lists the regions a bucket can apply to. Gson matches each JSON string to a constant through
 * @SerializedName.
 */
package lv.tele2.app.entities.bucketbalances

import com.google.gson.annotations.SerializedName

enum class Region(val title: String) {
    @SerializedName("Baltic") BALTIC("Baltic"),
    @SerializedName("BalticNordic") BALTIC_NORDIC("BalticNordic"),
    @SerializedName("BalticNordicHome") BALTIC_NORDIC_HOME("BalticNordicHome"),
    @SerializedName("Eu") EU("Eu"),
    @SerializedName("Home") HOME("Home"),
    @SerializedName("EuHome") EU_HOME("EuHome"),
    @SerializedName("RestOfWorld") REST_OF_WORLD("RestOfWorld"),
    /**
     * A JSON value that matches none of these names makes Gson's enum adapter set the field to
     * null.
     */
    @SerializedName("Other") OTHER("Other");

    /**
     * Returns the same string Gson reads, so a printed region matches its wire value.
     */
    override fun toString() = title
}
