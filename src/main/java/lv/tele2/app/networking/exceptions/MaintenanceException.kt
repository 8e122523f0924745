/*
 * Exception that carries a status code, used in its equality and toString.
 */
package lv.tele2.app.networking.exceptions

data class MaintenanceException(private val statusCode: Int) : Exception()
