/*
 * Shows layout templates as previews, each drawn by a SquarePuzzleView with the given bitmaps
 * placed into its areas. setPuzzleData supplies layouts and bitmaps together and redraws. The two
 * border flags are read at bind time. A tap on a preview reports its layout and that layout's
 * theme to the listener.
 */
package com.zenvanix.camera.appadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvanix.camera.R;
import com.zenvanix.camera.puzzles.PuzzleLayout;
import com.zenvanix.camera.puzzles.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Template adapter
 */

public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleViewHolder> {
    /**
     * Starts as an empty list, so getItemCount works before setPuzzleData is called.
     */
    private List<PuzzleLayout> layouts = new ArrayList<>();

    private List<Bitmap> bitmaps = new ArrayList<>();

    private OnItemClickListener itemClickListener;
    /**
     * Read only in bindHolder; setDrawBorder does not redraw, so a change shows on cells bound
     * afterwards.
     */
    private boolean drawBorder = false;

    /*
    Set whether to draw the outer border
     */
    private boolean drawOuterBorder = false;

    /**
     * @Classname OnItemClickListener
     * @Description Set to listen for template clicks
     */
    public interface OnItemClickListener {
        /**
         * When the template item is clicked
         */
        void onItemClick(PuzzleLayout puzzleLayout, int theme);
    }

    @NonNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null layouts list, which setPuzzleData can store, shows no items.
        return layouts == null ? 0 : layouts.size();
    }

    /**
     * Both lists are stored as given, not copied; bitmaps may be null to show templates without
     * pictures.
     */
    public void setPuzzleData(List<PuzzleLayout> layouts, List<Bitmap> bitmaps) {
        this.layouts = layouts;
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Class<PuzzleViewHolder>
     */
    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        SquarePuzzleView puzzleView;

        public PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.puzzle);
        }
    }

    /**
     * createViewHolder
     */
    public PuzzleViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_puzzle, parent, false);
        return new PuzzleViewHolder(view);
    }

    /**
     * bindViewHolder
     */
    public void bindHolder(@NonNull PuzzleViewHolder holder, int position) {
        final PuzzleLayout layout = layouts.get(position);
        holder.puzzleView.setNeedDrawBorder(drawBorder);

        holder.puzzleView.setNeedDrawOuterBorder(drawOuterBorder);

        // Lines between areas cannot be dragged in these previews.
        holder.puzzleView.setMoveLineEnable(false);
        //layout template
        holder.puzzleView.setPuzzleLayout(layout);

        // The click reports the layout captured for this bind, together with its theme.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(layout, layout.getTheme());
                }
            }
        });

        // With no bitmaps, the template is shown with no pieces.
        if (bitmaps == null) {
            return;
        }
            //The template has more areas than there are pictures
            //Repeat the pictures in turn until every area is filled
        int size = bitmaps.size();

        // For example, a five-area layout with two bitmaps gets pieces 0, 1, 0, 1, 0 through i %
        // size.
        if (layout.getAreaCount() > size) {

            for (int i = 0; i < layout.getAreaCount(); i++) {
                holder.puzzleView.addPiece(bitmaps.get(i % size));
            }

        } else {
            //The corresponding drawing is loaded into the template of the corresponding number of pictures
            holder.puzzleView.addPieces(bitmaps);
        }

    }

    /**
     * @MethodName setDrawBorder
     * @Description //whether border is drawn
     */
    public void setDrawBorder(boolean draw) {
        drawBorder = draw;
    }

    public void setDrawOuterBorder(boolean draw) {
        // Like drawBorder, this takes effect only when a cell is next bound.
        drawOuterBorder = draw;
    }

}
