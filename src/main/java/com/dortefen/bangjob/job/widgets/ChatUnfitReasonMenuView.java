/*
 * Shows a popup with a three-column grid of unfit reasons that the user toggles on and off, then
 * confirms. Confirm gathers the ids of the toggled reasons into mMarkReasonResList, traces them
 * comma-joined, and dismisses. The overridden dismiss passes that list to the listener on every
 * dismissal, so the listener gets null when the popup closes before any confirm. The popup
 * registers itself on the owner's lifecycle so that, on destroy, the listener is dropped before
 * the popup closes. Toggle state lives in each reason's select field, in the same list the caller
 * passed in.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.popup.RelativePopupWindow;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.IMStatusMarkResult;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatUnfitReasonMenuView extends RelativePopupWindow implements LifecycleObserver {

    /**
     * Values for comeSource that choose which show trace fires in the constructor; any other value
     * fires no trace.
     */
    public static final int COME_UNFIT_CARD = 273;
    public static final int COME_CHAT_TITLE = 274;


    private Button mBtnConfirm;
    private Context mContext;
    private PageInfo mPageInfo;
    private MenuAdapter mMenuAdapter;
    private List<IMStatusMarkResult.UnfitReason> mList;
    private LifecycleOwner mLifecycleOwner;
    private OnMenuConfirmListener mOnMenuItemListener;
    private List<String> mMarkReasonResList;

    /**
     * 入口的来源
     */
    private int mComeSource;

    public ChatUnfitReasonMenuView(LifecycleOwner lifecycleOwner, Context context, List<IMStatusMarkResult.UnfitReason> unfitReasonList, int comeSource) {
        //生命周期监听
        mContext = context;
        mLifecycleOwner = lifecycleOwner;
        // Registering here lets ON_DESTROY reach onActivityDestroy; lifecycleOwner must not be
        // null.
        mLifecycleOwner.getLifecycle().addObserver(this);

        mPageInfo = PageInfo.get(context, this);
        mList = unfitReasonList;
        mComeSource = comeSource;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(true);
        setFocusable(true);
        // Input method and resize settings let the popup content shift when the soft keyboard
        // opens.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A fully transparent background, so only the inflated layout's own visuals show.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        View root = LayoutInflater.from(context).inflate(R.layout.job_chat_unfit_reason_menu_view, null);
        initView(root);
        setContentView(root);

        if (mComeSource == COME_UNFIT_CARD) {//上层是点击的"不合适"
            ZCMTrace.trace(mPageInfo, "zcm_conversation_interest_card_unfit_reason_show");
        } else if (mComeSource == COME_CHAT_TITLE) {// 上层是直接点击的"不合适"标签
            ZCMTrace.trace(mPageInfo, "zcm_conversation_mark_unfit_reason_show");
        }
    }

    public void setOnMenuItemListener(OnMenuConfirmListener listener) {
        mOnMenuItemListener = listener;
    }

    private void initView(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycle_view);
        mBtnConfirm = view.findViewById(R.id.btn_confirm);

        mMenuAdapter = new MenuAdapter(mList);
        recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The 8.5dp gap is converted to pixels for the decoration across the three columns.
        recycleView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(mContext, 8.5f), false));
        recycleView.setAdapter(mMenuAdapter);

        //底部点击消失
        view.findViewById(R.id.shadow_area).setOnClickListener(v -> dismiss());

        //点击提交
        mBtnConfirm.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();

            // A fresh list on each confirm keeps ids from an earlier confirm from piling up.
            mMarkReasonResList = new ArrayList<>();

            // The adapter's list is the same object as mList, so it holds the select flags the
            // item taps toggled.
            Iterator<IMStatusMarkResult.UnfitReason> iterator = mMenuAdapter.mList.iterator();
            while (iterator.hasNext()) {
                IMStatusMarkResult.UnfitReason next = iterator.next();
                if (next.select) {
                    mMarkReasonResList.add(next.id);
                    sb.append(next.id);
                    // Each id is followed by a comma, so selecting ids "a" and "b" traces "a,b,";
                    // with none selected the trace gets an empty string.
                    sb.append(",");
                }
            }
            ZCMTrace.trace(mPageInfo, "zcm_conversation_mark_unfit_reasons_submit", sb.toString());
            dismiss();
        });
    }


    @Override
    public void dismiss() {
        // The listener runs after every dismissal, including taps on the shadow area, and gets the
        // last confirmed list or null if confirm never ran.
        super.dismiss();
        //关闭之后，回传选中的原因
        if (mOnMenuItemListener != null) {
            mOnMenuItemListener.onItemClick(this.mMarkReasonResList);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onActivityDestroy() {
        //监听生命周期销毁-响应处理
        mOnMenuItemListener = null;
        dismiss();
    }

    public interface OnMenuConfirmListener {
        void onItemClick(List<String> data);
    }

    private static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuUnfitReasonVh> {
        private List<IMStatusMarkResult.UnfitReason> mList;

        public MenuAdapter(List<IMStatusMarkResult.UnfitReason> list) {
            this.mList = list;
        }

        @NonNull
        @Override
        public MenuUnfitReasonVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_chat_unfit_reason_item_view, parent, false);
            return new MenuUnfitReasonVh(view);
        }

        @Override
        public int getItemCount() {
            // The list passed in must not be null, or counting the items fails.
            return mList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MenuUnfitReasonVh holder, int position) {
            IMStatusMarkResult.UnfitReason bean = mList.get(position);
            // A null entry leaves the holder's views as they were.
            if (bean == null) {
                return;
            }
            holder.conRoot.setSelected(bean.select);
            holder.tvContent.setSelected(bean.select);
            holder.tvContent.setText(bean.desc);
            holder.imFgUnfit.setVisibility(bean.select ? View.VISIBLE : View.GONE);
            // Each tap flips the model flag and rebinds only that row; getAdapterPosition is read
            // at click time because the bound position can be out of date.
            holder.itemView.setOnClickListener(v -> {
                bean.select = !bean.select;
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        static class MenuUnfitReasonVh extends RecyclerView.ViewHolder {
            private final IMTextView tvContent;
            private final IMImageView imFgUnfit;
            private ConstraintLayout conRoot;

            MenuUnfitReasonVh(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content);
                imFgUnfit = itemView.findViewById(R.id.im_fg_unfit);
                conRoot = itemView.findViewById(R.id.con_root);

            }


        }

    }
}
