/*
 * Shows a non-cancelable dialog in which the user picks one rental billing rule and must keep the
 * has-read-rules box ticked before confirming. showDialog packs the rules into the arguments and
 * stores the button listener; onCreate reads the rules back, and onCreateView builds a
 * BikeMethodAdapter whose rows are the rules plus a final checkbox row. Taps on rule rows reach
 * selectRule, which records curRule and moves the adapter's check mark, while checkbox changes
 * reach setHasReadRules. Confirm and cancel dismiss the dialog and then call the listener.
 */
package com.renladex.bike.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class BikeMthodDialog extends OnDismissDialogFragment {
    private static final String KEY_RULES = "key_rules";

    @BindView(R.id.btn_cancel)
    View canceled;
    @BindView(R.id.btn_confirm)
    View confirm;
    BikeMethodAdapter adapter;
    /**
     * Read from the arguments in onCreate; selectRule compares a position with its size to tell
     * rule rows from the extra checkbox row.
     */
    List<RentalBillingRules.Item> rules;

    /**
     * Set directly by showDialog after construction and before show; it does not travel in the
     * arguments.
     */
    private ButtonOnClickListener listener;

    /**
     * Null until a rule row is tapped, then the last rule tapped.
     */
    private RentalBillingRules.Item curRule;

    /**
     * Starts true to match the checkbox, which ReadRulesViewHolder ticks when created;
     * BikeMthodDialog$2 updates it on each change.
     */
    private boolean hasReadRules = true;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    static {
        ELibrary.getLibrary().i1("NTUx");
    }

    /**
     * Returns the dialog once it is handed to the fragment manager; show commits a fragment
     * transaction, which the manager carries out later.
     */
    public static BikeMthodDialog showDialog(FragmentManager fragmentManager, ArrayList<RentalBillingRules.Item> rules, ButtonOnClickListener listener) {
        BikeMthodDialog dialog = new BikeMthodDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_RULES, rules);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fragmentManager, null);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // List position n is rule n and also adapter row n, which selectRule relies on.
        rules = getArguments().getParcelableArrayList(KEY_RULES);
        // Only the buttons close it, so the listener always hears how it ended.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bike_method, container, false);
        ButterKnife.bind(this, view);
        // The adapter shows the rules and then one extra row; the two listeners link row taps and
        // checkbox changes back to selectRule and setHasReadRules.
        adapter = new BikeMethodAdapter(getContext());
        adapter.reset(rules);
        adapter.setOnItemClickListener(new BikeMthodDialog$1(this));
        adapter.setRulesOnCheckedChangeListener(new BikeMthodDialog$2(this));
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        return view;
    }

    /**
     * Does nothing until a rule is picked and the rules are agreed to.
     */
    @OnClick(R.id.btn_confirm)
    protected void onClickConfirm() {
        if (curRule != null && hasReadRules) {
            dismiss();
            listener.onClickConfirm(curRule);
        }
    }

    @OnClick(R.id.btn_cancel)
    protected void onClickCancel() {
        dismiss();
        listener.onClickCancel();
    }

    /**
     * A tap on the has-read-rules row, the last one, picks nothing.
     */
    void selectRule(int pos) {
        // With three rules the rows are 0 to 3; pos 3 fails 3 < 3, so curRule and the mark stay as
        // they were.
        if (pos < rules.size()) {
            curRule = adapter.getItem(pos);
            // setSelectPos refreshes every row, so the old mark clears and the new one shows.
            adapter.setSelectPos(pos);
        }
    }

    void setHasReadRules(boolean hasReadRules) {
        this.hasReadRules = hasReadRules;
    }

    public static class BikeMethodAdapter extends BaseRecyclerViewAdapter<RentalBillingRules.Item, RecyclerView.ViewHolder> {
        /**
         * View type of the last row; rule rows use type 0.
         */
        private static final int TYPE_RULES = 1;
        /**
         * -1 matches no row, so no rule is checked until the first tap.
         */
        private int selectedPos = -1;
        /**
         * Attached to the checkbox each time the last row binds.
         */
        private CompoundButton.OnCheckedChangeListener rulesOnCheckedChangeListener;

        static {
            ELibrary.getLibrary().i1("NTQ5");
        }

        public BikeMethodAdapter(Context context) {
            super(context);
        }

        public void setRulesOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener rulesOnCheckedChangeListener) {
            this.rulesOnCheckedChangeListener = rulesOnCheckedChangeListener;
        }

        @Override
        public void onBindViewHolderImp(RecyclerView.ViewHolder holder, int position) {
            // Rule rows get their item and whether their position is the selected one; any other
            // holder is cast to the checkbox row, which only gets the listener.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).bindData(getItem(position), position == selectedPos);
            } else {
                ((ReadRulesViewHolder) holder).cbRules.setOnCheckedChangeListener(rulesOnCheckedChangeListener);
            }
        }

        /**
         * The rules, then the has-read-rules row.
         */
        @Override
        public int getItemCount() {
            // super counts the rules only, so two rules give 3 rows.
            return super.getItemCount() + 1;
        }

        public void setSelectPos(int selectedPos) {
            this.selectedPos = selectedPos;
            // A full refresh rather than two item updates, so both the old and new rows rebind.
            notifyDataSetChanged();
        }

        public int getSelectedPos() {
            return selectedPos;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position, getItemCount() - 1 and so equal to the rule count, is
            // TYPE_RULES; with no rules the single row is the checkbox row.
            return position == getItemCount() - 1 ? TYPE_RULES : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The view type alone chooses the holder class and its layout.
            return viewType == TYPE_RULES
                    ? new ReadRulesViewHolder(inflater.inflate(R.layout.item_read_rules, parent, false))
                    : new ViewHolder(inflater.inflate(R.layout.item_bike_method, parent, false));
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;

            @BindView(R.id.cb_bike_method)
            CheckBox cbBikeMethod;

            @BindView(R.id.tv_original_price)
            TextView tvOriginalPrice;

            @BindView(R.id.tv_display_price)
            TextView tvDisplayPrice;

            static {
                ELibrary.getLibrary().i1("NTQ3");
            }

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The box can't toggle on its own; its state comes only from the selected flag in
                // bindData.
                cbBikeMethod.setClickable(false);
            }

            /**
             * The price paid, and the unit price struck through when it differs from it.
             */
            public void bindData(RentalBillingRules.Item item, boolean selected) {
                String unit = itemView.getContext().getString(R.string.liandou);
                tvName.setText(item.name);
                cbBikeMethod.setChecked(selected);
                // Both prices are followed by the same unit string from the resources.
                tvDisplayPrice.setText(NumericUtil.doubleRemovedTrailZero(item.displayPrice) + unit);
                tvOriginalPrice.setText(NumericUtil.doubleRemovedTrailZero(item.unitPrice) + unit);
                // The strike flag is added on every bind, even when the view is then hidden.
                tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // An exact double comparison: unitPrice 2.0 with displayPrice 1.0 shows both,
                // while 2.0 with 2.0 hides the struck-through price.
                tvOriginalPrice.setVisibility(item.unitPrice != item.displayPrice ? View.VISIBLE : View.GONE);
            }
        }

        public static class ReadRulesViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_text)
            TextView tvText;

            @BindView(R.id.cb_has_read_rule)
            public CheckBox cbRules;

            public ReadRulesViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The rules text comes from a string resource as HTML; addHrefClick then gets the
                // purple colour and a span that opens the span's fixed url string.
                tvText.setText(Html.fromHtml(itemView.getContext().getString(R.string.P1_6_S1_9)));
                SpanableUtil.addHrefClick(tvText, itemView.getContext().getResources().getColor(R.color.purple_4), new MyURLSpan("1111"));
                // Ticked before onBindViewHolderImp attaches the listener, so this initial tick
                // does not call setHasReadRules; it runs at creation only, not on rebinding.
                cbRules.setChecked(true);
            }

            private static class MyURLSpan extends ClickableSpan {
                private String mUrl;

                static {
                    ELibrary.getLibrary().i1("NTQ1");
                }

                MyURLSpan(String url) {
                    mUrl = url;
                }

                /**
                 * The colour comes from the span set beside it; the link is not underlined.
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Starts WebViewActivity from the tapped widget's context with the stored url.
                    WebViewActivity.launchFrom(widget.getContext(), WebViewIntentExtras.newInstance(mUrl, false));
                }
            }
        }
    }

    /**
     * Each callback runs right after the dialog is dismissed; confirm carries the picked rule.
     */
    public interface ButtonOnClickListener {
        void onClickConfirm(RentalBillingRules.Item rule);

        void onClickCancel();
    }
}
