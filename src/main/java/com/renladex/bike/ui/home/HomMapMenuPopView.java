/*
 * A menu of eight entries on the home map, inflated from a layout into this LinearLayout. The
 * public VIEW_ID constants give each entry's id. A single listener, set on all eight through
 * setOnItemClickListener, can then tell the entries apart by the clicked view's id. The
 * money-incorrect entry can be shown or hidden on its own.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomMapMenuPopView extends LinearLayout {
    /**
     * These equal the ids that the bindings below look up, so a shared listener can compare them
     * with the clicked view's getId().
     */
    public static final int VIEW_ID_CHARGE_BIKE = R.id.charge_the_bike;
    public static final int VIEW_ID_CHARGE_PHONE = R.id.charge_my_phone;
    public static final int VIEW_ID_SEASON_TICKET = R.id.season_ticket;
    public static final int VIEW_ID_MONEY_INCORRECT = R.id.money_incorrect;
    public static final int VIEW_ID_TIPOFF = R.id.tipoff;
    public static final int VIEW_ID_FAILURE = R.id.failure;
    public static final int VIEW_ID_HELP = R.id.help;
    public static final int VIEW_ID_SEARCH_LOCATION = R.id.searchLocation;
    @BindView(R.id.season_ticket) View seasonTicket;
    @BindView(R.id.charge_the_bike) View chargeBike;
    @BindView(R.id.charge_my_phone) View chargePhone;
    @BindView(R.id.money_incorrect) View moneyIncorrect;
    @BindView(R.id.tipoff) View tipoff;
    @BindView(R.id.failure) View failure;
    @BindView(R.id.help) View help;
    @BindView(R.id.searchLocation) View searchLocation;

    static {
        ELibrary.getLibrary().i1("NjAz");
    }

    public HomMapMenuPopView(Context context) {
        super(context);
        init(context,null);
    }

    public HomMapMenuPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // Inflating with this as the root attaches the layout's views under this view, which lets
        // ButterKnife.bind(this) find them by searching this view.
        inflate(context, R.layout.layout_home_map_menu, this);
        ButterKnife.bind(this);
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener){
        // Every entry gets the same listener, including the money-incorrect one while it is
        // hidden. Passing null clears the listener from all eight.
        for (View entry : new View[]{seasonTicket, chargeBike, chargePhone, moneyIncorrect, tipoff, failure, help, searchLocation}) {
            entry.setOnClickListener(onClickListener);
        }
    }

    public void showMoneyIncorrectButton(){
        // VISIBLE shows the entry again; hideMoneyIncorrectButton uses GONE, which takes it out of
        // the layout so the other entries close up.
        moneyIncorrect.setVisibility(VISIBLE);
    }

    public void hideMoneyIncorrectButton(){
        moneyIncorrect.setVisibility(GONE);
    }
}
