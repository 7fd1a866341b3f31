// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator: a row of the adapter's title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : LinearLayout(context) {

    /** Spreads the titles evenly over the width instead of giving each its own width. */
    var isAdjustMode = false
    var adapter: CommonNavigatorAdapter? = null
    private val titles = arrayListOf<IPagerTitleView>()
    private var selected = 0

    internal fun build() {
        removeAllViews()
        titles.clear()
        val count = adapter?.getCount() ?: 0
        for (i in 0 until count) {
            val title = adapter!!.getTitleView(context, i)
            titles.add(title)
            addView(
                title as View,
                if (isAdjustMode) LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            )
        }
        onPageSelected(selected)
    }

    internal fun onPageScrolled(position: Int, positionOffset: Float) {
        if (positionOffset == 0f || position + 1 >= titles.size) return
        titles[position].onLeave(position, titles.size, positionOffset, true)
        titles[position + 1].onEnter(position + 1, titles.size, positionOffset, true)
    }

    internal fun onPageSelected(position: Int) {
        selected = position
        titles.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titles.size) else title.onDeselected(i, titles.size)
        }
    }
}
