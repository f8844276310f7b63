/*
 * Shows the result of buying or renewing a season ticket, from the ticket data and the Result
 * value put into the intent by launchForm. onCreate chooses its texts by the Result, and the
 * return button opens the main screen and closes this one.
 */
package com.renladex.bike.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.PostSeasonTicksReponse;

public class BuySeasonTickReultActivity extends BaseUiActivity {

    private static final String QUEYSEASONTICK = "QUEYSEASONTICK";
    public static final String RESULT = "RESULT";
    private PostSeasonTicksReponse.Data data;
    private Result result;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_liandou)
    TextView tvLiandou;
    @BindView(R.id.tv_buy_seasontick_tip)
    TextView tvTip;

    /**
     * Both extras are needed: onCreate reads the ticket's fields in either branch.
     */
    public static void launchForm(Activity context, PostSeasonTicksReponse.Data seasonTick, Result result) {
        Intent intent = new Intent(context, BuySeasonTickReultActivity.class);
        intent.putExtra(QUEYSEASONTICK, seasonTick);
        intent.putExtra(RESULT, result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_seasontick_result);

        ButterKnife.bind(this);

        navigationBar.setTitleText(R.string.purchase_row_p1_2_s2_1);
        data = getIntent().getParcelableExtra(QUEYSEASONTICK);
        result = (Result) getIntent().getSerializableExtra(RESULT);
        // BUY shows the title, the sum of deposit and basic price, and the remaining credits; for
        // example a deposit of "99" and a basic price of "20" give 119.0. Both strings go through
        // Double.parseDouble, which throws on text that is not a number.
        if (result == Result.BUY) {
            tvResult.setText(String.format(getString(R.string.purchase_row_p1_3_s2_title), data.title));
            tvTip.setText(String.format(getString(R.string.purchase_row_p1_3_s2_desc), Double.parseDouble(data.deposit) + Double.parseDouble(data.basicPrice)));
            tvLiandou.setVisibility(View.VISIBLE);
            tvLiandou.setText(getString(R.string.purchase_row_p1_3_s2_lian, data.surplusCredits));
        } else if (result == Result.RENEW) {
            tvResult.setText(String.format(getString(R.string.P1_2_S2_2), data.title));
            tvTip.setText(String.format(getString(R.string.P1_2_S2_2_2), Double.parseDouble(data.basicPrice)));
            tvLiandou.setVisibility(View.GONE);
        }
    }

    public enum Result {
        BUY,
        RENEW
    }

    @OnClick(R.id.btn_return_home)
    public void onClickReturnHomePage() {
        MainActivity.launchFrom(this);
        this.finish();
    }
}
