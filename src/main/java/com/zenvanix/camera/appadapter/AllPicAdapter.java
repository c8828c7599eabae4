/*
 * Feeds the grid of all device images: each cell is a PicItem whose image view Glide fills from
 * the image's file path. setImages replaces the list once loading finishes. A tap reports the
 * cell's position to a single listener, which the owner uses to index the same list.
 */
package com.zenvanix.camera.appadapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvanix.camera.R;
import com.zenvanix.camera.entiy.ImageBean;
import com.zenvanix.camera.item.PicItem;

import java.util.List;

/**
 * All Picture adapter
 */
public class AllPicAdapter extends RecyclerView.Adapter<AllPicAdapter.ViewHolder> {

    public interface OnRvItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<ImageBean> images;
    private OnRvItemClickListener itemClickListener;

    public AllPicAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Swaps the list reference and redraws every cell, so positions reported afterwards refer to
     * the new list.
     */
    public void setImages(List<ImageBean> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // IDs are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // images is read directly, so it must not be null.
        return images.size();
    }

    public void setOnItemClickListener(OnRvItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Class<ViewHolder>
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * createViewHolder
     */
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        PicItem picItem = new PicItem(context);
        ViewHolder viewHolder = new ViewHolder(picItem);
        // The holder keeps the PicItem's image view so bindHolder can load into it and attach the
        // click listener.
        viewHolder.image = picItem.getmImageView();

        Handler handler = new Handler();
        handler.getLooper();

        return viewHolder;
    }

    /**
     * bindViewHolder
     */
    public void bindHolder(@NonNull ViewHolder holder, final int position) {

        // The path becomes a file URI. The album drawable shows until the image decodes, and
        // centerCrop fills the cell.
        Glide
                .with(context)
                .load("file://" + images.get(position).path)
                .placeholder(R.drawable.album)
                .centerCrop()
                .into(holder.image);

        // A listener is attached only if one was set before binding. The position is captured at
        // bind time and stays correct because list changes go through notifyDataSetChanged, which
        // rebinds the cells.
        if (itemClickListener != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }
}
