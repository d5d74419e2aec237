/*
 * Builds one DAO per entity from cloned configs and registers each under its entity class, so
 * generic session calls find the right DAO. Instances come from DaoMaster.newSession with the
 * master's database and config map.
 */
package com.lorrotro.sweetchat.dao;

import com.lorrotro.sweetchat.model.ComeingMsgRecordModel;
import com.lorrotro.sweetchat.model.Mp3Model;
import com.lorrotro.sweetchat.model.PushMsgModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity; entities given to insert/delete/queryBuilder go to their DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final Mp3ModelDao mp3ModelDao;
    private final ComeingMsgRecordModelDao comeingMsgRecordModelDao;
    private final PushMsgModelDao pushMsgModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so the identity scope set next belongs to this session only, not
        // to the master's shared config map.
        DaoConfig mp3ModelDaoConfig = daoConfigMap.get(Mp3ModelDao.class).clone();
        // The given type sets how this DAO caches loaded entities by key within the session.
        mp3ModelDaoConfig.initIdentityScope(type);
        DaoConfig comeingMsgRecordModelDaoConfig = daoConfigMap.get(ComeingMsgRecordModelDao.class).clone();
        comeingMsgRecordModelDaoConfig.initIdentityScope(type);
        DaoConfig pushMsgModelDaoConfig = daoConfigMap.get(PushMsgModelDao.class).clone();
        pushMsgModelDaoConfig.initIdentityScope(type);

        mp3ModelDao = new Mp3ModelDao(mp3ModelDaoConfig, this);
        comeingMsgRecordModelDao = new ComeingMsgRecordModelDao(comeingMsgRecordModelDaoConfig, this);
        pushMsgModelDao = new PushMsgModelDao(pushMsgModelDaoConfig, this);

        // These mappings let session-level insert, delete or load calls route an entity to its DAO
        // by class.
        registerDao(Mp3Model.class, mp3ModelDao);
        registerDao(ComeingMsgRecordModel.class, comeingMsgRecordModelDao);
        registerDao(PushMsgModel.class, pushMsgModelDao);
    }

    public Mp3ModelDao getMp3ModelDao() {
        return mp3ModelDao;
    }

    public ComeingMsgRecordModelDao getComeingMsgRecordModelDao() {
        return comeingMsgRecordModelDao;
    }
}
