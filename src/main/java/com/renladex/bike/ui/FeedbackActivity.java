/*
 * Shows a feedback form that sends one text message to the server, optionally starting with a bike
 * number line and a chosen reason line. launchForm passes the bike code, category id and category
 * code as intent extras, and onCreate reads them once to pick one of three screen modes. When both
 * category values are given, initView loads that category's items, and addCates turns them into
 * radio buttons whose tags hold the item; submitFeedback later reads the item back from the
 * checked button. Each text change updates the remaining-character counter and the submit button's
 * enabled state, and a click on that button runs submitFeedback.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.renladex.bike.model.request.FeedbackCategory;
import com.renladex.bike.model.request.MemberFeedback;
import com.renladex.bike.model.response.FeedbackCategorie;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.ui.article.SDKArticleActivity;
import com.luluyou.loginlib.ui.article.SDKArticleFragment;
import com.luluyou.loginlib.util.ToastUtil;

import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseUiActivity {

    /**
     * Used only for the remaining-count display; with 20 characters typed the counter reads
     * 120/140.
     */
    private final int maxText = 140;
    public static final String CATEGORYID_FAILURE = "Failure";

    public static final String REPORTCODECANNOTUNLOCK = "CanNotUnLock";
    public static final String REPORTCODECANNOTLOCK = "CanNotLock";
    public static final String REPORTCODECHARGINGRERROR = "BillingError";
    @BindView(R.id.rg_report_reason)
    RadioGroup rg_report_reason;
    @BindView(R.id.et_lable)
    EditText etLable;
    @BindView(R.id.tv_character)
    TextView tvCharacter;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.tv_bikecode)
    TextView tvBikeCode;
    @BindView(R.id.tv_explain)
    TextView tvexplain;
    @BindView(R.id.tv_break)
    TextView tvBreakTitle;
    @BindView(R.id.tv_custom_service_tel)
    TextView tvCustomServiceTel;
    private String bikeCode;
    private String categoryId;
    private String categoryCode;
    /**
     * Intent extra keys written by launchForm and read back in onCreate, so both sides must use
     * these same constants.
     */
    private static final String CATECODE = "CATECODE";
    private static final String BIKECODE = "BIKECODE";
    private static final String CATEGORYID = "CATEGORYID";

    static {
        ELibrary.getLibrary().i1("Mjk4");
    }

    /**
     * Any of the three values may be null or empty; onCreate chooses the screen mode from which
     * ones are set, so callers pick the mode by what they pass.
     */
    public static void launchForm(Context context, String bikeCode, String categoryId, String cateCode) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(BIKECODE, bikeCode);
        intent.putExtra(CATEGORYID, categoryId);
        intent.putExtra(CATECODE, cateCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Intent intent = getIntent();
        bikeCode = intent.getStringExtra(BIKECODE);
        categoryId = intent.getStringExtra(CATEGORYID);
        categoryCode = intent.getStringExtra(CATECODE);

        // A bike code takes precedence over the category values and selects problem-report mode
        // with the bike number shown; submitFeedback also copies that shown line into the message.
        if (!TextUtils.isEmpty(bikeCode)) {
            getActionBarManager()
                    .setTitle(R.string.gongbai_report_problem)
                    .setLeftDrawableWithBack(this);
            tvexplain.setVisibility(View.VISIBLE);
            tvBreakTitle.setVisibility(View.VISIBLE);
            // The customer service number stays hidden in all three modes.
            tvCustomServiceTel.setVisibility(View.GONE);
            tvBikeCode.setVisibility(View.VISIBLE);
            // The hint also serves as the toast in submitFeedback when the text is empty, so the
            // prompt matches the mode.
            etLable.setHint(R.string.gongbai_where_to_park);
            String bikeNo = getString(R.string.gongbai_bike_code) + ": " + bikeCode;
            tvBikeCode.setText(bikeNo);
        } else if (TextUtils.isEmpty(bikeCode) && TextUtils.isEmpty(categoryCode) && TextUtils.isEmpty(categoryId)) {
            getActionBarManager()
                    .setTitle(R.string.gongbai_report_problem)
                    .setLeftDrawableWithBack(this);
            tvexplain.setVisibility(View.VISIBLE);
            tvBreakTitle.setVisibility(View.VISIBLE);
            tvCustomServiceTel.setVisibility(View.GONE);
            tvBikeCode.setVisibility(View.GONE);
            etLable.setHint(R.string.gongbai_tell_as);
        } else {
            getActionBarManager()
                    .setTitle(R.string.gongbai_help_feedback)
                    .setLeftDrawableWithBack(this);
            tvexplain.setVisibility(View.GONE);
            tvBreakTitle.setVisibility(View.GONE);
            tvCustomServiceTel.setVisibility(View.GONE);
            tvBikeCode.setVisibility(View.GONE);
            etLable.setHint(R.string.gongbai_tell_as);
        }

        // bindToLifecycle ends these subscriptions together with the activity, so the listeners
        // stop calling into it after it is gone.
        RxView.clicks(tvBreakTitle)
                .compose(this.bindToLifecycle())
                .subscribe(aVoid -> SDKArticleActivity.launchFrom(getContext(),
                        getString(R.string.gongbai_refund_rules),
                        SDKArticleFragment.ArticleCode.RefundRules));

        RxTextView.textChanges(etLable)
                .compose(this.bindToLifecycle())
                .subscribe(charSequence -> {
                    // Counts the full current text of the field; for example, 35 characters gives
                    // 105/140.
                    int lastCharCount = maxText - etLable.getText().length();
                    tvCharacter.setText(lastCharCount + "/" + maxText);
                    //如果有原因,可以提交
                    btnReport.setEnabled(rg_report_reason.getCheckedRadioButtonId() > 0 || rg_report_reason.getChildCount() <= 0);
                });

        RxView.clicks(btnReport)
                .compose(this.bindToLifecycle())
                .subscribe(aVoid -> submitFeedback());

        initView();
    }

    /**
     * Sends the feedback: the bike number line, the chosen reason and the text. Without text
     * nothing is sent and the prompt shows.
     */
    private void submitFeedback() {
        // Trimmed, so text with only whitespace counts as empty and the current hint is shown as
        // the toast.
        String text = etLable.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(etLable.getHint().toString());
            return;
        }
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(bikeCode)) {
            // Uses the shown label line, that is, the bike code label, ": " and the code, rather
            // than the raw code alone.
            content.append(tvBikeCode.getText()).append('\n');
        }
        // With nothing checked the id is -1, no view is found, and the reason line is left out.
        // The cast relies on every button in the group coming from addCates with an Item tag.
        View reason = rg_report_reason.findViewById(rg_report_reason.getCheckedRadioButtonId());
        if (reason != null) {
            content.append(((FeedbackCategorie.Item) reason.getTag()).name).append('\n');
        }
        // The message becomes up to three lines, for example the bike line, then the reason name,
        // then the typed text.
        content.append(text);
        showLoadingDialog(this);
        // Each of the three callbacks dismisses the dialog. Only success closes the screen; the
        // other two keep the typed text so the user can send again.
        ApiClient.responsePostMemberFeedback(this, MemberFeedback.newInstance(content.toString()), new ApiCallback<ResponseModel>() {
            @Override
            public void onSuccess(Map<String, String> headers, ResponseModel response) {
                dismisLoading();
                ToastUtil.showToast(response.message);
                finish();
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
                dismisLoading();
                ToastUtil.showToast(responseString);
            }

            @Override
            public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
                dismisLoading();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * The history link; with a category (categoryId names its kind, cateCode the category), the
     * category's items are the reasons to choose from.
     */
    private void initView() {
        // The history link is added in every mode, whether or not reasons load.
        navigationBar.addRightView(getString(R.string.title_feedback_history), view -> showFeedbackHistory());
        if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(categoryCode)) {
            // categoryId must equal the name of a FeedbackCategoryKind constant, because valueOf
            // throws IllegalArgumentException otherwise.
            ApiClient.getFeedbackCategories(toString(), FeedbackCategory.newInstance(FeedbackCategoryKind.valueOf(categoryId)))
                    .compose(this.bindToLifecycle())
                    .subscribe(response -> {
                        for (FeedbackCategorie.FeedbackCategoryClass category : response.data.items) {
                            // Each category whose code matches calls showReasons, which clears the
                            // group first, so if codes repeat the last match's items are what
                            // shows.
                            if (categoryCode.equals(category.code)) {
                                showReasons(category.items);
                            }
                        }
                    }, new ErrorCodeAction(this));
        }
    }

    /**
     * Adds one bordered radio button per item, with ids 10000, 10001 and so on, and checks the
     * first. An empty list adds nothing and leaves no reason checked.
     */
    public void addCates(List<FeedbackCategorie.Item> list) {
        final int viewID = 10000;
        for (int i = 0; i < list.size(); i++) {
            FeedbackCategorie.Item item = list.get(i);
            FeedBackRadioButton radioButton = new FeedBackRadioButton(this);
            radioButton.setText(item.name);

            radioButton.setId(viewID + i);
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            radioButton.setPadding(10, 20, 10, 20);
            //设置圆角矩形背景
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setStroke(1, getResources().getColor(R.color.text_content));
            radioButton.setBackgroundDrawable(drawable);
            rg_report_reason.addView(radioButton);
            rg_report_reason.check(viewID + 0);

            // This tag is what submitFeedback casts back to get the reason name.
            radioButton.setTag(item);
        }
    }

    private void showReasons(List<FeedbackCategorie.Item> list) {
        // Clearing first removes earlier buttons, so the generated ids stay unique and each child
        // carries an Item tag.
        rg_report_reason.removeAllViews();
        addCates(list);
    }

    public void showFeedbackHistory() {
        FeedbackHistoryActivity.launchFrom(getContext());
    }
}
