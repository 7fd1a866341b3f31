/*
 * Binds three list adapters into a bare RecyclerView on a plain FragmentActivity and checks the
 * texts, the read marker and the highlight color of the rows. Rows are produced by measuring and
 * laying out the list by hand at 1080 × 1920, so getChildAt reaches bound rows without any looper
 * pass.
 */
package com.template.common

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrifen.template.R
import com.syrifen.template.adapter.MessageAdapter
import com.syrifen.template.adapter.SimpleListAdapter
import com.syrifen.template.adapter.SimpleListSelectAdapter
import com.template.common.data.db.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Setting the list as content and laying it out at once creates and binds the visible rows.
     */
    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
        // Without this pass the list would have no child rows, and getChildAt would return null.
        lay()
    }

    private fun RecyclerView.lay() {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Row indices are child positions, which match adapter positions only while every row fits on
     * the 1920 px screen.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id)

    @Test
    fun messageAdapterBindsTextsAndReadMarker() {
        val adapter = MessageAdapter(activity)
        adapter.updateData(listOf(
            Message(1, 1, "注册账号", "欢迎使用", "", "2024-01-01 10:00", 1, 1),
            Message(2, 1, "通知", "借条到期", "", "2024-01-02 11:00", 0, 1)))
        val list = show(adapter)
        assertEquals(2, list.childCount)
        assertEquals("注册账号", list.text(0, R.id.tvTitle).text)
        assertEquals("借条到期", list.text(1, R.id.tvSubTitle).text)
        assertEquals("2024-01-02 11:00", list.text(1, R.id.tvTime).text)
        // The message whose seventh constructor argument is 1 shows vIsRead, and the one with 0
        // hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.vIsRead).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.vIsRead).visibility)
    }

    @Test
    fun simpleListAdaptersBindTextsAndMoveTheHighlight() {
        val select = SimpleListSelectAdapter(activity)
        // The first argument picks the highlighted position: index 1 gets the theme color and the
        // other rows get text_color_333333.
        select.setData(1, listOf("还款", "生活", "经营"))
        val list = show(select)
        assertEquals(listOf("还款", "生活", "经营"), (0..2).map { list.text(it, R.id.tvContent).text })
        val colors = { (0..2).map { list.text(it, R.id.tvContent).currentTextColor } }
        val theme = ContextCompat.getColor(activity, R.color.theme)
        val plain = ContextCompat.getColor(activity, R.color.text_color_333333)
        assertEquals(listOf(plain, theme, plain), colors())
        select.setData(2, listOf("还款", "生活", "经营"))
        // The rows rebind only on the next layout, so the list is laid out again before the colors
        // are read.
        list.lay()
        assertEquals(listOf(plain, plain, theme), colors())

        val simple = SimpleListAdapter(activity)
        simple.updateData(listOf("借条要写清哪些内容"))
        assertEquals("借条要写清哪些内容", show(simple).text(0, R.id.tvContent).text)
    }
}
