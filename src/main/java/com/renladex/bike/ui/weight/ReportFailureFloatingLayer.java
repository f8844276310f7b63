/*
 * A custom RelativeLayout that shows failure subcategories as a two-column grid of checkable
 * items, plus a billing hint and a photo picker. setData stores a UiModel and rebuilds the grid
 * from it. Each item click flips Subcategory.isChecked inside that same model, so getData returns
 * the user's current selection. Icepick saves mUiModel by Java serialization and
 * onRestoreInstanceState replays setData. Photo paths go to the picker separately, and
 * refreshPickPictureLayout pushes the model's paths into it.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.bundle.SerializableBundler;
import com.renladex.bike.model.response.FeedbackCategorie;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.ListUtil;

import icepick.Icepick;
import icepick.State;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReportFailureFloatingLayer extends RelativeLayout {
    @BindView(R.id.triangle)
    View triangle;
    @BindView(R.id.grid_layout)
    GridLayout gridLayout;
    @BindView(R.id.can_billing_intro)
    TextView canBillingIntro;
    @BindView(R.id.layout_pick_pic)
    PickPictureLayout pickPictureLayout;
    /**
     * Stays 0 until the first posted layout pass sets it to half the grid's inner width. After
     * that it is reused for every later setData.
     */
    private int gridLayoutItemWidth;
    @State(SerializableBundler.class)
    UiModel mUiModel;

    /**
     * Only read by refreshCanBillingIntro; setting it does not refresh the hint. Set it before
     * setData, or before the next item click, for it to take effect.
     */
    private boolean mShowCanBilling;

    public ReportFailureFloatingLayer(Context context) {
        super(context);
        init(context, null);
    }
    public ReportFailureFloatingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ReportFailureFloatingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation must come before ButterKnife.bind, which looks the annotated views up among the
     * inflated children. Being clickable makes this layer consume touches on its empty areas
     * instead of passing them to views behind it.
     */
    private void init(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.widget_report_failure_floating_layer, this);
        setClickable(true);
        ButterKnife.bind(this);
    }

    /**
     * Icepick wraps the superclass state together with mUiModel. As usual for Android views, this
     * state is only saved when the view has an id.
     */
    @Override public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return Icepick.saveInstanceState(this, superState);
    }

    /**
     * Icepick unwraps its own bundle and returns the superclass state, which must still be handed
     * to super. setData then rebuilds the grid and hint from the restored model.
     */
    @Override public void onRestoreInstanceState(Parcelable state) {
        state = Icepick.restoreInstanceState(this, state);
        super.onRestoreInstanceState(state);
        setData(mUiModel);
    }

    public void setData(UiModel model){
        mUiModel = model;
        gridLayout.removeAllViews();
        // A null model and an empty list take the same path: the grid stays cleared and only the
        // hint is refreshed.
        final List<UiModel.Subcategory> subcategories = mUiModel != null ? mUiModel.getCategoryItems() : null;
        if(ListUtil.isEmpty(subcategories)){
            refreshCanBillingIntro();
        }else{
            if(gridLayoutItemWidth > 0){
                addGridLayoutItems(subcategories);
            }else{
                // Item width is only known once the grid has been laid out; two items per row
                gridLayout.post(new Runnable() {
                    @Override public void run() {
                        // Items another setData laid out meanwhile go first.
                        gridLayout.removeAllViews();
                        int totalWidthExcludePaddings = gridLayout.getWidth() - gridLayout.getPaddingLeft() - gridLayout.getPaddingRight();
                        // Example: a 720 px grid with 20 px left and right padding gives (720 -
                        // 40) / 2 = 340 px per item.
                        gridLayoutItemWidth = totalWidthExcludePaddings / 2;
                        addGridLayoutItems(subcategories);
                    }
                });
            }
        }
    }

    private void addGridLayoutItems(List<UiModel.Subcategory> subcategories){
        for(int i = 0 ; i < subcategories.size() ; i++){
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_check_box_bike_failure_sub_category, gridLayout, false);
            // UNDEFINED row and column specs let GridLayout place the items one after another in
            // order. Each item gets fresh params carrying the cached width.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED));
            layoutParams.width = gridLayoutItemWidth;
            gridLayout.addView(itemView, layoutParams);
            final UiModel.Subcategory subcategory = subcategories.get(i);
            bindGridItemView(itemView, subcategory);
        }
        refreshCanBillingIntro();
    }

    private void bindGridItemView(View itemView, final UiModel.Subcategory subcategory){
        final ImageView ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
        final TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
        ivCheck.setSelected(subcategory.isChecked);
        tvName.setText(subcategory.item.name);
        // The listener captures the Subcategory object itself, so a click changes the model that
        // was passed to setData.
        itemView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                subcategory.isChecked = !subcategory.isChecked;
                ivCheck.setSelected(subcategory.isChecked);
                refreshCanBillingIntro();
            }
        });
    }

    private void refreshCanBillingIntro(){
        // Visible only when billing display is on, a model is set, and at least one checked
        // subcategory has canBilling.
        canBillingIntro.setVisibility((mShowCanBilling && mUiModel != null && mUiModel.hasSelectedCanBillingSubcategory()) ? VISIBLE : GONE);
    }

    public UiModel getData(){
        return mUiModel;
    }
    public void setShowCanBilling(boolean showCanBilling){
        mShowCanBilling = showCanBilling;
    }

    public void setPickPictureLayoutAddClickListener(OnClickListener addclickListsner){
        pickPictureLayout.setAddclickListsner(addclickListsner);
    }
    public void setPickPictureLayoutRemoveClickListener(OnClickListener removeClickListener){
        pickPictureLayout.setRemoveClickListener(removeClickListener);
    }
    /**
     * Adds to the picker only; UiModel.photos is left unchanged. A later refreshPickPictureLayout
     * replaces the picker's list with the model's paths.
     */
    public void addPhotoPath(String path){
        pickPictureLayout.addFile(path);
    }

    public void refreshPickPictureLayout(){
        final List<String> filePathList = new ArrayList<>();
        // A null model or null photo list gives the picker an empty list.
        if(mUiModel != null && mUiModel.photos != null){
            for(UiModel.Photo photo : mUiModel.photos){
                filePathList.add(photo.path);
            }
        }
        pickPictureLayout.setFilePathList(filePathList);
    }

    public void setTriangleX(float triangleX){
        triangle.setX(triangleX);
    }

    /**
     * Holds the category id, the subcategories with their checked flags, and the photos. Each
     * photo has a local path and, once uploaded, a url.
     */
    public static final class UiModel implements Serializable {
        @State String categoryId;
        @State(SerializableBundler.class) List<Subcategory> categoryItems;
        @State(SerializableBundler.class) List<Photo> photos;

        /**
         * A null data list yields an empty subcategory list, and photos always starts as an empty
         * list.
         */
        public static UiModel newInstance(String categoryId, List<FeedbackCategorie.Item> data){
            final UiModel model = new UiModel();
            model.categoryId = categoryId;
            model.categoryItems = new ArrayList<>();
            if(data != null){
                for(FeedbackCategorie.Item item : data){
                    model.categoryItems.add(new Subcategory(item));
                }
            }
            model.photos = new LinkedList<>();
            return model;
        }
        /**
         * Private, so instances are built through newInstance, which sets both lists.
         */
        private UiModel(){
        }

        public String getCategoryId(){
            return categoryId;
        }
        public List<Subcategory> getCategoryItems(){
            return categoryItems;
        }
        public void addPhotoPath(String path){
            photos.add(new Photo(path));
        }
        /**
         * path must be non-null. Only the first photo with an equal path is removed.
         */
        public void removePhotoPath(String path){
            for(Photo photo : photos){
                if(path.equals(photo.path)){
                    photos.remove(photo);
                    // Leaving the for-each right after the removal keeps the iterator from
                    // throwing ConcurrentModificationException on its next step.
                    break;
                }
            }
        }
        /**
         * Sets the url on the first photo whose path matches. With no match it does nothing. Every
         * stored path must be non-null for the equals call.
         */
        public void addUploadedPhotoUrl(String path, String url){
            for(Photo photo : photos){
                if(photo.path.equals(path)){
                    photo.url = url;
                    break;
                }
            }
        }
        /**
         * Photos without a url are skipped and each one logs a warning. For example, three photos
         * with two uploaded yield two urls.
         */
        public List<String> getUploadedPhotoUrls(){
            final List<String> result = new ArrayList<>(photos.size());
            for(Photo photo : photos){
                if(!TextUtils.isEmpty(photo.url)){
                    result.add(photo.url);
                }else{
                    DebugLog.w("图片未上传成功.");
                }
            }
            return result;
        }
        public boolean hasSelectedSubcategory(){
            for(Subcategory subcategory : categoryItems){
                if(subcategory.isChecked){
                    return true;
                }
            }
            return false;
        }
        public boolean hasSelectedCanBillingSubcategory(){
            for(Subcategory subcategory : categoryItems){
                if(subcategory.isChecked && subcategory.item.canBilling){
                    return true;
                }
            }
            return false;
        }
        public boolean hasTakenPhoto(){
            for(Photo photo : photos){
                if(!TextUtils.isEmpty(photo.path)){
                    return true;
                }
            }
            return false;
        }
        /**
         * Changes the model only; grid icons keep their state until setData runs again.
         */
        public void clearSelection(){
            for(Subcategory subcategory : categoryItems){
                subcategory.isChecked = false;
            }
        }
        public void clearTakenPhoto(){
            photos.clear();
        }


        public static final class Subcategory implements Serializable{
            @State(SerializableBundler.class) public FeedbackCategorie.Item item;
            @State public boolean isChecked;
            public Subcategory(FeedbackCategorie.Item item){
                this.item = item;
                isChecked = false;
            }
        }

        public static final class Photo implements Serializable{
            @State public String path;
            @State public String url;
            public Photo(String path){
                this.path = path;
            }
        }
    }
}
