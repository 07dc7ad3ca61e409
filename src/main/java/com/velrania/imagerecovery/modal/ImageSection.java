/*
 * Renders one date group of the grid for a sectioned adapter, which inflates section_header and
 * section_item and calls the bind methods with positions inside this section. The Model list is
 * kept as passed, so a checkbox writes selected into the caller's own Model objects and then
 * reports (date, position) to the listener. Taps report the same pair, and the two together name
 * one Model.
 */
package com.velrania.imagerecovery.modal;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.imagerecovery.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.List;

/**
 * One section of the grid: a header with its date key, then an item a model with the image, its
 * name, its size and a checkbox. Positions passed to the listeners are within this section.
 */
public class ImageSection extends Section {
    public interface ClickListener {
        void onItemRootViewClicked(String date, int position);
    }

    public interface OnClickCheckBoxListner {
        /** flag is "1" when the box was checked, "0" when it was unchecked. */
        void notifyChecked(String date, int position, String flag);
    }

    private final String date;
    private final List<Model> models;
    private final ClickListener clickListener;
    private final OnClickCheckBoxListner checkBoxListener;

    public ImageSection(Context context, String date, List<Model> models, ClickListener clickListener,
                        OnClickCheckBoxListner checkBoxListener) {
        super(R.layout.section_header, R.layout.section_item);
        this.date = date;
        this.models = models;
        this.clickListener = clickListener;
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * Counts only the items; the header row is not included.
     */
    @Override
    public int getContentItemsTotal() {
        return models.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; binding
        // finds views by id each time, so the holder needs no fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.header)).setText(date);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position counts within this section only: in the scan test's 09:00 section, b.jpg is 0
        // and c.png is 1.
        Model model = models.get(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(model.getPath()));
        ((TextView) view.findViewById(R.id.name)).setText(model.getName());
        ((TextView) view.findViewById(R.id.size)).setText(model.getmSize());
        CheckBox checkBox = view.findViewById(R.id.check);
        // A reused view shows this model's state without reporting a change the user did not make.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(model.isSelected());
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The Model changes before the listener runs, so a listener that reads the models
            // already sees this change.
            model.setSelected(checked);
            checkBoxListener.notifyChecked(date, position, checked ? "1" : "0");
        });
        // Both lambdas capture date and position from this bind, so a reused view reports the row
        // it was last bound to.
        view.setOnClickListener(v -> clickListener.onItemRootViewClicked(date, position));
    }
}
