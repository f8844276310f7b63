/*
 * Keeps a list of photo paths and rebuilds every child view from it on each change. There is one
 * 64dp tile per path with a remove button tagged with that path, then an add tile while the list
 * is shorter than MAX_COUNT. Click handling comes from the owner or from initListener; paths enter
 * only through addFile or setFilePathList. Thumbnails are decoded on the calling thread at each
 * rebuild.
 */
package com.renladex.bike.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of picked photos, each with a remove button, followed by an add button while fewer than
 * MAX_COUNT photos are shown. Each remove button carries its photo path as its tag.
 */
public class PickPictureLayout extends LinearLayout {
    /**
     * The add tile hides once this many paths are listed; addFile itself does not check the count.
     */
    public static final int MAX_COUNT = 3;
    /**
     * Request code of the camera started by the default add button (see initListener).
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 3;

    /**
     * Paths in display order; duplicates are allowed.
     */
    private final List<String> mFilePathList = new ArrayList<>();
    /**
     * May be set before or after paths, since each refresh attaches the current listeners to the
     * new tiles.
     */
    private OnClickListener mAddClickListener;
    private OnClickListener mRemoveClickListener;
    /**
     * Must be set before the default add tap, which does nothing without it.
     */
    private Activity mFollowActivity;
    /**
     * 64dp in pixels, e.g. 128px at density 2; it also sets the margins and the remove-button
     * size.
     */
    private final int mItemSize;

    public PickPictureLayout(Context context) {
        this(context, null);
    }

    public PickPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mItemSize = (int) (64 * getResources().getDisplayMetrics().density);
        refresh();
    }

    /**
     * Default behaviour for screens that handle no clicks themselves: add takes a photo through the
     * follow activity (result to its onActivityResult with REQUEST_CODE_TAKE_PHOTO), remove drops
     * the photo from this row.
     */
    public void initListener(Context context, FragmentManager fragmentManager) {
        // The photo is not added here; the activity's onActivityResult must call addFile with its
        // path.
        setAddclickListsner(v -> {
            if (mFollowActivity != null) {
                mFollowActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
            }
        });
        setRemoveClickListener(v -> {
            // Removes the first path equal to the tag, so with duplicates one tile goes per tap.
            mFilePathList.remove((String) v.getTag());
            refresh();
        });
    }

    public void setFollowActivity(Activity activity) {
        mFollowActivity = activity;
    }

    public void setAddclickListsner(OnClickListener addClickListener) {
        mAddClickListener = addClickListener;
        refresh();
    }

    public void setRemoveClickListener(OnClickListener removeClickListener) {
        mRemoveClickListener = removeClickListener;
        refresh();
    }

    public void addFile(String path) {
        mFilePathList.add(path);
        refresh();
    }

    /**
     * Copies the entries, so later changes to the passed list do not show here; null clears the
     * row.
     */
    public void setFilePathList(List<String> filePathList) {
        mFilePathList.clear();
        if (filePathList != null) {
            mFilePathList.addAll(filePathList);
        }
        refresh();
    }

    /**
     * Returns the live list; changing it does not redraw until another call triggers refresh.
     */
    public List<String> getFilePathList() {
        return mFilePathList;
    }

    private void refresh() {
        // Everything is rebuilt from mFilePathList, so the tiles hold no state of their own.
        removeAllViews();
        // An eighth of the tile size, e.g. 16px for 128px tiles.
        int margin = mItemSize / 8;
        for (String path : mFilePathList) {
            FrameLayout item = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(decodeThumbnail(path));
            item.addView(image, new FrameLayout.LayoutParams(mItemSize, mItemSize));
            TextView remove = new TextView(getContext());
            remove.setText("×");
            remove.setTextColor(Color.WHITE);
            remove.setBackgroundColor(Color.RED);
            remove.setGravity(Gravity.CENTER);
            remove.setTag(path);
            remove.setOnClickListener(mRemoveClickListener);
            // A third of the tile, pinned to the top-right corner over the photo.
            item.addView(remove, new FrameLayout.LayoutParams(mItemSize / 3, mItemSize / 3, Gravity.TOP | Gravity.END));
            LayoutParams lp = new LayoutParams(mItemSize, mItemSize);
            lp.rightMargin = margin;
            addView(item, lp);
        }
        if (mFilePathList.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(28);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.DKGRAY);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(mAddClickListener);
            addView(add, new LayoutParams(mItemSize, mItemSize));
        }
    }

    private Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving still leaves both sides at least a tile wide.
        // With 128px tiles, a 4000×3000 photo stops at 16 and decodes to about 250×187.
        while (options.outWidth / (sample * 2) >= mItemSize && options.outHeight / (sample * 2) >= mItemSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
