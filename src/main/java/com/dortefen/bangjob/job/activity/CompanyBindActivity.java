/*
 * Shows a dialog-style list of company names the user can bind to, fed by a JobComNameContactVo
 * from the intent. The static launchers start it only when the data asks for the bind prompt,
 * optionally for a result. initView creates the adapter first, then initData fills it, sorting
 * names and flagging duplicates so they show a registration id. Tapping a row submits
 * BindCompanyNameTask; on success it updates the stored company name, posts bus events, returns
 * the name if a result was requested, and closes. The verify button goes to authentication
 * instead.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.BindCompanyNameTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.BindComNameListItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.Observable;
import rx.Subscription;

public class CompanyBindActivity extends RxActivity implements View.OnClickListener{
    private static final String TAG = "CompanyBindActivity";
    /**
     * Launch payload. Its canClose value controls both the close icon and whether key presses are
     * swallowed.
     */
    private JobComNameContactVo vo;
    private ArrayList<BindComNameListItemVo> list;
    public static final String DATA = "company_bind_activity_data";
    public static final String TITLE = "company_bind_activity_title";
    public static final String TARGET_PAGE = "company_bind_activity_target_page";
    public static final String NEED_RESULT = "need_result";
    /**
     * Read from NEED_RESULT. Only when true does a successful bind hand the company name back
     * through setResult.
     */
    private boolean need_result;
    private ImageView company_bind_activity_close;
    private String dialogTitle;
    /**
     * Source page from TARGET_PAGE, -1 when absent. It is sent as the value of every trace event.
     */
    private int page;
    private CompanyBindListAdapter adapter;

    /**
     * Reported when the user leaves for authentication, so the caller can tell it apart from
     * RESULT_OK after a bind.
     */
    public static final int RESULT_NO_COMPANY = 200;
    public static final int RESULT_BIND = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_bind);
        super.onCreate(savedInstanceState);
        // Fade pair on entry. finish applies the same pair on exit.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initView();
        initData();
        // Runs after initData, so page already holds the intent value rather than 0.
        ZCMTrace.trace(pageInfo(), "bjob_qygl_dialog_show", String.valueOf(page));
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.company_bind_activity_list);
        company_bind_activity_close = (ImageView)findViewById(R.id.company_bind_activity_close);
        TextView verify = (TextView)findViewById(R.id.company_bind_activity_verify);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // list is still null here, so the adapter starts empty (getItemCount returns 0) until
        // initData calls setData.
        adapter = new CompanyBindListAdapter(this,list);
        recyclerView.setAdapter(adapter);

        company_bind_activity_close.setOnClickListener(this);
        verify.setOnClickListener(this);

    }

    private void initData() {
        Intent intent = getIntent();
        // DATA is required: vo is dereferenced immediately below.
        vo = (JobComNameContactVo)intent.getSerializableExtra(DATA);
        // canClose 0 shows the close icon and 1 hides it. Any other value leaves the layout's
        // default visibility.
        if(vo.getCanClose() == 0) {
            company_bind_activity_close.setVisibility(View.VISIBLE);
        }else if(vo.getCanClose() == 1) {
            company_bind_activity_close.setVisibility(View.GONE);
        }
        need_result = intent.getBooleanExtra(NEED_RESULT,false);

        // A null bind list is replaced with an empty one, so setData can sort it and read its
        // size.
        if(vo.getBindList() == null) {
            vo.setBindList(new ArrayList<>());
        }
        adapter.setData(vo.getBindList());

        dialogTitle = intent.getStringExtra(TITLE);

        page = intent.getIntExtra(TARGET_PAGE,-1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.company_bind_activity_close:
                ZCMTrace.trace(pageInfo(),"bjob_qygl_close_click", String.valueOf(page));
                // Closing reports RESULT_CANCELED, so a caller waiting for a result sees that no
                // company was bound.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.company_bind_activity_verify:
                ZCMTrace.trace(pageInfo(),"bjob_qygl_auth_click", String.valueOf(page));
                startActivity(new Intent(this, JobAuthenticationActivity.class));
                // The authentication screen is started first, then this dialog returns
                // RESULT_NO_COMPANY and closes.
                setResult(RESULT_NO_COMPANY);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When canClose is 1, every key, including back, is consumed. The dialog can then end only
        // through a bind or the verify button. Other values, or a null vo, fall through to default
        // handling.
        if(vo != null && vo.getCanClose() == 0) {
            return super.onKeyDown(keyCode, event);
        }else if(vo != null && vo.getCanClose() == 1) {
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    class CompanyBindListAdapter extends RecyclerView.Adapter<ViewHolder>{
        Context mContext;
        // 数据
        ArrayList<BindComNameListItemVo> list;

        /**
         * Keeps a reference to the given list rather than a copy. setData later replaces it.
         */
        CompanyBindListAdapter(Context context,ArrayList<BindComNameListItemVo> list) {
            this.list = list;
            mContext = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.company_bind_item,viewGroup,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
                viewHolder.bind(list.get(i));
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return list == null?0:list.size();
        }

        /**
         * Sorts the given list in place by name so equal names sit next to each other, then flags
         * both members of each adjacent equal pair. For example, [B, A, B] sorts to [A, B, B]; at
         * i=2 the names match, so both B rows get showEntId true. Flags are only set here, never
         * cleared.
         */
        public void setData(ArrayList<BindComNameListItemVo> items) {
            this.list = items;
            Collections.sort(list,new CompanyBindComparator());
            for(int i =1;i<list.size();i++) {
                if(list.get(i).getEntName().equals(list.get(i-1).getEntName())) {
                    list.get(i-1).setShowEntId(true);
                    list.get(i).setShowEntId(true);
                }
            }
            notifyDataSetChanged();

        }
    }

    class CompanyBindComparator implements Comparator<BindComNameListItemVo> {
        @Override
        public int compare(BindComNameListItemVo o1, BindComNameListItemVo o2) {
            // Plain String.compareTo, so names are ordered by character code, not by locale
            // collation.
            return o1.getEntName().compareTo(o2.getEntName());
        }

    }



    class ViewHolder extends RecyclerView.ViewHolder{
        BindComNameListItemVo item;
        TextView company_name;

        ViewHolder(View view) {
            super(view);
            company_name = (TextView)view.findViewById(R.id.company_name);

            // The listener reads item when clicked, so it acts on whatever row was last bound to
            // this recycled holder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZCMTrace.trace(pageInfo(),"bjob_qygl_entname_click", String.valueOf(page));
                    bindCompanyName(item);
                }
            });
        }

        void bind(BindComNameListItemVo i) {
            this.item = i;

            // For a duplicate name, the registration id is appended as a suffix. Only that suffix
            // is styled: both spans run from the end of the name to the end of the combined text.
            if(item.isShowEntId()) {
                String str = item.getEntName();
                String entid = "（注册号" + i.getEntId() +"）";
                String result = str + entid;
                Spannable span = new SpannableString(result);

                // The true flag makes 12 a dip size rather than pixels.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12,true);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.company_bind_company_id_color));

                span.setSpan(absoluteSizeSpan, str.length(),result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(foregroundColorSpan, str.length(),result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                company_name.setText(span, TextView.BufferType.SPANNABLE);
            }else{
                company_name.setText(i.getEntName());
            }

        }
    }

    /**
     * Sends the chosen name and id with a busy indicator. The subscription is passed to
     * addSubscription on the activity.
     */
    private void bindCompanyName(final BindComNameListItemVo bindComNameList) {
        BindCompanyNameTask task = new BindCompanyNameTask(bindComNameList.getEntName(), bindComNameList.getEntId());
        Observable<Wrapper02> rxJob = submitForObservableWithBusy(task);
        Subscription subscription = rxJob.subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper) {
                super.onNext(wrapper);
                // resultcode 0 means the bind succeeded. Any other code shows the server's message
                // and keeps the list open for another choice.
                if (wrapper.resultcode == 0) {
                    showMsg(wrapper.resultmsg, IMCustomToast.TYPE_SUCCESS);
                    RxBus.getInstance().postEmptyEvent("company_relate_success");
                    JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                    // The local company name is replaced and saved only when a user is present.
                    // update_company_home is posted after that save.
                    if (User.getInstance() != null && jobUserInfo != null) {
                        // 关联公司成功应该更新用户公司名称
                        jobUserInfo.setCompanyname(bindComNameList.getEntName());
                        Docker.getComponent(UserComponent.class).updateZPInfo(jobUserInfo);
                        RxBus.getInstance().postEmptyEvent("update_company_home");
                    }
                    // The bound name is returned under "data" with RESULT_OK only if the launcher
                    // asked for a result.
                    if(need_result) {
                        Intent intent = new Intent();
                        intent.putExtra("data", bindComNameList.getEntName());
                        setResult(RESULT_OK,intent);
                    }
                    finish();
                } else {
                    showMsg(wrapper.resultmsg, IMCustomToast.TYPE_FAIL);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * @param targetPage 表示从哪一个页面跳过来
     */
    public static void checkStartCompanyBindActivity(Activity activity, JobComNameContactVo data, int targetPage) {
        // needResult is false here, so the -1 request code and empty title are never used to start
        // for a result.
        checkStartCompanyBindActivityForResult(activity,
                data,-1, "",targetPage ,false);
    }


    /**
     * @param targetPage 表示从哪一个页面跳过来
     */
    public static void checkStartCompanyBindActivityForResult(Activity activity, JobComNameContactVo data,int requestCode,
                                                              String title,int targetPage ,boolean needResult) {
        // Nothing is launched for null data, for a showBind other than 1, or for a null activity.
        if (data == null) {
            return;
        }

        if (data.getShowBind() == 1 && activity != null) {
            Intent intent = new Intent(activity,CompanyBindActivity.class);
            intent.putExtra(DATA,data);
            intent.putExtra(TITLE,title);
            intent.putExtra(TARGET_PAGE,targetPage);
            intent.putExtra(NEED_RESULT, needResult);
            if(needResult) {
                activity.startActivityForResult(intent,requestCode);
            }else {
                activity.startActivity(intent);
            }
        }
    }
}
