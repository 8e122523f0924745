/*
 * Function object that adds Glide's circular crop to a drawable request and returns the resulting
 * builder for further chaining.
 */
package referral

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

internal object CircleCropTransform : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {

    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return requestBuilder.circleCrop()
    }
}
