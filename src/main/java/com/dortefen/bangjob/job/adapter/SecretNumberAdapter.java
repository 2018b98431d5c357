/*
 * Feeds a ListView with phone entries, one row per entry showing a name, a number, delete and
 * modify icons, and a divider. getView inflates and wires up a row only when no recycled view is
 * given, and keeps the found views in a ViewHolder stored as the row's tag. On every call it then
 * refills the text, the position tags and the divider visibility. Icon taps look up the current
 * row item and pass it, with its position, to the OnActionListener if one is set.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.MyPhoneItemVO;
import com.dortefen.client.core.utils.DensityUtil;

import java.util.List;

/**
 * 隐私电话 列表Adapter
 */
public class SecretNumberAdapter extends BaseAdapter {

    private List<MyPhoneItemVO> mData = null;
    private Context mContext;

    /**
     * Public, and also settable through setListener. It is read at tap time, so it may be set or
     * replaced after rows exist.
     */
    public OnActionListener mListener;

    public interface OnActionListener {
        public void onDeleteClick(View v, MyPhoneItemVO data, int position);

        public void onModifyClick(View v, MyPhoneItemVO data, int position);
    }

    public SecretNumberAdapter(Context context, List<MyPhoneItemVO> data) {
        mData = data;
        mContext = context;
    }

    public void setData(List<MyPhoneItemVO> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with a null parent drops the layout's root parameters. The width is
            // therefore set to fill the list and the height to 55 dp, converted to pixels by
            // DensityUtil.dip2px.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.job_secret_phone_list_item, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 55));
            convertView.setLayoutParams(lp);

            ViewHolder holder = new ViewHolder();
            holder.nameTV = (IMTextView) convertView.findViewById(R.id.phone_item_name);
            holder.numTV = (IMTextView) convertView.findViewById(R.id.phone_item_num);
            holder.delIV = (IMImageView) convertView.findViewById(R.id.phone_item_delete);
            holder.modIV = (IMImageView) convertView.findViewById(R.id.phone_item_modify);
            holder.dividerV = (IMView) convertView.findViewById(R.id.phone_item_divider);

            holder.delIV.setTag(position);
            holder.modIV.setTag(position);

            // The handlers are attached once per inflated row and read the position from the
            // view's tag at tap time. A recycled row therefore reports the entry it currently
            // shows, looked up in mData when tapped.
            holder.delIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = (Integer) v.getTag();
                    if (mListener != null) {
                        mListener.onDeleteClick(v, mData.get(p), p);
                    }
                }
            });

            holder.modIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = (Integer) v.getTag();
                    if (mListener != null) {
                        mListener.onModifyClick(v, mData.get(p), p);
                    }
                }
            });
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A null name or number shows as an empty string, so a recycled row does not keep the
        // previous entry's text.
        if (mData.get(position).getName() != null)
            holder.nameTV.setText(mData.get(position).getName());
        else {
            holder.nameTV.setText("");
        }
        holder.numTV.setText(mData.get(position).getPhone() != null ? mData.get(position).getPhone() : "");
        // Refreshed on every call, so the tags set at inflation are replaced by the position this
        // row now shows.
        holder.delIV.setTag(position);
        holder.modIV.setTag(position);

        // 最后一个隐藏分割线
        if (position == getCount() - 1) {
            holder.dividerV.setVisibility(View.GONE);
        } else {
            holder.dividerV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        IMTextView nameTV;
        IMTextView numTV;
        IMImageView delIV;
        IMImageView modIV;
        IMView dividerV;
    }

    public void setListener(OnActionListener listener) {
        mListener = listener;
    }

}
