/*
 * Runs a résumé search screen that switches between two panels: a label panel that takes the
 * keyword, and a filter panel that runs the search and shows filters. changeState picks or creates
 * the fragment for a panel, and startAnim shows it, either through a first fragment transaction or
 * through the two prebuilt animators. The int field state records the current panel, and the back
 * key, the head-bar button, trace and the focus listener all read it. The keyword and the selected
 * city live on the activity, and the filter fragment reads them through the
 * IJobSearchInfoInterface getters.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiSelectCityActivity;
import com.dortefen.bangjob.ganji.resume.vo.GanjiSearchResumeConditionVo;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.bangjob.job.model.vo.JobFilterJobVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

public class GanjiResumeSearchActivity extends RxActivity implements IJobSearchInfoInterface<GanjiSearchResumeConditionVo> {

    /**
     * STATE_LABEL_VIEW and STATE_FITLER_VIEW are the only values changeState acts on; any other
     * value falls through its switch and changes nothing.
     */
    public static final int STATE_LABEL_VIEW = 0;
    public static final int STATE_FITLER_VIEW = 1;
    /**
     * These two intent extra keys are read by initIntent: one is a boolean that chooses the
     * opening panel, the other is a serialized search condition.
     */
    public static   String START_SHOW_SOFTINPUT = "request_show_label";
    public static   String START_FILTER_DATA = "start_filter_data";
    public static final String TAG = "GanjiResumeSearchA……";
    public static final String TAG_FITLER_FRAGMENT = "tag_fitler_fragment";
    public static final String TAG_LABEL_FRAGMENT = "tag_label_fragment";
    /**
     * Starts at -1, which matches neither panel, so the first changeState call always runs and
     * trace reports "1" until the label panel has been shown.
     */
    private int state = -1;

    private FrameLayout filterContainer;
    private FrameLayout labelContainer;

    private TextView mCityText;
    /**
     * Created at construction, so the city getters below find it non-null, and updateCity
     * overwrites its id and name.
     */
    private JobFilterJobVo mCityVo = new JobFilterJobVo();
    private String keyWord;
    private ImageView mDeleteView;
    private Button mSearchBt;
    private EditText mSearchText;
    private ImageView mBackView;
    private FragmentManager mFragmentManager;
    private GanjiResumeSearchFragment mSearchFragment;
    private GanjiResumeFilterFragment mFilterFragment;
    private RelativeLayout headBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_activity_job_resume_search_layout);
        initData();
        initView();
        initLoacateCity();
        initAnim();
        initListener();
        initIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.td(TAG, "onResume: "  + getWindow().getDecorView().findFocus());
        // If nothing in the window holds focus, the head bar takes it; this keeps the search box
        // from being the default focus target, whose focus gain would switch to the label panel.
        if(getWindow().getDecorView().findFocus() == null) {
            headBar.requestFocusFromTouch();
        }
    }

    private void initData() {
        mFragmentManager = getSupportFragmentManager();
    }

    private void initView() {
        mBackView = (ImageView) findViewById(R.id.search_resume_headbar_back);
        headBar = (RelativeLayout) findViewById(R.id.search_resume_headbar);
        mSearchText = (EditText) findViewById(R.id.search_resume_headbar_et);
        mSearchBt = (Button) findViewById(R.id.search_resume_headbar_search);
        mSearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                trace("gj_search_resume_btn_search_click");
            }
        });
        mDeleteView = (ImageView) findViewById(R.id.search_resume_edit_remove);
        filterContainer = (FrameLayout) findViewById(R.id.search_resume_filter_continer);
        labelContainer = (FrameLayout) findViewById(R.id.search_resume_label_continer);
        mCityText = (TextView) findViewById(R.id.search_resume_headbar_city);
    }

    private void initListener() {
        mBackView.setOnClickListener(this);
        mSearchBt.setOnClickListener(this);
        mCityText.setOnClickListener(this);
        mDeleteView.setVisibility(View.GONE);
        mDeleteView.setOnClickListener(this);
        mSearchText.setFocusable(true);
        mSearchText.setFocusableInTouchMode(true);
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted too, so a plain enter key also starts a
                // search; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    startSearch(null);
                    ZCMTrace.trace(pageInfo(), "gj_search_resume_input_search_click");
                    return true;
                } else {
                    return false;
                }
            }
        });
        mSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d(TAG, "onFocusChange: " + v + ":" + hasFocus);
                // Gaining focus in the search box is what moves the screen back to the label
                // panel; losing focus does nothing here.
                if (v.getId() == mSearchText.getId() && hasFocus) {
                    changeState(STATE_LABEL_VIEW);
                    ZCMTrace.trace(pageInfo(), "gj_search_resume_view_search_click", "1");

                }
            }
        });
        mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ZCMTrace.trace(pageInfo(), "gj_search_resume_view_search_click", "0");
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is toggled only when its visibility disagrees with the text, so
                // it is visible exactly while the box holds at least one character.
                if (editable.toString().length() == 0 && mDeleteView.getVisibility() == View.VISIBLE) {
                    mDeleteView.setVisibility(View.GONE);
                } else if (editable.toString().length() != 0 && mDeleteView.getVisibility() == View.GONE) {
                    mDeleteView.setVisibility(View.VISIBLE);
                }
            }
        };
        mSearchText.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher;
    /**
     * Removes the watcher that initListener added, so it stops firing on the search box once the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mSearchText != null){
            mSearchText.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing extra defaults to true, so a plain launch opens the label panel with the
        // keyboard.
        boolean startShowLabel = intent.getBooleanExtra(START_SHOW_SOFTINPUT, true);
        GanjiSearchResumeConditionVo filterData = (GanjiSearchResumeConditionVo) intent.getSerializableExtra(START_FILTER_DATA);
        // A null condition or an empty keyword clears the search box rather than leaving any
        // earlier text.
        if (filterData != null && !TextUtils.isEmpty(filterData.getKeyword())) {
            setKeyWord(filterData.getKeyword());
        } else {
            setKeyWord("");
        }
        // The intent city replaces the stored city only when its id is at least 0 and its name is
        // non-empty; for example, an id of -1 keeps the city from initLoacateCity.
        if (filterData != null && filterData.getLocalid() > -1 && !TextUtils.isEmpty(filterData.getLocalName())) {
            updateCity(String.valueOf(filterData.getLocalid()), filterData.getLocalName());
        }

        if (startShowLabel) {
            changeState(STATE_LABEL_VIEW);
            showKeyBoard(mSearchText);
        } else {
            // The whole intent condition goes to the filter fragment; startSearch switches to the
            // filter panel first, so the fragment exists by then.
            startSearch(filterData);
        }
    }

    private ValueAnimator expandOpen;
    private ValueAnimator expandClose;

    /**
     * Builds two reverse 200 ms animators over the back icon's width and the label container's
     * alpha. expandOpen grows the back icon from 0 to its measured width and fades the label panel
     * from 1 to 0; expandClose does the opposite.
     */
    private void initAnim() {
        final JobResumeSearchActivity.ViewWrapper backWrapper = new JobResumeSearchActivity.ViewWrapper(mBackView);
        PropertyValuesHolder width = PropertyValuesHolder.ofInt("width", 0, backWrapper.getOrginWidth());
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.f, 0);
        expandOpen = ValueAnimator.ofPropertyValuesHolder(width, alpha);
        expandOpen.setTarget(backWrapper);
        expandOpen.setDuration(200);
        expandOpen.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                labelContainer.setAlpha((Float) animation.getAnimatedValue("alpha"));
                backWrapper.setWidth((Integer) animation.getAnimatedValue("width"));
            }
        });
        expandOpen.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                // The back icon must be visible before its width starts growing, or the animation
                // would run on a hidden view.
                mBackView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // After the fade, the label panel is removed from layout so it no longer catches
                // touches over the filter panel.
                labelContainer.setVisibility(View.GONE);
            }
        });
        PropertyValuesHolder width2 = PropertyValuesHolder.ofInt("width", backWrapper.getOrginWidth(), 0);
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1);
        expandClose = ValueAnimator.ofPropertyValuesHolder(width2, alpha2);
        expandClose.setTarget(backWrapper);
        expandClose.setDuration(200);
        expandClose.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                labelContainer.setAlpha((Float) animation.getAnimatedValue("alpha"));
                backWrapper.setWidth((Integer) animation.getAnimatedValue("width"));
            }
        });
        expandClose.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // Both the filter panel and the back icon are hidden only after the animation
                // ends, so the filter panel stays visible while the label panel fades back in.
                filterContainer.setVisibility(View.GONE);
                mBackView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Picks the start city in three steps: the per-user saved city, then the shared located city,
     * then a fixed id and name. The fixed pair is written back under the per-user keys, so later
     * launches read it at the first step. A pair is used only if both its name and id are
     * non-empty.
     */
    private void initLoacateCity() {
        String city = SpManager.getSP("ganji.shareInfo").getString(User.getInstance().getUid() + "ganji_resume_locate_city", "");
        String cityId = SpManager.getSP("ganji.shareInfo").getString(User.getInstance().getUid() + "ganji_resume_locate_id", "");
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(cityId)) {
            city = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city");//默认定位成功的缓存城市
            cityId = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city_id");
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(cityId)) {
                cityId = "12";
                city = "北京";
                SpManager.getSP("ganji.shareInfo").setString(User.getInstance().getUid() + "ganji_resume_locate_city", "北京");//将定位的城市给存起来
                SpManager.getSP("ganji.shareInfo").setString(User.getInstance().getUid() + "ganji_resume_locate_id", "12");//将你定位的id给存起来
            }
        }
        updateCity(cityId, city);
    }

    private void updateCity(String cityId, String city) {
        // Names longer than three characters are cut to their first two characters plus "..": a
        // five-character name shows as two characters and two dots, while a three-character name
        // shows in full. The city name must not be null.
        if (city.length() > 3) {
            mCityText.setText(city.substring(0, 2) + "..");
        } else {
            mCityText.setText(city);
        }
        mCityVo.setmId(cityId);
        mCityVo.setmName(city);
    }

    @Override
    public String getSelectCityId() {
        if (mCityVo != null){
            return mCityVo.getmId();
        } else{
            return null;
        }
    }

    @Override
    public String getSelectCityName() {
        if (mCityVo != null){
            return mCityVo.getmName();
        }else{
            return null;
        }
    }

    @Override
    public String getKeyWord() {
        // Re-reads the search box whenever the cached value is null or differs, so the result
        // always matches the box text, even after setKeyWord stored null.
        if (this.keyWord == null || !this.keyWord.equals(mSearchText.getText().toString())) {
            this.keyWord = mSearchText.getText().toString();
        }
        return keyWord;
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        // Null and empty both clear the box, while the field keeps the raw argument until the next
        // getKeyWord.
        if (!TextUtils.isEmpty(keyWord)) {
            mSearchText.setText(this.keyWord);
        } else {
            mSearchText.setText("");
        }
    }

    @Override
    public void startSearch(GanjiSearchResumeConditionVo vo) {
        // changeState creates or finds the filter fragment before the null check, so the search is
        // forwarded unless the filter panel was already current while its fragment field was null,
        // which state makes impossible.
        changeState(STATE_FITLER_VIEW);
        if (mFilterFragment != null) {
            mFilterFragment.startSearch(vo);
        }
    }

    @Override
    public void onCityChange(String cityId, String cityName) {
        // City changes are forwarded only once a filter fragment exists; before that, the new city
        // waits in mCityVo for the fragment to read.
        if (mFilterFragment != null) {
            mFilterFragment.onCityChange(cityId, cityName);
        }
    }

    @Override
    public void onBackPressed() {
        // In the label panel, back returns to the filter panel if one was ever created, and
        // finishes otherwise; in the filter panel, or before any panel is set, the default back
        // behavior runs.
        if (state == STATE_LABEL_VIEW) {
            if (mFilterFragment == null) {
                finish();
            } else {
                changeState(STATE_FITLER_VIEW);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_resume_headbar_city:
                trace("gj_bjob_fjqzz_sjllb_city_click");
                // Request code 1 must match the check in onActivityResult, which is where the
                // chosen city is read back.
                GanjiSelectCityActivity.startGanjiSelelctCityActivity(this, 1);
                break;
            case R.id.search_resume_headbar_back:
                onBackPressed();
                break;
            case R.id.search_resume_headbar_search:
                // The head-bar button acts as a cancel in the label panel, leaving the same way
                // the back key does; in the filter panel it starts a new search with a null
                // condition.
                if (state == STATE_LABEL_VIEW) {
                    if (mFilterFragment == null) {
                        finish();
                    } else{
                        trace("gj_search_resume_btn_search_click");
                        changeState(STATE_FITLER_VIEW);
                    }
                } else {
                    trace("gj_search_resume_btn_search_click");
                    startSearch(null);
                }
                break;
            case R.id.search_resume_edit_remove:
                // Clearing the text lets the TextWatcher hide this delete icon again.
                mSearchText.setText("");
                break;
        }
    }

    /**
     * Does nothing when the requested panel is already current. Otherwise it reuses a fragment
     * that the fragment manager already holds under the panel's tag, which covers fragments
     * restored after recreation, and creates a new one only if none is found. Fragment fields are
     * set once and never cleared.
     */
    void changeState(final int newState) {
        Logger.d(TAG, "changeState: " + newState);
        if (state == newState) {
            return;
        }
        switch (newState) {
            case STATE_LABEL_VIEW: {
                if (mSearchFragment == null) {
                    Fragment labelFragment = mFragmentManager.findFragmentByTag(TAG_LABEL_FRAGMENT);
                    if (labelFragment != null && labelFragment instanceof GanjiResumeSearchFragment) {
                        mSearchFragment = (GanjiResumeSearchFragment) labelFragment;
                    } else {
                        mSearchFragment = new GanjiResumeSearchFragment();
                    }
                }
                if (mFilterFragment != null) {
                    // The filter fragment's own filter view is closed before the label panel
                    // covers it.
                    mFilterFragment.hideFilterView();
                }
                startAnim(true, true);
            }
            break;
            case STATE_FITLER_VIEW: {
                if (mFilterFragment == null) {
                    Fragment fragment = mFragmentManager.findFragmentByTag(TAG_FITLER_FRAGMENT);
                    if (fragment != null && fragment instanceof GanjiResumeFilterFragment) {
                        mFilterFragment = (GanjiResumeFilterFragment) fragment;
                    } else {
                        mFilterFragment = new GanjiResumeFilterFragment();
                    }
                }
                startAnim(false, true);
            }
            break;
        }
    }

    /**
     * The true branch shows the label panel and the false branch shows the filter panel. The first
     * time a fragment is shown it is added by a replace transaction, and the other panel is hidden
     * at once with no animation; later switches run expandClose or expandOpen instead. Callers
     * always pass showAnim true.
     */
    private void startAnim(boolean showLabelOrShowFilter, boolean showAnim) {
        if (showLabelOrShowFilter) {
            if (mSearchFragment == null) {
                // Returns without changing state if the target fragment was never created, so
                // state only ever names a panel whose fragment exists.
                return;
            }
            labelContainer.setVisibility(View.VISIBLE);
            if (mFragmentManager.findFragmentByTag(TAG_LABEL_FRAGMENT) == null) {
                mFragmentManager.beginTransaction().replace(R.id.search_resume_label_continer, mSearchFragment, TAG_LABEL_FRAGMENT)
                                .commitAllowingStateLoss();
                filterContainer.setVisibility(View.GONE);
                mBackView.setVisibility(View.GONE);
            } else {
                if(showAnim) {
                    expandClose.start();
                } else {
                    filterContainer.setVisibility(View.GONE);
                    mBackView.setVisibility(View.GONE);
                }
            }

            mSearchBt.setText("取消");
            // state is set before the search box requests focus, because that focus gain calls
            // changeState(STATE_LABEL_VIEW), which then returns at once instead of re-entering
            // this method.
            state = STATE_LABEL_VIEW;
            mSearchText.requestFocusFromTouch();
        } else {
            if (mFilterFragment == null) {
                return;
            }
            //切换到filterFragment 时候隐藏键盘
            hideIMSoftKeyboard();
            // Clearing focus and handing it to the head bar means the next tap on the search box
            // is a new focus gain, which brings the label panel back.
            mSearchText.clearFocus();//清除editText的focus
            headBar.requestFocusFromTouch();
            mSearchBt.setText("搜索");
            filterContainer.setVisibility(View.VISIBLE);
            // Before the first commit, the filter panel appears through the fragment transaction,
            // and the label panel and back icon switch at once; after that, expandOpen animates
            // the change.
            if (mFragmentManager.findFragmentByTag(TAG_FITLER_FRAGMENT) == null) {
                mFragmentManager.beginTransaction().replace(R.id.search_resume_filter_continer, mFilterFragment, TAG_FITLER_FRAGMENT)
                                .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out).commitAllowingStateLoss();
                labelContainer.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            } else {
                if(showAnim) {
                    expandOpen.start();
                } else {
                    labelContainer.setVisibility(View.GONE);
                    mBackView.setVisibility(View.VISIBLE);
                }
            }

            state = STATE_FITLER_VIEW;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the city picker (request code 1) with RESULT_OK are used, and a result
        // without a city leaves everything unchanged. The chosen city is saved under the per-user
        // keys that initLoacateCity reads first, then shown and passed to the filter fragment.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            City locationCityVo = (City) data.getSerializableExtra("city_out");
            if (locationCityVo != null) {
                SpManager.getSP("ganji.shareInfo").setString(User.getInstance().getUid() + "ganji_resume_locate_city", locationCityVo.getName());//将定位的城市给存起来
                SpManager.getSP("ganji.shareInfo").setString(User.getInstance().getUid() + "ganji_resume_locate_id", locationCityVo.getId());//将你定位的城市id给存起来
                updateCity(locationCityVo.getId(), locationCityVo.getName());
                onCityChange( locationCityVo.getId(), locationCityVo.getName());
            }
        }
    }

    private void showKeyBoard(final EditText editText) {
        // showSoftInput can return false before the box is laid out and focused, so the request is
        // retried on each global layout pass, and the listener removes itself only after a call
        // succeeds.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                InputMethodManager imm = (InputMethodManager) App.getApp().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean result = imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                Logger.td(TAG,"showKeyBoard: " +result);
                if(result){
                    editText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Empty actions are dropped; the third trace argument is "0" in the label panel and "1"
     * otherwise, including the initial -1 state.
     */
    private void trace(String action) {
        if(TextUtils.isEmpty(action)) return;
        if (state == STATE_LABEL_VIEW){
            ZCMTrace.trace(pageInfo(), action,"0");
        }else{
            ZCMTrace.trace(pageInfo(), action,"1");
        }
    }
}
