/*
 * Wraps one ImageView and loads images into it with Glide. Glide.with(imageView) ties each request
 * to that view's lifecycle.
 */
package com.template.common.utils.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.template.common.common.R

class GlideImageLoader private constructor(private val imageView: ImageView) {

    companion object {
        fun create(imageView: ImageView) = GlideImageLoader(imageView)
    }

    fun loadImage(url: String?, @DrawableRes placeholder: Int) {
        // The placeholder shows until the request completes. A later load into the same view
        // replaces the earlier request.
        Glide.with(imageView).load(url).placeholder(placeholder).into(imageView)
    }

    fun loadImageNoPlaceholder(url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Round portrait; the default avatar shows while loading and when there is none. */
    fun loadCirclePortrait(url: String?) {
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_avatar_default).circleCrop().into(imageView)
    }

    fun loadLocalImage(@DrawableRes resId: Int) {
        Glide.with(imageView).load(resId).into(imageView)
    }
}
