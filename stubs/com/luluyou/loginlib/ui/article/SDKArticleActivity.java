// Stand-in for the sign-in library com.luluyou.loginlib: a screen with a NavigationBar title and an SDKArticleFragment.
package com.luluyou.loginlib.ui.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.luluyou.loginlib.ui.BaseActivity;
import com.luluyou.loginlib.ui.widget.NavigationBar;

public class SDKArticleActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CODE = "code";
    /** Fixed so that a restored fragment finds its container; below aapt's id range. */
    private static final int CONTAINER_ID = 0x00F0A001;

    public static void launchFrom(Context context, String title, SDKArticleFragment.ArticleCode code) {
        Intent intent = new Intent(context, SDKArticleActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CODE, code.name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        NavigationBar bar = new NavigationBar(this);
        bar.setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(bar);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (savedInstanceState == null) {
            SDKArticleFragment.ArticleCode code = SDKArticleFragment.ArticleCode.valueOf(getIntent().getStringExtra(EXTRA_CODE));
            getSupportFragmentManager().beginTransaction()
                    .add(CONTAINER_ID, SDKArticleFragment.newInstance(code))
                    .commit();
        }
    }
}
