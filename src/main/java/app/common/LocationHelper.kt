/*
 * Wraps LocationManager to read the best cached location, check whether GPS or network providers
 * are on, and request a single fix. The LocationManager is fetched lazily on first use. A
 * single-fix request takes one of two paths by API level, and both deliver only non-null locations
 * to the caller's consumer. The cached-location lookup returns null without fine-location
 * permission.
 */
package app.common

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import kotlin.math.abs

class LocationHelper(val context: Context) {

    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Among enabled providers, keeps the fix with the smallest accuracy radius. Fixes within 0.1
     * degrees of both zero latitude and zero longitude are skipped, so a fix at 0.05, 0.02 is
     * ignored.
     */
    fun getBestLastKnownLocation(): Location? {
        var bestLocation: Location? = null
        val locationProviders: List<String?> = locationManager.getProviders(true)
        if (!context.hasFineLocationAccess()) {
            return bestLocation
        }
        for (provider in locationProviders) {
            val lastKnownLocation: Location? = locationManager.getLastKnownLocation(provider!!)
            if (lastKnownLocation is Location && (bestLocation == null || lastKnownLocation.accuracy < bestLocation.accuracy) &&
                (abs(lastKnownLocation.latitude) > 0.1 || abs(lastKnownLocation.longitude) > 0.1)
            ) {
                bestLocation = lastKnownLocation
            }
        }

        return bestLocation
    }

    fun isLocationProviderEnabled(): Boolean {
        val providers = locationManager.getProviders(true)
        // Only GPS or network counts; the passive provider alone gives false.
        return providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.NETWORK_PROVIDER)
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    fun requestSingleLocation(locationUpdateConsumer: (location: Location) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            locationManager.getCurrentLocation(
                LocationManager.PASSIVE_PROVIDER,
                null,
                context.mainExecutor,
                { location: Location? -> dispatchLocation(locationUpdateConsumer, location) }
            )
        } else {
            locationManager.requestSingleUpdate(
                LocationManager.PASSIVE_PROVIDER,
                SingleLocationListener(locationUpdateConsumer),
                null
            )
        }
    }

    // getCurrentLocation delivers null when no location could be determined
    private fun dispatchLocation(locationUpdateConsumer: (location: Location) -> Unit, location: Location?) {
        location?.also(locationUpdateConsumer)
    }

    /**
     * Passes each update to the consumer; the other callbacks keep the default behaviour.
     */
    class SingleLocationListener(private val locationUpdateConsumer: (location: Location) -> Unit) : LocationListener {
        override fun onLocationChanged(location: Location) {
            locationUpdateConsumer(location)
        }

        override fun onProviderDisabled(provider: String) {
            super.onProviderDisabled(provider)
        }

        override fun onProviderEnabled(provider: String) {
            super.onProviderEnabled(provider)
        }

        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            super.onStatusChanged(provider, status, extras)
        }
    }
}
