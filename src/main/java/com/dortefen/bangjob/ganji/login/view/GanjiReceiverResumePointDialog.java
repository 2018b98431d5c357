/*
 * Shows a dialog offering free resume-download points. The static show method builds it from the
 * user's info and queues it with RollManager. onCreate fills two text views from string resources
 * with the count and the validity period. The obtain button submits GanjiReceiverResumePointTask,
 * and however that request ends, a message is shown and the dialog dismisses itself. The close
 * button dismisses it without sending a request.
 */
package com.dortefen.bangjob.ganji.login.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.task.GanjiReceiverResumePointTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

public class GanjiReceiverResumePointDialog extends RollRxDialog implements View.OnClickListener {

    private View closeView;
    private View obtainView;
    private TextView numTV;
    private TextView validPeriodTV;
    private String freedownloadnum;
    private String freevalidperiod;
    private RxActivity activity;

    public GanjiReceiverResumePointDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Appends "次免费" to the count, so an input of "3" is stored as "3次免费"; both the title text and
     * its bold range are built from this longer text.
     */
    public GanjiReceiverResumePointDialog(int themeResId, RxActivity activity, String freedownloadnum, String freevalidperiod) {
        super(activity, themeResId);
        this.activity = activity;
        this.freedownloadnum = freedownloadnum+"次免费";
        this.freevalidperiod = freevalidperiod;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_receiver_resume_point_dialog_layout);

        closeView = findViewById(R.id.close);
        obtainView = findViewById(R.id.obtain_btn);
        closeView.setOnClickListener(this);
        obtainView.setOnClickListener(this);
        numTV = (TextView)findViewById(R.id.num_tv);
        validPeriodTV = (TextView)findViewById(R.id.valid_period_tv);

        // Every "$" in the resource string is replaced by the suffixed count. Each backslash
        // followed by a newline is then cut down to the newline alone.
        String title = getContext().getResources().getString(R.string.gj_receiver_resume_title);
        title = title.replace("$", freedownloadnum);
        title = title.replace("\\\n", "\n");

        SpannableString spannableString = new SpannableString(title);
        // Bolds from index 5 for the suffixed count's length plus one. For "3次免费" (4 characters),
        // characters 5 through 9 are bold, since the end index 10 is exclusive. setSpan throws if
        // the title is shorter than that end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 5, 5 + freedownloadnum.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTV.setText(spannableString);

        String content = getContext().getResources().getString(R.string.gj_receiver_resume_content);
        // Same substitution as the title, using the validity period, with no styling.
        content = content.replace("$", freevalidperiod);
        content = content.replace("\\\n", "\n");
        validPeriodTV.setText(content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.obtain_btn:
                obtainResumePoint();
                break;
        }
    }

    /**
     * 领取简历下载点
     */
    private void obtainResumePoint(){
        // The subscription is registered through addSubscription. On success the server's
        // resultmsg is shown only when a wrapper arrives, but the dialog is dismissed even for a
        // null wrapper.
        addSubscription(submitForObservable(new GanjiReceiverResumePointTask()).subscribe(new SimpleSubscriber<Wrapper02>(){
            @Override
            public void onNext(Wrapper02 wrapper) {
                super.onNext(wrapper);
                if(wrapper != null){
                    showMsg(wrapper.resultmsg, 1);
                }
                dismiss();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An ErrorResult's own message is toasted through the activity given to the
                // constructor; any other error falls back to showErrorMsg. Both paths dismiss the
                // dialog.
                if(e != null && e instanceof ErrorResult){
                    IMCustomToast.makeText(activity, ((ErrorResult)e).getMsg(), IMCustomToast.TYPE_FAIL).show();
                } else{
                    showErrorMsg();
                }
                dismiss();
            }
        }));
    }

    public static void show(RxActivity activity, GanjiUserInfo userInfo){
        // Nothing is shown unless the user info exists and its guide flag equals exactly 1.
        if(userInfo == null || userInfo.getShowguidedownload() != 1){
            return;
        }
        GanjiReceiverResumePointDialog dialog = new GanjiReceiverResumePointDialog(R.style.dialog_goku, activity, userInfo.getFreedownloadnum(), userInfo.getFreevalidperiod());
        // The dialog is queued through RollManager rather than shown directly, so when it appears
        // depends on that queue.
        RollManager.enqueueApply(activity, dialog.getRollHolder());
    }
}
