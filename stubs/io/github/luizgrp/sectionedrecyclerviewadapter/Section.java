// Stand-in for the sectionedrecyclerviewadapter library, which no registry here serves: one
// section of a SectionedRecyclerViewAdapter, a header followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks the library's footer, visibility and state layouts; every section here shows its header.
 */
public abstract class Section {
    final int headerResourceId;
    final int itemResourceId;

    public Section(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** position is the item's position within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
