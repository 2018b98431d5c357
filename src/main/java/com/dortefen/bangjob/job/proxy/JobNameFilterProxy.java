/*
 * Suggests job names for typed text. Matches come from the shared category list held by JobCache;
 * they are ranked, capped and handed back through the RetrofitProxy callback as a ProxyEntity
 * tagged ACTION_FILTER_NAME. filterNames answers at once for empty input or an empty cache.
 * Otherwise it does the matching on an AsyncTask and reports from onPostExecute. SortComparator
 * supplies the ranking and setFilterResult builds each result entity, and whenever a list is
 * returned the typed text itself is its last entry.
 */
package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JobNameFilterProxy extends RetrofitProxy {

    public static final String ACTION_FILTER_NAME = "action_filter_name";
    public static final String ACTION_GET_HISTORY = "action_get_history";
    public static final String ACTION_GET_CATEGORY_INFO = "action_get_category_info";

    /**
     * Cap on matches kept after sorting; the typed entry is added after the cap, so a result holds
     * at most MAX_NUM + 1 entries.
     */
    private static final int    MAX_NUM     = 10;
    private              Context mContext;

    public JobNameFilterProxy(Handler handler, Context context) {
        super(handler, context);
        this.mContext = context;
    }

    public void filterNames(final String jobName) {
        // Empty or null text gets a result with null data rather than an empty list, so receivers
        // must handle null.
        if(StringUtils.isNullOrEmpty(jobName)) {
            setFilterResult(0, null);
            return;
        }
        // Without cached categories nothing can match, so the list holds only the typed entry.
        if (JobCache.getInstance().categorysList == null ||
                JobCache.getInstance().categorysList.size() == 0) {
            List<JobNameFilterVO> list = new ArrayList<>();
            list.add(getInputNameVO(jobName));
            setFilterResult(0, list);
            return ;
        }
        new AsyncTask<Void, Void, List<JobNameFilterVO>>() {
            @Override
            protected List<JobNameFilterVO> doInBackground(Void... params) {
                List<JobNameFilterVO> list = new ArrayList<>();
                for (JobNameFilterVO info : JobCache.getInstance().categorysList) {
                    // Case-insensitive substring match on either the name or its pinyin; the key
                    // is upper-cased again on every pass.
                    if (info.jobName.toUpperCase().indexOf(jobName.toUpperCase()) != -1 ||
                            info.pinyin.toUpperCase().indexOf(jobName.toUpperCase()) != -1) {

                        list.add(info);
                    }
                }
                Collections.sort(list, new SortComparator(jobName));
                // Removing from the end backwards keeps lower indices stable; a sorted list of 14
                // loses indices 13 down to 10, keeping the ten best-ranked.
                if (list.size() > MAX_NUM) {
                    for (int i = list.size() - 1; i >= MAX_NUM; i--) {
                        list.remove(i);
                    }
                }
                // Appended after trimming so the typed text is never cut off.
                list.add(getInputNameVO(jobName));
                return list;
            }

            @Override
            protected void onPostExecute(List<JobNameFilterVO> jobNameFilterVOs) {
                super.onPostExecute(jobNameFilterVOs);
                // onPostExecute runs on the main thread, so the callback is delivered there.
                setFilterResult(0, jobNameFilterVOs);
            }
        }.execute();
    }

    /**
     * Ranks matches for a fixed key, using the same case-insensitive substring test as the filter;
     * a null or empty key falls back to plain name order.
     */
    public class SortComparator implements Comparator {

        private String mKey;

        public SortComparator(String key) {
            this.mKey = key;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            JobNameFilterVO f1 = (JobNameFilterVO) lhs;
            JobNameFilterVO f2 = (JobNameFilterVO) rhs;

            if (StringUtils.isNullOrEmpty(mKey)) {
                return f1.jobName.compareToIgnoreCase(f2.jobName);
            }
            String key = mKey.toUpperCase();
            // When neither pinyin contains the key, the earlier position of the key in the job
            // name wins, with ties falling back to name order; key AB places name ABX (index 0)
            // before XAB (index 1).
            if (f1.pinyin.toUpperCase().indexOf(key) < 0 && f2.pinyin.toUpperCase().indexOf(key) < 0) {
                if (f1.jobName.toUpperCase().indexOf(key) == f2.jobName.toUpperCase().indexOf(key)) {
                    return f1.jobName.compareToIgnoreCase(f2.jobName);
                }
                return f1.jobName.toUpperCase().indexOf(key) > f2.jobName.toUpperCase().indexOf(key) ? 1 : -1;
            }
            // Otherwise an entry whose pinyin contains the key comes first, then pinyin position
            // decides.
            if (f1.pinyin.toUpperCase().indexOf(key) < 0) {
                return 1;
            }
            if (f2.pinyin.toUpperCase().indexOf(key) < 0) {
                return -1;
            }
            if (f1.pinyin.toUpperCase().indexOf(key) == f2.pinyin.toUpperCase().indexOf(key)) {
                return f1.jobName.compareToIgnoreCase(f2.jobName);
            }
            // Both pinyins match here: key AB with pinyins XAB (index 1) and ABZ (index 0) returns
            // 1, putting the second entry first.
            return f1.pinyin.toUpperCase().indexOf(key) > f2.pinyin.toUpperCase().indexOf(key) ? 1 : -1;
        }
    }

    /**
     * Every filter result goes out with the same action, and all callers in this class pass error
     * code 0.
     */
    private void setFilterResult(int errCode, List<JobNameFilterVO> data) {
        ProxyEntity entity = new ProxyEntity();
        entity.setAction(ACTION_FILTER_NAME);
        entity.setData(data);
        entity.setErrorCode(errCode);
        callback(entity);
    }

    private JobNameFilterVO getInputNameVO(String jobName) {
        JobNameFilterVO nameVO = new JobNameFilterVO();
        // Type 2 marks the entry built from the user's own text; its pinyin field is left unset.
        nameVO.type = 2;
        nameVO.jobName = jobName;
        return nameVO;
    }

    public void getCategoryInfo(final String cate, int from, final String categaoryIda) {
        ProxyEntity entity = new ProxyEntity();
        entity.setData(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
        entity.setErrorCode(800000);
        entity.setAction(ACTION_GET_CATEGORY_INFO);
    }
}
