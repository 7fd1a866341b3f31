/*
 * Shows a month-paged calendar above a list of the loans whose loanOutDate equals the selected
 * day. loadData fetches the current user's loans asynchronously into allLoans, then sends per-date
 * marks to the calendar adapter and refilters the list. Without a user, it clears both the marks
 * and the list. Tapping a date, swiping a page or pressing the today button each change
 * currCalendarDate and then rerun the same steps: set the today-button visibility, update the
 * year/month header and filter the list. Login, logout and loan-update bus events each trigger a
 * full reload.
 */
package com.syrifen.template.ui.calendar

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrifen.template.R
import com.syrifen.template.adapter.LoanAdapter
import com.ldf.calendar.Utils
import com.ldf.calendar.component.CalendarAttr
import com.ldf.calendar.component.CalendarViewAdapter
import com.ldf.calendar.interf.OnSelectDateListener
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.MonthPager
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseFragment
import com.template.common.data.db.Loan
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.DBDataManager
import com.template.common.utils.DateUtils
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.user.manager.UserManager
import com.template.user.utils.ARouterUtil
import kotlin.math.abs
import kotlin.math.sqrt

class LoanCalendarFragment : BaseFragment() {

    /**
     * initLoanData filters only this in-memory list and never queries the database, so the list
     * shows stale data until loadData refills it.
     */
    private val allLoans: ArrayList<Loan> = arrayListOf() //从数据库里面拿到的所有的借款

    lateinit var calendarAdapter: CalendarViewAdapter
    private val todayCalendarDate = CalendarDate()
    /**
     * Starts as the same object as todayCalendarDate. Selecting a date replaces the reference, so
     * todayCalendarDate itself never changes.
     */
    private var currCalendarDate = todayCalendarDate //当前的日历

    private val loanAdapter: LoanAdapter by lazy {
        LoanAdapter(requireContext())
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_loan_calendar
    }

    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.rvLoan).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvLoan).adapter = loanAdapter
        loanAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // datas holds the filtered list that initLoanData last set, so the position
                // indexes the loans of the selected day, not allLoans.
                ARouterUtil.toLoanDetailActivity(loanAdapter.datas[position])
            }
        })
        initOrUpdateYearMonth()
        initCalendarView()
    }

    override fun loadData() {
        super.loadData()
        allLoans.clear() //先清空数据
        if (UserManager.mUser == null) {
            // With no user, the just-cleared list is passed, which wipes all calendar marks and
            // empties the loan list. calendarAdapter must already be assigned by initCalendarView,
            // since it is lateinit.
            initMarkData(allLoans)
            loanAdapter.updateData(allLoans)
            return
        }
        // The list is filled asynchronously, so allLoans stays empty until the callback runs;
        // the callback clears it again, so two reloads close together show no duplicates.
        load { DBDataManager.getAllLoans(UserManager.mUser!!.id!!) }
            .then {
                allLoans.clear()
                allLoans.addAll(it)
                //提取了一些标志数据
                initMarkData(it)
                initLoanData()
            }
    }


    override fun setListener() {
        super.setListener()
        requireView().findViewById<TextView>(R.id.tvToday).setOnClickListener {
            currCalendarDate = todayCalendarDate
            // Passing the date to notifyDataChanged moves the calendar back to today. The header
            // and the list are then refreshed to match.
            calendarAdapter.notifyDataChanged(currCalendarDate)
            isShowTodayButton()
            initOrUpdateYearMonth()
            initLoanData()
        }
    }

    override fun initLiveDataBus() {
        super.initLiveDataBus()
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_SUCCESS, Boolean::class.java)
            .observe(this, Observer {
                loadData()
            })
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_OUT_SUCCESS, Boolean::class.java)
            .observe(this, Observer {
                loadData()
            })
        LiveDataBus.get().with(LiveDataBusKeys.LOAN_UPDATE, Boolean::class.java)
            .observe(this, Observer {
                loadData()
            })
    }

    /**
     * 初始化日历
     */
    private fun initCalendarView() {

        // Fixes the pager height at 270 dp, converted to pixels for the current screen density.
        requireView().findViewById<MonthPager>(R.id.monthPager).setViewHeight(Utils.dpi2px(context, 270f))

        calendarAdapter = CalendarViewAdapter(
            context,
            object : OnSelectDateListener {
                override fun onSelectDate(date: CalendarDate?) {
                    if (date == null)
                        return
                    currCalendarDate = date
                    isShowTodayButton()

                    initOrUpdateYearMonth()

                    initLoanData()
                }

                override fun onSelectOtherMonth(offset: Int) {
                    requireView().findViewById<MonthPager>(R.id.monthPager).selectOtherMonth(offset)
                }

            },
            CalendarAttr.CalendarType.MONTH,
            CalendarAttr.WeekArrayType.Monday,
            CustomDayView(context, R.layout.custom_day)
        )


        calendarAdapter.setOnCalendarTypeChangedListener(CalendarViewAdapter.OnCalendarTypeChanged {

        })

        requireView().findViewById<MonthPager>(R.id.monthPager).setAdapter(calendarAdapter)
        requireView().findViewById<MonthPager>(R.id.monthPager).currentItem = MonthPager.CURRENT_DAY_INDEX
        // The fade uses alpha = sqrt(1 - |position|). A centered page (0) is opaque, a page
        // halfway off (0.5) has alpha about 0.71, and a page fully off (1) has alpha 0.
        requireView().findViewById<MonthPager>(R.id.monthPager).setPageTransformer(false) { page, position ->
            page.alpha = sqrt(1 - abs(position).toDouble()).toFloat()
        }

        requireView().findViewById<MonthPager>(R.id.monthPager).addOnPageChangeListener(object : MonthPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The modulo maps the pager position onto the adapter's pagers array; for example,
                // with 3 pagers, position 1000 gives index 1. A slot may still be null, and then
                // nothing is updated.
                val calendar = calendarAdapter.pagers[position % calendarAdapter.pagers.size]
                if (calendar != null) {
                    // The seed date of the newly shown month becomes the current date, so swiping
                    // also changes which day's loans are listed.
                    currCalendarDate = calendar.seedDate
                    isShowTodayButton()
                    initOrUpdateYearMonth()
                    initLoanData()
                }
            }
        })
    }

    private fun initOrUpdateYearMonth() {
        requireView().findViewById<TextView>(R.id.tvYear).text = currCalendarDate.year.toString() + "年"
        // Pads single-digit months, so month 3 is shown as "03月".
        requireView().findViewById<TextView>(R.id.tvMonth).text =
                (if (currCalendarDate.month < 10) "0" else "") + currCalendarDate.month + "月"
    }

    private fun isShowTodayButton() {
        // Compares the year, month and day fields rather than object identity, so tapping today's
        // cell also hides the button.
        requireView().findViewById<TextView>(R.id.tvToday).visibility = if (currCalendarDate.year == todayCalendarDate.year
            && currCalendarDate.month == todayCalendarDate.month
            && currCalendarDate.day == todayCalendarDate.day
        ) {
            View.GONE
        } else View.VISIBLE
    }

    /**
     * 提取了一些标志的数据
     */
    private fun initMarkData(loans: List<Loan>) {
        // Keyed by the formatted loanOutDate. When several loans share a date, the one that comes
        // last in list order decides the mark value. A null loanOutDate throws because of the !!
        // operator.
        val markData = hashMapOf<String, String>()
        loans.forEach { loan ->
            markData[DateUtils.transformFormat(loan.loanOutDate!!)] = if (loan.loanType == 1) "0" else "1"
        }
        //设置标记
        calendarAdapter.setMarkData(markData)
        // Redraws the calendar so that the new marks show up.
        calendarAdapter.notifyDataChanged()
    }

    private fun initLoanData() {
        // Month 3 and day 7 become "03" and "07", so the key is "<year>-03-07".
        val currMonth = if (currCalendarDate.month < 10) "0" + currCalendarDate.month else currCalendarDate.month.toString()
        val currDay = if (currCalendarDate.day < 10) "0" + currCalendarDate.day else currCalendarDate.day.toString()
        // Matching uses exact string equality with loanOutDate, so a loan stored in any other date
        // format never appears in the list.
        val loans = allLoans.filter {
            it.loanOutDate == "${currCalendarDate.year}-$currMonth-$currDay"
        }
        loanAdapter.updateData(loans)
    }

}
