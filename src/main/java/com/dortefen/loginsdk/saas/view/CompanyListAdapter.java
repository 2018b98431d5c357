/*
 * Adapter for choosing a company. Each row reuses the enterprise item layout but shows only the
 * company name; the logo, role, status and more views are hidden when the holder is built.
 * setCompanies replaces the list, taps are passed by layout position to the listener set with
 * setOnItemClickListener, and getCompany maps that position back to a company.
 */
package com.dortefen.loginsdk.saas.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.saas.model.CompanyBean;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.AccountViewHolder> {
    /**
     * Final and filled by copying in setCompanies, so the caller's list can change later without
     * affecting the rows.
     */
    private final ArrayList<CompanyBean> companies = new ArrayList<>();
    private OnItemClickListener2 itemClickListener;

    @Override
    public int getItemCount() {
        return companies.size();
    }

    /**
     * Null or empty input keeps the current companies. No refresh is triggered, so the caller must
     * call notifyDataSetChanged, as CompanyListActivity does.
     */
    public void setCompanies(ArrayList<CompanyBean> companies) {
        if (companies != null && companies.size() > 0) {
            this.companies.clear();
            this.companies.addAll(companies);
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View view = from.inflate(R.layout.loginsdk_enterprise_item, viewGroup, false);
        // Reads itemClickListener at click time, so a listener set after rows exist still gets
        // their clicks.
        OnItemClickListener2 itemClickListener2 = new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                if (CompanyListAdapter.this.itemClickListener != null) {
                    CompanyListAdapter.this.itemClickListener.onItemClick(view, position);
                }
            }
        };
        return new AccountViewHolder(view, itemClickListener2);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder accountViewHolder, int position) {
        // Only the name is bound; the other views stay as the holder constructor left them.
        if (position >= 0 && position < getItemCount()) {
            CompanyBean company = companies.get(position);
            accountViewHolder.nameView.setText(company.getName());
        }
    }

    private void loadAvatar(CircleImageView avatarView, String url) {
        if (!TextUtils.isEmpty(url)) {
            avatarView.setTag(url);
            RequestClient.loadImage(url, new AvatarCallback(avatarView, url));
        } else {
            avatarView.setImageResource(R.drawable.login_fill_default_avatar);
        }
    }

    /**
     * Only NO_POSITION yields null; other positions index the list directly and must be in range.
     */
    public CompanyBean getCompany(int position) {
        if (position != RecyclerView.NO_POSITION) {
            return companies.get(position);
        }
        return null;
    }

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
            if (view == null || !url.equals(view.getTag())) {
                return;
            }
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
                    if (CompanyListAdapter.AccountViewHolder.this.clickListener != null) {
                        // The position is read at click time and may be NO_POSITION, which
                        // getCompany maps to null.
                        CompanyListAdapter.AccountViewHolder.this.clickListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
            logoView = itemView.findViewById(R.id.enterprise_logo);
            nameView = itemView.findViewById(R.id.enterprise_name);
            roleView = itemView.findViewById(R.id.role);
            statusView = itemView.findViewById(R.id.status);
            moreButton = itemView.findViewById(R.id.more);

            // Hidden once per holder. onBindViewHolder never shows them, so they stay hidden for
            // every binding.
            logoView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            roleView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
