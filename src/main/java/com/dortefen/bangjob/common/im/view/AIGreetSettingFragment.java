/*
 * Shows the AI greeting list, where the user can pick one active greeting, edit custom greetings,
 * add new ones up to a server limit and turn a card flag on or off. onCreateView builds the list,
 * its header and footer, and the adapter. onActivityCreated then attaches listeners and creates
 * the two tasks before the first fetch, so the views and tasks exist before any click or save. The
 * fetch fills mList, the limit and the card state. Selecting, editing and adding each build a full
 * list and send it through saveAIGreetInfo, and the server's reply then replaces mList. The card
 * toggle uses the same save task, with a card value and no list.
 */
package com.dortefen.bangjob.common.im.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIGreetInfoVo;
import com.dortefen.bangjob.common.im.vo.AIGreetVo;
import com.dortefen.bangjob.common.im.vo.AIResultInfoVo;
import com.dortefen.bangjob.job.component.AiHrReplayEditDialog;
import com.dortefen.bangjob.job.task.GetAIGreetInfoTask;
import com.dortefen.bangjob.job.task.SaveAIGreetInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AIGreetSettingFragment extends RxFragment {
    private IMHeadBar mHeadBar;
    private ListView mListView;
    private IMTextView mTxtAdd;
    private BaseListAdapter<AIGreetVo> mAdapter;
    /**
     * Largest number of greetings the server allows; updateFooterView compares the list size
     * against it to show or hide the add button.
     */
    private int mLimitNum;
    private GetAIGreetInfoTask greetInfoTask;
    private SaveAIGreetInfoTask saveGreetInfoTask;
    /**
     * Card flag from the server or from the last successful toggle; 0 means off and any other
     * value means on.
     */
    private int mCardEnable;
    private AIGreetInfoVo mAiReplyInfoVo;
    private IMTextView mTxtCardEnable;
    /**
     * Backing list handed to the adapter; it is refilled in place with clear and addAll so the
     * adapter keeps the same reference.
     */
    private ArrayList<AIGreetVo> mList;
    private LoadingHelper loadingHelper;

    public static AIGreetSettingFragment newInstance(){
        AIGreetSettingFragment fragment = new AIGreetSettingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after onCreateView, so the header, footer and list views that initListener needs are
     * already found.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_greet_setting,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mHeadBar = (IMHeadBar) view.findViewById(R.id.ai_reply_setting_head_bar);
        mHeadBar.setOnBackClickListener(v -> getActivity().finish());
        mListView = (ListView) view.findViewById(R.id.ai_greet_setting_lv_greet);

        // When the failed layout is inflated, tapping it runs the fetch again.
        loadingHelper= new LoadingHelper(getActivity(),view.findViewById(R.id.layout_loading),new LoadingHelper.OnViewInflateListener(){
            @Override
            public void onViewInflate(LoadingHelper helper, View inflatedView, int layoutId) {
                if(layoutId==helper.getFailedLayoutId()){
                    inflatedView.setOnClickListener(v -> getAIGreetInfo());
                }
            }
        });


        View headerView = getLayoutInflater().inflate(R.layout.header_ai_greet_setting,null);
        View footerView = getLayoutInflater().inflate(R.layout.footer_ai_greet_setting,null);
        // Header and footer are added as not selectable, and they shift item positions, so the
        // item click handler subtracts the header count.
        mListView.addHeaderView(headerView,null,false);
        mListView.addFooterView(footerView,null,false);
        initHeaderView(headerView);
        initFooterView(footerView);
        mList = new ArrayList<>();
        mAdapter = new BaseListAdapter<AIGreetVo>(pageInfo(),getActivity(),mList) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ai_greet_data_item,parent,false);
                return new ViewHolder(view);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    private void initFooterView(View view) {
        mTxtAdd = (IMTextView) view.findViewById(R.id.ai_greet_setting_edit_txt_add);
    }

    private void initHeaderView(View view) {
        mTxtCardEnable = (IMTextView) view.findViewById(R.id.ai_reply_greet_txt_card);
    }

    private void initData() {
        greetInfoTask = new GetAIGreetInfoTask();
        saveGreetInfoTask = new SaveAIGreetInfoTask();
        getAIGreetInfo();
    }

    private void initListener() {
        // The fragment itself is the listener; onClick tells the card toggle and the add button
        // apart by view id.
        mTxtCardEnable.setOnClickListener(this);
        mTxtAdd.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions count the header rows, so with one header a tap at position 1 maps to
                // mList index 0; taps on header rows are ignored.
                int heardSize = mListView.getHeaderViewsCount();
                if(position >= heardSize) {
                    AIGreetVo aiGreetVo = mList.get(position - heardSize);
                    // Tapping the greeting that is already active does nothing; otherwise exactly
                    // that item gets enable 1, all others get 0, and the whole list is saved.
                    if(aiGreetVo.enable != 1){
                        ArrayList<AIGreetVo> list = new ArrayList<>();
                        for(AIGreetVo vo : mList){
                            if(vo != aiGreetVo){
                                vo.enable = 0;
                            }else{
                                vo.enable = 1;
                            }
                            list.add(vo);
                        }
                        saveAIGreetInfo(list);
                    }
                }
            }
        });
    }

    /**
     * Called from the edit control of a custom row; it opens the edit dialog prefilled with that
     * greeting's content.
     */
    public void onItemClick(View view, AIGreetVo aiGreetVo){
        AiHrReplayEditDialog.show(mActivity, 3,
                "",aiGreetVo.content, "取消", new AiHrReplayEditDialog.CallBack() {
                    @Override
                    public void save(CharSequence title, CharSequence text) {
                        // Empty text is ignored, so nothing is saved and the dialog result is
                        // dropped.
                        if (!StringUtils.isEmpty(text)) {
                            aiGreetVo.content = text.toString();
                            // The edited object is normally already in mList, so it is added only
                            // when the list does not hold it yet.
                            ArrayList<AIGreetVo> list = new ArrayList<>(mList);
                            if (!list.contains(aiGreetVo)) {
                                list.add(aiGreetVo);
                            }
                            saveAIGreetInfo(list);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                }, false, 200);
    }

    /**
     * Sends the full greeting list and, on a successful reply, replaces the shown list with the
     * list the server returns.
     */
    private void saveAIGreetInfo(ArrayList<AIGreetVo> list){
        // The same task object serves both kinds of save, so each call sets both fields; -1 here
        // keeps the card value of the previous toggle from being sent again.
        saveGreetInfoTask.setCardenable(-1);
        saveGreetInfoTask.setJsonList(JsonUtils.toJson(list));
        addSubscription(submitForObservableWithBusy(saveGreetInfoTask).subscribe(new SimpleSubscriber<AIResultInfoVo>() {
            @Override
            public void onNext(AIResultInfoVo vo) {
                // The list is replaced only when code is 0 and the list is non-empty; code 0 with
                // an empty list shows the failure toast with the server message.
                if(vo.code == 0 && vo.list != null && vo.list.size() > 0){
                    mList.clear();
                    mList.addAll(vo.list);
                    mAdapter.notifyDataSetChanged();
                    // The count may have reached the limit after an add, so the add button is
                    // checked again.
                    updateFooterView();
                    IMCustomToast.makeText(getContext(),vo.msg,IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_SUCCESS);
                }else{
                    IMCustomToast.makeText(getContext(),vo.msg,IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Saves only the card flag; the list field is cleared so the last greeting list is not sent
     * with it.
     */
    private void saveAIGreetCardEnable(final int enable){
        saveGreetInfoTask.setCardenable(enable);
        saveGreetInfoTask.setJsonList(null);
        addSubscription(submitForObservableWithBusy(saveGreetInfoTask).subscribe(new SimpleSubscriber<AIResultInfoVo>() {
            @Override
            public void onNext(AIResultInfoVo vo) {
                if(vo.code == 0){
                    IMCustomToast.makeText(getContext(),vo.msg,IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_SUCCESS);
                    // Local state and the header view change only on success, so a failed toggle
                    // leaves the shown state as it was.
                    mCardEnable = enable;
                    // mAiReplyInfoVo is set only by a successful fetch. If the fetch failed first,
                    // a later toggle reaches this line with null, so it is skipped then.
                    if (mAiReplyInfoVo != null) {
                        mAiReplyInfoVo.cardenable = mCardEnable;
                    }
                    if (mCardEnable == 0) {
                        mTxtCardEnable.setSelected(false);
                    } else {
                        mTxtCardEnable.setSelected(true);
                    }
                }else{
                    IMCustomToast.makeText(getContext(),vo.msg,IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Fetches the limit, the card flag and the greetings; also run by tapping the failed loading
     * layout.
     */
    public void getAIGreetInfo(){
        addSubscription(submitForObservableWithBusy(greetInfoTask).subscribe(new SimpleSubscriber<AIGreetInfoVo>() {
            @Override
            public void onNext(AIGreetInfoVo aiGreetInfoVo) {
                if (loadingHelper != null) {
                    loadingHelper.onSucceed();
                }
                mLimitNum = aiGreetInfoVo.limit;
                mAiReplyInfoVo = aiGreetInfoVo;
                mCardEnable = aiGreetInfoVo.cardenable;
                if (mCardEnable == 0) {
                    mTxtCardEnable.setSelected(false);
                } else {
                    mTxtCardEnable.setSelected(true);
                }

                List<AIGreetVo> list = aiGreetInfoVo.list;
                // A null or empty list keeps whatever mList already holds instead of clearing it.
                if(list != null && list.size() > 0) {
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                // Run even when no list came back; for example with limit 3 and no items the add
                // button stays visible.
                updateFooterView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);

                if (loadingHelper != null) {
                    loadingHelper.onSucceed();
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ai_reply_greet_txt_card) {
            // Sends the opposite value: 0 becomes 1, and any non-zero value becomes 0.
            if (mCardEnable == 0) {
                saveAIGreetCardEnable(1);
            } else {
                saveAIGreetCardEnable(0);
            }
        } else if (id == R.id.ai_greet_setting_edit_txt_add) {
            AiHrReplayEditDialog.show(mActivity, 3,
                    "", "", "取消", new AiHrReplayEditDialog.CallBack() {
                @Override
                public void save(CharSequence title, CharSequence text) {
                    if (!StringUtils.isEmpty(text)) {
                        AIGreetVo greetVo = new AIGreetVo();
                        greetVo.content = text.toString();
                        // Type 1 makes the ViewHolder show the edit control for this entry, since
                        // type 0 hides it.
                        greetVo.type = 1;
                        // The new entry goes into a copy, so mList changes only when the server
                        // answers with its own list.
                        ArrayList<AIGreetVo> list = new ArrayList<>(mList);
                        list.add(greetVo);
                        saveAIGreetInfo(list);
                    }
                }

                @Override
                public void cancel() {

                }
            }, false,100);
        }
    }

    /**
     * With limit 5, five items hide the add button and four show it; a limit of 0 hides it for any
     * list size.
     */
    private void updateFooterView(){
        if(mList.size() >= mLimitNum){
            mTxtAdd.setVisibility(View.GONE);
        }else{
            mTxtAdd.setVisibility(View.VISIBLE);
        }
    }

    private class ViewHolder extends BaseViewHolder<AIGreetVo> {
        TextView txtDec;
        LinearLayout lyCustom;
        TextView txtEdit;

        public ViewHolder(View itemView) {
            super(itemView);

            txtDec = (TextView) itemView.findViewById(R.id.ai_greet_data_item_txt_dec);
            lyCustom = (LinearLayout) itemView.findViewById(R.id.ai_greet_data_item_layout_custom);
            txtEdit = (TextView) itemView.findViewById(R.id.ai_greet_data_item_txt_edit);
        }

        @Override
        public void onBind(final AIGreetVo aiReplyVo, int position) {

            String dec = aiReplyVo.content;
            // An empty or missing content is set to empty text so a recycled row does not keep the
            // previous row's text.
            if (!StringUtils.isEmpty(dec)) {
                txtDec.setText(dec);
            } else {
                txtDec.setText("");
            }

            // Selected state marks the active greeting: enable 0 is shown unselected, any other
            // value selected.
            if(aiReplyVo.enable == 0){
                txtDec.setSelected(false);
            } else {
                txtDec.setSelected(true);
            }

            // Type 0 rows get no edit control; for any other type the click listener is set on
            // each bind so it always points at the row's current item.
            if(aiReplyVo.type == 0){
                lyCustom.setVisibility(View.GONE);
            } else{
                lyCustom.setVisibility(View.VISIBLE);
                txtEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v,aiReplyVo);
                    }
                });
            }
        }
    }
}
