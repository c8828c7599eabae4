/*
 * Lets the user pick two to nine photos from the device for a puzzle and passes them to
 * ProcessActivity. A background task queries all images and swaps them into the four-column grid.
 * Tapping a grid cell appends that image to the horizontal selection strip, and tapping a strip
 * cell removes it. The selection list is owned here and shared by reference with SelectAdapter, so
 * every change is followed by notifyDataSetChanged, and selectedCount is kept equal to the list's
 * size. The start button checks the count and hands the list on before closing this screen.
 */
package com.zenvanix.camera.activity;

import a.a.ad.AdMananger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvanix.camera.R;
import com.zenvanix.camera.appadapter.AllPicAdapter;
import com.zenvanix.camera.appadapter.SelectAdapter;
import com.zenvanix.camera.entiy.ImageBean;
import com.zenvanix.camera.entiy.ImageGroup;
import com.zenvanix.camera.util.PicCursorUtil;
import com.zenvanix.camera.util.PuzzleUtil;

import java.util.ArrayList;

/**
 * Picks the images for a puzzle
 */
public class PuzzleActiviti extends Activity implements View.OnClickListener {

    private String tag = "PuzzleActiviti";

    private Context context;
    private RecyclerView allPicRecycler;
    private RecyclerView selectRecycler;
    /**
     * Shows how many images are chosen
     */
    private TextView picChooseText;
    private FrameLayout adContainer;

    /**
     * Replaced when loading finishes. addSelected reads positions from whichever group is current,
     * and that matches the grid because applyGroup hands the same list to allPicAdapter.
     */
    private ImageGroup imageGroup;
    private AllPicAdapter allPicAdapter;
    /**
     * Shared with selectAdapter by reference, and sent to ProcessActivity as the photo_path extra.
     */
    private ArrayList<ImageBean> selectedImages;
    private SelectAdapter selectAdapter;
    /**
     * Starts the puzzle editor
     */
    private ImageView startButton;

    /**
     * Mirrors selectedImages.size(): it is incremented in addSelected and decremented in
     * removeSelected, and it enforces the limits of 2 and 9.
     */
    private int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_picker);
        init();
    }

    /**
     * @Method_name: init
     * @Method_description:initialization
     */
    private void init() {
        context = this;
        // The order matters: setupData and setupListeners use the views and adapters made in the
        // step before, so bindViews must run first and setupListeners last.
        bindViews();
        setupData();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested only while the container is still empty, so returning to this
        // screen does not stack a second banner.
        if (adContainer != null && adContainer.getChildCount() == 0)
            AdMananger.getInstance().showBanner(adContainer);
    }

    /**
     * @Method_method:bindViews
     * @Method_description:Bind component
     */
    private void bindViews() {
        picChooseText = findViewById(R.id.pic_choose_tv);

        adContainer = findViewById(R.id.ad_container);
        startButton = findViewById(R.id.start_tv);

        allPicRecycler = findViewById(R.id.pic_all_rv);
        GridLayoutManager picManager = new GridLayoutManager(context, 4);
        allPicRecycler.setLayoutManager(picManager);

        selectRecycler = findViewById(R.id.pic_select_rv);
        LinearLayoutManager selectManager = new LinearLayoutManager(context);
        selectManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRecycler.setLayoutManager(selectManager);

        // Cancel closes the picker without starting anything.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @Method_method:setupData
     * @Method_description:Set up the adapters and start loading the images
     */
    private void setupData() {
        // The label starts at zero before any image can be tapped.
        showSelectedCount(0);

        imageGroup = new ImageGroup();
        // The adapter starts with the list of a freshly built group and gets the loaded list later
        // from applyGroup, so the grid exists before the query finishes.
        allPicAdapter = new AllPicAdapter(context, imageGroup.getImages());
        allPicRecycler.setAdapter(allPicAdapter);
        new getCurrentGrop().execute();

        selectedImages = new ArrayList<>();
        selectAdapter = new SelectAdapter(context, selectedImages);
        selectRecycler.setAdapter(selectAdapter);
    }

    /**
     * @Method_method:setupListeners
     * @Method_description:Binding event
     */
    private void setupListeners() {
        startButton.setOnClickListener(this);

        allPicAdapter.setOnItemClickListener(new AllPicAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the grid cell's index into imageGroup's current list.
                addSelected(position);
            }
        });
        selectAdapter.setOnItemClickListener(new SelectAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the strip cell's index into selectedImages.
                removeSelected(position);
            }
        });
    }

    /**
     * @Method_method:showSelectedCount
     * @Method_description:Display selected image count
     */
    private void showSelectedCount(int count) {
        picChooseText.setText(String.format("Choose up to 9 images (%d)", count));
    }

    /**
     * @Method_method:startPuzzle
     * @Method_description:Open the puzzle editor with the selected images
     */
    private void startPuzzle() {
        // These layout calls run on every tap of start, whether or not enough images are chosen.
        PuzzleUtil.getAllLayouts();
        PuzzleUtil.createLayout(0, 0);
        // With 0 or 1 images chosen, only a message is shown and the screen stays open.
        if (selectedCount < 2) {
            Toast.makeText(context, "Please select at least2picture", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, ProcessActivity.class);

            intent.putExtra("photo_path", selectedImages);
            // piece_size equals the number chosen, for example 4 after four taps; theme_id is
            // always 0 from here.
            intent.putExtra("piece_size", selectedImages.size());
            intent.putExtra("theme_id", 0);
            startActivity(intent);
            // Finishing means back navigation from the editor does not return to this picker.
            finish();
        }
    }

    /**
     * @Method_method:addSelected
     * @Method_description:Add a selected image
     */
    private void addSelected(int position) {
        // At 9 the tap is refused. With 8 chosen, a tap adds the ninth and the next tap only shows
        // the message. The same image can be added more than once, because nothing checks for it.
        if (selectedCount >= 9) {
            Toast.makeText(context, "Picture can not exceed9Picture", Toast.LENGTH_SHORT).show();
        } else {
            ImageBean imageBean = imageGroup.getImages().get(position);
            selectedImages.add(imageBean);
            selectAdapter.notifyDataSetChanged();

            selectedCount++;
            showSelectedCount(selectedCount);

            if (selectedCount >= 9) {
                // Once the strip holds nine, it scrolls to index 8 so the newest choice is
                // visible.
                selectRecycler.smoothScrollToPosition(selectedImages.size() - 1);
            }
        }
    }

    /**
     * @Method_method:removeSelected
     * @Method_description:Remove a selected image
     */
    private void removeSelected(int position) {
        // The count is lowered only after the removal, so the label shows the new size.
        selectedImages.remove(position);
        selectAdapter.notifyDataSetChanged();

        selectedCount--;
        showSelectedCount(selectedCount);
    }

    @Override
    public void onClick(View v) {
        // Only the start button is routed through this listener; cancel has its own.
        switch (v.getId()) {
            case R.id.start_tv:
                startPuzzle();
                break;
            default:
                break;
        }
    }

    /**
     * Loads all images in the background
     */
    private class getCurrentGrop extends AsyncTask<String, Void, ImageGroup> {

        /**
         * onPreExecute Method is invoked as soon as task execution starts (UI thread)
         **/
        @Override
        protected void onPreExecute() {
        }

        /**
         * doInBackground(Separate thread running)
         **/
        @Override
        protected ImageGroup doInBackground(String... params) {
            return loadGroup(params);
        }

        /**
         * onPostExecute(UI thread)
         **/
        @Override
        protected void onPostExecute(ImageGroup imageGroup) {
            applyGroup(imageGroup);
        }

        /**
         * @Method_description Obtain picture from local memory card(Separate thread)
         */
        protected ImageGroup loadGroup(String... group) {
            // Runs on a worker thread: it queries images with the activity context and wraps them
            // in a group named ALL.
            return new ImageGroup("ALL", PicCursorUtil.queryImages(context));
        }

        /**
         * @Method_description Application data(UI thread)
         * @Return_type void
         */
        protected void applyGroup(ImageGroup group) {
            // Runs on the UI thread, so replacing the field and refreshing the grid cannot overlap
            // with clicks that read imageGroup.
            imageGroup = group;
            allPicAdapter.setImages(imageGroup.getImages());
        }
    }
}
