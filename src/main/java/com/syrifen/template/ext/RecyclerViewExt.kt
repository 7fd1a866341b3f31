/*
 * Adds a vertical divider, drawn with a given drawable resource, between the rows of a
 * RecyclerView.
 */
package com.syrifen.template.ext

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addDivider(context: Context, @DrawableRes drawableRes: Int) {
    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // The !! throws here if getDrawable returns null, rather than handing null to setDrawable.
    divider.setDrawable(ContextCompat.getDrawable(context, drawableRes)!!)
    addItemDecoration(divider)
}
