/*
 * Lists the two causes an update can have: SERVER or FORCE_UPDATE.
 */
package app.update

enum class UpdateCause {
    SERVER,
    FORCE_UPDATE
}
