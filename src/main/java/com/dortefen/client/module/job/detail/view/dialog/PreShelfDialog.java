/*
 * Shows a dialog pinned to the bottom of the screen that lists JobShelfPreItemVo choices in a
 * vertical RecyclerView. Tapping a row passes that item and its position to the
 * IActionSheetListener, then closes the dialog. The constructor builds the whole view right away,
 * through createView and then addItems, and only then positions the window. onCreate later widens
 * the window to full width. The close button logs a trace event and dismisses, and both show and
 * dismiss do anything only when DialogUtils.checkDialogCanShow accepts the context.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.bangbang.uicomponents.v2.divider.ColorItemDecoration;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.vo.JobShelfPreItemVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class PreShelfDialog  extends RxDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private List<JobShelfPreItemVo> preItemVoList;
    private IActionSheetListener<JobShelfPreItemVo> actionSheetListener;

    /**
     * dataList may be null or empty; the dialog then opens with no rows.
     */
    public PreShelfDialog(final Context context,final List<JobShelfPreItemVo> dataList, IActionSheetListener<JobShelfPreItemVo> singleChoiceListener) {
        super(context, R.style.client_framework_NoAnimationDialog);
        this.preItemVoList = dataList;
        this.actionSheetListener = singleChoiceListener;
        createView();
        Window mWindow = getWindow();
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            // Zero offsets keep the window flush with the bottom edge once the gravity is set to
            // BOTTOM.
            attributes.x = 0;
            attributes.y = 0;
            mWindow.setAttributes(attributes);
        }
    }
    private void createView() {
        setContentView(R.layout.cm_jobdetail_pre_shelf_dialog);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        findViewById(R.id.img_btn_close).setOnClickListener(this);

        // A light grey ColorItemDecoration draws the separator between rows.
        ColorItemDecoration colorItemDecoration = new ColorItemDecoration(context);
        colorItemDecoration.setColor(Color.parseColor("#F1F1F1"));
        recyclerView.addItemDecoration(colorItemDecoration);
        addItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs when the dialog is first created, so it sets the final size: full width, and
        // height fitted to the list.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }
    private void addItems() {
        // With no items, no layout manager or adapter is attached, so the list area stays blank.
        if(preItemVoList == null || preItemVoList.size() == 0)
            return;

        // The anonymous adapter only inflates the row layout; ItemViewHolder.onBind fills each row
        // and handles its clicks.
        BaseRecyclerAdapter<JobShelfPreItemVo> adapter = new BaseRecyclerAdapter<JobShelfPreItemVo>(pageInfo(), getContext()) {
            @Override
            public BaseViewHolder<JobShelfPreItemVo> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.cm_jobdetail_pre_shelf_dialog_item, parent, false);
                return new ItemViewHolder(view);
            }
        };
        adapter.setData(preItemVoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        // show and dismiss use the same guard, so when the context fails the check, a dialog that
        // is already showing is not dismissed either.
        if (DialogUtils.checkDialogCanShow(getContext())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (DialogUtils.checkDialogCanShow(getContext())) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the analytics agent before the close button is handled.
        WmdaAgent.onViewClick(v);
        int viewId = v.getId();
        if (R.id.img_btn_close == viewId) {
            ZCMTrace.trace(pageInfo(),"zcm_position_pre_shelf_close_click");
            dismiss();
        }
    }

    /**
     * onItemClick receives the tapped item and its adapter position.
     */
    public interface IActionSheetListener<T>{
        void onItemClick(T item, int position);
        void onDismiss(boolean isPositive);
    }

    private class ItemViewHolder extends BaseViewHolder<JobShelfPreItemVo> {
        private TextView txt_title;
        private SimpleDraweeView icon;
        public ItemViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            icon = view.findViewById(R.id.icon);
        }

        @Override
        public void onBind(JobShelfPreItemVo data, int position) {
            txt_title.setText(data.title);
            if(!TextUtils.isEmpty(data.icon))
                icon.setImageURI(data.icon);
            // The listener is replaced on every bind, so it holds the data and position of the
            // current binding. The callback runs before dismiss, while the dialog is still
            // showing. With a null listener, a tap only closes the dialog.
            itemView.setOnClickListener(view -> {
                if(actionSheetListener != null) {
                    actionSheetListener.onItemClick(data, position);
                }
                dismiss();
            });
        }
    }
}
