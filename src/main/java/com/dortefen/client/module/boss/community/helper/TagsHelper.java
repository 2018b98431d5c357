/*
 * Replaces a LinearLayout's children with one inflated TextView per tag string. Each view wraps
 * its text and has 2dp margins on the left and right.
 */
package com.dortefen.client.module.boss.community.helper;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.boss.community.R;

import java.util.List;

public class TagsHelper {

    public static void bindTags(LinearLayout tagsParent, LayoutInflater inflater, List<String> tags)
    {
        tagsParent.removeAllViews();
        // A null list leaves the parent empty, because its children were already removed.
        if(tags != null) {
            for (String tag :  tags)
            {
                bindTag(tagsParent, inflater, tag);
            }
        }
    }

    public static void bindTag(LinearLayout tagsParent, LayoutInflater inflater, String tag)
    {
        // The view is inflated against the parent with attach set to false, so only the addView
        // below adds it. Its inflated layout params are replaced by the ones built next.
        TextView tagView = (TextView) inflater.inflate(R.layout.sugguest_tag_item, tagsParent, false);
        tagView.setText(tag);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dip2px(Docker.getGlobalContext(), 2);
        layoutParams.rightMargin = DensityUtil.dip2px(Docker.getGlobalContext(), 2);
        tagsParent.addView(tagView, layoutParams);
    }
}
