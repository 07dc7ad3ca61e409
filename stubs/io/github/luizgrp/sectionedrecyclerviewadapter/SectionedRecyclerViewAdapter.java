// Stand-in for the sectionedrecyclerviewadapter library, which no registry here serves: lists each
// section's header and then its items, in the order the sections were added.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    /**
     * In the library 1 is the footer type and loaded items are 2.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    private final List<Section> sections = new ArrayList<>();

    /**
     * Returns nothing; the library's addSection returns the section's tag.
     */
    public void addSection(Section section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    /** VIEW_TYPE_HEADER or VIEW_TYPE_ITEM for the row at this adapter position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % 2;
    }

    /** The section's index and the position within it, -1 for its header. */
    private int[] locate(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int rows = sections.get(i).getContentItemsTotal() + 1;
            if (position < rows) {
                return new int[]{i, position - 1};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getContentItemsTotal() + 1;
        }
        return count;
    }

    /** Two view types a section, so each row is inflated with its own section's layout. */
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] * 2 + (at[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean header = viewType % 2 == VIEW_TYPE_HEADER;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerResourceId : section.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            sections.get(at[0]).onBindHeaderViewHolder(holder);
        } else {
            sections.get(at[0]).onBindItemViewHolder(holder, at[1]);
        }
    }
}
