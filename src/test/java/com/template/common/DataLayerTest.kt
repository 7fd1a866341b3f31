/*
 * Robolectric tests of the local data layer: DBDataManager rows for users, search history,
 * messages, likes and loans, the paging of JsonDataManager's bundled loan templates and news, and
 * DateUtils formatting. The DB tests key their rows by their own user ids (905 to 909) or phone
 * numbers, and they detect reuse of an existing row when a call returns the same id as before.
 */
package com.template.common

import com.template.common.data.db.Loan
import com.template.common.data.db.Message
import com.template.common.data.db.SearchHistory
import com.template.common.data.db.User
import com.template.common.manager.DBDataManager
import com.template.common.manager.JsonDataManager
import com.template.common.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @Test
    fun usersByIdAndPhoneAndUpdated() {
        val user = User(null, "13700000004", "123456", "李四", "", 2, "")
        // With a null id, updateUser inserts and stores the new key on the passed object; the
        // second call, with the id now set, updates that row and returns the same id.
        val id = DBDataManager.updateUser(user)
        assertEquals(id, user.id)
        user.userName = "张三"
        user.signature = "你好"
        assertEquals(id, DBDataManager.updateUser(user))
        val again = DBDataManager.getUserDataById(id)!!
        assertEquals(listOf("13700000004", "张三", "你好", 2), listOf(again.phoneNumber, again.userName, again.signature, again.sex))
        assertEquals(id, DBDataManager.getUserDataByPhoneNumber("13700000004")!!.id)
        assertNull(DBDataManager.getUserDataByPhoneNumber("13700000005"))
    }

    @Test
    fun searchHistoryDedupesByContentAndFiltersByType() {
        val id = DBDataManager.insertSearchHistory(SearchHistory(null, "借条", 1))
        // Repeating the same content and type returns the first row's id instead of adding a row.
        assertEquals(id, DBDataManager.insertSearchHistory(SearchHistory(null, "借条", 1)))
        DBDataManager.insertSearchHistory(SearchHistory(null, "合同", 2))
        // The same content under type 2 gets a row of its own: type 1 still lists 借条 below, and
        // type 2 lists it after 合同 in insertion order.
        DBDataManager.insertSearchHistory(SearchHistory(null, "借条", 2))
        assertEquals(listOf("借条"), DBDataManager.getSearchHistoryByType(1).map { it.content })
        assertEquals(listOf("合同", "借条"), DBDataManager.getSearchHistoryByType(2).map { it.content })
        DBDataManager.deleteSearchHistory()
        assertTrue(DBDataManager.getSearchHistoryByType(2).isEmpty())
    }

    @Test
    fun messagesByUserTypeAndReadState() {
        // The second, seventh and eighth arguments act as user id, read flag and type:
        // getMessages(907, 1) skips c (type 2) and d (user 908), and getMessages(907, 1, 0) keeps
        // only the unread a.
        DBDataManager.insertMessageData(Message(null, 907, "a", "A", "", "2024-01-01 10:00", 0, 1))
        DBDataManager.insertMessageData(Message(null, 907, "b", "B", "", "2024-01-02 10:00", 1, 1))
        DBDataManager.insertMessageData(Message(null, 907, "c", "C", "", "2024-01-03 10:00", 0, 2))
        DBDataManager.insertMessageData(Message(null, 908, "d", "D", "", "2024-01-04 10:00", 0, 1))
        assertEquals(listOf("a", "b"), DBDataManager.getMessages(907, 1).map { it.title })
        val unread = DBDataManager.getMessages(907, 1, 0)
        assertEquals(listOf("a"), unread.map { it.title })
        unread.forEach { it.isRead = 1 }
        // setMessageRead persists the isRead values already changed on the objects, so the unread
        // query comes back empty and the read query returns a and b.
        DBDataManager.setMessageRead(unread)
        assertTrue(DBDataManager.getMessages(907, 1, 0).isEmpty())
        assertEquals(listOf("a", "b"), DBDataManager.getMessages(907, 1, 1).map { it.title })
    }

    @Test
    fun likesReuseTheirRowAndDelete() {
        val like = DBDataManager.insertLike(909, "n1", "news", 100)!!
        // A second like with the same user, target id and type reuses the row id and replaces its
        // time, so only 200 is listed for news below.
        assertEquals(like.id, DBDataManager.insertLike(909, "n1", "news", 200)!!.id)
        DBDataManager.insertLike(909, "n2", "case", 300)
        val news = DBDataManager.loadLikeByType(909, "news")
        assertEquals(listOf(200L), news.map { it.time })
        assertTrue(DBDataManager.deleteLike(news[0]))
        assertNull(DBDataManager.loadLikeByLikeId(909, "n1", "news"))
        assertEquals(1, DBDataManager.loadLikeByType(909, "case").size)
    }

    @Test
    fun loansPagedPerUserAndType() {
        fun loan(i: Int, type: Int, user: Long = 905) = Loan(null, user, "借条$i", "甲", "13800000001", "乙",
            "13800000002", 100L * i, "2024-01-0$i", "2024-02-0$i", "生活", type, Loan.STATUS_UNSETTLED)
        (1..3).forEach { DBDataManager.insertOrUpdateLoan(loan(it, Loan.TYPE_IN)) }
        // Loan 4 is TYPE_OUT and loan 5 belongs to user 906, so neither appears in the TYPE_IN
        // pages of user 905, though getAllLoans(905) counts loan 4.
        DBDataManager.insertOrUpdateLoan(loan(4, Loan.TYPE_OUT))
        DBDataManager.insertOrUpdateLoan(loan(5, Loan.TYPE_IN, 906))
        // Pages are zero-based: page 0 of size 2 holds 借条1 and 借条2, and page 1 holds the remaining
        // 借条3.
        assertEquals(listOf("借条1", "借条2"), DBDataManager.getLoans(905, Loan.TYPE_IN, 0, 2).map { it.title })
        assertEquals(listOf("借条3"), DBDataManager.getLoans(905, Loan.TYPE_IN, 1, 2).map { it.title })
        val all = DBDataManager.getAllLoans(905)
        assertEquals(4, all.size)
        assertTrue(DBDataManager.deleteLoan(all[0]))
        assertEquals(listOf("借条2", "借条3", "借条4"), DBDataManager.getAllLoans(905).map { it.title })
    }

    @Test
    fun jsonPagesSliceWithPartialLastAndEmptyPastEnd() {
        val context = RuntimeEnvironment.getApplication()
        val templates = (0..3).map { JsonDataManager.getLoanTemplates(context, it) }
        // With the default size of ten, the 24 templates split 10, 10, 4, and page 3 lies past the
        // end and is empty; a size of twelve gives 12, 12, 0.
        assertEquals(listOf(10, 10, 4, 0), templates.map { it.size })
        assertEquals((1..24).toList(), templates.flatten().map { it.id })
        assertEquals(listOf(12, 12, 0), (0..2).map { JsonDataManager.getLoanTemplates(context, it, 12).size })
        val news = (0..2).map { JsonDataManager.getLoanNews(context, it) }
        // The 12 news items give a full page, a partial page of 2, then an empty page; their ids
        // are the strings 1 to 12.
        assertEquals(listOf(10, 2, 0), news.map { it.size })
        assertEquals((1..12).map { "$it" }, news.flatten().map { it.id })
    }

    @Test
    fun dateUtilsFormatAndParse() {
        assertEquals("2024-03-05", DateUtils.formatYYYYMMDD(DateUtils.parseDate("2024-03-05")))
        // transformFormat drops the leading zeros of month and day.
        assertEquals("2024-3-5", DateUtils.transformFormat("2024-03-05"))
        assertTrue(DateUtils.getCurrDate().matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")))
    }
}
