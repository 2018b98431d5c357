/*
 * Shows a non-animated dialog built from a JobWubaShelfPreVo, with its title and content text and,
 * when the item list has entries, a vertical list of items. The static show drops a null vo, and
 * the private constructor builds every view through createView before show runs. Tapping an item
 * dismisses the dialog, records a click trace with the item's type code, then passes the item and
 * its position to the listener if one was given. The close button and a cancel both record the
 * same close trace.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.divider.SpacesItemDecoration;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.vo.JobWubaShelfPreItemVo;
import com.dortefen.client.module.job.detail.vo.JobWubaShelfPreVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class WubaPreShelfDialog extends RxDialog implements View.OnClickListener {

    private WubaPreShelfDialog(@NonNull Context context, JobWubaShelfPreVo wubaShelfPreVo, DialogItemListener<JobWubaShelfPreItemVo> itemListener) {
        super(context, R.style.client_framework_NoAnimationDialog);
        // Tapping outside does not close the dialog, so it closes only through the close button,
        // an item tap or a cancel such as the back key.
        setCanceledOnTouchOutside(false);
        // These fields must be set before createView runs, because createView reads wubaShelfPreVo
        // and preItemVoList.
        this.wubaShelfPreVo = wubaShelfPreVo;
        this.preItemVoList = wubaShelfPreVo.shelfupTypeList;
        this.itemListener = itemListener;
        createView();
    }

    private DialogItemListener<JobWubaShelfPreItemVo> itemListener;
    private TextView title;
    private TextView content;
    private RecyclerView recyclerView;

    private void createView() {
        setContentView(R.layout.cm_jobdetail_wubapre_shelf_dialog);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        // WubaShelfConsumeFailedDialog uses the same layout and shows this button row, while this
        // dialog hides it and uses the list instead.
        findViewById(R.id.layout_btn).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.btn_close).setOnClickListener(this);

        title.setText(wubaShelfPreVo.popWindowTitle);
        content.setText(wubaShelfPreVo.popWindowContent);

        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(ScreenUtils.dp2px(6), 1);
        recyclerView.addItemDecoration(itemDecoration);

        // The list is made visible only when there is at least one item; otherwise its visibility
        // stays as the layout sets it.
        if (preItemVoList != null && preItemVoList.size() > 0) {
            addItems();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show, after createView, and makes the window full width while its
        // height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A close-button tap calls dismiss, which does not fire this cancel listener, so each
        // close path records the close trace once.
        setOnCancelListener(dialog -> ZCMTrace.trace(pageInfo(), "zcm_position_wuba_preshelf_dialog_close"));
    }

    private void addItems() {
        // Repeats the caller's check so that addItems also returns early on a null or empty list
        // when called on its own.
        if (preItemVoList == null || preItemVoList.size() == 0) {
            return;
        }
        BaseRecyclerAdapter<JobWubaShelfPreItemVo> adapter = new BaseRecyclerAdapter<JobWubaShelfPreItemVo>(pageInfo(), getContext()) {
            @NonNull
            @Override
            public BaseViewHolder<JobWubaShelfPreItemVo> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = mInflater.inflate(R.layout.cm_jobdetail_wubapre_shelf_dialog_item, viewGroup, false);
                return new ItemViewHolder(view);
            }

        };
        adapter.setData(preItemVoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    private JobWubaShelfPreVo wubaShelfPreVo;
    private List<JobWubaShelfPreItemVo> preItemVoList;


    @Override
    public void show() {
        // The show trace is recorded before the check, so it is logged even when
        // checkDialogCanShow refuses and nothing appears.
        ZCMTrace.trace(pageInfo(), "zcm_position_wuba_preshelf_dialog_show");
        if (DialogUtils.checkDialogCanShow(getContext()))
            super.show();
    }

    @Override
    public void dismiss() {
        // Dismiss goes through the same check, so the dialog is not dismissed while that check
        // fails.
        if (DialogUtils.checkDialogCanShow(getContext()))
            super.dismiss();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (R.id.btn_close == id) {
            ZCMTrace.trace(pageInfo(), "zcm_position_wuba_preshelf_dialog_close");
            dismiss();
        }
    }

    private class ItemViewHolder extends BaseViewHolder<JobWubaShelfPreItemVo> {
        private TextView txt_title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
        }

        @Override
        public void onBind(JobWubaShelfPreItemVo data, int position) {
            txt_title.setText(data.typeContent);
            // Fee and consume codes (1 and 2) get the highlight colour and background; every other
            // code, including 3, gets the muted style.
            if (JobWubaShelfPreItemVo.TYPE_FEE == data.typeCode || JobWubaShelfPreItemVo.TYPE_COMSUME == data.typeCode) {
                txt_title.setTextColor(Color.parseColor("#FF704F"));
                txt_title.setBackgroundResource(R.drawable.bg_fffff3f3_radius_10dp);

            } else {
                txt_title.setTextColor(Color.parseColor("#FFAEA8A3"));
                txt_title.setBackgroundResource(R.drawable.bg_fff7f8f9_radius_10dp);
            }
            // Dismisses before calling the listener, so the dialog is already closing when the
            // listener opens anything new.
            itemView.setOnClickListener(v -> {
                dismiss();
                ZCMTrace.trace(pageInfo(), "zcm_position_wuba_preshelf_dialog_click", String.valueOf(data.typeCode));
                if (itemListener != null)
                    itemListener.onItemClick(data, position);
            });
        }
    }

    public static void show(Context context, JobWubaShelfPreVo wubaShelfPreVo, DialogItemListener<JobWubaShelfPreItemVo> itemListener) {
        // Returns without showing anything for a null vo, since the constructor reads its fields
        // directly.
        if (wubaShelfPreVo == null) return;
        new WubaPreShelfDialog(context, wubaShelfPreVo, itemListener).show();
    }
}
