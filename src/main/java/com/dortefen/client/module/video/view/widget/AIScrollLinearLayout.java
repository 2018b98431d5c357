/*
 * Shows a list of timed entries as a vertical scrolling column and keeps the entry for the current
 * playback time highlighted at a fixed height in the view. onLrcLoaded rebuilds the column with a
 * spacer header, one inflated LrcHolder row per entry and a spacer footer, so child index i of
 * linearLayout maps to entry i - 1. updateTime picks the active entry with a binary search and
 * scrolls its row until its top sits mOffset pixels below the visible top, restyling rows as it
 * goes. getCenterLine and getCenterLrc go the other way, from the scroll position back to the row
 * and entry at that height. Inside a row, only dialogues whose type is not 0 change style when
 * highlighted.
 */
package com.dortefen.client.module.video.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.vo.AIVideoLrc;
import com.dortefen.client.module.video.vo.AIVideoLrcDialogue;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;

import java.util.ArrayList;
import java.util.List;

public class AIScrollLinearLayout extends ScrollView {

    /**
     * Distance from the view top to the highlight position, and also the height of each spacer;
     * set in initEntryList.
     */
    private float mOffset;
    private List<AIVideoLrc> mLrcEntryList = new ArrayList<>();
    /**
     * Last active entry index. Starting at -1 makes the first updateTime always scroll.
     */
    private int mCurrentLine = -1;
    List<LrcHolder> lrcHolders= new ArrayList<>();
    /**
     * Scroll position saved after the last programmatic scroll; updateTime compares it with
     * getScrollY() to notice that the user has scrolled away.
     */
    int scrollY = 0;

    LinearLayout linearLayout;
    LayoutInflater inflater;
    private AIVideoPlayerVo videoPlayerVo;
    public AIScrollLinearLayout(Context context) {
        this(context, null);
    }

    public AIScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds one direct child, so every row goes into linearLayout.
        addView(linearLayout);
        setSmoothScrollingEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setVideoPlayerVo(AIVideoPlayerVo videoPlayerVo) {
        this.videoPlayerVo = videoPlayerVo;
    }

    /**
     * Builds sample entries evenly spaced over duration; for example, duration 1000 gives start
     * times 0, 200, 400, 600 and 800. The dialogue types alternate between 0 and 1.
     */
    public static List<AIVideoLrc> generateTest(long duration){
        List<AIVideoLrc> lrcs = new ArrayList<>();

        for (int i=0; i < 5;i++){
            AIVideoLrc lrc = new AIVideoLrc();
            lrc.startTime = i*duration/5;
            lrc.dialogues = new ArrayList<>();
            if(i == 4){
                AIVideoLrcDialogue dialogue = new AIVideoLrcDialogue();
                dialogue.dialogue = i+"\u5bb3\u866b\u767e\u4e0d\u5de5\u6e5b\u52a0\u8f7d\u5728\u5728\u5409\u55b7\u5de5\u6de1\u8584\u6843\u56ed\u662f\u5446\u52a0\u76df\u671d\u601d\u66ae\u60f3\u60b2\u9e23\u67afJ";
                dialogue.dialogueType = 1;
                lrc.dialogues.add(dialogue);
                lrcs.add(lrc);

                dialogue = new AIVideoLrcDialogue();
                dialogue.dialogue = i+"\u4e5f\u5728\u5e76\u57fa\u672c\u539f\u5219\u8fdb\u82b1\u6837\u767e\u51fa\u7f57\u66fc\u53f2xlzc\u5a3c\u5bee\u5982\u6cd5\u70ae\u5236 \u7ecf\u5546";
                dialogue.dialogueType = 0;
                lrc.dialogues.add(dialogue);

                dialogue = new AIVideoLrcDialogue();
                dialogue.dialogue = i+"\u5bb3\u866b\u767e\u4e0d\u5de5\u6e5b\u52a0\u8f7d\u5728\u5728\u5409\u55b7\u5de5\u6de1\u8584\u6843\u56ed\u662f\u5446\u52a0\u76df\u671d\u601d\u66ae\u60f3\u60b2\u9e23\u67afJ";
                dialogue.dialogueType = 1;
                lrc.dialogues.add(dialogue);
                lrcs.add(lrc);
            }else {
                AIVideoLrcDialogue dialogue = new AIVideoLrcDialogue();
                dialogue.dialogue = i+"\u4e5f\u5728\u5e76\u57fa\u672c\u539f\u5219\u8fdb\u82b1\u6837\u767e\u51fa\u7f57\u66fc\u53f2xlzc\u5a3c\u5bee\u5982\u6cd5\u70ae\u5236 \u7ecf\u5546";
                dialogue.dialogueType = 0;
                lrc.dialogues.add(dialogue);

                dialogue = new AIVideoLrcDialogue();
                dialogue.dialogue = i+"\u5bb3\u866b\u767e\u4e0d\u5de5\u6e5b\u52a0\u8f7d\u5728\u5728\u5409\u55b7\u5de5\u6de1\u8584\u6843\u56ed\u662f\u5446\u52a0\u76df\u671d\u601d\u66ae\u60f3\u60b2\u9e23\u67afJ";
                dialogue.dialogueType = 1;
                lrc.dialogues.add(dialogue);
                lrcs.add(lrc);
            }

        }

        return lrcs;
    }

    public void onLrcLoaded(List<AIVideoLrc> list, int defaultHeight) {
        // Keeps the caller's list by reference, so later reads see any changes the caller makes to
        // it.
        mLrcEntryList = list;
        initEntryList(defaultHeight);
    }
    

    private void initEntryList(int defaultHeight) {
        if (!hasLrc()) {
            return;
        }

        linearLayout.removeAllViews();
        lrcHolders.clear();
        // pos is passed as i + 1 and turned back into a 0-based title index in onBind.
        for(int i=0; i< mLrcEntryList.size();i++) {
            AIVideoLrc aiVideoLrc = mLrcEntryList.get(i);
            View item = inflater.inflate(R.layout.video_ai_video_player_item_lrc, linearLayout, false);
            LrcHolder lrcHolder = new LrcHolder(item);
            lrcHolder.onBind(aiVideoLrc, i+1);
            linearLayout.addView(item);
            lrcHolders.add(lrcHolder);
        }
        // The layout pass does not run synchronously, so getHeight below still reports the last
        // measured size, which is 0 before the first layout.
        requestLayout();

        int scaleHeight =getHeight();
        // Example: height 800 px and 50dp = 100 px at density 2 give 300. A view not yet laid out
        // gives a negative value, so defaultHeight is used instead.
        mOffset = scaleHeight / 2 - DensityUtil.dip2px(getContext(),50);
        if(mOffset < 0){
            mOffset = defaultHeight / 2 - DensityUtil.dip2px(getContext(),50);
        }
        // Spacers of mOffset height at both ends let the first and last rows also reach the
        // highlight position.
        addHeaderAndFooter();
    }

    private void addHeaderAndFooter() {
        TextView header = new TextView(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mOffset);
        linearLayout.addView(header, 0, headerLp);

        TextView footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mOffset);
        // Inserting at getChildCount() appends the footer after all rows.
        linearLayout.addView(footer, linearLayout.getChildCount(), footerLp);
    }

    public boolean hasLrc() {
        return !mLrcEntryList.isEmpty();
    }
    
    
    public void updateTime(long time) {
        // Posting runs the update on the UI thread. hasLrc is checked inside the runnable because
        // the list may change before it runs.
        post(() -> {
            if (!hasLrc()) {
                return;
            }
            // time is divided by 1000 before being compared with startTime. line + 1 skips the
            // header to give the child index.
            int line = findShowLine(mLrcEntryList, time/1000);
            if (line != mCurrentLine) {
                System.out.println(String.format("mCurrentLine:%s,line:%s", mCurrentLine,line));
                mCurrentLine = line;
                scrollToX(line + 1);
            } else {
                // Same entry, but the scroll position moved since the last programmatic scroll, so
                // the row is scrolled back into place.
                if(scrollY != getScrollY()) {
                    mCurrentLine = line;
                    scrollToX(line + 1);
                }else {
                    // Only reapplies the highlight; the returned height is discarded.
                    getHightlightHeight(line + 1, 0);
                }
            }
        });
    }

    private void scrollToX(int line) {
        // Starting the sum at -mOffset leaves the row's top mOffset below the view top. Example:
        // mOffset 300, header 300 and first row 200 give 200 for child 2.
        int scrollHeight = getHightlightHeight(line, (int) -mOffset);
        System.out.println(String.format("to line:%s, scrollHeight:%s", line, scrollHeight));
        smoothScrollTo(0, scrollHeight);
        scrollY = getScrollY();
    }

    /**
     * Adds the measured heights of the children before index line to the given offset, and
     * highlights only the child at index line. Child i maps to holder i - 1.
     */
    private int getHightlightHeight(int line, int scrollHeight) {
        View lineView;

        for(int i = 0; i < linearLayout.getChildCount(); i++) {
            lineView = linearLayout.getChildAt(i);
            if (i < line) {
                scrollHeight += lineView.getMeasuredHeight();
            }
            if(i == line){
                setCenterColor(i-1, lineView, true);
            }else {
                setCenterColor(i-1, lineView, false);
            }
        }
        return scrollHeight;
    }

    private void setCenterColor(int line, View view, boolean highLight) {
        // The header and footer spacers are TextViews and have no holder, so they are skipped.
        if (view instanceof TextView) {
            return;
        }
        if(line < 0 || line >= lrcHolders.size())
            return;
        lrcHolders.get(line).updateHightlight(highLight);
    }

    /**
     * Binary search for the last entry whose startTime is at most time; the list must be sorted
     * ascending and non-empty. Example: starts [0,10,20] and time 15 give mid 1, and since 15 < 20
     * the result is 1. A time before the first entry gives 0.
     */
    public static int findShowLine(List<AIVideoLrc> aiVideoLrcs, long time) {
        int left = 0;
        int right = aiVideoLrcs.size();
        int mid;
        while (left <= right) {
            mid = (left + right) / 2;
            long midTime = aiVideoLrcs.get(mid).startTime;
            if (time < midTime) {
                right = mid - 1;
            } else {
                // mid is the answer when it is the last entry or the next entry starts later.
                if (mid + 1 >= aiVideoLrcs.size() || time < aiVideoLrcs.get(mid + 1).startTime)
                    return mid;
                left = mid + 1;
            }
        }
        return 0;
    }

    /**
     * Linear scan with the same result on a sorted list; returns 0 for an empty list or for a time
     * before the first entry.
     */
    public static int searchShowLine(List<AIVideoLrc> aiVideoLrcs, long time) {
        int result = 0;
        for (int i = 0; i < aiVideoLrcs.size(); i++) {
            long curTime = aiVideoLrcs.get(i).startTime;
            if (time >= curTime) {
                result = i;
            }
            if (time < curTime) {
                break;
            }
        }
        return result;
    }

    public int getItemCount(){
        return mLrcEntryList == null ? 0 :mLrcEntryList.size();
    }

    public AIVideoLrc scrollToTimeline() {
        int line = getCenterLine();
        scrollToX(line);
        // getCenterLine gives a child index, so it goes straight to scrollToX. The entry index is
        // that index minus one, clamped, so the header maps to entry 0 and the footer to the last
        // entry.
        return mLrcEntryList.get(line - 1 > mLrcEntryList.size() -1 ? mLrcEntryList.size()-1 : (line -1 <0? 0:line -1));
    }

    public int getCenterLine(){
        // Example: scrollY 200 and mOffset 300 give 500. With heights 300, 200 and 250 the running
        // sum first exceeds 500 at child 2. A point past all children leaves center at 0.
        int scrollY = (int)(getScrollY() + mOffset); //视图中心在内容中的位置
        int center = 0;
        int h =0;
        for(int i = 0; i < linearLayout.getChildCount(); i++) {
            View item = linearLayout.getChildAt(i);
            h+=  item.getMeasuredHeight();
            if(scrollY < h){
                center = i;
                break;
            }
        }
        return center;
    }

    public AIVideoLrc getCenterLrc(){
        int center = getCenterLine();
        // Turns the child index into an entry index clamped to 0..size-1.
        return mLrcEntryList.get(center - 1 > mLrcEntryList.size()-1? mLrcEntryList.size()-1: (center - 1 < 0 ? 0 : center - 1));
    }

    public class LrcHolder extends BaseViewHolder<AIVideoLrc>{

        TextView txt_title;
        LinearLayout layout_dialogue;
        AIVideoLrc aiVideoLrc;

        List<TextView> userTextList = new ArrayList<>();
        public LrcHolder(View itemView) {
            super(itemView);
            layout_dialogue = itemView.findViewById(R.id.layout_dialogue);
            txt_title = itemView.findViewById(R.id.txt_title);
        }

        @Override
        public void onBind(AIVideoLrc data, int pos) {
            aiVideoLrc = data;
            // pos arrives 1-based from initEntryList.
            String title = getTitle(pos-1);

            txt_title.setText(title);
            layout_dialogue.removeAllViews();
            userTextList.clear();
            for(AIVideoLrcDialogue dialogue: data.dialogues){
                bindItem(dialogue);
            }
        }

        String getTitle(int index){
            String title ="";
            // Indices 0 to 8 get fixed ordinal titles; any other index is formatted with index +
            // 1, so 9 becomes 第10题.
            switch (index) {
                case 0:
                    title ="第一题";
                    break;
                case 1:
                    title ="第二题";
                    break;
                case 2:
                    title ="第三题";
                    break;
                case 3:
                    title ="第四题";
                    break;
                case 4:
                    title ="第五题";
                    break;
                case 5:
                    title ="第六题";
                    break;
                case 6:
                    title ="第七题";
                    break;
                case 7:
                    title ="第八题";
                    break;
                case 8:
                    title ="第九题";
                    break;
                default:
                    title = String.format("第%s题",index + 1);
                    break;
            }
            return title;
        }

        void bindItem(AIVideoLrcDialogue sub){
            // itemView is used only to build layout params (not attached), so the row root must be
            // a LinearLayout. The dialogue row is added to layout_dialogue.
            View item = inflater.inflate(R.layout.video_ai_video_player_item_lrc_dialogue,(LinearLayout)itemView,false);
            SimpleDraweeView img_avatar = item.findViewById(R.id.img_avatar);
            TextView txt_q = item.findViewById(R.id.txt_ai);
            txt_q.setText(sub.dialogue);
            // Type 0 gets a fixed icon and is never restyled. Other types show videoPlayerVo.icon,
            // or a cleared image when it is empty, and join userTextList.
            if(sub.dialogueType ==0) {
                img_avatar.setImageResource(R.drawable.video_ai_lrc_droid_icon);
            }else {
                if(videoPlayerVo != null && !StringUtils.isEmpty(videoPlayerVo.icon)) {
                    img_avatar.setImageURI(Uri.parse(videoPlayerVo.icon));
                }else {
                    img_avatar.setImageBitmap(null);
                }
                // The starting style depends on mCurrentLine matching the holder's position field
                // from BaseViewHolder.
                if(mCurrentLine == position){
                    txt_q.setTextSize(17);
                    txt_q.setTextColor(Color.WHITE);
                    txt_q.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    txt_q.setTextSize(16);
                    txt_q.setTextColor(Color.parseColor("#A1A1A1"));
                    txt_q.setTypeface(Typeface.DEFAULT);
                }
                userTextList.add(txt_q);
            }
            layout_dialogue.addView(item);
        }

        /**
         * Applies the same two styles as bindItem to userTextList only: 17sp white bold when
         * highlighted, 16sp grey regular otherwise.
         */
        void updateHightlight(boolean isHightlight){
            if(isHightlight){
                for(TextView txt: userTextList) {
                    txt.setTextSize(17);
                    txt.setTextColor(Color.WHITE);
                    txt.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }else {
                for(TextView txt: userTextList) {
                    txt.setTextSize(16);
                    txt.setTextColor(Color.parseColor("#A1A1A1"));
                    txt.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }


}
