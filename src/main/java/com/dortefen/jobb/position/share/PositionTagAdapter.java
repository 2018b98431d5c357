package com.dortefen.jobb.position.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// names its own R, so that build/aapt.sh gives this package one
import com.dortefen.jobb.position.share.R;

import java.util.List;

/**
 * The position's tags on the share poster, one label each.
 */
public class PositionTagAdapter extends RecyclerView.Adapter<PositionTagAdapter.TagHolder> {
    private final List<String> mTags;

    public PositionTagAdapter(List<String> tags) {
        // The list is held, not copied; changes to the caller's list need notify calls to show.
        mTags = tags;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zpb_position_share_tag_item, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        holder.tag.setText(mTags.get(position));
    }

    @Override
    public int getItemCount() {
        // A null tag list shows no rows.
        return mTags == null ? 0 : mTags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView tag;

        TagHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tv_position_tag);
        }
    }
}
