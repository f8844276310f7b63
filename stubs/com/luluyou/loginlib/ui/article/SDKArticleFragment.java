// Stand-in for the sign-in library com.luluyou.loginlib: shows the articles of one code, fetched with
// ArticlesRequest (GET BASE_SYSTEM_URL + "/Articles?code=<ArticleCode>"), as plain text.
package com.luluyou.loginlib.ui.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luluyou.loginlib.api.SDKApiClient;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ArticlesRequest;
import com.luluyou.loginlib.model.response.Articles;
import com.luluyou.loginlib.ui.BaseFragment;
import com.luluyou.loginlib.util.DimenUtil;
import com.luluyou.loginlib.util.ListUtil;

import java.util.Map;

public class SDKArticleFragment extends BaseFragment {
    static final String ARG_CODE = "article_code";

    public enum ArticleCode {
        RefundRules,
        LiandouRecharge
    }

    public static SDKArticleFragment newInstance(ArticleCode code) {
        SDKArticleFragment fragment = new SDKArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        TextView textView = new TextView(getContext());
        int pad = DimenUtil.dpToPx(getContext(), 16);
        textView.setPadding(pad, pad, pad, pad);
        textView.setText("加载中...");
        scrollView.addView(textView);
        String code = getArguments().getString(ARG_CODE);
        SDKApiClient.getInstance().performRequest(new ArticlesRequest(this, new ApiCallback<Articles>() {
            @Override
            public void onSuccess(Map<String, String> headers, Articles response) {
                StringBuilder text = new StringBuilder();
                if (response.data != null && !ListUtil.isEmpty(response.data.items)) {
                    for (Articles.Article article : response.data.items) {
                        text.append(text.length() == 0 ? "" : "\n\n").append(article.title).append("\n\n").append(article.content);
                    }
                }
                textView.setText(text.length() == 0 ? "暂无内容" : text);
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
                textView.setText("加载失败");
            }

            @Override
            public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
                textView.setText(message);
            }
        }, "?code=" + code));
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        SDKApiClient.getInstance().cancelAll(this);
        super.onDestroyView();
    }
}
