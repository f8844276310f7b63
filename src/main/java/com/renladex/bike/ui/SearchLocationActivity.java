package com.renladex.bike.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;

/**
 * Picks a place for the walk start point. The caller (MainActivity) reads the chosen Tip under
 * "extra_city" from a RESULT_OK; cancel closes with RESULT_CANCELED.
 */
public class SearchLocationActivity extends BaseUiActivity {

    EditText etLocation;
    RecyclerView mLocationView;
    TextView tvHint;
    TextView tvLocation;
    View tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);
        mLocationView.setLayoutManager(new LinearLayoutManager(this));
        etLocationChanged();
    }

    /**
     * Called by the binding on every edit of the search field. An empty field shows the hint;
     * a keyword shows the place list, or the empty view while the list has no place.
     */
    void etLocationChanged() {
        boolean hasKeyword = !TextUtils.isEmpty(etLocation.getText().toString().trim());
        boolean hasPlaces = mLocationView.getAdapter() != null && mLocationView.getAdapter().getItemCount() > 0;
        tvHint.setVisibility(hasKeyword ? View.GONE : View.VISIBLE);
        mLocationView.setVisibility(hasKeyword && hasPlaces ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(hasKeyword && !hasPlaces ? View.VISIBLE : View.GONE);
    }

    void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
