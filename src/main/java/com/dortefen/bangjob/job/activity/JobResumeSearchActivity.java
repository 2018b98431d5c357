/*
 * Lets the user search résumés from one screen with two modes, a label view where the keyword is
 * typed with the soft keyboard and a filter view that shows the results. The int state field
 * records the current mode, and changeState/startAnim swap the two fragment containers, creating
 * or reusing each fragment by its tag. After a fragment has been added once, switching modes runs
 * one of two 200 ms animators that change the back button's width and fade the label container.
 * The selected city comes from per-user preferences, the located city or a fixed default, and is
 * shown in the head bar and handed to the filter fragment. The filter fragment reads the keyword
 * and city back through the IJobSearchInfoInterface getters.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.dortefen.bangjob.common.view.activity.SelectCityActivity;
import com.dortefen.bangjob.job.fragment.JobResumeFilterFragment;
import com.dortefen.bangjob.job.fragment.JobResumeSearchFragment;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.bangjob.job.model.vo.JobFilterJobVo;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

@Route(path = "/bangjob/job_resume_search_activity")
public class JobResumeSearchActivity extends RxActivity implements IJobSearchInfoInterface<JobSearchResumeConditionVo> {

    public static final String TAG = "JobResumeSearchActivity" ;

    public static final String TAG_LABEL_FRAGMENT = "tag_label_fragment" ;
    public static final String TAG_FITLER_FRAGMENT = "tag_fitler_fragment" ;
    /**
     * Read in initIntent with a default of true, so an intent without this extra opens the label
     * view with the keyboard rather than running a search.
     */
    public static String START_SHOW_SOFTINPUT = "request_show_label" ;
    public static String START_FILTER_DATA = "start_filter_data" ;

    private final String SEARCH_CITY_ID_KEY = "search_city_id_key" ;
    private final String SEARCH_CITY_NAME_KEY = "search_city_name_key" ;

    public static final int STATE_LABEL_VIEW = 0 ;
    public static final int STATE_FITLER_VIEW = 1 ;
    /**
     * Starts at -1, matching neither mode, so the first changeState call is never skipped by its
     * same-state check.
     */
    private int state = -1 ;

    /**
     * Holds the id and name of the city now in use; updateCity is its only writer, and
     * getSelectCityId/getSelectCityName read it.
     */
    private JobFilterJobVo mCityVo = new JobFilterJobVo();

    private RelativeLayout headBar ;
    private ImageView mBackView ;
    private ImageView mDeleteView ;
    public EditText mSearchText;
    private Button mSearchBt ;
    private FrameLayout filterContainer ;
    private FrameLayout labelContainer ;
    private JobResumeFilterFragment mFilterFragment ;
    private JobResumeSearchFragment mSearchFragment ;
    private FragmentManager mFragmentManager ;
    private TextView mCityText ;
    private String keyWord ;
    /**
     * Request code for the city picker; onActivityResult handles results only when this code comes
     * back with RESULT_OK.
     */
    public static int REQUEST_CODE_TALENT_SEARCH_SELECT_CITY = 20301;
    private ValueAnimator expandClose ;
    private ValueAnimator expandOpen ;
    private TextWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the fragment manager and views must exist before the animators and
        // listeners use them, and the stored city is set before initIntent so that a city carried
        // in the start data can overwrite it.
        initData() ;
        initView();
        initAnim() ;
        initListener();
        setLoacateCity();
        initIntent() ;
    }

    private void initIntent() {
        Intent intent = getIntent() ;
        boolean isSoftInput = intent.getBooleanExtra(START_SHOW_SOFTINPUT , true) ;
        JobSearchResumeConditionVo vo = (JobSearchResumeConditionVo) intent.getSerializableExtra(START_FILTER_DATA) ;
        // Clears the search field first; the text watcher then keeps the delete icon hidden.
        setKeyWord("");
        if (isSoftInput) {
            changeState(STATE_LABEL_VIEW);
            showKeyBoard(mSearchText);
        }else {
            // Goes straight to the filter view and passes the start conditions on, which may be
            // null when the caller sent none.
            startSearch(vo);
        }
    }

    private void initData() {
        mFragmentManager = getSupportFragmentManager() ;
    }

    private void initAnim() {
        final ViewWrapper backWrapper = new ViewWrapper(mBackView) ;
        // Both animators take the back button's measured natural width once, when they are built,
        // so open grows it from 0 to that width and close shrinks it back.
        PropertyValuesHolder openW = PropertyValuesHolder.ofInt("width" , 0 , backWrapper.getOrginWidth()) ;
        // Despite the name, this alpha is applied to the label container: opening the filter view
        // fades the labels from 1 to 0.
        PropertyValuesHolder openA = PropertyValuesHolder.ofFloat("alpha" , 1 , 0) ;
        expandOpen = ValueAnimator.ofPropertyValuesHolder(openW , openA);
        expandOpen.setTarget(backWrapper) ;
        expandOpen.setDuration(200) ;
        expandOpen.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                labelContainer.setAlpha((float)animation.getAnimatedValue("alpha"));
                backWrapper.setWidth((int) animation.getAnimatedValue("width"));
            }
        });
        expandOpen.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The back button is made visible before its width grows from 0, so it appears to
                // slide in.
                mBackView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the fade-out the label container is fully removed, so it no longer takes
                // touches over the filter view.
                labelContainer.setVisibility(View.GONE);
            }
        });

        // The reverse of expandOpen: the back button shrinks to 0 while the label container fades
        // back in from 0 to 1.
        PropertyValuesHolder closeW = PropertyValuesHolder.ofInt("width" , backWrapper.getOrginWidth() ,  0) ;
        PropertyValuesHolder closeA = PropertyValuesHolder.ofFloat("alpha" , 0 , 1) ;
        expandClose = ValueAnimator.ofPropertyValuesHolder(closeW , closeA);
        expandClose.setTarget(backWrapper) ;
        expandClose.setDuration(200) ;
        expandClose.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                labelContainer.setAlpha((float)animation.getAnimatedValue("alpha"));
                backWrapper.setWidth((int) animation.getAnimatedValue("width"));
            }
        });
        expandClose.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only at the end of the close animation are the filter container and back button
                // hidden, so the results stay visible while the labels fade in on top.
                filterContainer.setVisibility(View.GONE);
                mBackView.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_job_resume_search_layout);
        mBackView = findViewById(R.id.search_resume_headbar_back);
        headBar = findViewById(R.id.search_resume_headbar) ;
        mSearchText = findViewById(R.id.search_resume_headbar_et);
        mSearchBt = findViewById(R.id.search_resume_headbar_search);
        filterContainer = findViewById(R.id.search_resume_filter_continer) ;
        labelContainer = findViewById(R.id.search_resume_label_continer) ;
        mCityText = findViewById(R.id.search_resume_headbar_city) ;
        mDeleteView = findViewById(R.id.search_resume_edit_remove);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.td(TAG , "onResume: " + getWindow().getDecorView().findFocus());
        // When nothing has focus, the head bar takes it, which keeps focus off the search field;
        // focus landing on the field would fire its focus listener and switch to the label view.
        if (getWindow().getDecorView().findFocus() == null) {
            headBar.requestFocusFromTouch() ;
        }
    }

    private void initListener() {
        mBackView.setOnClickListener(this);
        mSearchBt.setOnClickListener(this);
        mCityText.setOnClickListener(this);
        // Hidden at start; from here on the text watcher shows it only while the field holds text.
        mDeleteView.setVisibility(View.GONE);
        mDeleteView.setOnClickListener(this);
        headBar.setOnClickListener(this);
        mSearchText.setFocusable(true);
        mSearchText.setFocusableInTouchMode(true);
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is accepted as well as the search action, so an Enter key event from a
                // hardware keyboard also runs the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    ZCMTrace.trace(pageInfo(),"bjob_search_resume_soft_click");
                    startSearch(null);
                    return true;
                }
                return false;
            }
        });
        mSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d(TAG , "onFocusChange: " + v + ":" + hasFocus);
                // Gaining focus in the search field always returns to the label view; changeState
                // ignores the call if the view is already in that mode.
                if (v.getId() == mSearchText.getId() && hasFocus) {
                    changeState(STATE_LABEL_VIEW);
                    ZCMTrace.trace(pageInfo(),"bjob_search_resume_view_search_click","1");
                }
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
            public void afterTextChanged(Editable s) {
                // Visibility changes only on a transition between empty and non-empty text, so
                // typing more characters does not set it again.
                if (s.toString().length() == 0 && mDeleteView.getVisibility() == View.VISIBLE) {
                    mDeleteView.setVisibility(View.GONE);
                } else if (s.toString().length() != 0 && mDeleteView.getVisibility() == View.GONE) {
                    mDeleteView.setVisibility(View.VISIBLE);
                }
            }
        };
        mSearchText.addTextChangedListener(textWatcher);
        mSearchText.setOnClickListener(this);

    }

    private void startAnim(boolean islabelView , boolean isAnim) {
        if (islabelView) {
            // Returns silently when no fragment exists; changeState creates the fragment before it
            // calls this method.
            if (mSearchFragment == null) return ;
            labelContainer.setVisibility(View.VISIBLE);
            // On the first show the fragment is added with no animator, and the other container
            // and the back button are hidden at once; later switches reuse the fragment already
            // attached and may animate.
            if (mFragmentManager.findFragmentByTag(TAG_LABEL_FRAGMENT) == null) {
                mFragmentManager.beginTransaction()
                        .replace(R.id.search_resume_label_continer , mSearchFragment , TAG_LABEL_FRAGMENT)
                        .commitAllowingStateLoss() ;
                filterContainer.setVisibility(View.GONE);
                mBackView.setVisibility(View.GONE);
            }else {
                // labelContainer is already visible here, so expandClose fades it in from alpha 0
                // and hides the filter container when it ends.
                if (isAnim) expandClose.start() ;
                else {
                    filterContainer.setVisibility(View.GONE);
                    mBackView.setVisibility(View.GONE);
                }
            }
            // In label mode the button reads "cancel" and onClick treats it as leaving the label
            // view, not as a search.
            mSearchBt.setText("取消");
            state = 0 ;
            mSearchText.requestFocusFromTouch() ;
        }else {
            if (mFilterFragment == null) return ;
            // Hiding the keyboard and clearing the field's focus means the next tap on the field
            // counts as a fresh focus gain, which brings the label view back.
            hideIMSoftKeyboard() ;
            mSearchText.clearFocus() ;
            headBar.requestFocusFromTouch() ;
            mSearchBt.setText("搜索");
            filterContainer.setVisibility(View.VISIBLE);
            // This is the only switch that passes custom fragment animations, and it happens only
            // on the first add of the filter fragment.
            if (mFragmentManager.findFragmentByTag(TAG_FITLER_FRAGMENT) == null) {
                mFragmentManager.beginTransaction()
                        .replace(R.id.search_resume_filter_continer , mFilterFragment ,  TAG_FITLER_FRAGMENT)
                        .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                        .commitAllowingStateLoss() ;
                labelContainer.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            }else {
                if (isAnim) expandOpen.start() ;
                else {
                    labelContainer.setVisibility(View.GONE);
                    mBackView.setVisibility(View.VISIBLE);
                }
            }
            // The state is set right away, even while the animator is still running.
            state = 1 ;
        }
    }

    void changeState(int state) {

        Logger.d(TAG , "changeState: " + state);
        // A request for the current mode does nothing, so callers such as the focus listener and
        // startSearch can call this freely.
        if (this.state == state) return ;
        switch (state) {
            case STATE_LABEL_VIEW :
                if (mSearchFragment == null) {
                    // Looks up a fragment the manager may already hold under the tag, so the
                    // existing instance is reused instead of a second one being created.
                    Fragment fragment = mFragmentManager.findFragmentByTag(TAG_LABEL_FRAGMENT);
                    if (fragment == null || !(fragment instanceof JobResumeSearchFragment)) {
                        mSearchFragment = new JobResumeSearchFragment();
                    } else {
                        mSearchFragment = (JobResumeSearchFragment) fragment;
                    }
                }
                // Tells the filter fragment, if one exists, before the view leaves filter mode for
                // the label view.
                if (mFilterFragment != null) mFilterFragment.filterClose();
                startAnim(true , true);
                break;
            case STATE_FITLER_VIEW :
                if (mFilterFragment == null) {
                    Fragment fragment = mFragmentManager.findFragmentByTag(TAG_FITLER_FRAGMENT);
                    if (fragment == null || !(fragment instanceof JobResumeFilterFragment)) {
                        mFilterFragment = new JobResumeFilterFragment();
                    }else {
                        mFilterFragment = (JobResumeFilterFragment) fragment;
                    }
                }
                startAnim(false , true);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // In label mode, back returns to the filter view if one was ever created and otherwise
        // closes the screen; in filter mode the default back handling runs.
        if (state == STATE_LABEL_VIEW) {
            if (mFilterFragment == null) finish() ;
            else changeState(STATE_FITLER_VIEW);
        } else super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_resume_headbar_search:
                ZCMTrace.trace(pageInfo(),"bjob_search_resume_btn_search_click",String.valueOf(state));
                // Same rule as back in label mode: with no filter fragment yet, "cancel" finishes
                // the activity.
                if (state == STATE_LABEL_VIEW) {
                    if (mFilterFragment == null) finish();
                    else changeState(STATE_FITLER_VIEW);
                } else {
                    // Passes null, so startSearch keeps the current city and the filter fragment
                    // gets no preset conditions.
                    startSearch(null);
                }
                break;
            case R.id.search_resume_edit_remove:
                // Clearing the text makes the text watcher hide this delete icon again.
                mSearchText.setText("");
                break;
            case R.id.search_resume_headbar_back:
                onBackPressed();
                break;
            case R.id.search_resume_headbar_et:
                ZCMTrace.trace(pageInfo(),"bjob_search_resume_view_search_click","0");
                break;
            case R.id.search_resume_headbar_city: {
                String type = String.valueOf(state);
                ZCMTrace.trace(pageInfo(),"bjob_search_resume_city_click",type);
                Intent intent = new Intent(mContext, SelectCityActivity.class);
                // The chosen city comes back through onActivityResult under
                // REQUEST_CODE_TALENT_SEARCH_SELECT_CITY.
                mContext.startActivityForResult(intent, REQUEST_CODE_TALENT_SEARCH_SELECT_CITY);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TALENT_SEARCH_SELECT_CITY && resultCode == RESULT_OK) {
            City mCity = (City) data
                    .getSerializableExtra("city_out");
            if (mCity != null) {
                // These keys are written the same way setLoacateCity reads them, so a saved city
                // comes back with its id and name in the right places.
                SpManager.getSP().setString(SEARCH_CITY_NAME_KEY + "_" + User.getInstance().getUid(), mCity.getId());
                SpManager.getSP().setString(SEARCH_CITY_ID_KEY + "_" + User.getInstance().getUid(), mCity.getName());
                // Updates the head bar and city value first, then tells the filter fragment, which
                // can read the new city through the getters.
                updateCity(mCity.getId() , mCity.getName()) ;
                onCityChange(mCity.getId(), mCity.getName());
            }
        }
    }

    private void setLoacateCity() {
        // the id is stored under the name key and the name under the id key
        String cityName = SpManager.getSP().getString(SEARCH_CITY_ID_KEY + "_" + User.getInstance().getUid());
        String cityid = SpManager.getSP().getString(SEARCH_CITY_NAME_KEY + "_" + User.getInstance().getUid());
        // Falls back to the device's located city only when either part of the saved per-user city
        // is missing.
        if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(cityName)) {
            cityName = SpManager.getSP().getString("locate_city");
            cityid = SpManager.getSP().getString("locate_city_id");
        }
        // Last fallback: city id "1" with the name 北京 (Beijing), so updateCity never gets an empty
        // name.
        if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(cityName)) {
            cityid = "1";
            cityName = "北京";
        }
        updateCity(cityid , cityName) ;
    }

    private void updateCity(String id , String name) {
        // Names longer than three characters are cut to their first two plus "..": a
        // four-character name shows as its first two characters followed by "..", while a
        // three-character name is shown whole.
        if (name.length() > 3) {
            mCityText.setText(name.substring(0 , 2) + "..");
        }else {
            mCityText.setText(name);
        }
        mCityVo.setmId(id);
        mCityVo.setmName(name);

    }
    @Override
    public String getSelectCityId() {
        return mCityVo.getmId();
    }

    @Override
    public String getSelectCityName() {
        return mCityVo.getmName();
    }

    @Override
    public String getKeyWord() {
        // Re-reads the field on every call, so the value returned is always the current text, even
        // after edits that did not go through setKeyWord.
        if (keyWord == null || !keyWord.equals(mSearchText.getText().toString())) {
            keyWord = mSearchText.getText().toString();
        }
        return keyWord;
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord ;
        // A null or empty keyword clears the field instead of passing null to setText.
        if (!TextUtils.isEmpty(keyWord)) mSearchText.setText(this.keyWord);
        else mSearchText.setText("");
    }

    /**
     * 发起筛选请求
     */
    @Override
    public void startSearch(JobSearchResumeConditionVo data) {
        // The city is taken from the data only when the id is non-negative and the name is
        // non-empty; for example an id of 0 with a name is accepted, while -1 leaves the current
        // city as it is.
        if (data != null && data.getCityId() >= 0 && !TextUtils.isEmpty(data.getCityName())) {
            updateCity(data.getCityId() + "" , data.getCityName());
        }
        // Switching first makes sure mFilterFragment exists; on the first call changeState creates
        // it and starts its transaction.
        changeState(STATE_FITLER_VIEW);
        // The data, possibly null, is forwarded so the filter fragment runs the search with those
        // conditions.
        if (mFilterFragment != null) mFilterFragment.startSearch(data);
    }

    @Override
    public void onCityChange(String cityId, String cityName) {
        // With no filter fragment yet, the change is only stored in mCityVo and picked up later
        // through getSelectCityId/getSelectCityName.
        if (mFilterFragment != null) mFilterFragment.onCityChange(cityId , cityName);
    }

    /**
     * The condition object is added only when it is non-null; without it the filter data extra is
     * absent and initIntent passes null on.
     */
    public static void startSearchActivity(Context context , boolean isSoftInput, JobSearchResumeConditionVo vo) {
        Intent intent = new Intent(context , JobResumeSearchActivity.class);
        intent.putExtra(START_SHOW_SOFTINPUT , isSoftInput) ;
        if (vo != null) intent.putExtra(START_FILTER_DATA , vo) ;
        context.startActivity(intent);
    }

    /**
     * Opens in label mode with the keyboard and no preset conditions.
     */
    public static void startSearchActivity(Context context) {
        startSearchActivity(context , true , null);
    }

    /**
     * Opens directly in filter mode and runs the search with the given conditions.
     */
    public static void startSearchActivity(Context context ,  JobSearchResumeConditionVo vo) {
        startSearchActivity(context , false , vo);
    }

    /**
     * Gives ValueAnimator int "width" access to a view by writing its layout params.
     */
    public static class ViewWrapper {

        private View mTarget ;

        public ViewWrapper(View target) {
            this.mTarget = target ;
        }

        public int getWidth() {
            // A negative layout width (MATCH_PARENT or WRAP_CONTENT) is replaced by the measured
            // natural width.
            if (mTarget.getLayoutParams().width < 0) return getOrginWidth() ;
            return mTarget.getLayoutParams().width;
        }

        public void setWidth(int width) {
            Logger.d(TAG , "setWidth: " + width);
            mTarget.getLayoutParams().width = width;
            // Writing the layout params alone does not resize the view; requestLayout makes the
            // new width take effect on the next layout pass.
            mTarget.requestLayout();
        }

        private int orginWidth ;

        public int getOrginWidth() {
            // Measures once with unspecified specs and caches the result; a measured width of 0 is
            // not cached, so the view is measured again on the next call.
            if (orginWidth == 0) {
                mTarget.measure(0, 0);
                orginWidth = mTarget.getMeasuredWidth() ;
            }
            Logger.d(TAG , "getOrginWidth: " + orginWidth);
            return orginWidth;
        }



    }

    /**
     * 显示键盘
     */
    private void showKeyBoard(final EditText editText) {
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Retried on every global layout pass until the input method service accepts the
                // request, because it can refuse while the field is not yet laid out or focused.
                boolean state = ((InputMethodManager) App.getApp().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                Logger.td(TAG , "showKeyBoard: " + state);
                // The listener removes itself only after a successful show, so later layouts do
                // not keep reopening the keyboard.
                if (state) editText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running animator so its listeners do not change views after the activity is
        // destroyed.
        if (expandClose != null) {
            expandClose.cancel();
        }
        if (expandOpen != null) {
            expandOpen.cancel();
        }

        if (mSearchText != null) {
            mSearchText.removeTextChangedListener(textWatcher);
        }
    }
}
