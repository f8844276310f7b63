/*
 * A pop-up window that lists rental billing rules under two tabs, one for each bike kind, and
 * marks at most one row as chosen. setRentalBillRule stores every rule and opens the Bluetooth
 * tab. Each tab click filters the stored list by bikeKind into the adapter, clears the checked row
 * and moves the tab's underline. The caller passes an item click listener, reads a row back
 * through getItem and marks it through setSelected. setRentalBillRule must run before any tab is
 * clicked, because showRulesOfKind walks the stored list.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BikeMethodPop extends PopupWindow {
    /**
     * Filled by ButterKnife.bind in initView through BikeMethodPop_ViewBinding, from the pop-up's
     * content view.
     */
    @BindView(R.id.rv_bike_method) XRecyclerView rvBikeMethod;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.tv_bluetooth_bike) TextView tvBTbike;
    @BindView(R.id.tv_scan_bike) TextView tvScanBike;
    @BindView(R.id.line_scan) View scanLine;
    @BindView(R.id.line_bt) View btLine;

    /**
     * Holds only the rows of the open tab, so the positions taken by getItem and setSelected count
     * within that filtered list and not within rules.
     */
    BikeMethodAdapte adapte;
    /**
     * Every rule of both kinds, as last passed to setRentalBillRule; null until then.
     */
    private List<RentalBillingRules.Item> rules;

    static {
        ELibrary.getLibrary().i1("NTk5");
    }

    /**
     * The binding calls this from a debounced click listener on the Bluetooth tab's row;
     * onClickScan is wired the same way to the scan row.
     */
    @OnClick(R.id.ll_bluetooth_bike) public void onClickBt(){
        showRulesOfKind(2);
    }

    @OnClick(R.id.ll_scan_bike) public void onClickScan(){
        showRulesOfKind(1);
    }

    /**
     * Bike kind 2 is the Bluetooth bike and 1 the one unlocked by scanning, as on the home screen.
     * A tab starts with nothing selected.
     */
    private void showRulesOfKind(int bikeKind) {
        // Only the chosen tab shows its underline. INVISIBLE rather than GONE keeps the space of
        // the other line, so the tabs do not shift.
        btLine.setVisibility(bikeKind == 2 ? View.VISIBLE : View.INVISIBLE);
        scanLine.setVisibility(bikeKind == 1 ? View.VISIBLE : View.INVISIBLE);
        List<RentalBillingRules.Item> shown = new ArrayList<>();
        // A kind other than 1 or 2 matches no rule, which leaves an empty list with neither
        // underline showing.
        for (RentalBillingRules.Item rule : rules) {
            if (rule.bikeKind == bikeKind) {
                shown.add(rule);
            }
        }
        // Clearing the choice before the list changes stops an old index from checking a row of
        // the new tab. For example, row 2 picked under Bluetooth would otherwise show as checked
        // under scan.
        adapte.setSelectPos(-1);
        adapte.reset(shown);
    }

    public BikeMethodPop(Context context) {
        super(context);
        // Inflated with no parent, so the root's layout params are dropped; the window's own width
        // and height are set on the next two lines instead.
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_bike_method,null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView(){
        // Binding must come first, because every line below uses the content view's bound fields,
        // such as rvBikeMethod.
        ButterKnife.bind(this, getContentView());
        // Focusable, so a tap outside or back closes it (and its dismiss listener hears of it).
        setFocusable(true);
        setOutsideTouchable(true);
        // A tap on the pop-up beside the rows closes it too.
        getContentView().setOnClickListener(DismissClickListener.create(this));
        // Rows are inflated with the content view's context.
        adapte = new BikeMethodAdapte(getContentView().getContext());
        rvBikeMethod.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
        rvBikeMethod.setAdapter(adapte);
    }

    /**
     * DismissClickListener calls this on a click anywhere on the content view.
     */
    static void dismissPop(BikeMethodPop pop, View view){
        pop.dismiss();
    }

    /**
     * position counts within the open tab's filtered rows.
     */
    public RentalBillingRules.Item getItem(int position){
        return adapte.getItem(position);
    }

    /**
     * Checks the row at position within the open tab and redraws every row; -1 leaves no row
     * checked.
     */
    public void setSelected(int position){
        adapte.setSelectPos(position);
    }

    /**
     * Shows the rules of the Bluetooth tab first.
     */
    public void setRentalBillRule(List<RentalBillingRules.Item> rules){
        this.rules = rules;
        onClickBt();
    }

    /**
     * The listener goes to the adapter's base class. Together with getItem and setSelected, it
     * lets the caller read and mark the clicked rule.
     */
    public void setOnItemClickListener(BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener listener){
        adapte.setOnItemClickListener(listener);
    }

    public static class BikeMethodAdapte extends BaseRecyclerViewAdapter<RentalBillingRules.Item,BikeMethodAdapte.ViewHolder>{
        /**
         * -1 means no row is checked, and so does any value that matches no bound position.
         */
        private int selectedPos = -1;

        static {
            ELibrary.getLibrary().i1("NTk4");
        }

        public BikeMethodAdapte(Context context) {
            super(context);
        }

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the row gets the RecyclerView's layout
            // params while the RecyclerView attaches it itself.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bike_method, parent, false));
        }

        @Override public void onBindViewHolderImp(ViewHolder vh, int position) {
            // Only the row whose position equals selectedPos gets a checked box, so at most one
            // row is checked.
            vh.bindData(getItem(position), position == selectedPos);
        }

        public void setSelectPos(int position){
            selectedPos = position;
            // Every row is rebound, because both the old and the new checked row must change.
            notifyDataSetChanged();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_name) TextView tvName;
            @BindView(R.id.cb_bike_method) CheckBox cbBikeMethod;
            @BindView(R.id.tv_original_price) TextView tvOriginalPrice;
            @BindView(R.id.tv_display_price) TextView tvDisplayPrice;

            static {
                ELibrary.getLibrary().i1("NTk2");
            }

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                // The box is not clickable, so a tap cannot check it by itself; it only mirrors
                // the adapter's selectedPos.
                cbBikeMethod.setClickable(false);
            }

            /**
             * The price paid, and the unit price struck through when it differs from it.
             */
            public void bindData(RentalBillingRules.Item data,boolean selected){
                // The currency unit string is appended to both prices.
                String unit = itemView.getContext().getString(R.string.liandou);
                tvName.setText(data.name);
                cbBikeMethod.setChecked(selected);
                // For example, a displayPrice of 2 and a unitPrice of 3 show both numbers, with
                // the 3 struck through; equal prices hide the struck one.
                tvDisplayPrice.setText(NumericUtil.doubleRemovedTrailZero(data.displayPrice) + unit);
                tvOriginalPrice.setText(NumericUtil.doubleRemovedTrailZero(data.unitPrice) + unit);
                // The strike flag is OR-ed into the existing flags, so a recycled row that already
                // carries it stays the same; only visibility changes between rows.
                tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Compares the two prices directly; GONE frees the struck price's space.
                tvOriginalPrice.setVisibility(data.unitPrice != data.displayPrice ? View.VISIBLE : View.GONE);
            }
        }
    }

}
