/*
 * Reads and writes the job message-flow table through the current user manager's DAO, which is
 * fetched on every call and may be null. Only rows whose Reserve1 column is null count for the
 * last-id query and for the Ganji list.
 */
package com.dortefen.bangjob.common.rx.db;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.JobMessageFlow;
import com.dortefen.bangjob.common.model.orm.JobMessageFlowDao;
import com.dortefen.bangjob.ganji.session.vo.GanjiMsgFlowVo;
import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;

public class JobMessageFlowDaoAccesser {

	private JobMessageFlowDao getDao() {
		return IMUserDaoMgr.getInstance().getmJobMessageFlowDao();
	}

	public Observable<String> getLastMsgId() {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				// Stays 0 when the DAO is missing or no row matches, so subscribers receive "0".
				long msgId = 0;
				// Emits nothing if the subscriber has already left. No scheduler is set here, so
				// the query runs on the subscribing thread.
				if (!subscriber.isUnsubscribed()) {
					JobMessageFlowDao dao = getDao();
					if (dao != null) {
						QueryBuilder<JobMessageFlow> QueryBuilder = dao
								.queryBuilder()
								.where(JobMessageFlowDao.Properties.Reserve1
										.isNull());
						// Sorting by MsgId descending with a limit of one picks the largest id;
						// rows 5 and 9 yield "9".
						QueryBuilder
								.orderDesc(JobMessageFlowDao.Properties.MsgId);
						QueryBuilder.limit(1);
						List<JobMessageFlow> result = QueryBuilder.list();
						if (result != null && result.size() > 0) {
							msgId = result.get(0).getMsgId();
						}
					}
					subscriber.onNext(msgId + "");
					subscriber.onCompleted();
				}
			}
		});
	}

	public void saveWithJobMsgflowVoList(List<JobMsgflowVo> jobMsgflowVoList) {
		if (jobMsgflowVoList != null && jobMsgflowVoList.size() > 0) {
			List<JobMessageFlow> jobMessageFlowList = new ArrayList<>();
			for (JobMsgflowVo vo : jobMsgflowVoList) {
				// Every item is converted before the DAO is fetched, and the whole batch is
				// upserted in one transaction.
				jobMessageFlowList.add(vo.parseToDb());
			}
			JobMessageFlowDao dao = getDao();
			if (dao != null) {
				dao.insertOrReplaceInTx(jobMessageFlowList);
			}
		}
	}

	public List<GanjiMsgFlowVo> findAllOnGanjiMsgFlowVo() {
		JobMessageFlowDao dao = getDao();
		List<GanjiMsgFlowVo> result = new ArrayList<>();
		// Without a DAO the result is an empty list, not null.
		if (dao != null) {
			List<JobMessageFlow> list = dao
					.queryBuilder()
					.where(JobMessageFlowDao.Properties.Reserve1.isNull())
					.list();
			for (JobMessageFlow jobMessageFlow : list) {
				result.add(GanjiMsgFlowVo.parse(jobMessageFlow));
			}
		}
		return result;
	}

}
