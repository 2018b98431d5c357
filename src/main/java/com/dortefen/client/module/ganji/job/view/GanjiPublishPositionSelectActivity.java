/*
 * Lets the user search for a job position name and returns the chosen publish data, either by
 * routing to the publish screen or through setResult, depending on "fromWhere". Typed text is
 * sampled every 500 ms and matched case-insensitively against the job name or pinyin of each entry
 * in GanjiCache's categorysList. The matches are sorted by SortComparator, cut to ten, and
 * followed by one entry for the raw text (type 2). Pressing search rebuilds the list at once and
 * submits the raw entry directly when it is the only row. Tapping a row validates a typed name
 * (type 2), parses JSON data (type 3), or fetches category info through GanjiGetCategoryInfoTask;
 * the successful paths end in goBack, which closes the screen.
 */
package com.dortefen.client.module.ganji.job.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.task.GanjiGetCategoryInfoTask;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.bangjob.ganji.publish.view.adapter.GanjiNameFilterAdapter;
import com.dortefen.client.module.ganji.job.vo.GanjiJobNameFilterVO;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Route(path = "/ganjijob/job_publish_position_select_activity")
public class GanjiPublishPositionSelectActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {
    /**
     * Sampling window in milliseconds for the text-change stream.
     */
    private static final int TIME_INTERVAL = 500;
    /**
     * At most this many cache matches are kept, plus the raw text entry, so the list holds at most
     * 11 rows.
     */
    private static final int MAX_NUM = 10;
    private IMHeadBar headBar;
    private IMEditText positionText;
    private IMListView listView;
    private String defaultName;
    /**
     * Stays 1 when no "cityid" extra is present; when the extra is present, initData turns a
     * non-positive value into 12.
     */
    private int cityid = 1;
    /**
     * Chooses how goBack delivers the result.
     */
    private String fromWhere;

    private GanjiNameFilterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();

    }

    private void initView() {
        setContentView(R.layout.activity_ganji_publish_position_select);
        headBar = (IMHeadBar) findViewById(R.id.ganji_publish_position_headBar);
        positionText = (IMEditText) findViewById(R.id.ganji_publish_position_txt);
        listView = (IMListView) findViewById(R.id.ganji_publish_position_list);
        adapter = new GanjiNameFilterAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initListener() {
        positionText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                // The second parameter is the IME action id, not a key code.
                switch (keyCode) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The sampled list may lag the typed text, so it is rebuilt from the text now.
                        setAdapterData(transformFromCharSequenceToList(positionText.getText().toString()));
                        // After a rebuild, one row means no cache entry matched, so the only row
                        // is the raw text entry and it is submitted directly. Empty text gives
                        // zero rows and only hides the keyboard.
                        if (adapter != null && adapter.getCount() == 1) {
                            clickInputTextPosition(adapter.getItem(0));
                        } else {
                            hideIMSoftKeyboard();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        // sample emits the latest text at most once per 500 ms, so filtering does not run on every
        // keystroke. Under RxJava 1, sample emits on the computation scheduler, so the map runs
        // off the main thread and observeOn moves the result back to the main thread for the
        // adapter.
        addSubscription(RxTextView.textChanges(positionText).sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                // 将CharSequence转换成 List<GanjiJobNameFilterVO>
                .map(new Func1<CharSequence, ArrayList<GanjiJobNameFilterVO>>() {
                    @Override
                    public ArrayList<GanjiJobNameFilterVO> call(CharSequence keyword) {
                        String string = keyword.toString();
                        return transformFromCharSequenceToList(string);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ArrayList<GanjiJobNameFilterVO>>() {

                    @Override
                    public void onNext(ArrayList<GanjiJobNameFilterVO> filterList) {
                        // Empty lists, produced for empty text, are skipped, so clearing the field
                        // leaves the previous rows in place.
                        if (filterList != null && filterList.size() > 0) {
                            setAdapterData(filterList);
                        }
                    }
                }));

        headBar.setOnBackClickListener(this);
        listView.setOnItemClickListener(new ItemButtonOnClickListener());
    }

    private void initData() {
        //埋点
        ZCMTrace.trace(pageInfo(), "gj_bjob_ptfb_zwss_show");
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                defaultName = intent.getStringExtra("title");
            }
            if (intent.hasExtra("cityid")) {
                // Example: a "cityid" extra of 0 or -3 becomes 12; a positive value is kept.
                cityid = intent.getIntExtra("cityid", 12);
                cityid = (cityid > 0) ? cityid : 12;
            }
            if (intent.hasExtra("fromWhere")) {
                fromWhere = intent.getStringExtra("fromWhere");
            }
        }
        // Setting the default name also fires the text-change stream, so the list is built for it.
        if (!StringUtils.isNullOrEmpty(defaultName)) {
            positionText.setText(defaultName);
            try {
                Editable editable = positionText.getText();
                // Moves the cursor to the end of the default name; any failure is ignored and the
                // text stays.
                Selection.setSelection(editable, editable.length());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 过滤数据
     *
     * @param charSequence 输入
     */
    private ArrayList<GanjiJobNameFilterVO> transformFromCharSequenceToList(String charSequence) {
        // Empty input yields no rows at all, not even the raw text entry.
        if (StringUtils.isNullOrEmpty(charSequence)) {
            return new ArrayList<GanjiJobNameFilterVO>();
        }

        // With no cached categories, the only row offered is the typed text itself.
        if (GanjiCache.getInstance().categorysList == null || GanjiCache.getInstance().categorysList.size() == 0) {
            ArrayList<GanjiJobNameFilterVO> filterList = new ArrayList<GanjiJobNameFilterVO>();
            filterList.add(getInputNameVO(charSequence));
            return filterList;
        }

        ArrayList<GanjiJobNameFilterVO> filterList = new ArrayList<GanjiJobNameFilterVO>();

        for (GanjiJobNameFilterVO jobNameFilterVO : GanjiCache.getInstance().categorysList) {
            // Both sides are upper-cased, so the key "ab" matches a name or pinyin containing
            // "AB", "Ab" or "ab" anywhere.
            if (jobNameFilterVO.jobName.toUpperCase().indexOf(charSequence.toUpperCase()) != -1
                    || jobNameFilterVO.pinyin.toUpperCase().indexOf(charSequence.toUpperCase()) != -1) {
                filterList.add(jobNameFilterVO);
            }
        }

        Collections.sort(filterList, new SortComparator(charSequence));

        // Removes from the tail down to index 10, which keeps the ten best-sorted matches.
        if (filterList.size() > MAX_NUM) {
            for (int i = filterList.size() - 1; i >= MAX_NUM; i--) {
                filterList.remove(i);
            }
        }

        // The raw text entry is always appended last, after the sort and the cut.
        filterList.add(getInputNameVO(charSequence));

        return filterList;
    }

    private GanjiJobNameFilterVO getInputNameVO(String charSequence) {
        GanjiJobNameFilterVO inputNameVO = new GanjiJobNameFilterVO();
        // Type 2 marks typed text; beforGoBack turns it into a title with templateType 2.
        inputNameVO.type = 2;
        inputNameVO.jobName = charSequence;
        return inputNameVO;
    }

    private class ItemButtonOnClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The row is looked up by position in the adapter's data list; any exception is
                // printed and the click does nothing.
                GanjiJobNameFilterVO jobInfo = adapter.getDataList().get(position);
                if (jobInfo.type == 2) {
                    clickInputTextPosition(jobInfo);
                } else if (jobInfo.type == 3) {
                    // Type 3 rows carry a JSON-encoded GanjiJobPublishVO in data.
                    beforGoBack(jobInfo.type, jobInfo.data);
                } else {
                    final int type = jobInfo.type;
                    // The category task runs with a busy indicator. On error the job name is
                    // returned as a typed title (type 2); on success the result is returned as
                    // type 1, and a null result leaves the screen open.
                    submitForObservableWithBusy(new GanjiGetCategoryInfoTask(jobInfo.jobName, jobInfo.cateID))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<GanjiJobPublishVO>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    beforGoBack(2, jobInfo.jobName);
                                }

                                @Override
                                public void onNext(GanjiJobPublishVO vo) {
                                    super.onNext(vo);
                                    if (vo != null) {
                                        // Short titles get a "招聘" prefix: the two-character title
                                        // "司机" becomes "招聘司机".
                                        if(vo.title.length()<4){
                                            vo.title = "招聘"+vo.title;
                                        }
                                        goBack(vo, 1);
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击输入的
     */
    private void clickInputTextPosition(GanjiJobNameFilterVO inputNameVO) {

        try {
            // Trace value "3" when the list holds other rows besides the raw entry, "4" when it is
            // the only row.
            String trace = adapter.getDataList().size() > 1 ? "3" : "4";
            ZCMTrace.trace(pageInfo(), "gj_bjob_ptfb_zwss_mingc_click", trace);
            // An empty message means the name is valid; otherwise the toast shows and the screen
            // stays open.
            String msg = GanjiJobPublishParamsCheckUtils.checkJobName(inputNameVO.jobName);
            if (StringUtils.isNullOrEmpty(msg)) {
                beforGoBack(inputNameVO.type, inputNameVO.jobName);
            } else {
                IMCustomToast.makeText(GanjiPublishPositionSelectActivity.this, msg, IMCustomToast.TYPE_FAIL).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void beforGoBack(int type, String name) {
        GanjiJobPublishVO resultData = new GanjiJobPublishVO();
        // Type 1 and any unlisted type return an empty VO. Type 2 sets the title with templateType
        // 2. Type 3 parses the JSON and falls back to an empty VO with templateType 2 if parsing
        // throws.
        switch (type) {
            case 1:
                break;
            case 2:
                resultData.templateType = 2;
                resultData.title = name;
                break;
            case 3:
                try {
                    resultData = JsonUtils.getDataFromJson(name, GanjiJobPublishVO.class);
                } catch (Exception e) {
                    resultData = new GanjiJobPublishVO();
                    resultData.templateType = 2;
                }
                break;

        }
        goBack(resultData,type);
    }



    private void setAdapterData(List<GanjiJobNameFilterVO> data) {
        if (data != null) {
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }
    }

    private void goBack(GanjiJobPublishVO vo,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", vo);
        // The literal is on the left of equals, so a null fromWhere matches neither branch. In
        // that case the screen closes with no routing and no result set.
        if ("ganji_job_publish_selector_activity".equals(fromWhere)) {
            ARouter.getInstance().build("/ganjijob/job_publish_activity").with(bundle).navigation(this);
        } else if ("ganji_job_publish_activity".equals(fromWhere)) {
            Intent intent = getIntent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Orders matches for a search key: entries whose pinyin contains the key come ahead of
     * name-only matches. Within each group, an earlier position of the key comes first, and equal
     * positions fall back to a case-insensitive name comparison. An empty key sorts by name alone.
     */
    public class SortComparator implements Comparator {
        private String mKey;

        public SortComparator(String key) {
            this.mKey = key;
        }

        @Override
        public int compare(Object filterVO1, Object filterVO2) {
            int result = 0;
            GanjiJobNameFilterVO vo1 = (GanjiJobNameFilterVO) filterVO1;
            GanjiJobNameFilterVO vo2 = (GanjiJobNameFilterVO) filterVO2;
            if (StringUtils.isNullOrEmpty(mKey)) {
                // 比较name
                result = vo1.jobName.compareToIgnoreCase(vo2.jobName);
            } else {
                // 将输入的字符中英文均转换大写
                String key = mKey.toUpperCase();
                // 1. 根据首字母 排序
                if (vo1.pinyin.toUpperCase().indexOf(key) >= 0
                        || vo2.pinyin.toUpperCase().indexOf(key) >= 0) {
                    // If only one pinyin contains the key, that one sorts first, so a pure name
                    // match never lands ahead of a pinyin match.
                    if (vo1.pinyin.toUpperCase().indexOf(key) < 0) {
                        result = 1;
                    } else if (vo2.pinyin.toUpperCase().indexOf(key) < 0) {
                        result = -1;
                    } else if (vo1.pinyin.toUpperCase().indexOf(key) == vo2.pinyin.toUpperCase().indexOf(key)) {
                        // 2. 首字母的位置相同,则 比较name
                        result = vo1.jobName.compareToIgnoreCase(vo2.jobName);
                    } else {
                        // 2. 比较出现位置,谁前排,谁
                        if (vo1.pinyin.toUpperCase().indexOf(key) > vo2.pinyin.toUpperCase().indexOf(key)) {
                            // Example: for key "AB", pinyin "XAB" has the key at index 1 and "ABY"
                            // at index 0, so the first gets 1 and sorts after the second.
                            result = 1;
                        } else {
                            result = -1;
                        }
                    }
                }
                // 2. 根据name 排序
                else {
                    // 2. 首字母都不同,则 name判断谁前排
                    if (vo1.jobName.toUpperCase().indexOf(key) == vo2.jobName.toUpperCase().indexOf(key)) {
                        // 3. 位置也相同,则 比较name
                        result = vo1.jobName.compareToIgnoreCase(vo2.jobName);
                    } else {
                        // 3. 比较出现位置
                        if (vo1.jobName.toUpperCase().indexOf(key) > vo2.jobName.toUpperCase().indexOf(key)) {
                            result = 1;
                        } else {
                            result = -1;
                        }
                    }
                }
            }
            return result;
        }
    }
}
