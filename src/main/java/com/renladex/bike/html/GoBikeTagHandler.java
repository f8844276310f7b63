package com.renladex.bike.html;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;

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
    }

    /**
     * Opening half of a font tag. Only this side is given the attributes.
     */
    private void startFont(SpannableStringBuilder text, Attributes attributes) {
    }

    /**
     * Closing half. It gets no attributes, so anything it needs must be recorded at start.
     */
    private void endFont(SpannableStringBuilder text) {
    }
}
