/*
 * An item passes only when carInsuranceDetails and its four checked fields are all non-null.
 * onlyValid copies the passing items in order into a new list. JvmName sets the class name Java
 * callers use.
 */
@file:JvmName("InsuranceVasResponseObjectUtils")

package lv.tele2.app.entities

fun InsuranceVasResponceObject.isInsuranceVasValid(): Boolean {

    return this.carInsuranceDetails != null &&
            this.carInsuranceDetails.carModelYear != null &&
            this.carInsuranceDetails.minYearsOfExperience != null &&
            this.carInsuranceDetails.parkingDayDiscount != null &&
            this.carInsuranceDetails.insuredSumLimit != null

}

fun List<InsuranceVasResponceObject>.onlyValid(): List<InsuranceVasResponceObject> {
    val list = arrayListOf<InsuranceVasResponceObject>()

    this.forEach {
        if(it.isInsuranceVasValid()) {
            list.add(it)
        }
    }

    return list
}
