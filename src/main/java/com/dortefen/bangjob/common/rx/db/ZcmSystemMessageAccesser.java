/*
 * Data access for stored system messages: insert, list, lookup by id, delete, and reading a title
 * from a message's JSON content. A missing DAO turns writes into no-ops, and reads return an empty
 * list or null as each method shows.
 */
package com.dortefen.bangjob.common.rx.db;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.ZcmSystemMessage;
import com.dortefen.bangjob.common.model.orm.ZcmSystemMessageDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class ZcmSystemMessageAccesser {

    private ZcmSystemMessageDao getDao() {
        return IMUserDaoMgr.getInstance().getZcmSystemMessageDao();
    }

    public void insert(ZcmSystemMessage message) {
        ZcmSystemMessageDao dao = getDao();
        if (dao != null) {
            dao.insert(message);
        }
    }

    public List<ZcmSystemMessage> findAll() {
        ZcmSystemMessageDao dao = getDao();
        if (dao == null) {
            // Empty list here, whereas findAll(long) and findById return null without a DAO.
            return new ArrayList<ZcmSystemMessage>();
        }
        return dao.queryBuilder()
                .list();
    }

    public List<ZcmSystemMessage> findAll(long time) {
        ZcmSystemMessageDao dao = getDao();
        if (dao == null) {
            return null;
        }
        QueryBuilder<ZcmSystemMessage> qb = dao.queryBuilder();
        qb.orderDesc(ZcmSystemMessageDao.Properties.Addtime);
        // A time of zero or less returns every row. Otherwise only rows with Addtime strictly
        // after it are kept: time 100 keeps 101 and drops 100. Both cases are sorted newest first.
        if (time > 0) {
            qb.where(ZcmSystemMessageDao.Properties.Addtime.gt(time));
        }

        return qb.list();
    }

    public ZcmSystemMessage findById(long id) {
        ZcmSystemMessageDao dao = getDao();
        if (dao == null) {
            return null;
        }
        QueryBuilder<ZcmSystemMessage> qb = dao.queryBuilder();
        qb.where(ZcmSystemMessageDao.Properties.Id.eq(id));
        List<ZcmSystemMessage> list = qb.list();
        if (list != null && list.size() > 0) {
            // Only the first match is returned if several rows share the id.
            return list.get(0);
        }
        return null;
    }

    public void delete(long id) {
        // Looked up first so the DAO deletes the loaded entity; an unknown id does nothing.
        ZcmSystemMessage message = findById(id);
        if (message == null) {
            return;
        }
        ZcmSystemMessageDao dao = getDao();
        if (dao != null) {
            dao.delete(message);
        }
    }

    public static String get201Title(ZcmSystemMessage message) {
        try {
            // Returns "" when the content is not valid JSON or has no "title" key.
            return new JSONObject(message.getContent()).getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

}
