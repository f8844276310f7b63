/*
 * Turns the links in a TextView's text into one given click handler drawn in a given color, or
 * makes the whole text the link when it holds none. The customer-service variant passes a handler
 * that dials through Util.callServiceTel. The spans are applied to a copy of the text, which is
 * set back on the view with a link movement method.
 */
package com.renladex.bike.util;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 文字里的链接.
 */
public class SpanableUtil {

    /**
     * 把 TextView 文字里的链接 (&lt;a href&gt;) 换成 clickableSpan, 并以 color 显示; 文字里没有链接时整段文字成为链接.
     * 同一个 clickableSpan 只能用在一处, 有多个链接时用在最后一个上.
     */
    public static void addHrefClick(TextView textView, int color, ClickableSpan clickableSpan) {
        final CharSequence text = textView.getText();
        // Empty or null text is left untouched, and no movement method is set.
        if (text == null || text.length() == 0) {
            return;
        }
        // Copying into a SpannableString keeps the existing spans, including the URLSpans from <a
        // href> markup, so they can be found and replaced.
        final SpannableString spannable = new SpannableString(text);
        final URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (urlSpans.length == 0) {
            setLink(spannable, 0, spannable.length(), color, clickableSpan);
        } else {
            for (URLSpan urlSpan : urlSpans) {
                final int start = spannable.getSpanStart(urlSpan);
                final int end = spannable.getSpanEnd(urlSpan);
                // Removing the URLSpan stops the link from also opening its address when it is
                // tapped.
                spannable.removeSpan(urlSpan);
                // Setting a span object that is already attached moves it, so the one
                // clickableSpan ends up on the last link only. Each link gets its own new
                // ForegroundColorSpan, so every link is still colored.
                setLink(spannable, start, end, color, clickableSpan);
            }
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView doesn't send taps to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 同 {@link #addHrefClick}, 点链接时拨打客服电话.
     */
    public static void addHrefClickCustomTel(final Activity activity, TextView textView, int color) {
        addHrefClick(textView, color, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The Activity captured here is the context the dialer is started from.
                Util.callServiceTel(activity);
            }
        });
    }

    private static void setLink(SpannableString spannable, int start, int end, int color, ClickableSpan clickableSpan) {
        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
