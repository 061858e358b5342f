package edu.fendatix.monashmobile.presentation.common.extensionsandbindings

import analytics.internal.DisplayFormatHelper
import android.content.Context
import android.content.res.Resources
import androidx.annotation.AttrRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue

/** A Glide request that loads this image value as [T]. */
inline fun <reified T : Any> ImageValue.glide(context: Context): RequestBuilder<T>? =
    Glide.with(context).`as`(T::class.java).load(
        when (this) {
            is ImageValue.ImageUrl -> value.toString()
            is ImageValue.ImageUri -> value.toString()
            is ImageValue.ImageRaw -> bytes
        }
    )

/**
 * A Glide request for the image's primary value with its secondary value (blurhash or thumbnail) as thumbnail,
 * [width] pixels wide when given, cropped to a circle when [circle]; null without a primary value.
 */
inline fun <reified T : Any> Image<*, *>.glideRequest(
    context: Context,
    width: Int? = null,
    circle: Boolean = false
): RequestBuilder<T>? {
    val request = primaryValue?.glide<T>(context) ?: return null
    val thumbnail = secondaryValue?.glide<T>(context)
    return request
        .let { if (thumbnail != null) it.thumbnail(thumbnail) else it }
        .let { if (width != null && width > 0) it.override(width, Target.SIZE_ORIGINAL) else it }
        .let { if (circle) it.circleCrop() else it }
}

/** The disabled-text colour of this theme ([attr]). */
fun Resources.Theme.setTextColorDisabled(@AttrRes attr: Int): Int = DisplayFormatHelper.resolveAttributeData(this, attr)
