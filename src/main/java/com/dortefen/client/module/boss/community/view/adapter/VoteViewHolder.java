/*
 * Renders one vote option in one of three looks, chosen from the VoteState passed in: before any
 * vote is cast, after a vote for this option, or after a vote for another option. Each look sets
 * the background, text gravity, text color and the visibility of both the count and the check
 * mark. Because of this, a recycled holder does not carry styling over from its previous state.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.VoteItem;
import com.dortefen.client.module.boss.community.vo.VoteState;

public class VoteViewHolder extends BaseViewHolder<VoteItem> {
    private final VoteState voteState;
    private final View layoutVoteBtn;
    private final TextView txtVoteText;
    private final TextView txtVoteNum;
    private final View imgVoteCast;

    /**
     * Dark text color for option text before voting and for unchosen options; color555 is the
     * count color for unchosen options.
     */
    private int color111 = Color.parseColor("#111111");
    private int color555 = Color.parseColor("#555555");

    public VoteViewHolder(View itemView, VoteState voteState) {
        super(itemView);
        this.voteState = voteState;
        layoutVoteBtn = itemView.findViewById(R.id.layout_vote_btn);
        txtVoteText = (TextView) itemView.findViewById(R.id.txt_vote_text);
        txtVoteNum = (TextView) itemView.findViewById(R.id.txt_vote_num);
        imgVoteCast = itemView.findViewById(R.id.img_vote_cast);
    }

    @Override
    public void onBind(VoteItem item, int position) {
        // Order matters: isCast is consulted only once some vote exists, so before voting every
        // option shows the plain centered button with no count.
        if (!voteState.hasCast()) {
            //没有投票
            onBindWaitCastItem(item, position);
            return;
        }

        if (voteState.isCast(item.id)) {
            //进行投票
            onBindCastItem(item, position);
        } else {
            //不是进行投票
            onBindNoCastItem(item, position);
        }
    }


    /**
     * 没有投票
     */
    private void onBindWaitCastItem(VoteItem item, int position) {
        layoutVoteBtn.setBackgroundResource(R.drawable.community_btn_vote_no_cast);
        txtVoteText.setGravity(Gravity.CENTER);
        txtVoteText.setTextColor(color111);
        // Before a vote, neither the count nor the check mark is shown; only the option text,
        // centered.
        txtVoteNum.setVisibility(View.GONE);
        imgVoteCast.setVisibility(View.GONE);

        txtVoteText.setText(item.text);
    }

    /**
     * 投票之后 不是进行的投票
     */
    private void onBindNoCastItem(VoteItem item, int position) {
        layoutVoteBtn.setBackgroundResource(R.drawable.community_btn_vote_no_cast);
        // Gravity changes from centered to vertical-center only in the two looks that show a
        // count.
        txtVoteText.setGravity(Gravity.CENTER_VERTICAL);
        txtVoteText.setTextColor(color111);
        txtVoteNum.setVisibility(View.VISIBLE);
        txtVoteNum.setTextColor(color555);
        imgVoteCast.setVisibility(View.GONE);

        txtVoteText.setText(item.text);
        // The count gets a 人 suffix, so 37 gives "37人".
        txtVoteNum.setText(String.format("%s人", item.count));
    }

    /**
     * 投票之后 是进行的投票
     */
    private void onBindCastItem(VoteItem item, int position) {
        // The chosen option uses the cast background, white text and count, and a visible check
        // mark.
        layoutVoteBtn.setBackgroundResource(R.drawable.community_btn_vote_cast);
        txtVoteText.setGravity(Gravity.CENTER_VERTICAL);
        txtVoteText.setTextColor(0xffffffff);
        txtVoteNum.setVisibility(View.VISIBLE);
        txtVoteNum.setTextColor(0xffffffff);
        imgVoteCast.setVisibility(View.VISIBLE);

        txtVoteText.setText(item.text);
        txtVoteNum.setText(String.format("%s人", item.count));
    }
}
