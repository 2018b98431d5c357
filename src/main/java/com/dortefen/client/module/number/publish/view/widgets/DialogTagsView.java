/*
 * A titled group of selectable tags built from a list of PublishActionListVo items, each shown as
 * a tag item view in an AutoBreakUpdateViewGroup and tagged with its list index. A handled click
 * toggles the item's enabled flag and restyles its view: with maxSelectNum 1 every other item is
 * cleared, above 1 selection stops at the limit with an alert toast, and at 0 or below clicks are
 * ignored. Selection state lives in the items themselves, and each handled click is reported
 * through the optional TagClick callback. The title and group views are bound in onFinishInflate,
 * and until then setTitleTv and setPublishActionList build nothing.
 */
package com.dortefen.client.module.number.publish.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.expandablecellview.callback.OnTagChangeListener;
import com.dortefen.client.module.number.publish.view.widgets.expandablecellview.view.AutoBreakUpdateViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DialogTagsView extends LinearLayout {

    private Context mContext;
    public TextView titleTv;
    private AutoBreakUpdateViewGroup tagsViewGroup;

    private List<PublishActionListVo> voList = new ArrayList<>();

    /**
     * 允许最大选择项
     */
    private int maxSelectNum = 1;
    /**
     * This text is built once with the initial value of 1, and setMaxSelectNum does not rebuild
     * it; a new limit needs a matching setMaxTips call.
     */
    private String maxStr = "只能选择" + maxSelectNum + "项标签";

    public DialogTagsView(Context context) {
        this(context, null);
    }

    public DialogTagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.cm_number_publish_dialog_tags_item, this);
    }


    private TagClick tagClick;

    public interface TagClick {
        void click(PublishActionListVo value);
    }

    public void setTagClick(TagClick tagClick) {
        this.tagClick = tagClick;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleTv = findViewById(R.id.number_publish_tags_title_tv);
        tagsViewGroup = findViewById(R.id.number_publish_tags_view_group_view);
    }


    /**
     * 设置最大选择项
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * 设置最大选择项时的提示
     */
    public void setMaxTips(String maxStr) {
        this.maxStr = maxStr;
    }

    /**
     * 设置标签名称
     */
    public void setTitleTv(String title) {
        if (titleTv == null) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(VISIBLE);
        } else {
            titleTv.setVisibility(GONE);
        }
    }

    /**
     * 设置列表数据
     */
    public void setPublishActionList(List<PublishActionListVo> systemVoList) {
        // An empty list keeps the previous list but still rebuilds the views from it; a null list
        // throws.
        if (!systemVoList.isEmpty()) {
            voList = systemVoList;
        }
        addSysViewData();
    }

    private void addSysViewData() {
        if (tagsViewGroup == null) {
            return;
        }
        tagsViewGroup.clearAllViews();
        // The listener is replaced on each rebuild and reads voList when a click arrives, so it
        // always sees the current list.
        tagsViewGroup.setTagChangeListenter(new OnTagChangeListener<View>() {

            @Override
            public void onTagChange(View t, int changeType) {
                switch (changeType) {
                    // Only change type 2, a click, is handled; any other change type is ignored.
                    case 2:
                        // The tag is the index given to addViewWithTag in the build loop, which
                        // also points into voList.
                        int clickPosition = (int) t.getTag();
                        if (clickPosition >= 0) {
                            PublishActionListVo actionVo = voList.get(clickPosition);
                            if (actionVo != null) {
                                if (maxSelectNum <= 0) {
                                    return;
                                }
                                // In single choice, clicking the selected tag toggles it off, so
                                // zero selected tags is possible.
                                if (maxSelectNum == 1) {
                                    checkSingleTagSelect(clickPosition);
                                } else {
                                    // getSystemSelect returns the selected count plus one, so this
                                    // blocks at the limit. For example, with max 3 and 3 selected,
                                    // 4 > 3 blocks an unselected tag, but a selected one can still
                                    // be turned off; with 2 selected, 3 > 3 is false, so a third
                                    // tag can be selected.
                                    if (getSystemSelect() > maxSelectNum) {
                                        if (!voList.get(clickPosition).isEnable()) {
                                            // makeText shows the toast itself, so its return value
                                            // is not needed.
                                            IMCustomToast.makeText(mContext, maxStr, IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_ALERT);
                                            return;
                                        }
                                    }

                                    // The model flag flips before the view is looked up; if no
                                    // view is found for the index, the state changes but nothing
                                    // is restyled.
                                    voList.get(clickPosition).changeEnable();
                                    View v = tagsViewGroup.getUpdateView(clickPosition);
                                    checkTagSelect(voList.get(clickPosition), v);
                                }
                                // Called after both selecting and deselecting, but not when the
                                // limit blocks the click or maxSelectNum is 0 or less.
                                if (tagClick != null ) {
                                    tagClick.click(actionVo);
                                }
                            }
                        }
                        break;
                }
            }
        });

        for (int i = 0; i < voList.size(); i++) {
            final PublishActionListVo vo = voList.get(i);
            // The index is rewritten to match the item's current position on every rebuild, which
            // keeps click tags and list positions aligned.
            vo.setIndex(i);

            View layoutView = LayoutInflater.from(tagsViewGroup.getContext()).inflate(R.layout.cm_number_publish_tag_item, null);
            TextView tagContent = (TextView) layoutView.findViewById(R.id.layout_tag_content);
            ImageView selectImgv = (ImageView) layoutView.findViewById(R.id.icon_tag_selected);

            if (tagContent != null) {
                // When the name is empty, the text, selected state and colour are left at the
                // layout defaults, but the tick icon below still follows the item's flag.
                if (!TextUtils.isEmpty(vo.dataName)) {
                    tagContent.setText(vo.dataName);
                    layoutView.setSelected(vo.isEnable());
                    setTagColor(tagContent, vo.isEnable());
                }
            }

            if (selectImgv != null) {
                selectImgv.setVisibility(vo.isEnable() ? VISIBLE : GONE);
            }

            tagsViewGroup.addViewWithTag(layoutView, vo.getIndex());
        }
    }

    /**
     * Selected tags get the highlight colour and all others the normal text colour.
     */
    private void setTagColor(TextView tagContent, boolean isEnable) {
        if (isEnable) {
            tagContent.setTextColor(getResources().getColor(R.color.color_ffff5d43));
        } else {
            tagContent.setTextColor(getResources().getColor(R.color.color_1c110e));
        }
    }

    /**
     * 标签页选择切换
     */
    private void checkTagSelect(final PublishActionListVo item, View subView) {
        // Restyles one tag view to match its item's flag: selected state, text colour and tick
        // visibility.
        if (subView != null && item != null) {
            subView.setSelected(item.isEnable());

            TextView mSubTitileView = (TextView) subView.findViewById(R.id.layout_tag_content);
            ImageView mTagSelect = (ImageView) subView.findViewById(R.id.icon_tag_selected);

            if (mSubTitileView != null) {
                setTagColor(mSubTitileView, item.isEnable());
            }
            if (mTagSelect != null) {
                mTagSelect.setVisibility(item.isEnable() ? VISIBLE : GONE);
            }
        }
    }

    /**
     * 处理单选标签页
     */
    private void checkSingleTagSelect(int choose) {
        // Walks every item so that only the chosen one can remain selected, and restyles each view
        // that exists.
        for (int i = 0; i < voList.size(); i++) {
            PublishActionListVo model = voList.get(i);

            View view = tagsViewGroup.getUpdateView(i);

            if (i == choose) {
                model.changeEnable();
            } else {
                model.setEnable(false);
            }

            if (view != null) {
                view.setSelected(model.isEnable());

                TextView subTitleView = (TextView) view.findViewById(R.id.layout_tag_content);
                if (subTitleView != null) {
                    setTagColor(subTitleView, model.isEnable());
                }

                ImageView tagSelect = (ImageView) view.findViewById(R.id.icon_tag_selected);
                if (tagSelect != null) {
                    tagSelect.setVisibility(model.isEnable() ? VISIBLE : GONE);
                }
            }
        }
    }

    /**
     * Counts the enabled items starting from 1, so 2 selected gives 3; a null list gives 1.
     */
    private int getSystemSelect() {
        if (voList == null) {
            return 1;
        }

        int selectedNum = 1;
        int size = voList.size();
        for (int i = 0; i < size; i++) {
            if (voList.get(i).isEnable()) {
                selectedNum++;
            }
        }

        return selectedNum;
    }
}
