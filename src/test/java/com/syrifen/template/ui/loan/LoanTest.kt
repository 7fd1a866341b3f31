/*
 * Tests the loan screens against the app's real database: creating loans of each type, required
 * fields, paging, settling and deleting, the return-day calendar, and the loan news list. logIn
 * first repoints the app singletons with freshApp(), then saves and logs in one user, whose id
 * owns every loan that loan() inserts. Screens are reached the way the app reaches them: an
 * ARouterUtil call records a start, and the recorded intent is built into ContainerActivity or
 * LoanDetailActivity. The lists reload on the "loan_update" LiveDataBus key and on logout and
 * login, so several tests keep a list open while another screen changes the data.
 */
package com.syrifen.template.ui.loan

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.MonthPager
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.syrifen.template.R
import com.syrifen.template.adapter.LoanAdapter
import com.syrifen.template.dialog.LoanDialog
import com.syrifen.template.lastToast
import com.syrifen.template.freshApp
import com.syrifen.template.nextStarted
import com.syrifen.template.settle
import com.syrifen.template.tap
import com.syrifen.template.texts
import com.syrifen.template.ui.calendar.LoanCalendarFragment
import com.template.common.activity.ContainerActivity
import com.template.common.data.db.Loan
import com.template.common.data.db.User
import com.template.common.manager.DBDataManager
import com.template.common.utils.LiveDataBus
import com.template.user.manager.UserManager
import com.template.user.utils.ARouterUtil
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LoanTest {
    /**
     * The logged-in owner of the test's loans. Its id is read with !! afterwards, so it must be
     * set once logIn has saved it.
     */
    private lateinit var user: User

    @Before
    fun logIn() {
        // freshApp must run before the database is touched, so the DAOs and the ARouter context
        // belong to this test's Application.
        freshApp()
        user = User(null, "13900000001", "123456", "借条用户", null, 1, null)
        DBDataManager.updateUser(user)
        UserManager.login(RuntimeEnvironment.getApplication(), user)
        // Runs whatever login posted to the main looper, so screens built later start from the
        // logged-in state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only type, out-date, title and owner vary. Amount, in-date, parties and use are fixed, and
     * each loan starts with status 1.
     */
    private fun loan(type: Int, outDate: String, title: String = "借条", uid: Long = user.id!!) =
        DBDataManager.insertOrUpdateLoan(
            Loan(null, uid, title, "甲", "13900000002", "乙", "13900000003", 500L, "2024-01-01", outDate, "购物", type, 1)
        )

    /**
     * The "type" extra is added to the recorded intent after the fact. When type is null, the
     * screen gets no extra at all.
     */
    private fun open(cls: Class<*>, type: Int? = null): ContainerActivity {
        ARouterUtil.toContainerActivity(cls.name, "借条")
        val intent = nextStarted()
        type?.let { intent.putExtra("type", it) }
        // The settle lets the hosted fragment finish its first load before the test counts rows.
        return Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun detail() = Robolectric.buildActivity(LoanDetailActivity::class.java, nextStarted()).setup().get()

    /**
     * Finds the view in whichever dialog was shown last, so it must be called right after the tap
     * that opens the dialog.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    private fun Activity.count() = findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    /**
     * Reads the adapter's data rather than the views, so rows scrolled out of sight still count.
     */
    private fun Activity.titles(id: Int = R.id.recyclerView) =
        (findViewById<RecyclerView>(id).adapter as LoanAdapter).datas.map { it.title }

    private fun waitSave() {
        // A real-time pause before settle, for work that settle's own short real sleeps (8 × 50
        // ms) would not cover.
        Thread.sleep(1600)
        settle()
    }

    /** Types the six text fields and picks the use and both dates in their dialogs. */
    private fun fill(a: Activity) {
        listOf(
            R.id.etTitle to "房租", R.id.etLoanInName to "张三", R.id.etLoanInPhone to "13900000002",
            R.id.etLoanOutName to "李四", R.id.etLoanOutPhone to "13900000003", R.id.etLoanMoney to "1200"
        ).forEach { (id, text) -> a.findViewById<EditText>(id).setText(text) }
        a.findViewById<View>(R.id.etLoanUse).performClick()
        // Choosing this option in the use dialog is expected to fill the use field with "旅游", as
        // checked after fill.
        dialogView<View>(R.id.tvLvYou).performClick()
        a.findViewById<View>(R.id.etLoanInDate).performClick()
        // DatePicker months are zero-based: (2099, 2, 5) is 2099-03-05.
        dialogView<DatePicker>(R.id.datePicker).updateDate(2099, 2, 5)
        dialogView<View>(R.id.btnOk).performClick()
        a.findViewById<View>(R.id.etLoanOutDate).performClick()
        val picker = dialogView<DatePicker>(R.id.datePicker)
        // The out-date picker opens on the in-date just chosen.
        assertEquals(listOf(2099, 2, 5), listOf(picker.year, picker.month, picker.dayOfMonth))
        picker.updateDate(2099, 0, 1)
        // A request for 2099-01-01, which falls before the in-date, is not applied: the month
        // stays at March (index 2).
        assertEquals(2, picker.month)
        picker.updateDate(2099, 3, 10)
        dialogView<View>(R.id.btnOk).performClick()
        // Confirming a date closes its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun createsALoanOfEachTypeChosenInLoanDialog() {
        // The list of type 2 is kept open through both creations, so its reload after saving can
        // be counted at the end.
        val list = open(LoanChildFragment::class.java, 2)
        for ((pick, type) in listOf(R.id.tvLoanIn to 1, R.id.tvLoanOut to 2)) {
            var picked = 0
            // The dialog's callback stores the chosen type, and that value, not the loop's
            // constant, is what opens the detail screen.
            XPopup.Builder(list).asCustom(LoanDialog(list).apply { onLoanClick = { picked = it } }).show()
            dialogView<View>(pick).performClick()
            assertEquals(type, picked)
            ARouterUtil.toLoanDetailActivity(loanType = picked)
            val a = detail()
            // The title bar depends only on the type passed when the screen was opened.
            assertEquals(if (type == 1) "借入借条" else "借出借条", a.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text)
            fill(a)
            assertEquals("旅游\n2099-03-05\n2099-04-10", listOf(R.id.etLoanUse, R.id.etLoanInDate, R.id.etLoanOutDate)
                .joinToString("\n") { a.findViewById<TextView>(it).text })
            a.findViewById<View>(R.id.btnCreate).performClick()
            // The success toast and the screen finishing are checked only after the save has had
            // time to complete.
            waitSave()
            assertEquals("借条创建成功！", lastToast())
            assertTrue(a.isFinishing)
        }
        val saved = DBDataManager.getAllLoans(user.id!!)
        assertEquals(listOf(1, 2), saved.map { it.loanType })
        // saved[1] is the type-2 loan. Its stored values match what fill typed and picked, and its
        // status starts at 1.
        assertEquals(listOf("房租", "旅游", "2099-03-05", "2099-04-10", 1), saved[1].run { listOf(title, loanUse, loanInDate, loanOutDate, loanStatus) })
        // the type-2 list reloaded on loan_update
        assertEquals(1, list.count())
    }

    @Test
    fun everyOneOfTheNineFieldsIsRequired() {
        ARouterUtil.toLoanDetailActivity(loanType = 1)
        val a = detail()
        fill(a)
        val ids = listOf(R.id.etTitle, R.id.etLoanInName, R.id.etLoanInPhone, R.id.etLoanOutName, R.id.etLoanOutPhone,
            R.id.etLoanMoney, R.id.etLoanUse, R.id.etLoanInDate, R.id.etLoanOutDate)
        for (id in ids) {
            val field = a.findViewById<TextView>(id)
            val text = field.text.toString()
            field.text = ""
            a.findViewById<View>(R.id.btnCreate).performClick()
            field.text = text
            // Every failed tap shows the same text, so the toast is checked once, on the first
            // tap, where no earlier toast could satisfy it.
            if (id == ids[0]) assertEquals("借条信息不全，请补充！", lastToast())
        }
        // If any of the nine taps had saved, the user would have a loan here and the screen would
        // be finishing.
        waitSave()
        assertTrue(DBDataManager.getAllLoans(user.id!!).isEmpty())
        assertFalse(a.isFinishing)
    }

    @Test
    fun listPagesTheUsersLoansThenOpensSettlesAndDeletesOne() {
        // Twelve loans of type 1 for this user, with out-dates from 2099-05-01 to 2099-05-12, plus
        // one type-2 loan and one loan for another user.
        repeat(12) { loan(1, "2099-05-%02d".format(it + 1), "借入$it") }
        loan(2, "2099-05-01")
        loan(1, "2099-05-01", uid = 999)
        val list = open(LoanChildFragment::class.java)
        // The first page holds 10 rows. After loading more the count stops at 12, so neither the
        // type-2 loan nor the other user's loan is listed.
        assertEquals(10, list.count())
        assertTrue(list.texts().contains("借入0"))
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        settle()
        assertEquals(12, list.count())

        list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val a = detail()
        val title = a.findViewById<EditText>(R.id.etTitle)
        assertEquals("借入0", title.text.toString())
        // An existing loan opens with its fields disabled.
        assertFalse(title.isEnabled || a.findViewById<View>(R.id.etLoanOutDate).isEnabled)
        val button = a.findViewById<TextView>(R.id.btnCreate)
        assertEquals("立即结清", button.text)
        button.performClick()
        settle()
        // Settling raises the status from 1 to 2.
        assertEquals(2, DBDataManager.getAllLoans(user.id!!)[0].loanStatus)
        assertTrue(a.isFinishing)
        // loan_update reloads the first page
        assertEquals(10, list.count())

        list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val settled = detail()
        assertEquals(View.GONE, settled.findViewById<View>(R.id.btnCreate).visibility)
        // tap() finds the shown text and climbs to its nearest clickable parent before clicking.
        settled.window.decorView.tap("删除")
        waitSave()
        assertEquals("删除成功！", lastToast())
        assertTrue(settled.isFinishing)
        // The user had 13 loans (12 of type 1 and 1 of type 2), so one deletion leaves 12.
        assertEquals(12, DBDataManager.getAllLoans(user.id!!).size)
        // After the reload, the first page of 10 skips the deleted "借入0" and runs from "借入1" to
        // "借入10".
        assertEquals((1..10).map { "借入$it" }, list.titles())

        // Logging out empties the list, and logging the same user back in reloads its first page
        // of 10.
        UserManager.logout(list)
        settle()
        assertEquals(0, list.count())
        UserManager.login(list, user)
        settle()
        assertEquals(10, list.count())
    }

    @Test
    fun calendarMarksReturnDaysAndListsTheSelectedDaysLoans() {
        val today = CalendarDate()
        // A second day in the current month: day 1, or day 2 when today is the 1st.
        val other = CalendarDate(today.year, today.month, if (today.day == 1) 2 else 1)
        fun iso(d: CalendarDate) = "%d-%02d-%02d".format(d.year, d.month, d.day)
        loan(1, iso(today), "今天还")
        loan(2, iso(other), "另一天还")
        val a = open(LoanCalendarFragment::class.java)
        val f = a.supportFragmentManager.findFragmentById(R.id.flContainer) as LoanCalendarFragment
        // The page showing the current month sits in the adapter's pager slot CURRENT_DAY_INDEX %
        // 3.
        val month = f.calendarAdapter.pagers[MonthPager.CURRENT_DAY_INDEX % 3]
        fun cell(d: CalendarDate): View {
            val first = d.toCalendar().apply { set(Calendar.DAY_OF_MONTH, 1) }
            // (DAY_OF_WEEK + 5) % 7 maps Monday to 0 and Sunday to 6, for a Monday-first grid. For
            // a month starting on Wednesday (4), that gives 2, so day 10 is cell 2 + 9 = 11: row
            // 1, column 4.
            val i = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + d.day - 1
            return (month.getChildAt(i / 7) as ViewGroup).getChildAt(i % 7)
        }
        fun mark(d: CalendarDate) = cell(d).findViewById<ImageView>(R.id.ivDayMark)
            .run { if (visibility == View.VISIBLE) shadowOf(drawable).createdFromResId else 0 }
        fun shown() = a.titles(R.id.rvLoan)
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        val todayButton = a.findViewById<View>(R.id.tvToday)

        assertEquals("${today.year}年%02d月".format(today.month), text(R.id.tvYear) + text(R.id.tvMonth))
        // A day holding only a type-1 loan shows ic_loan_in, and a day holding only a type-2 loan
        // shows ic_loan_out.
        assertEquals(listOf(R.drawable.ic_loan_in, R.drawable.ic_loan_out), listOf(mark(today), mark(other)))
        assertEquals(listOf("今天还"), shown())
        // The today button stays hidden while today is the selected day.
        assertEquals(View.GONE, todayButton.visibility)

        cell(other).performClick()
        assertEquals(listOf("另一天还"), shown())
        assertEquals(View.VISIBLE, todayButton.visibility)
        todayButton.performClick()
        assertEquals(listOf("今天还"), shown())
        assertEquals(View.GONE, todayButton.visibility)

        loan(2, iso(today), "新借出")
        // The calendar reloads on this bus key alone, without being reopened.
        LiveDataBus.get().with("loan_update", Boolean::class.java).postValue(true)
        settle()
        assertEquals(listOf("今天还", "新借出"), shown())
        // With both an in and an out loan due today, the day's mark becomes ic_loan_out.
        assertEquals(R.drawable.ic_loan_out, mark(today))

        UserManager.logout(a)
        settle()
        assertEquals(listOf(0, 0), listOf(mark(today), mark(other)))
        assertTrue(shown().isEmpty())

        // Paging the month pager forward one item updates the year and month header to the next
        // month.
        a.findViewById<MonthPager>(R.id.monthPager).currentItem = MonthPager.CURRENT_DAY_INDEX + 1
        val next = today.modifyMonth(1)
        assertEquals("${next.year}年%02d月".format(next.month), text(R.id.tvYear) + text(R.id.tvMonth))
    }

    @Test
    fun loanNewsPagesThroughTheJson() {
        val a = open(LoanNewsFragment::class.java)
        // The news list pages too: 10 rows, then 12 after loading more, and back to 10 when
        // refreshed.
        assertEquals(10, a.count())
        assertTrue(a.texts().contains("借条要写清哪些内容"))
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        settle()
        assertEquals(12, a.count())
        refresh.autoRefresh()
        settle()
        assertEquals(10, a.count())
    }
}
