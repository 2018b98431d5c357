package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.popup.RelativePopupWindow;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat page's menu for marking the job seeker with a feedback type (可面试, 待定, 暂未接通,
 * 不合适). The current mark is shown selected; a tap closes the menu and reports the type.
 */
public class ChatMarkUnfitMenuView extends RelativePopupWindow {

    /**
     * The order here is the order on screen. The grid has one column per entry, so adding a type
     * adds a column.
     */
    private static final int[] TYPES = {1, 2, 5, 3};

    private final List<MenuItemInfo> mList = new ArrayList<>();
    private final MenuAdapter mMenuAdapter = new MenuAdapter();
    private OnMenuItemListener mOnMenuItemListener;

    public interface OnMenuItemListener {
        void onItemClick(int itemType);
    }

    /**
     * selected starts false, so no item is selected until updateState is called.
     */
    private static class MenuItemInfo {
        int type;
        int icon;
        String title;
        boolean selected;
    }

    public ChatMarkUnfitMenuView(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background drawable is set so the popup has a background, together with
        // outside-touchable and focusable for dismissal.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        for (int type : TYPES) {
            MenuItemInfo info = new MenuItemInfo();
            info.type = type;
            info.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawableNew(type);
            info.title = JobResumeFeedbackUtils.getFeedbackTypeName(type);
            mList.add(info);
        }
        // Inflating with a null parent drops the root's layout_ attributes. The popup's size comes
        // from setWidth and setHeight instead.
        View root = LayoutInflater.from(context).inflate(R.layout.job_chat_unfit_menu_view, null);
        RecyclerView recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, TYPES.length));
        recyclerView.setAdapter(mMenuAdapter);
        // A tap on the shadow closes the menu without reporting any type.
        root.findViewById(R.id.shadow_area).setOnClickListener(v -> dismiss());
        setContentView(root);
    }

    public void setOnMenuItemListener(OnMenuItemListener listener) {
        mOnMenuItemListener = listener;
    }

    /**
     * Marks only the item of the type; a type of no item leaves none selected.
     */
    public void updateState(int type) {
        for (MenuItemInfo info : mList) {
            info.selected = info.type == type;
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_chat_unfit_item_view, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            final MenuItemInfo info = mList.get(position);
            holder.title.setText(info.title);
            holder.icon.setImageResource(info.icon);
            holder.icon.setSelected(info.selected);
            holder.content.setSelected(info.selected);
            // The mark is shown only on the selected item and is gone on the others.
            holder.mark.setVisibility(info.selected ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // The menu is closed before the listener runs, and the listener gets the feedback
                // type, not the row position.
                dismiss();
                if (mOnMenuItemListener != null) {
                    mOnMenuItemListener.onItemClick(info.type);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private static class MenuViewHolder extends RecyclerView.ViewHolder {
        final IMImageView icon;
        final IMImageView mark;
        final IMTextView title;
        final View content;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            mark = itemView.findViewById(R.id.iv_unfit_mark);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.item_content);
        }
    }
}
