package com.renladex.bike.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.map.LatLngAddress;
import com.renladex.bike.map.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place for the walk start point: the places matching the typed text are searched around
 * the start the caller gives ("positionLatLngStr", "lat,lng"), else around the last city. The
 * caller (MainActivity) reads the chosen Tip under "extra_city" from a RESULT_OK; cancel closes
 * with RESULT_CANCELED.
 */
public class SearchLocationActivity extends BaseUiActivity {

    EditText etLocation;
    RecyclerView mLocationView;
    TextView tvHint;
    TextView tvLocation;
    View tvEmpty;

    private final List<Tip> mTips = new ArrayList<>();
    private LatLonPoint mSearchCenter;
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        LatLngAddress start = LatLngAddress.strToLatLng(getIntent().getStringExtra("positionLatLngStr"));
        LocationInfo city = MainApplication.getApplication().getLastCityInfo();
        mCity = city.getCity();
        mSearchCenter = start != null
                ? new LatLonPoint(start.getLatLng().latitude, start.getLatLng().longitude)
                : new LatLonPoint(city.getLatitude(), city.getLongitude());
        tvLocation.setText(start != null ? start.toAddress() : mCity);
        mLocationView.setLayoutManager(new LinearLayoutManager(this));
        mLocationView.setAdapter(new PlaceAdapter());
        etLocationChanged();
    }

    /**
     * Called by the binding on every edit of the search field: searches the places for the text.
     */
    void etLocationChanged() {
        mTips.clear();
        final String keyword = etLocation.getText().toString().trim();
        if (!keyword.isEmpty()) {
            InputtipsQuery query = new InputtipsQuery(keyword, mCity);
            query.setLocation(mSearchCenter);
            Inputtips inputtips = new Inputtips(this, query);
            inputtips.setInputtipsListener((tips, rCode) -> {
                // An answer for a text that has changed since is dropped.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && tips != null
                        && keyword.equals(etLocation.getText().toString().trim())) {
                    mTips.clear();
                    mTips.addAll(tips);
                    showPlaces();
                }
            });
            inputtips.requestInputtipsAsyn();
        }
        showPlaces();
    }

    /**
     * An empty field shows the hint; a keyword shows the place list, or the empty view while the
     * list has no place.
     */
    private void showPlaces() {
        boolean hasKeyword = !TextUtils.isEmpty(etLocation.getText().toString().trim());
        boolean hasPlaces = !mTips.isEmpty();
        mLocationView.getAdapter().notifyDataSetChanged();
        tvHint.setVisibility(hasKeyword ? View.GONE : View.VISIBLE);
        tvLocation.setVisibility(hasKeyword ? View.GONE : View.VISIBLE);
        mLocationView.setVisibility(hasKeyword && hasPlaces ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(hasKeyword && !hasPlaces ? View.VISIBLE : View.GONE);
    }

    private void pick(Tip tip) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("extra_city", tip));
        finish();
    }

    void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * A row per place: its name and its district and address; a tap picks it.
     */
    private class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Tip tip = mTips.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(tip.getName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    TextUtils.isEmpty(tip.getDistrict()) ? tip.getAddress() : tip.getDistrict() + " " + tip.getAddress());
            holder.itemView.setOnClickListener(v -> pick(tip));
        }

        @Override
        public int getItemCount() {
            return mTips.size();
        }
    }
}
