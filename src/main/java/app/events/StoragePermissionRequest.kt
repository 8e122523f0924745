package app.events

/**
 * Posted on the app bus by a screen that needs storage access; the home activity asks the user for
 * the named permissions.
 */
class StoragePermissionRequest(val permission: Array<String>)
