/*
 * Shows the confirmation screen after a batch invite, with its text chosen from one integer passed
 * in the launching Intent under the key "needdata". The static starter writes that key and
 * initData reads it with a default of 0, so both must use the same key name. onCreate sets the
 * layout, finds the views and wires listeners before filling the text, since initData writes into
 * the views found earlier. The head bar's right button, the main button and the back key all just
 * finish the screen.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;

public class GanjiBatchInviteScuessActivity extends BaseActivity implements View.OnClickListener {

    private IMHeadBar mHeadBar;
    private IMButton mInviteBtn;
    private IMTextView mInviteInfo;
    /**
     * Count read from the Intent; a missing extra also reads as 0.
     */
    private int leftnum=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_batch_invite_scuess_activity);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.ganji_batch_invite_scuess_headbar);
        mInviteBtn = (IMButton) findViewById(R.id.ganji_batch_invite_info_scuess_button);
        mInviteInfo = (IMTextView) findViewById(R.id.ganji_batch_invite_info_scuess_bottom_second);
    }

    private void setListener() {
        mHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                GanjiBatchInviteScuessActivity.this.finish();
            }
        });
        mInviteBtn.setOnClickListener(this);
    }

    private void initData() {
        leftnum = super.getIntent().getIntExtra("needdata",0);
        // A count of 0 shows the search-more button and a fixed message. Any other value shows the
        // invite button and a message with the count embedded.
        if(leftnum==0){
            mInviteBtn.setText(getString(R.string.job_prefer_searchmore));
            mInviteInfo.setText(getString(R.string.job_invite_success_second));
        }else{
            mInviteBtn.setText(getString(R.string.job_invite_success_button));
            // The count is wrapped in a font tag and the string is rendered with Html.fromHtml, so
            // only the number is coloured. For example, 3 becomes front text + <font
            // color='#ff704f'>3</font> + behind text.
            String temp = getString(R.string.job_invitee_success_info_front)+"<font color='#ff704f'>"+Integer.toString(leftnum)+"</font>"+getString(R.string.job_invitee_success_info_behind);
            mInviteInfo.setText(Html.fromHtml(temp));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ganji_batch_invite_info_scuess_button:
                GanjiBatchInviteScuessActivity.this.finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the screen directly and returns false, so the superclass never sees
            // this key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launches the screen from the given activity; leftnum goes into the "needdata" extra that
     * initData reads.
     */
    public static void startGanjiBatchInviteScuessActivity(Activity activity, int leftnum) {
        Intent intent = new Intent(activity, GanjiBatchInviteScuessActivity.class);
        intent.putExtra("needdata",leftnum);
        activity.startActivity(intent);
    }
}
