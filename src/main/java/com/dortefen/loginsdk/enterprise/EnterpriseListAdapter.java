/*
 * Shows a list of enterprise accounts in a RecyclerView, each row with the account name, an avatar
 * loaded by URL, and an admin label, status label and more button whose visibility follows the
 * account's flags. setItems replaces the list, and rows are bound from it by position. A tap is
 * passed by layout position to the listener set with setOnItemClickListener, and getItem maps that
 * position back to an account. Avatar loads are matched to their view by a URL tag, so a late
 * image is not drawn on a row that has been rebound.
 */
package com.dortefen.loginsdk.enterprise;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.enterprise.model.EnterpriseAccount;
import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EnterpriseListAdapter extends RecyclerView.Adapter<EnterpriseListAdapter.AccountViewHolder> {
    /**
     * Filled by copying in setItems, so later changes to the caller's list do not reach the rows.
     */
    private ArrayList<EnterpriseAccount> items = new ArrayList<>();
    /**
     * Read at click time by the wrapper each holder gets, so a listener set after rows exist still
     * receives their clicks; while null, clicks are dropped.
     */
    private OnItemClickListener2 itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null or empty list leaves the current items in place. Nothing is notified here, so the
     * caller must refresh the view afterwards.
     */
    public void setItems(ArrayList<EnterpriseAccount> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View view = from.inflate(R.layout.loginsdk_enterprise_item, viewGroup, false);
        OnItemClickListener2 itemClickListener2 = new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        };
        return new AccountViewHolder(view, itemClickListener2);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder accountViewHolder, int position) {
        // A position outside the list leaves the row showing whatever it had before.
        if (position >= 0 && position < getItemCount()) {
            EnterpriseAccount account = items.get(position);
            accountViewHolder.nameView.setText(account.name);
            loadAvatar(accountViewHolder.logoView, account.logo);
            // Visibility is set in both branches because holders are reused: a row once bound to
            // an admin would otherwise keep the label when rebound to a non-admin.
            if (account.isAdmin) {
                accountViewHolder.roleView.setVisibility(View.VISIBLE);
                accountViewHolder.roleView.setText(R.string.loginsdk_enterprise_admin);
            } else {
                accountViewHolder.roleView.setVisibility(View.GONE);
            }
            if (account.isNormal) {
                accountViewHolder.statusView.setVisibility(View.GONE);
            } else {
                accountViewHolder.statusView.setVisibility(View.VISIBLE);
                accountViewHolder.statusView.setText(R.string.loginsdk_enterprise_status);
            }
            if (account.hideMore) {
                accountViewHolder.moreButton.setVisibility(View.GONE);
            } else {
                accountViewHolder.moreButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The URL tag records which request the view now waits for; with no URL the tag is cleared, so
     * any load still pending for an earlier binding is ignored and the default avatar shows at
     * once.
     */
    private void loadAvatar(CircleImageView avatarView, String url) {
        if (!TextUtils.isEmpty(url)) {
            avatarView.setTag(url);
            RequestClient.loadImage(url, new AvatarCallback(avatarView, url));
        } else {
            avatarView.setTag(null);
            avatarView.setImageResource(R.drawable.login_fill_default_avatar);
        }
    }

    /**
     * Only NO_POSITION yields null; any other value indexes the list directly and must lie within
     * 0..getItemCount()-1.
     */
    public EnterpriseAccount getItem(int position) {
        if (position != RecyclerView.NO_POSITION) {
            return items.get(position);
        }
        return null;
    }

    /**
     * The view is held weakly so a pending image load does not keep a discarded row alive.
     */
    private static class AvatarCallback extends ICallback<Bitmap> {
        private final WeakReference<CircleImageView> viewRef;
        private final String url;

        public AvatarCallback(CircleImageView view, String url) {
            this.url = url;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void call(Bitmap bitmap) {
            CircleImageView view = viewRef.get();
            // Drops the result if the view was collected or rebound: a row tagged with URL A and
            // then rebound to URL B carries tag B when A's bitmap arrives, so that bitmap is
            // ignored.
            if (view == null || !url.equals(view.getTag())) {
                return;
            }
            // A missing or recycled bitmap falls back to the default avatar.
            if (bitmap == null || bitmap.isRecycled()) {
                view.setImageResource(R.drawable.login_fill_default_avatar);
            } else {
                view.setImageBitmap(bitmap);
            }
        }
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView logoView;
        public TextView nameView;
        public TextView roleView;
        public TextView statusView;
        public RecycleImageView moreButton;
        private OnItemClickListener2 clickListener;

        public AccountViewHolder(View itemView, OnItemClickListener2 clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (AccountViewHolder.this.clickListener != null) {
                        // The position is read at click time, so it matches the current layout and
                        // can be NO_POSITION during a layout change.
                        AccountViewHolder.this.clickListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
            logoView = itemView.findViewById(R.id.enterprise_logo);
            nameView = itemView.findViewById(R.id.enterprise_name);
            roleView = itemView.findViewById(R.id.role);
            statusView = itemView.findViewById(R.id.status);
            moreButton = itemView.findViewById(R.id.more);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
