/*
 * Feeds the horizontal strip of chosen images: each cell is a SelectItem whose image view Glide
 * fills from the image's file path. The list is the one passed in. The owner adds and removes
 * entries itself and then calls notifyDataSetChanged. A tap reports the cell's position so the
 * owner can remove that entry.
 */
package com.zenvanix.camera.appadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvanix.camera.R;
import com.zenvanix.camera.entiy.ImageBean;
import com.zenvanix.camera.item.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Select a picture adapter
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    public interface OnRvItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<ImageBean> images;
    private OnRvItemClickListener itemClickListener;

    public SelectAdapter(Context context, ArrayList<ImageBean> images) {
        this.context = context;
        // Keeps the caller's list reference, so the caller's edits appear here after a refresh.
        this.images = images;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they shift when an earlier entry is removed.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setOnItemClickListener(OnRvItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Class<ViewHolder>
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView checkImage;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * createViewHolder
     */
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        SelectItem selectItem = new SelectItem(context);
        ViewHolder viewHolder = new ViewHolder(selectItem);

        viewHolder.image = selectItem.getmImageView();
        // The holder also keeps the item's check image, fetched once here.
        viewHolder.checkImage = selectItem.getCheckImg();

        return viewHolder;
    }

    /**
     * bindViewHolder
     */
    public void bindHolder(@NonNull ViewHolder holder, final int position) {

        // Same loading as the full grid: file URI, album placeholder, centerCrop.
        Glide
                .with(context)
                .load("file://" + images.get(position).path)
                .placeholder(R.drawable.album)
                .centerCrop()
                .into(holder.image);

        // The position is captured at bind time. After a removal, the owner's notifyDataSetChanged
        // rebinds every cell, so removing index 1 of 3 makes the cell that was index 2 report 1.
        if (itemClickListener != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }
}
