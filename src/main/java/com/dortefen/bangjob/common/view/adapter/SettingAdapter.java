package com.dortefen.bangjob.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.common.SettingEntity;
import com.dortefen.bangjob.databinding.CommonSettingListItemBinding;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.List;

/**
 * The rows of a settings list (common_setting_list_item): title, right text, icons, and for the
 * Wi-Fi download row a switch that shows the stored "key_wifi_download" value.
 */
public class SettingAdapter extends BaseAdapter {

    /**
     * The Wi-Fi switch row is found by comparing its title to this exact text, so the entity's
     * title must equal it character for character.
     */
    private static final String WIFI_DOWNLOAD_TITLE = "Wi-Fi自动下载更新";

    private final Context mContext;
    private final List<SettingEntity> mList;

    public SettingAdapter(Context context, List<SettingEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonSettingListItemBinding binding;
        // A recycled row carries its binding in its tag, which is set when the row is first
        // inflated.
        if (convertView == null) {
            binding = CommonSettingListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CommonSettingListItemBinding) convertView.getTag();
        }
        SettingEntity entity = mList.get(position);
        binding.commonListLeftTitle.setText(entity.getLeftTitle());
        // The hint shows only when the right text is null; an empty right text is shown as it is.
        binding.commonListRightTitle.setText(entity.getRightTitle() != null ? entity.getRightTitle() : entity.rightHint);
        // Resource 0 clears the background, so a recycled row that once warned loses the red
        // border.
        binding.commonListRightTitle.setBackgroundResource(entity.warning ? R.drawable.red_edittext_border_background : 0);
        binding.settingLeftIcon.setImageDrawable(entity.getIconSrc());
        // Zero or less means no left drawable; hiding it keeps a recycled row from showing an old
        // one.
        if (entity.mLeftDrawable > 0) {
            binding.settingLeftDrawable.setVisibility(View.VISIBLE);
            binding.settingLeftDrawable.setImageResource(entity.mLeftDrawable);
        } else {
            binding.settingLeftDrawable.setVisibility(View.GONE);
        }
        if (WIFI_DOWNLOAD_TITLE.equals(entity.getLeftTitle())) {
            // INVISIBLE, unlike GONE, keeps the arrow's space in the row.
            binding.settingRightArrow.setVisibility(View.INVISIBLE);
            binding.wifitoggleButton.setVisibility(View.VISIBLE);
            // Only a stored "0" is off.
            binding.wifitoggleButton.setToggleState(!"0".equals(SpManager.getSP().getString("key_wifi_download")));
        } else {
            binding.settingRightArrow.setVisibility(View.VISIBLE);
            binding.wifitoggleButton.setVisibility(View.GONE);
        }
        // The last row has no divider; INVISIBLE keeps its height, so all rows stay the same size.
        binding.settingListDividingLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
