/*
 * Holds the app's version string, which is compared against the minimum setting.
 */
package appupdate

class AppVersionProvider {

    val minimumVersion = "2.30.0"
}
