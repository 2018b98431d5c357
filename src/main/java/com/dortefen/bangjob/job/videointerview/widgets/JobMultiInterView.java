/*
 * A LinearLayout block that inflates its own layout and then shows one of three mutually exclusive
 * bodies: an empty placeholder, a horizontal list of strings, or a row of member images. The
 * constructor inflates the children. onFinishInflate, which Android calls when this view is itself
 * inflated from an XML layout, looks up the child views, builds the string adapter and the member
 * holder, and wires the top bar click. The setters check those views for null, so calls made
 * before that lookup do nothing. Each show method makes its own body visible and hides the other
 * two.
 */
package com.dortefen.bangjob.job.videointerview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.adapter.JobCreateItemStrAdapter;
import com.dortefen.bangjob.job.videointerview.adapter.JobSelectedMemberViewHolder;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：多人面试创建item
 */
public class JobMultiInterView extends LinearLayout {

    private Context mContext;
    private IMTextView titleTv;

    private View topView;
    private RecyclerView strRecyclerView;

    private IMTextView personsTv;
    private IMTextView selectorTv;

    private View notView;

    private LinearLayout imgContainerView;

    private JobCreateItemStrAdapter jobCreateItemStrAdapter;
    private OnSelectClickListener selectClickListener;


    private JobSelectedMemberViewHolder selectedMemberHolder;

    public JobMultiInterView(Context context) {
        this(context, null);
    }

    public JobMultiInterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobMultiInterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // Attaching to this makes the layout's children direct descendants, so the findViewById
        // lookups in onFinishInflate can find them.
        inflate(context, R.layout.job_create_multi_inter_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        topView = findViewById(R.id.job_create_multi_top_container);
        titleTv = findViewById(R.id.job_create_multi_item_title_tv);
        personsTv = findViewById(R.id.job_create_multi_item_person_tv);
        selectorTv = findViewById(R.id.job_create_multi_item_select_tv);

        notView = findViewById(R.id.job_create_multi_default_container);
        strRecyclerView = findViewById(R.id.job_create_multi_str_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation puts the strings in one scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        strRecyclerView.setLayoutManager(layoutManager);

        // The adapter is created once here and reused by every showStrListView call.
        jobCreateItemStrAdapter = new JobCreateItemStrAdapter(PageInfo.get(this), mContext);
        strRecyclerView.setAdapter(jobCreateItemStrAdapter);

        imgContainerView = findViewById(R.id.job_create_multi_img_container);
        // The holder is bound to imgContainerView with the job_create_multi_img_item layout;
        // showImgListView and setDeleteCallback both go through it.
        selectedMemberHolder = new JobSelectedMemberViewHolder(imgContainerView,
                mContext, null, R.layout.job_create_multi_img_item);

        // Must run after topView is looked up, because initListener returns early while topView is
        // null.
        initListener();
    }

    public void initTitle(String title, int valueRes) {
        // An empty persons text hides personsTv.
        initTitle(title, valueRes, "");
    }

    public void initTitle(String title, int valueRes, String personsText) {
        setTitle(title, valueRes);
        setPersons(personsText);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title, int valueRes) {

        // Returns early until onFinishInflate has found the title view.
        if (titleTv == null) {
            return;
        }

        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(VISIBLE);
            // valueRes is a drawable resource drawn left of the text; passing 0 shows no drawable.
            titleTv.setCompoundDrawablesWithIntrinsicBounds(valueRes, 0, 0, 0);
        } else {
            titleTv.setVisibility(GONE);
        }

    }

    /**
     * 设置选择意向人数
     */
    public void setSelector(String selectText) {

        // Empty text leaves the previous selector text in place rather than clearing or hiding the
        // view.
        if (!StringUtils.isEmpty(selectText) && selectorTv != null) {
            selectorTv.setText(selectText);
        }
    }

    /**
     * 设置描述信息
     */
    public void setPersons(String person) {

        if (personsTv == null) {
            return;
        }

        // Unlike setSelector, empty text here hides the view.
        if (!StringUtils.isEmpty(person)) {
            personsTv.setText(person);
            personsTv.setVisibility(VISIBLE);
        } else {
            personsTv.setVisibility(GONE);
        }
    }


    /**
     * 设置无内容提示
     */
    public void showNotView() {

        // Without the placeholder view nothing changes, not even the visibility of the two lists.
        if (notView == null) {
            return;
        }
        //展示默认无内容
        notView.setVisibility(VISIBLE);
        //隐藏文字list
        if (strRecyclerView != null) {
            strRecyclerView.setVisibility(GONE);
        }
        //隐藏图片list
        if (imgContainerView != null) {
            imgContainerView.setVisibility(GONE);
        }

    }

    /**
     * 设置文字的创建列表
     */
    public void showStrListView(List<String> strList) {

        // Without the recycler nothing is shown or hidden.
        if (strRecyclerView == null) {
            return;
        }
        //展示文字list
        strRecyclerView.setVisibility(VISIBLE);

        //adapter set对应的数据源
        jobCreateItemStrAdapter.setData(strList);
        jobCreateItemStrAdapter.notifyDataSetChanged();


        //隐藏默认无内容提示
        if (notView != null) {
            notView.setVisibility(GONE);
        }
        //隐藏图片list
        if (imgContainerView != null) {
            imgContainerView.setVisibility(GONE);
        }
    }


    /**
     * 设置图片的创建列表
     */
    public void showImgListView(ArrayList<JobMemberVo> memberVoList) {
        // Without the image container nothing is shown, hidden or bound.
        if (imgContainerView == null) {
            return;
        }
        //展示图片list
        imgContainerView.setVisibility(VISIBLE);

        //设置成员数据
        if (selectedMemberHolder != null) {
            selectedMemberHolder.setMemberVoList(memberVoList);
        }

        //隐藏默认无内容提示
        if (notView != null) {
            notView.setVisibility(GONE);
        }
        //隐藏文字list
        if (strRecyclerView != null) {
            strRecyclerView.setVisibility(GONE);
        }
    }


    /**
     * init Listener
     */
    private void initListener() {

        if (topView == null) {
            return;
        }

        // The lambda forwards to onClick, so the listener is read at click time and a listener set
        // after inflation still receives clicks.
        topView.setOnClickListener(v -> {
            onClick(v);
        });

    }

    private void onClick(View view) {

        // With no listener registered, clicks are ignored.
        if (selectClickListener != null) {
            selectClickListener.onItemClick(view);
        }

    }

    public void setDeleteCallback(JobSelectedMemberViewHolder.CallBack callBack) {

        // A callback passed before onFinishInflate has created the holder is dropped rather than
        // stored, so set it only after the view is inflated.
        if (selectedMemberHolder != null) {
            selectedMemberHolder.setCallBack(callBack);
        }
    }


    public void setSelectClickListener(OnSelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    /**
     * Receives the clicked top bar view.
     */
    public interface OnSelectClickListener {

        void onItemClick(View view);
    }

}
