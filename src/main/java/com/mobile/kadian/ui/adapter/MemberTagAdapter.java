/*
 * Shows a fixed list of member tags in a RecyclerView, one item per tag. The constructor takes a
 * private copy of the tags, and getItemCount reports that copy's size. onBindViewHolder reads the
 * tag at each position into the holder's view binding.
 */
package com.mobile.kadian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.bean.MemberTagEnum;
import com.mobile.kadian.databinding.AdapterMemberTagBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The member feature tags, each as its icon above its label (layout adapter_member_tag). The tags
 * are copied in, so later changes to the caller's list are not seen here.
 */
public class MemberTagAdapter extends RecyclerView.Adapter<MemberTagAdapter.TagHolder> {
    private final LayoutInflater inflater;
    /**
     * A null list at construction leaves this empty, so the adapter shows nothing instead of
     * failing.
     */
    private final List<MemberTagEnum> tags = new ArrayList<>();

    public MemberTagAdapter(Context context, List<MemberTagEnum> tags) {
        this.inflater = LayoutInflater.from(context);
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach set to false takes the item's layout params from the
        // RecyclerView but leaves attaching to it.
        return new TagHolder(AdapterMemberTagBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        // The position is always within tags, because the list never changes after construction
        // and getItemCount returns its size.
        MemberTagEnum tag = tags.get(position);
        holder.binding.adapterMemeberTagIcon.setImageResource(tag.getRes());
        holder.binding.tagName.setText(tag.getName());
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so each bind reuses the holder's views without looking them up again.
         */
        final AdapterMemberTagBinding binding;

        TagHolder(AdapterMemberTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
