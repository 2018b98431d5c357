/*
 * Edits a personal introduction. The starting text comes from the "value" extra and is shown in an
 * edit box with a live character count. When the complete button is tapped, the text is written
 * back under the same key into the launching intent, which is returned with RESULT_OK before the
 * screen closes.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.module.boss.community.R;

/**
 * 功能描述：个人简介编辑页
 */
public class CommunityPersonIntroEditActivity extends RxActivity {

    private IMHeadBar mHeaderBar;
    private IMEditText mEditIntro;
    private IMTextView mTxtNum;
    private IMButton mBtnComplete;
    private String value;
    private editViewWordsNumberStatistics wordsNumberWatcher;

    /**
     * Starts the screen without a "value" extra, so the text box opens empty.
     */
    public static void launcher(Context context){
        if(context == null){
            return;
        }
        Intent intent = new Intent(context,CommunityPersonIntroEditActivity.class);
        if(!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_person_intro_edit);
        value = getIntent().getStringExtra("value");
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result, so the caller reads the edited
                // text under "value" alongside any extras it sent.
                getIntent().putExtra("value", mEditIntro.getText().toString());
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
    }

    private void initData() {
        mHeaderBar.setTitle("个人简介");
        mHeaderBar.enableDefaultBackEvent(this);
        // A missing extra becomes "", so the setText, length and count calls below never see null.
        if (value == null) {
            value = "";
        }
        mEditIntro.setText(value);
        // Puts the cursor after the existing text.
        mEditIntro.setSelection(mEditIntro.getText().length());
        wordsNumberWatcher = new editViewWordsNumberStatistics();
        mEditIntro.addTextChangedListener(wordsNumberWatcher);
        // Sets the initial count, because the watcher is only added after setText and reacts only
        // to later edits.
        setWordsNumberText(mEditIntro.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // mEditIntro is null if the activity is destroyed before initView runs.
        if (mEditIntro != null) {
            mEditIntro.removeTextChangedListener(wordsNumberWatcher);
        }
        super.onDestroy();
    }

    /**
     * Only afterTextChanged does any work; it recounts the whole text after each edit.
     */
    private class editViewWordsNumberStatistics implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setWordsNumberText(s.toString());
        }
    }

    //设置输入字数
    private void setWordsNumberText(String s) {
        String wordsPtr;
        // The count is String.length, so it counts UTF-16 chars. Zero shows plain text; any other
        // count wraps the number in a coloured font tag, so "abc" becomes 已输入<font
        // color='#ff704f'>3</font>个字 before Html.fromHtml renders it.
        if(s.length() == 0){
            wordsPtr = "已输入" + s.length() + "个字";
        } else {
            wordsPtr = "已输入<font color='#ff704f'>" + s.length() + "</font>个字";
        }
        mTxtNum.setText(Html.fromHtml(wordsPtr));
    }

    private void initView() {
        mHeaderBar = findViewById(R.id.person_intro_edit_headBar);
        mTxtNum = findViewById(R.id.person_intro_edit_txt_words_num);
        mEditIntro = findViewById(R.id.person_intro_edit_edit_intro);
        mBtnComplete = findViewById(R.id.person_intro_edit_btn_complete);
    }
}
