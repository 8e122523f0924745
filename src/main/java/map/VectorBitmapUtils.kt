/*
 * Rasterises a vector drawable resource into an ARGB_8888 bitmap at its intrinsic width and
 * height, used as a map marker icon.
 */
package map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import androidx.annotation.DrawableRes

class VectorBitmapUtils {
    companion object {
        fun vectorToBitmap(@DrawableRes id: Int, context: Context): Bitmap {

            // Throws if the resource is missing or not a VectorDrawable; createBitmap also rejects
            // a zero or negative size.
            val vectorDrawable: VectorDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id) as VectorDrawable
            val h: Int = vectorDrawable.intrinsicHeight
            val w: Int = vectorDrawable.intrinsicWidth
            vectorDrawable.setBounds(0, 0, w, h)
            val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            vectorDrawable.draw(canvas)

            return bm
        }
    }
}
