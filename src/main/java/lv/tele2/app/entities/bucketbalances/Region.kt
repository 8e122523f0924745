package lv.tele2.app.entities.bucketbalances

import ce.c_2

enum class Region(val title: String) {
    @c_2("Baltic") BALTIC("Baltic"),
    @c_2("BalticNordic") BALTIC_NORDIC("BalticNordic"),
    @c_2("BalticNordicHome") BALTIC_NORDIC_HOME("BalticNordicHome"),
    @c_2("Eu") EU("Eu"),
    @c_2("Home") HOME("Home"),
    @c_2("EuHome") EU_HOME("EuHome"),
    @c_2("RestOfWorld") REST_OF_WORLD("RestOfWorld"),
    @c_2("Other") OTHER("Other");

    /**
     * Returns the title, which matches the annotated key rather than the constant name.
     */
    override fun toString() = title
}
