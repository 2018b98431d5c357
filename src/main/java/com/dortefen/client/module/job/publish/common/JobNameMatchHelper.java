/*
 * Suggests job names while the user types into an EditText, matching the text against the category
 * list held in JobCache. getRecommendJob turns text changes into a sampled stream of suggestion
 * lists. transformFromCharSequenceToList does the matching, ranks with SortComparator, truncates
 * the list and appends an echo of the typed text; it can also be called directly. One shared
 * instance is reached through getInstance.
 */
package com.dortefen.client.module.job.publish.common;

import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobNameFilterVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class JobNameMatchHelper {

      // 响应时间设为 500
      private final int TIME_INTERVAL = 500 ;

      /**
       * Cap on cached matches; the echo item is added after the cap, so a list holds up to 11
       * entries.
       */
      private final int MAX_NUM = 10;

      private JobNameMatchHelper() {
      }

      /**
       * Holder class: the instance is created when getInstance first touches it, and JVM class
       * initialization makes that happen only once.
       */
      private static class Singleton {
            private static final JobNameMatchHelper INSTANCE = new JobNameMatchHelper();
      }

      public static final JobNameMatchHelper getInstance() {
            return Singleton.INSTANCE;
      }

      /**
       * sample emits only the latest text in each 500 ms window and drops keystrokes in between;
       * in RxJava 1 it runs on the computation scheduler by default, so the matching in map runs
       * off the main thread and the results are moved back for UI use.
       */
      public Observable<ArrayList<JobNameFilterVO>> getRecommendJob(EditText editText, TextView.OnEditorActionListener listener){

            if(editText!=null){
                  editText.setOnEditorActionListener(listener);
            }
            // 每间隔500毫秒 在本地缓存中匹配一次
            return RxTextView.textChanges(editText)
                    .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                    .map(charSequence -> transformFromCharSequenceToList(charSequence.toString()))
                    .observeOn(AndroidSchedulers.mainThread());
      }


      /**
       * Case-insensitive substring match on jobName or pinyin. Example: with an empty cache, "abc"
       * returns one type-2 item whose jobName is "abc"; empty input returns an empty list with no
       * echo.
       */
      public ArrayList<JobNameFilterVO> transformFromCharSequenceToList(String matchStr){
            // 输入为空时返回空列表
            if(StringUtils.isNullOrEmpty(matchStr)){
                  return new ArrayList<>();
            }

            //优先匹配拼音，然后匹配职位名称
            if(null != JobCache.getInstance().categorysList && JobCache.getInstance().categorysList.size() != 0){
                  ArrayList<JobNameFilterVO> matchList = new ArrayList<>();
                  for (JobNameFilterVO item : JobCache.getInstance().categorysList) {
                        if(item.jobName.toUpperCase().indexOf(matchStr.toUpperCase()) != -1 || item.pinyin.toUpperCase().indexOf(matchStr.toUpperCase()) != -1){
                              matchList.add(item);
                        }
                  }
                  Collections.sort(matchList, new SortComparator(matchStr));

                  // Removes from the end so that the remaining indices stay valid, keeping the 10
                  // best-ranked matches.
                  if(matchList.size() > MAX_NUM){
                        for (int i = matchList.size()-1; i >= MAX_NUM; i--) {
                              matchList.remove(i);
                        }
                  }
                  // 添加自动填充输入内容
                  matchList.add(getInputNameVO(matchStr));
                  return matchList;
            }
            // 添加自动填充输入内容
            ArrayList<JobNameFilterVO> initList = new ArrayList<>();
            initList.add(getInputNameVO(matchStr));
            return initList;
      }


      /**
       * The same matches, with the echo of the typed text shown through the template (its data,
       * e.g. "发布“%s”"); its job name stays the typed text.
       */
      public ArrayList<JobNameFilterVO> transformFromCharSequenceToList(String template, String matchStr) {
            ArrayList<JobNameFilterVO> list = transformFromCharSequenceToList(matchStr);
            for (JobNameFilterVO vo : list) {
                  // Type 2 marks the echo built by getInputNameVO; only such items get the
                  // formatted text in data.
                  if (vo.type == 2) {
                        vo.data = String.format(template, matchStr);
                  }
            }
            return list;
      }

      private JobNameFilterVO getInputNameVO(String matchStr){
            JobNameFilterVO inputVO = new JobNameFilterVO();
            inputVO.type = 2;
            inputVO.jobName = matchStr;

            return inputVO;
      }

      private class SortComparator implements Comparator {

            private String mKey;

            public SortComparator(String key) {
                  mKey = key;
            }

            @Override
            public int compare(Object lhs, Object rhs) {
                  // Items whose pinyin contains the key come first, ordered by where the key
                  // starts in the pinyin; the rest are ordered by where it starts in jobName, and
                  // ties go to case-insensitive jobName order. Example: key "AN" puts pinyin
                  // "ANBAO" (index 0) before "BAOAN" (index 3).
                  JobNameFilterVO obj1 = (JobNameFilterVO) lhs;
                  JobNameFilterVO obj2 = (JobNameFilterVO) rhs;
                  if(StringUtils.isNullOrEmpty(mKey)){
                        return obj1.jobName.compareToIgnoreCase(obj2.jobName);
                  }
                  // The key is upper-cased and stored, so later comparisons reuse the upper-cased
                  // form.
                  mKey = mKey.toUpperCase();
                  if (obj1.pinyin.toUpperCase().indexOf(mKey) < 0 && obj2.pinyin.toUpperCase().indexOf(mKey) < 0) {
                        if (obj1.jobName.toUpperCase().indexOf(mKey) == obj2.jobName.toUpperCase().indexOf(mKey)) {
                              return obj1.jobName.compareToIgnoreCase(obj2.jobName);
                        } else if (obj1.jobName.toUpperCase().indexOf(mKey) > obj2.jobName.toUpperCase().indexOf(mKey)) {
                              return 1;
                        } else {
                              return -1;
                        }
                  } else {
                        if (obj1.pinyin.toUpperCase().indexOf(mKey) < 0) {
                              return 1;
                        } else if (obj2.pinyin.toUpperCase().indexOf(mKey) < 0) {
                              return -1;
                        } else if (obj1.pinyin.toUpperCase().indexOf(mKey) == obj2.pinyin.toUpperCase().indexOf(mKey)) {
                              return obj1.jobName.compareToIgnoreCase(obj2.jobName);
                        } else if (obj1.pinyin.toUpperCase().indexOf(mKey) > obj2.pinyin.toUpperCase().indexOf(mKey)) {
                              return 1;
                        } else {
                              return -1;
                        }
                  }
            }
      }
}
