package com.renladex.bike.spannable;

import android.app.Application;
import android.text.Editable;
import android.text.Html;

import com.edog.ELibrary;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml calls this handler only for tags it does not handle itself.
 */
public class GoBikeTagHandler implements Html.TagHandler {
    static {
        ELibrary.getLibrary().i1("MjQ1");
    }
    /**
     * The name must differ from "font", because Html handles that tag itself and would never pass
     * it here.
     */
    private static final String FONT = "font1";
    private static final String SIZE = "size";
    private static final String COLOR = "color";


    /**
     * Application outlives every activity, so holding it statically does not hold on to any one
     * screen.
     */
    private static Application mainApplication;

    private int sIndex = 0;
    private int eIndex = 0;


    public static void init(Application app) {

    }

    /**
     * opening is true at the start tag and false at the end tag.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

    }

    /**
     * handleTag declares no checked exceptions, so it must catch the SAX exceptions this method
     * declares.
     */
    private void pareFont(boolean opening, String tag, Editable output, XMLReader xmlReader)
            throws SAXNotRecognizedException, SAXNotSupportedException {

    }


}
