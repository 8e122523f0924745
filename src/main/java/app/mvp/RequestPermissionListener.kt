package app.mvp

/**
 * A screen that hosts an info banner and answers the runtime permission requests the banner
 * leads to (the screen's own onRequestPermissionsResult).
 */
interface RequestPermissionListener
