/*
 * Backs a list of friend applications: it keeps a list of FriendApplyVo, inflates one row layout
 * for each new row and caches that row's child views in a Holder stored as the row's tag. getView
 * fills a row from its item: avatar, shortened name and identity, company, message, tag labels,
 * and an add button whose look depends on the item's add state. Clicks on the avatar and on the
 * button read the uid stored in that view's tag at bind time and pass it to the IOptionListener
 * given through setmOpListener. When no listener is set, clicks do nothing. setData replaces the
 * list and appendData extends it, and both then call notifyDataSetChanged so the list redraws.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.FriendApplyVo;

import java.util.ArrayList;
import java.util.List;

public class FriendApplyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FriendApplyVo> mData;
    private LayoutInflater mInflater;
    private Resources mRes;
    /**
     * Horizontal and vertical padding in pixels for the clickable add button in state "3". Both
     * are converted once in the constructor, from 17.5 dp and 5.5 dp.
     */
    private int leftPadding;
    private int topPadding;

    /**
     * Stays null until setmOpListener is called. The row click handlers read it at click time, so
     * it can be set or replaced after rows exist.
     */
    private IOptionListener mOpListener;

    public FriendApplyListAdapter(Context ctx, List<FriendApplyVo> list) {
        mContext = ctx;
        mData = list;
        mInflater = LayoutInflater.from(mContext);
        mRes = ctx.getResources();
        leftPadding = DensityUtil.dip2px(mContext,17.5f);
        topPadding = DensityUtil.dip2px(mContext,5.5f);
    }

    /**
     * Keeps the given list reference itself, not a copy, so a later appendData adds into this same
     * list.
     */
    public void setData(List<FriendApplyVo> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Starts an empty list when none is held yet, so appending works before any setData. The
     * argument itself must not be null, because it goes straight to addAll.
     */
    public void appendData(List<FriendApplyVo> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<FriendApplyVo> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow an item when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        View ret;

        // Only a new row is inflated and wired. The click listeners are attached once here, and
        // because they read the view tag when clicked, a recycled row reports the uid of the item
        // it currently shows.
        if (convertView == null) {
            holder = new Holder();
            ret = mInflater.inflate(R.layout.community_friend_apply_item, null);
            holder.icon = ret.findViewById(R.id.friend_icon);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v != null ) {
                        if (mOpListener != null) {
                            String tag = (String)v.getTag();
                            mOpListener.onHeadClick(tag);
                        }
                    }
                }
            });
            holder.name = ret.findViewById(R.id.friend_name);
            holder.identity = ret.findViewById(R.id.friend_identity);
            holder.company = ret.findViewById(R.id.friend_company);
            holder.detail = ret.findViewById(R.id.friend_message);
            holder.status = ret.findViewById(R.id.friend_status);
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v != null ) {
                        if (mOpListener != null) {
                            String tag = (String)v.getTag();
                            mOpListener.onAddClick(tag);
                        }
                    }
                }
            });
            holder.labelLayout = ret.findViewById(R.id.friend_label_area);
            ret.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            ret = convertView;
        }
        // Binding runs for both new and recycled rows, so every view a previous item set has to be
        // overwritten below.
        FriendApplyVo vo = mData.get(i);
        if (vo != null) {
            String uicon = vo.uicon;
            holder.icon.setImageURI(Uri.parse(StringUtils.getSafeString(uicon)));
            holder.icon.setTag(vo.uid);

            // Names are cut to their first 5 characters and identities to their first 4. For
            // example, a 9-letter name keeps only its first 5 letters.
            String uname = StringUtils.getSafeString(vo.uname);
            if (uname.length() > 5) {
                uname = uname.substring(0,5);
            }
            String ident = StringUtils.getSafeString(vo.uidentify);
            if (ident.length() > 4) {
                ident = ident.substring(0,4);
            }
            // Chooses one of four cases. When both parts are present, the identity gets a "·"
            // prefix so it reads as a suffix of the name. When only the identity is present, it is
            // shown without the prefix.
            if (StringUtils.isNotEmpty(uname) && StringUtils.isNotEmpty(ident)) {
                holder.name.setText(uname);
                holder.identity.setText("·" + ident);
            } else if (StringUtils.isEmpty(uname) && StringUtils.isEmpty(ident)) {
                holder.name.setText("");
                holder.identity.setText("");
            } else if (StringUtils.isEmpty(uname)) {
                holder.name.setText("");
                holder.identity.setText(ident);
            } else if (StringUtils.isEmpty(ident)) {
                holder.name.setText(uname);
                holder.identity.setText("");
            }
            holder.company.setText(StringUtils.getSafeString(vo.company));
            holder.detail.setText(StringUtils.getSafeString(vo.getDesc()));

            // A recycled row still holds the previous item's labels, and addLabels removes them
            // before adding the new ones.
            addLabels(holder.labelLayout, vo.rectags);

            // The button tag is set on every bind so the click handler reports this item's uid.
            holder.status.setTag(vo.uid);
            // Picks the button from the add state. "1" or "2" hide it. "4" shows plain added text
            // that cannot be clicked, with no background or padding. "3" shows a clickable add
            // button with a background and padding. Any other value changes nothing, so the button
            // keeps whatever the recycled row last showed. Each visible case sets VISIBLE again,
            // which matters when a recycled row was hidden by state "1" or "2".
            if ("1".equals(vo.getAddrmstate())
                    || "2".equals(vo.getAddrmstate())) {
                holder.status.setVisibility(View.GONE);
            } else if ("4".equals(vo.getAddrmstate())) {
                holder.status
                        .setTextColor(mRes.getColor(R.color.community_friend_apply_added_color));
                holder.status.setBackground(null);
                holder.status.setClickable(false);
                holder.status
                        .setVisibility(View.VISIBLE);
                holder.status.setText(R.string.community_added);
                holder.status.setPadding(0,0,0,0);

            } else if ("3".equals(vo.getAddrmstate())) {
                holder.status
                        .setTextColor(mRes.getColor(R.color.community_friend_apply_add_color));
                holder.status.setBackground(mRes
                        .getDrawable(R.drawable.community_friend_apply_add_bg));
                holder.status.setClickable(true);
                holder.status
                        .setVisibility(View.VISIBLE);
                holder.status.setText(R.string.community_add);
                holder.status.setPadding(leftPadding,topPadding,leftPadding,topPadding);

            }
        } else {
            // For a null item, the texts, the avatar and the labels are cleared, and the button
            // text is set to the added string.
            holder.icon.setImageURI(Uri.parse(""));
            holder.icon.setTag("");
            holder.company.setText("");
            holder.detail.setText("");
            holder.name.setText("");
            holder.status.setText(R.string.community_added);
            holder.labelLayout.removeAllViews();
        }
        return ret;
    }

    /**
     * Clears the label area first, then inflates one label view for each non-empty string and
     * keeps the list order. Null or empty strings are skipped, and a null or empty list leaves the
     * area empty.
     */
    private void addLabels(ViewGroup labelLayout, List<String> data) {
        labelLayout.removeAllViews();
        if (data != null && data.size() > 0) {
            for (String s : data) {
                if (StringUtils.isNotEmpty(s)) {
                    View item = mInflater.inflate(R.layout.community_friend_apply_label_item, null);
                    if (item != null) {
                        TextView textView = item.findViewById(R.id.label_text);
                        textView.setText(s);
                        labelLayout.addView(item);
                    }
                }
            }
        }
    }

    /**
     * Holds the looked-up child views of one row. It is stored as the row's tag so a recycled row
     * skips the findViewById calls.
     */
    public static class Holder {
        private ImageView icon;
        private TextView name;
        private TextView identity;
        private TextView company;
        private TextView detail;
        private TextView status;
        private IMAutoBreakViewGroup labelLayout;
    }

    public void setmOpListener(IOptionListener mOpListener) {
        this.mOpListener = mOpListener;
    }

    /**
     * Both callbacks receive the uid that binding stored in the clicked view's tag.
     */
    public interface IOptionListener {
        void onAddClick(String uid);
        void onHeadClick(String uid);
    }
}
