// Stand-in for q.rorbin.verticaltablayout.util.DisplayUtil (VerticalTabLayout library).
package q.rorbin.verticaltablayout.util

import android.content.Context

object DisplayUtil {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
