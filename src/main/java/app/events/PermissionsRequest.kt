/*
 * Wraps an array of permission names; not a data class, so equality is identity.
 */
package app.events

class PermissionsRequest(val permissions: Array<String>)
