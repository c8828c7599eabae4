/*
 * Photo picker with two modes in one RecyclerView: a list of albums and a grid of one album's
 * photos. showAlbums and showPhotos switch between them by swapping the title, confirm button,
 * layout manager and adapter. PhotoManager supplies the albums once in onCreate and each album's
 * photos on tap. Selected paths live in one list across albums, so choices made in several albums
 * come back together when confirm is tapped. Back from the grid returns to the albums instead of
 * closing.
 */
package com.xiaopo.flying.poiphoto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaopo.flying.poiphoto.Configure;
import com.xiaopo.flying.poiphoto.PhotoManager;
import com.xiaopo.flying.poiphoto.R;
import com.xiaopo.flying.poiphoto.datatype.Album;
import com.xiaopo.flying.poiphoto.datatype.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's albums, then the photos of the tapped album; the chosen paths go back to the
 * caller as the String ArrayList extra "photo_path".
 */
public class PickActivity extends Activity {

    private Configure configure;
    private PhotoManager photoManager;
    private TextView titleText;
    private TextView confirmText;
    private RecyclerView list;
    private List<Album> albums;
    private List<Photo> photos;
    /**
     * Kept across album switches and adapter rebuilds, so the marks survive a trip back to the
     * album list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * True while an album's photos are shown, false on the album list.
     */
    private boolean showingPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_activity_pick);
        // The caller may pass a Configure under "configure". Without one, a new Configure's
        // defaults set the colours, titles, icon and column count.
        configure = getIntent().getParcelableExtra("configure");
        if (configure == null) {
            configure = new Configure();
        }
        photoManager = new PhotoManager(this);

        findViewById(R.id.poi_root).setBackgroundColor(configure.getBackgroundColor());
        // The status bar colour can only be set from Lollipop on; older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(configure.getStatusBarColor());
        }
        titleText = findViewById(R.id.poi_title);
        titleText.setTextColor(configure.getTextColor());
        confirmText = findViewById(R.id.poi_confirm);
        confirmText.setTextColor(configure.getTextColor());
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns the paths in tap order. When nothing was picked, an empty list is still
                // returned with RESULT_OK.
                data.putStringArrayListExtra("photo_path", selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        ImageView back = findViewById(R.id.poi_back);
        back.setImageResource(configure.getBackIconRes());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the arrow steps from the grid back to the albums,
                // just like the system Back key.
                onBackPressed();
            }
        });
        list = findViewById(R.id.poi_list);

        // Albums are read once and are not reloaded when returning from the grid.
        albums = photoManager.getAlbums();
        showAlbums();
    }

    @Override
    public void onBackPressed() {
        if (showingPhotos) {
            showAlbums();
        } else {
            super.onBackPressed();
        }
    }

    private void showAlbums() {
        showingPhotos = false;
        titleText.setText(configure.getAlbumTitle());
        confirmText.setVisibility(View.GONE);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each switch builds a fresh adapter and layout manager, because the two modes use
        // different item layouts and arrangements.
        list.setAdapter(new AlbumAdapter());
    }

    private void showPhotos(Album album) {
        showingPhotos = true;
        // Replaces the previous album's photos. PhotoAdapter reads this field, so it must be set
        // before that adapter is attached.
        photos = photoManager.getPhotosInAlbum(album.getId());
        titleText.setText(configure.getPhotoTitle());
        confirmText.setVisibility(View.VISIBLE);
        list.setLayoutManager(new GridLayoutManager(this, configure.getSpanCount()));
        list.setAdapter(new PhotoAdapter());
    }

    private void loadImage(String path, ImageView view) {
        // Glide loads the file off the main thread and centre-crops it to fill the cell.
        Glide.with(this).load(new File(path)).centerCrop().into(view);
    }

    /**
     * One holder type serves both adapters. Each onCreateViewHolder fills only the views its
     * layout has, so name stays null in photo cells and mask in album cells.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        View mask;

        Holder(View view) {
            super(view);
        }
    }

    private class AlbumAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PickActivity.this)
                    .inflate(R.layout.poi_item_album, parent, false);
            Holder holder = new Holder(view);
            holder.image = view.findViewById(R.id.poi_album_cover);
            holder.name = view.findViewById(R.id.poi_album_name);
            holder.name.setTextColor(configure.getTextColor());
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Album album = albums.get(position);
            holder.name.setText(album.getName());
            loadImage(album.getCoverPath(), holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotos(album);
                }
            });
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PickActivity.this)
                    .inflate(R.layout.poi_item_photo, parent, false);
            // Square cells: one column's width as the height, once the grid has been measured.
            int side = parent.getMeasuredWidth() / configure.getSpanCount();
            // getMeasuredWidth is 0 before the first layout pass; the layout's own height is then
            // kept. E.g. a 1080-pixel list with 3 columns gives 360-pixel cells.
            if (side > 0) {
                view.getLayoutParams().height = side;
            }
            Holder holder = new Holder(view);
            holder.image = view.findViewById(R.id.poi_photo);
            holder.mask = view.findViewById(R.id.poi_photo_mask);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            final String path = photos.get(position).getPath();
            loadImage(path, holder.image);
            // Set on every bind because holders are recycled between photos.
            holder.mask.setVisibility(selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles: a path is added at most once and a second tap removes it. The
                    // mask is updated directly, without a rebind.
                    if (selectedPaths.contains(path)) {
                        selectedPaths.remove(path);
                        holder.mask.setVisibility(View.GONE);
                    } else {
                        selectedPaths.add(path);
                        holder.mask.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
