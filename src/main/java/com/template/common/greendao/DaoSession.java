/*
 * Groups one DAO per entity type, all over the same database. The constructor clones each DAO's
 * config from the shared map, so the identity cache that initIdentityScope sets up belongs to this
 * session only. It then builds each DAO with that config and a reference back to this session.
 * Finally, it registers each entity class with its DAO, so generic session calls taking an entity
 * are routed by class. clear empties every identity cache, so later reads load fresh objects from
 * the database.
 */
package com.template.common.greendao;

import com.template.common.data.db.Like;
import com.template.common.data.db.Loan;
import com.template.common.data.db.Message;
import com.template.common.data.db.SearchHistory;
import com.template.common.data.db.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction so clear can reach each DAO's identity cache.
     */
    private final DaoConfig likeDaoConfig;
    private final DaoConfig loanDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig userDaoConfig;

    private final LikeDao likeDao;
    private final LoanDao loanDao;
    private final MessageDao messageDao;
    private final SearchHistoryDao searchHistoryDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map lacks an entry for a DAO class, get returns null and clone throws a
        // NullPointerException, so the map must hold all five DAO classes.
        likeDaoConfig = daoConfigMap.get(LikeDao.class).clone();
        likeDaoConfig.initIdentityScope(type);

        loanDaoConfig = daoConfigMap.get(LoanDao.class).clone();
        loanDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Built only after every config has its identity scope, since each DAO works through the
        // config it is given.
        likeDao = new LikeDao(likeDaoConfig, this);
        loanDao = new LoanDao(loanDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Each entity class maps to exactly one DAO; a class left unregistered here cannot be
        // passed to the session's generic entity methods.
        registerDao(Like.class, likeDao);
        registerDao(Loan.class, loanDao);
        registerDao(Message.class, messageDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Only drops cached references; entity objects already handed out keep their current field
     * values.
     */
    public void clear() {
        likeDaoConfig.clearIdentityScope();
        loanDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public LikeDao getLikeDao() {
        return likeDao;
    }

    public LoanDao getLoanDao() {
        return loanDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
