/*
 * Lists industry experience entries in a RecyclerView, each with a title, a text and an expand or
 * retract button. A collapsed entry shows at most 41 characters, and an expanded one shows the
 * full text. The adapter itself is the click listener for every button. onBindViewHolder stores
 * the row position in the button's tag, and onClick reads it back, flips that item's expend flag
 * and rebinds all rows. The expanded state is kept on the CompanyIntoExpVo items, so it survives
 * view recycling.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyIntoExpVo;

import java.util.ArrayList;
import java.util.List;

public class JobCompIntoExpAdapter extends RecyclerView.Adapter<JobCompIntoExpAdapter.ViewHolder>
        implements View.OnClickListener {

    private List<CompanyIntoExpVo> mData;
    /**
     * A positive num passed to the constructor replaces this default of 2; zero or a negative num
     * keeps it.
     */
    private int maxLines = 2;

    public JobCompIntoExpAdapter(List<CompanyIntoExpVo> list, int num) {

        if (mData == null) {
            mData = new ArrayList<>();
        }

        if (!list.isEmpty()) {
            mData.addAll(list);
        }
        if (num > 0) {
            maxLines = num;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cm_comp_dtl_intro_exp_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        if (mData == null || mData.isEmpty()) {
            return;
        }


        CompanyIntoExpVo vo = mData.get(position);
        if (vo != null) {
            holder.mTitle.setText("行业：" + vo.getTitle());
            if (vo.isExpend()) {
                holder.mBtmBtn.setText(holder.mBtmBtn.getContext()
                        .getString(R.string.cm_comp_dtl_str_retract));
                holder.mContent.setText(vo.getContent());//内容设置为全部
            } else {
                holder.mBtmBtn.setText(holder.mBtmBtn.getContext()
                        .getString(R.string.cm_comp_dtl_str_check_all));
                // 收起状态最多显示前41个字符
                int length;
                // Example: a 30-character text is shown whole, while a 100-character text shows
                // only characters 0 to 40.
                if(vo.getContent().length() <= 41){
                    length = vo.getContent().length();
                }else{
                    length = 41;
                }
                holder.mContent.setText(vo.getContent().substring(0, length));
            }
        }

        holder.mContent.setTag(position);
        holder.mBtmBtn.setTag(position);

        holder.mBtmBtn.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position set at bind time, so each button toggles its own row.
        int index = (int) v.getTag();
        if (index >= 0) {
            mData.get(index).reverseExpend();
            // Rebinds every row so that the button label and the text match the flipped state.
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public IMTextView mContent; //内容
        public TextView mTitle;//行业
        public TextView mBtmBtn; //查看全部

        public ViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.layout_exp_content);
            mTitle = itemView.findViewById(R.id.layout_exp_title);
            mBtmBtn = itemView.findViewById(R.id.tv_exp_btm_btn);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 重新挂载后重置状态，使文本可再次被选择
        holder.mContent.setEnabled(false);
        holder.mContent.setEnabled(true);
        holder.mContent.setTextIsSelectable(true);

    }
}
