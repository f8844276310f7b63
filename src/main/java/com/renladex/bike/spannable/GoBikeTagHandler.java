/*
 * Html tag handler that turns a custom font1 element into size and color spans. On the opening tag
 * it records where the element's text starts and reads its size and color attributes, and on the
 * closing tag it spans the text added since then. Other tags are left to Html. The start index and
 * attributes wait in fields between the two calls, so nested font1 elements share them and an
 * inner one overwrites the outer's values.
 */
package com.renladex.bike.spannable;

import android.app.Application;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;

import com.edog.ELibrary;
import com.luluyou.loginlib.util.DebugLog;

import org.xml.sax.Attributes;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class GoBikeTagHandler implements Html.TagHandler {
    static {
        ELibrary.getLibrary().i1("MjQ1");
    }
    private static final String FONT = "font1";
    private static final String SIZE = "size";
    private static final String COLOR = "color";


    private static Application mainApplication;

    private int sIndex = 0;
    private int eIndex = 0;
    private String size;
    private String color;


    public static void init(Application app) {
        mainApplication = app;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (FONT.equalsIgnoreCase(tag)) {
            try {
                pareFont(opening, tag, output, xmlReader);
            } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
                DebugLog.w("font1: " + e);
            }
        }
    }

    private void pareFont(boolean opening, String tag, Editable output, XMLReader xmlReader)
            throws SAXNotRecognizedException, SAXNotSupportedException {
        if (opening) {
            // Text inside the element is appended after this offset.
            sIndex = output.length();
            // Html hands no attributes to a TagHandler: they are read from the element the parser
            // (TagSoup) is opening.
            try {
                // theNewElement and theAtts are private parser fields reached by reflection; if
                // either is absent, the ReflectiveOperationException is rethrown as
                // SAXNotSupportedException and logged by handleTag.
                Field element = xmlReader.getClass().getDeclaredField("theNewElement");
                element.setAccessible(true);
                Object newElement = element.get(xmlReader);
                Field atts = newElement.getClass().getDeclaredField("theAtts");
                atts.setAccessible(true);
                Attributes attributes = (Attributes) atts.get(newElement);
                size = attributes.getValue(SIZE);
                color = attributes.getValue(COLOR);
            } catch (ReflectiveOperationException e) {
                throw new SAXNotSupportedException(e.toString());
            }
        } else {
            eIndex = output.length();
            // An element with no text gets no span. Size is in dip because the second argument is
            // true, so size="14" gives 14dp; a non-numeric size throws NumberFormatException,
            // which handleTag does not catch.
            if (eIndex > sIndex && size != null) {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size), true), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Color.parseColor throws IllegalArgumentException for an unknown color string, and
            // nothing here catches it.
            if (eIndex > sIndex && color != null) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


}
