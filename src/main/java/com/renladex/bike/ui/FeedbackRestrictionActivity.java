package com.renladex.bike.ui;

import android.content.res.Configuration;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.bundle.MapBundler;
import com.renladex.bike.bundle.SerializableBundler;
import com.renladex.bike.bundle.SerializableListBundler;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.edog.ELibrary;

import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackRestrictionActivity extends BaseUiActivity {
    @BindView(R.id.layout_pick_pic)
    PickPictureLayout pickPictureLayout;
    @BindView(R.id.character_editext)
    CharacterEditext characterEditext;
    EditText etLable;
    @BindView(R.id.tv_feedback_restriction)
    TextView tvFeedbackRestriTips;
    /**
     * These fields are marked for Icepick state saving. Each bundler sets how its type is written
     * to and read from the Bundle.
     */
    @State(SerializableBundler.class)
    File imagePath;
    private final int REQUESTCODE_TAKEPHOTO = 3;
    @State(SerializableListBundler.class)
    List<String> imageUrl = new ArrayList<>();
    @State(MapBundler.class)
    Map<String, String> urlMap = new HashMap<>();

    static {
        ELibrary.getLibrary().i1("MzEw");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_restriction);
        pickPictureLayout.initListener(getContext(), getSupportFragmentManager());
        pickPictureLayout.setFollowActivity(this);
        // The tip is five strings joined in order. Parts two and four turn red, each spanning from
        // its own start to the start of the next part. With lengths 10, 5, 8, 6 and 4, the red
        // ranges are 10–15 and 23–29.
        String explain = getString(R.string.feedback_restrict_explain) + getResources().getString(R.string.feedback_restrict_explain_two) +
                getString(R.string.feedback_restrict_explain_three) + getString(R.string.feedback_restrict_explain_four) +
                getString(R.string.feedback_restrict_explain_five);
        SpannableString spStr = new SpannableString(explain);
        // indexOf returns the first match. If a part's text also occurs earlier in the joined
        // string, the range shifts. setSpan throws when an index is -1 or the end is before the
        // start.
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.google_red)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_two)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_three)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.google_red)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_four)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_five)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFeedbackRestriTips.setText(spStr);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
