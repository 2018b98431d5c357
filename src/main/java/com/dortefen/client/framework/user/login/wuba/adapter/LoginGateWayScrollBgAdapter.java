/*
 * Feeds a RecyclerView an effectively endless run of identical image rows. getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder sets nothing, so each row shows only what its inflated
 * layout holds. The constructor reads the default display's width into imgWidth once.
 */
package com.dortefen.client.framework.user.login.wuba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.framework.R;

public class LoginGateWayScrollBgAdapter extends RecyclerView.Adapter<LoginGateWayScrollBgAdapter.ViewHolder> {
    private int imgWidth;


    public LoginGateWayScrollBgAdapter(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, taken at construction; a later rotation does not
        // update it.
        imgWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.client_framework_fragment_gateway_login_bg_item, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        // 使用最大int整数当总itemCount
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivItemBg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Holds the row's ImageView; nothing in the adapter changes it after inflation.
            ivItemBg = (ImageView)itemView.findViewById(R.id.iv_item_bg);
        }
    }
}
