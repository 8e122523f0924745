/*
 * Receives, once the map is ready, the CameraListener that drives the camera.
 */
package map

interface MapReadyListener {
    fun setCameraListener(cameraListener: CameraListener)
}
