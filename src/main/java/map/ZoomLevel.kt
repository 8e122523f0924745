/*
 * Maps each ZoomLevel to a camera zoom: MIN and MAX take the given limits and every other level is
 * the maximum divided by its divider, so a maximum of 21 gives LOW 5.25, MEDIUM 10.5 and HIGH 14.
 */
package map

enum class ZoomLevel(val divider: Float) {
    MIN(1f),
    LOW(4f),
    MEDIUM(2f),
    HIGH(1.5f),
    MAX(1f);

    companion object {
        const val ZOOM_MIN = 1f
        const val ZOOM_MAX = 1f

        fun buildZoomScales(minScale: Float, maxScale: Float): Map<ZoomLevel, Float> {
            val resultMap = mutableMapOf<ZoomLevel, Float>()
            resultMap[MIN] = minScale
            resultMap[MAX] = maxScale
            // Intermediate levels are derived from the maximum scale
            values().filter { it != MIN && it != MAX }.map { it to maxScale / it.divider }
                .let { list ->
                    resultMap.putAll(list)
                }
            return resultMap.toMap()
        }

        fun defaultZoomScales() = buildZoomScales(ZOOM_MIN, ZOOM_MAX)
    }
}
