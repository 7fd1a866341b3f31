/*
 * Gathers greenDAO reads and writes for users, search history, messages, likes and loans into one
 * singleton. Each DAO is taken lazily from DatabaseManager.greenDaoSession, so that session must
 * be ready before any method here runs. Queries are built from each DAO's Properties and return
 * one row via unique() or a list via list(). Most writes use insertOrReplace, which overwrites any
 * row with the same key.
 */
package com.template.common.manager

import com.template.common.data.db.Like
import com.template.common.data.db.Loan
import com.template.common.data.db.Message
import com.template.common.data.db.SearchHistory
import com.template.common.data.db.User
import com.template.common.greendao.LikeDao
import com.template.common.greendao.LoanDao
import com.template.common.greendao.MessageDao
import com.template.common.greendao.SearchHistoryDao
import com.template.common.greendao.UserDao

object DBDataManager {

    /**
     * Resolved on first access, then cached for the life of the process.
     */
    private val userDataDao: UserDao by lazy { DatabaseManager.greenDaoSession.userDao }
    private val searchHistoryDao: SearchHistoryDao by lazy { DatabaseManager.greenDaoSession.searchHistoryDao }
    private val messageDao: MessageDao by lazy { DatabaseManager.greenDaoSession.messageDao }
    private val likeDao: LikeDao by lazy { DatabaseManager.greenDaoSession.likeDao }
    private val loanDao: LoanDao by lazy { DatabaseManager.greenDaoSession.loanDao }

    fun getUserDataById(userId: Long): User? {
        // unique() returns null when no row matches and throws if more than one does.
        return userDataDao.queryBuilder()?.where(UserDao.Properties.Id.eq(userId))?.unique()
    }

    fun getUserDataByPhoneNumber(phoneNumber: String): User? {
        return userDataDao.queryBuilder()?.where(UserDao.Properties.PhoneNumber.eq(phoneNumber))?.unique()
    }

    /**
     * 更新用戶資料
     */
    fun updateUser(user: User): Long {
        // insertOrReplace overwrites the row with the same primary key or inserts a new one, and
        // returns the row ID.
        return userDataDao.insertOrReplace(user)
    }

    fun getSearchHistoryByType(type: Int): List<SearchHistory> {
        // Loads every history row, then filters by type in memory rather than in the query.
        val allSearchHistory = searchHistoryDao.loadAll()
        return allSearchHistory.filter {
            it.type == type
        }
    }

    fun deleteSearchHistory() {
        searchHistoryDao.deleteAll()
    }

    fun insertSearchHistory(data: SearchHistory): Long {
        // Matches on content and type, so the same text saved under another type is inserted
        // for that type. unique() throws if more than one row already shares this content and type.
        val history = searchHistoryDao.queryBuilder()
            .where(SearchHistoryDao.Properties.Content.eq(data.content),
                SearchHistoryDao.Properties.Type.eq(data.type)).unique()

        // An existing match returns its stored id and leaves that row untouched; only a new
        // content and type pair is inserted, and insert returns the new row ID.
        return if (history != null) history.id
        else searchHistoryDao.insert(data)
    }

    fun getMessages(userId: Long, type: Int, isRead: Int): MutableList<Message> {
        return messageDao.run {
            queryBuilder().where(
                MessageDao.Properties.UserId.eq(userId),
                MessageDao.Properties.Type.eq(type),
                MessageDao.Properties.IsRead.eq(isRead)
            ).list()
        }
    }

    fun getMessages(userId: Long, type: Int): MutableList<Message> {
        return messageDao.run {
            queryBuilder().where(
                MessageDao.Properties.UserId.eq(userId),
                MessageDao.Properties.Type.eq(type)
            ).list()
        }
    }

    fun setMessageRead(message: List<Message>) {
        // Writes the given messages back as they are, in one transaction; their read flag must
        // already be changed by the caller.
        messageDao.updateInTx(message)

    }

    fun insertMessageData(message: Message) {
        messageDao.insertOrReplace(message)
    }

    fun loadLikeByLikeId(userId: Long, likeId: String, type: String): Like? {
        return likeDao.run {
            queryBuilder().where(
                LikeDao.Properties.UserId.eq(userId),
                LikeDao.Properties.LikeId.eq(likeId),
                LikeDao.Properties.Type.eq(type)
            ).unique()
        }
    }

    fun loadLikeByType(userId: Long, type: String): MutableList<Like> {
        return likeDao.run {
            queryBuilder().where(
                LikeDao.Properties.UserId.eq(userId),
                LikeDao.Properties.Type.eq(type)
            ).list()
        }
    }

    /**
     * 新增/編輯收藏
     */
    fun insertLike(userId: Long, likeId: String, type: String, time: Long): Like? {
        // Example: liking the same likeId and type twice for one user finds the first row and only
        // refreshes its time, so no duplicate row is created.
        var like = loadLikeByLikeId(userId, likeId, type)
        if (like == null) {
            like = Like(null, userId, type, likeId, time)
        } else {
            like.time = time
        }

        // A row ID of -1 from insertOrReplace is treated as failure and mapped to null.
        return if (likeDao.insertOrReplace(like) == -1L) null else like
    }

    fun deleteLike(likeData: Like): Boolean {
        // Returns true whenever delete does not throw; it does not check that a row existed.
        likeDao.delete(likeData)
        return true
    }

    fun insertOrUpdateLoan(loan: Loan): Long {
        return loanDao.insertOrReplace(loan)
    }

    fun getLoans(userId: Long, type: Int, page: Int, pageSize: Int = 10): MutableList<Loan> {
        return loanDao.run {
            queryBuilder().run {
                where(
                    LoanDao.Properties.UserId.eq(userId),
                    LoanDao.Properties.LoanType.eq(type)
                )
                // Page is zero-based: page 2 with the default pageSize of 10 skips 20 rows and
                // returns at most rows 21 to 30.
                offset(page * pageSize)
                limit(pageSize)
                list()
            }
        }
    }

    fun getAllLoans(userId: Long): MutableList<Loan> {
        return loanDao.run {
            queryBuilder().run {
                where(LoanDao.Properties.UserId.eq(userId))
                // Unlike getLoans, there is no type filter or paging here, so every loan for the
                // user is returned.
                list()
            }
        }
    }

    fun deleteLoan(loan: Loan): Boolean {
        loanDao.delete(loan)
        return true
    }

}
