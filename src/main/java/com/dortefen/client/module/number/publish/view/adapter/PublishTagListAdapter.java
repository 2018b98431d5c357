/*
 * Shows a dialog list of welfare tag groups, one DialogTagsView per group with its title and tags.
 * Before handing the tags over, setSelectId marks each tag enabled when its dataValue is among the
 * pipe-separated values in the group's currValue. The view also gets the group's selection limit
 * and tip. Each tag click is traced as a publish-template event.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishActionWelfareVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.number.publish.view.widgets.DialogTagsView;

import java.util.ArrayList;
import java.util.List;

public class PublishTagListAdapter extends BaseRecyclerAdapter<PublishActionWelfareVo> {

    public PublishTagListAdapter(Context context) {
        super(context);
    }
    public PublishTagListAdapter(Context context, List<PublishActionWelfareVo> datas) {
        super(context, datas);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cm_number_publish_tags_dialog_item, parent, false);
        return new ViewHolder(view);
    }

    private class ViewHolder extends BaseViewHolder<PublishActionWelfareVo> {

        DialogTagsView mDialogTagsView;

        public ViewHolder(View itemView) {
            super(itemView);
            mDialogTagsView = (DialogTagsView) itemView.findViewById(R.id.cm_number_tags_view);
        }

        @Override
        public void onBind(PublishActionWelfareVo item, int position) {
            super.onBind(item, position);
            if(item != null){
                mDialogTagsView.setTitleTv(item.unitTitle);
                // An empty group shows only its title; no tags, limit, tip or click handler are
                // set for it.
                if(item.unitDataList.isEmpty()) return;

                // Must run before setPublishActionList so the list given to the view already
                // carries the enabled flags.
                setSelectId(item);
                mDialogTagsView.setPublishActionList(item.unitDataList);
                mDialogTagsView.setMaxSelectNum(item.maxSelectNum);//最大限制
                mDialogTagsView.setMaxTips(item.upMaxSelectTip);//达到最大限制时的提示语
                mDialogTagsView.setTagClick(porDetailVo ->{
                    // The tapped tag is not used; only the event name and the click action are
                    // sent.
                    ZpNumberPublish.trace(itemView.getContext(), "zp_publish_template_pop_tag_click", null, "click", null);
                });
            }
        }
        //根据选中回显点亮对应的标签
        public void setSelectId(PublishActionWelfareVo bean) {
            if(bean == null) return;
            List<PublishActionListVo> porDetailVos = new ArrayList<>();
            ArrayList<String> list = new ArrayList<>();
            String currValue = bean.currValue;
            if(!TextUtils.isEmpty(currValue)) {
                // split takes a regular expression, so the pipe is escaped; for example "a|b"
                // yields a and b.
                String[] strs = currValue.split("\\|");//使用split进行分隔 
                for(int i = 0; i < strs.length; i++) {
                    list.add(strs[i]);
                }
            }
            for (PublishActionListVo vo : bean.unitDataList) {
                if(vo != null) {
                    // Exact string match: with values a and b, a tag whose dataValue is b is
                    // enabled and one with c is disabled.
                    if (list.contains(vo.dataValue)) {
                        vo.setEnable(true);
                    } else {
                        vo.setEnable(false);
                    }
                    porDetailVos.add(vo);
                }
            }
            // The group's list is replaced by a new list holding the same tags in the same order,
            // minus any null entries.
            bean.unitDataList = porDetailVos;
        }
    }
}
