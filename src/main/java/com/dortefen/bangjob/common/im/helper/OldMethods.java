package com.dortefen.bangjob.common.im.helper;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.common.model.orm.ConversationDao;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The message list's local entries (team, system, visitors: uid "0", types 2, 3 and 4) kept in
 * the Conversation table.
 */
public final class OldMethods {

    private OldMethods() {
    }

    /**
     * Marks the local entries of the uid and type as read, off the main thread.
     */
    public static void clearUnread(final String uid, final int type) {
        Observable.just(uid)
                .subscribeOn(Schedulers.io())
                .subscribe(u -> {
                    ConversationDao dao = IMUserDaoMgr.getInstance().getConversationDao();
                    if (dao == null || u == null) {
                        return;
                    }
                    List<Conversation> list = dao.queryBuilder()
                            .where(ConversationDao.Properties.Uid.eq(u), ConversationDao.Properties.Type.eq(type))
                            .list();
                    for (Conversation conversation : list) {
                        if (conversation.getUnread() != 0) {
                            conversation.setUnread(0);
                            dao.update(conversation);
                        }
                    }
                }, Throwable::printStackTrace);
    }
}
