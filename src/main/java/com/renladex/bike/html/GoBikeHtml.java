/*
 * Parses HTML, given directly or as a string resource with optional format arguments, into styled
 * text, passing a GoBikeTagHandler so the custom font1 tag is styled too.
 */
package com.renladex.bike.html;

import android.content.Context;
import android.text.Spanned;

import com.edog.ELibrary;

public class GoBikeHtml {
    static {
        ELibrary.getLibrary().i1("MTM4");
    }

    public static Spanned fromHtml(Context context, String html) {
        return HtmlTagHandler.fromHtml(html, new GoBikeTagHandler(context));
    }

    public static Spanned fromHtml(Context context, int htmlResId) {
        return fromHtml(context, context.getString(htmlResId));
    }

    public static Spanned fromHtml(Context context, int htmlResId, Object... formatArgs) {
        // getString fills in formatArgs before parsing, so markup inside the arguments is parsed
        // as well.
        return fromHtml(context, context.getString(htmlResId, formatArgs));
    }
}
