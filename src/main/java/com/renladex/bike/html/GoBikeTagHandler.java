/*
 * Styles the custom font1 tag while HtmlTagHandler parses HTML. An opening tag leaves a zero-width
 * Font mark at the current end of the text, holding the tag's size and color attributes. The
 * closing tag takes the last mark getSpans returns, removes it, and covers everything written
 * since with a size span, a color span or both.
 */
package com.renladex.bike.html;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.edog.ELibrary;

import org.xml.sax.Attributes;

public class GoBikeTagHandler implements HtmlTagHandler.TagHandler {
    static {
        ELibrary.getLibrary().i1("MTM5");
    }

    private Context context;

    public GoBikeTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        // Tags other than font1 are left untouched; output must be a SpannableStringBuilder, or
        // the cast throws ClassCastException.
        if ("font1".equalsIgnoreCase(tag)) {
            if (opening) {
                startFont((SpannableStringBuilder) output, attributes);
            } else {
                endFont((SpannableStringBuilder) output);
            }
        }
    }

    private void startFont(SpannableStringBuilder text, Attributes attributes) {
        int len = text.length();
        // A missing attribute gives null from getValue, so either Font field may be null and that
        // style is then skipped.
        text.setSpan(new Font(attributes.getValue("size"), attributes.getValue("color")), len, len, Spanned.SPAN_MARK_MARK);
    }

    private void endFont(SpannableStringBuilder text) {
        int len = text.length();
        Font[] marks = text.getSpans(0, len, Font.class);
        // A closing tag with no open mark changes nothing.
        if (marks.length == 0) {
            return;
        }
        Font font = marks[marks.length - 1];
        int start = text.getSpanStart(font);
        text.removeSpan(font);
        // An empty element such as <font1 size="16"></font1> only loses its mark and gets no
        // style.
        if (start == len) {
            return;
        }
        // size is in dp, color a #RRGGBB value.
        if (font.size != null) {
            // size="16" sets 16 dp text; a value such as "16px" fails Integer.parseInt and throws
            // NumberFormatException.
            text.setSpan(new AbsoluteSizeSpan(Integer.parseInt(font.size), true), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (font.color != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            text.setSpan(new ForegroundColorSpan(Color.parseColor(font.color)), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The attributes of an open font tag, kept in the text where the tag started.
     */
    private static class Font {
        final String size;
        final String color;

        Font(String size, String color) {
            this.size = size;
            this.color = color;
        }
    }
}
