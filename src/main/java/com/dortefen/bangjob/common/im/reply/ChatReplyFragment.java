/*
 * Shows the stored quick-reply strings as a list and forwards user actions to a listener.
 * onCreateView builds the list and its adapter, and onResume reloads the data from
 * ExpressReplyRepository each time the fragment comes back, so changes written to the repository
 * elsewhere appear after returning. A row tap passes that row's string to onReplyItemClick and the
 * separate custom button calls onDiyButtonClick; both are dropped silently while no listener is
 * set. Holder and ReplyAdapter render each string as a single text row.
 */
package com.dortefen.bangjob.common.im.reply;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class ChatReplyFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Host callback: one method receives the chosen reply text, the other reacts to the
     * custom-reply button.
     */
    public interface IOnReplyListItemClick {
        void onReplyItemClick(String data);

        void onDiyButtonClick();
    }

    /**
     * Assigned in onCreateView; onResume dereferences it, which relies on the view being created
     * before the fragment resumes.
     */
    private BaseListAdapter<String> adapter;
    private IOnReplyListItemClick mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_chat_reply_fragment, container, false);
        ListView listView = view.findViewById(R.id.common_chat_reply_list);
        listView.setSelector(R.drawable.normal_state_transparent_background);
        listView.setAdapter(adapter = new ReplyAdapter(pageInfo(), getActivity()));
        listView.setOnItemClickListener(this);
        view.findViewById(R.id.common_chat_replay_diy_text_view).setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once at creation refreshes the list every time the fragment
        // resumes.
        adapter.setData(ExpressReplyRepository.getReplys());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener == null) {
            return;
        }
        // The list position indexes the adapter data directly to fetch the tapped string.
        mListener.onReplyItemClick(adapter.getItem(position));
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        mListener.onDiyButtonClick();
    }

    /**
     * Can be called before or after the view exists, because both click handlers read mListener at
     * click time.
     */
    public void setListener(IOnReplyListItemClick listener) {
        mListener = listener;
    }

    /**
     * Binds one reply string to the row's text view found in the constructor.
     */
    static class Holder extends BaseViewHolder<String> {
        final TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.common_chat_reply_list_item_text);
        }

        @Override
        public void onBind(String data, int position) {
            super.onBind(data, position);

            textView.setText(data);
        }
    }

    /**
     * Inflates one reply row per item; binding is done by Holder.
     */
    static class ReplyAdapter extends BaseListAdapter<String> {
        public ReplyAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.common_chat_reply_list_item, parent, false);
            return new Holder(view);
        }
    }
}
