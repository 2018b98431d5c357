/*
 * Form for adding a protect phone number with a name, or editing an existing one. The "action" and
 * "from" intent extras pick add or modify mode and the trace event; modify mode also reads a
 * MyPhoneItemVO from "vo". Two TextWatchers cap input length, show or hide the clear icons and
 * call checkIfEnableBT to gate the confirm button. A confirm click normalizes the number,
 * validates both fields with checkNameAndNum, then submits AddCanPhoneInfo or ModefiyCanPhoneInfo
 * through newname and newphone. On resultcode 0 it shows a success toast and goes back; any other
 * code shows the server message.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.AddCanPhoneInfo;
import com.dortefen.bangjob.common.rx.task.job.ModefiyCanPhoneInfo;
import com.dortefen.bangjob.job.model.vo.MyPhoneItemVO;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.RegexUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.utils.PhoneUtils;

public class JobAddProtectPhoneNumActivity extends RxActivity {

    private IMButton addOkBT;
    private IMEditText phoneNumET;
    private IMEditText phoneNameET;
    private IMImageView delete_name_ic;
    private IMImageView delete_num_ic;
    private IMHeadBar mHeadBar;
    /**
     * Starts as ACTION_ADD and is replaced in initData by the "action" extra, which also defaults
     * to add.
     */
    private int action = ACTION_ADD;
    public static final int ACTION_ADD = 0;
    public static final int ACTION_MODIFY = 1;

    /**
     * The FROM values only choose which trace event is sent after a successful add.
     */
    public static final int FROM_MY_PHONE = 0;
    public static final int FROM_NODATE_DAILOG = 1;
    public static final int FROM_SECRET_CALL_DAILOG = 2;
    private MyPhoneItemVO vo;
    /**
     * Filled on every click and read by the submit methods as fields, so onClick must set them
     * before either request is built.
     */
    String newname;
    String newphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_add_protect_phone_number_activity);
        initView();
        initData();
    }

    private void initView() {

        mHeadBar = findViewById(R.id.add_phone_num_activity_header);
        mHeadBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });

        phoneNumET = findViewById(R.id.add_phone_num_et);
        phoneNameET = findViewById(R.id.add_phone_name_et);
        delete_name_ic = findViewById(R.id.delete_name_ic);
        delete_num_ic = findViewById(R.id.delete_num_ic);
        addOkBT = findViewById(R.id.add_ok_bt);

        // Passing the activity routes these clicks to its onClick override, which dispatches by
        // view id.
        addOkBT.setOnClickListener(this);
        delete_num_ic.setOnClickListener(this);
        delete_name_ic.setOnClickListener(this);
        // The watchers are field initializers, so they exist before initView runs. onDestroy
        // removes them again.
        phoneNumET.addTextChangedListener(numWatcher);
        phoneNameET.addTextChangedListener(nameWatcher);
    }

    @Override
    protected void onDestroy() {
        if (phoneNumET != null) {
            phoneNumET.removeTextChangedListener(numWatcher);
        }
        if (phoneNameET != null) {
            phoneNameET.removeTextChangedListener(nameWatcher);
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        from = intent.getIntExtra("from", FROM_MY_PHONE);
        action = intent.getIntExtra("action", ACTION_ADD);
        switch (action) {
            case ACTION_ADD:
                mHeadBar.setTitle(getString(R.string.add_phone_number_title));

                // Clearing the fields also runs the watchers. The calls below then force the icons
                // hidden and the button disabled for a new entry.
                phoneNameET.setText("");
                phoneNumET.setText("");
                delete_name_ic.setVisibility(View.GONE);
                delete_num_ic.setVisibility(View.GONE);
                addOkBT.setEnabled(false);
                break;
            case ACTION_MODIFY:
                vo = (MyPhoneItemVO) intent.getSerializableExtra("vo");
                mHeadBar.setTitle(getString(R.string.modify_phone_number_title));
                // With no usable vo, only the modify title is set and the fields are left as they
                // are.
                if (vo == null || vo.getName() == null || vo.getPhone() == null) {
                    break;
                }
                phoneNameET.setText(vo.getName());
                phoneNumET.setText(vo.getPhone());
                delete_name_ic.setVisibility(View.VISIBLE);
                delete_num_ic.setVisibility(View.VISIBLE);
                // This case falls through into default, which just breaks.
                addOkBT.setEnabled(true);
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both values are read and the number rewritten on every click, including clicks on the
        // clear icons. Writing the number back at the setText below runs numWatcher again.
        newname = phoneNameET.getText().toString();
        newphone = phoneNumET.getText().toString();
        // Only numbers without a hyphen go through PhoneUtils.optimize. A hyphenated landline is
        // kept exactly as typed.
        if (!newphone.contains("-")) {
            newphone = PhoneUtils.optimize(phoneNumET.getText().toString());
        }
        phoneNumET.setText(newphone);
        switch (v.getId()) {
            case R.id.add_ok_bt:

                if (!checkNameAndNum(newname, newphone)) {
                    return;
                }
                switch (action) {
                    case ACTION_ADD:
                        addProtectPhoneNum();
                        break;
                    case ACTION_MODIFY:
                        // In modify mode without a vo, for example when opened through
                        // startJobAddProtectPhoneActivity (which puts no "vo"), nothing is
                        // submitted.
                        if (vo == null) {
                            break;
                        }
                        changeProtectPhoneNum();
                    default:
                        break;
                }
                break;
            case R.id.delete_name_ic:
                phoneNameET.setText("");
                v.setVisibility(View.GONE);
                break;
            case R.id.delete_num_ic:
                phoneNumET.setText("");
                v.setVisibility(View.GONE);
                break;
        }
    }

    int from = 0;

    private void addProtectPhoneNum() {
        // The request is built from newname and newphone as set by the triggering click.
        addSubscription(submitForObservableWithBusy(new AddCanPhoneInfo(newname, newphone)).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper) {
                if (wrapper.resultcode == 0) {
                    showMsg(getString(R.string.add_phone_success), IMCustomToast.TYPE_SUCCESS);
                    onBackPressed();

                    // The trace event depends on the "from" extra. Unknown values send no event.
                    switch (from) {
                        case FROM_MY_PHONE:
                            ZCMTrace.trace(pageInfo(), "bjob_sc_add_mynumber_success");
                            break;
                        case FROM_NODATE_DAILOG:
                            ZCMTrace.trace(pageInfo(), "bjob_sc_add_nonumber_success");
                            break;
                        case FROM_SECRET_CALL_DAILOG:
                            ZCMTrace.trace(pageInfo(), "bjob_sc_add_scnumber_success");
                            break;
                        default:
                            break;
                    }
                } else {
                    showMsg(wrapper.resultmsg, IMCustomToast.TYPE_FAIL);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg();
            }
        }));
    }

    private void changeProtectPhoneNum() {
        addSubscription(submitForObservableWithBusy(new ModefiyCanPhoneInfo(vo.getMid(), newname,
                newphone)).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper) {
                if (wrapper.resultcode == 0) {
                    ZCMTrace.trace(pageInfo(), "bjob_sc_modify_mynumber_success");
                    showMsg(getString(R.string.modify_phone_success), IMCustomToast.TYPE_SUCCESS);
                    // Only a successful modify sets RESULT_OK; a successful add returns without a
                    // result code.
                    setResult(RESULT_OK);
                    onBackPressed();
                } else if (wrapper.resultcode == -100) {
                    showMsg(wrapper.resultmsg, IMCustomToast.TYPE_FAIL);
                } else {
                    showMsg(wrapper.resultmsg, IMCustomToast.TYPE_FAIL);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg();
            }
        }));
    }

    /**
     * A hyphenated number must be 11 to 13 characters and pass checkTelphone; any other number
     * must be exactly 11 characters and pass checkMobile. For example, "010-12345678" has 12
     * characters, so it passes the length test and the regex decides. The number is checked before
     * the name, so only the first failing rule shows a toast.
     */
    private boolean checkNameAndNum(String name, String number) {
        if (number.contains("-")) {
            if (number.length() < 11 || number.length() > 13 || !RegexUtil.checkTelphone(number)) {
                IMCustomToast.makeText(this, "请输入正确的号码，如是固话请区号后加-", IMCustomToast.TYPE_FAIL).show();
                return false;
            }
        } else {
            if (number.length() != 11 || !RegexUtil.checkMobile(number)) {
                IMCustomToast.makeText(this, "请输入正确的号码，如是固话请区号后加-", IMCustomToast.TYPE_FAIL).show();
                return false;
            }
        }

        // A name must be 2 to 5 characters and pass checkName.
        if (name.length() < 2 || name.length() > 5 || !RegexUtil.checkName(name)) {
            IMCustomToast.makeText(this, "2-5个字,只能输入汉字、数字、字母", IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    /**
     * This is looser than checkNameAndNum and only decides whether the button is clickable. Any
     * number starting with "0" qualifies, even "0" alone. Full validation still runs on click.
     */
    private void checkIfEnableBT() {
        String name = phoneNameET.getText().toString();
        String num = phoneNumET.getText().toString();
        boolean tag1 = false;
        boolean tag2 = false;
        if (num.length() == 11 || num.startsWith("0") || (num.contains("-") && num.length() <= 13 && num.length() >= 11)) {
            tag1 = true;
        }
        if (name.length() >= 2 && name.length() <= 5) {
            tag2 = true;
        }
        addOkBT.setEnabled(tag1 && tag2);
    }

    // 姓名输入监听
    private TextWatcher nameWatcher = new TextWatcher() {
        // Maximum name length used for trimming and for the cursor position after a trim.
        private int namecount = 5;

        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (phoneNameET.getText().toString().length() == 0) {
                delete_name_ic.setVisibility(View.GONE);
            } else {
                delete_name_ic.setVisibility(View.VISIBLE);
            }
            editStart = phoneNameET.getSelectionStart();
            editEnd = phoneNameET.getSelectionEnd();
            // Trimming runs only when the selection is a range (start < end) beginning after
            // position 0. It deletes from one character before the selection start through its
            // end, then puts the cursor at position 5.
            if (temp.length() > namecount && editStart > 0
                    && editStart < editEnd) {
                s.delete(editStart - 1, editEnd);
                phoneNameET.setText(s);
                phoneNameET.setSelection(namecount);
            }

            // 按钮状态改变
            checkIfEnableBT();
        }
    };

    // 电话号输入监听
    private TextWatcher numWatcher = new TextWatcher() {
        // 11 is the limit for a mobile number; 13 is the limit for a landline, which is recognized
        // by a hyphen or a leading "0".
        int phonecount = 11;
        int ftelcount = 13;
        CharSequence tempS;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tempS = s;
        }


        @Override
        public void afterTextChanged(Editable s) {
            if (phoneNumET.getText().toString().length() == 0) {
                delete_num_ic.setVisibility(View.GONE);
            } else {
                delete_num_ic.setVisibility(View.VISIBLE);
            }
            editStart = phoneNumET.getSelectionStart();
            editEnd = phoneNumET.getSelectionEnd();

            // The limit depends on the text before the change. For example, "0101234567890" (13
            // characters) starts with "0" and may reach 13, while "13812345678" may reach only 11.
            if (tempS.toString().contains("-")
                    || tempS.toString().startsWith("0")) {
                if (tempS.length() > ftelcount && editStart > 0
                        && editStart < editEnd) {
                    s.delete(editStart - 1, editEnd);
                    phoneNumET.setText(s);
                    phoneNumET.setSelection(ftelcount);
                }
            } else {
                // The trim uses the same range-selection condition as the name watcher, with the
                // cursor put back at 11.
                if (tempS.length() > phonecount && editStart > 0
                        && editStart < editEnd) {
                    s.delete(editStart - 1, editEnd);
                    phoneNumET.setText(s);
                    phoneNumET.setSelection(phonecount);
                }
            }

            // 按钮状态
            checkIfEnableBT();
        }
    };

    /**
     * Puts only "action" and "from". Modify mode started from here therefore opens with no vo and
     * submits nothing.
     */
    public static void startJobAddProtectPhoneActivity(Context context, int fromCode, int action) {
        Intent intent = new Intent(context, JobAddProtectPhoneNumActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("from", fromCode);
        context.startActivity(intent);
    }
}
