/*
 * Static helpers over the mapping table: a synchronous read of all rows and a background bulk
 * upsert. Both skip the work when the user DAO manager has no DAO.
 */
package com.dortefen.bangjob.common.rx.db;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.EbMbMapping;
import com.dortefen.bangjob.common.model.orm.EbMbMappingDao;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class EbMbMappingDaoAccesser {

    public static List<EbMbMapping> getEbMbMappingList() {
        EbMbMappingDao dao = IMUserDaoMgr.getInstance().getEbMbMappingDao();
        if (dao == null) {
            // Null, not an empty list, signals that no DAO is available.
            return null;
        }
        return dao.loadAll();
    }

    public static void insertOrReplaceInTx(final List<EbMbMapping> ebMbMappingList) {
        if (ebMbMappingList != null && ebMbMappingList.size() > 0) {
            final EbMbMappingDao dao = IMUserDaoMgr.getInstance().getEbMbMappingDao();
            if (dao == null) {
                return;
            }
            // The write is scheduled on the io scheduler and the method returns at once. A null or
            // empty list returns before any DAO lookup.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {

                            dao.insertOrReplaceInTx(ebMbMappingList);
                        }
                    })
                    .subscribe(new SimpleSubscriber<Integer>() {
                    });
        }

    }

}
