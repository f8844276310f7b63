/*
 * Checks that GoBikeHtml.fromHtml fills a string resource with arguments and turns each
 * font1-tagged part into size and colour spans; it runs under Robolectric so that real resources
 * and Spanned classes are available.
 */
package com.renladex.bike.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.renladex.bike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's texts with a font1 tag: the tagged part takes the tag's size (dp) and colour.
 */
@RunWith(RobolectricTestRunner.class)
public class GoBikeHtmlTest {

    @Test
    public void font1PartTakesItsSizeAndColour() {
        // The resource is filled with 1 and 25, and the checks below show that each number ends up
        // inside its own tagged span.
        Spanned text = GoBikeHtml.fromHtml(RuntimeEnvironment.getApplication(), R.string.bike_finsih_bike_time, 1, 25);
        assertEquals("骑行1小时25分钟", text.toString());
        AbsoluteSizeSpan[] sizes = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, sizes.length);
        // Reading the text under each size span, in span order, shows the first covers "1" and the
        // second "25", so sizes[1] is the minutes tag.
        assertEquals("1 25", text.subSequence(text.getSpanStart(sizes[0]), text.getSpanEnd(sizes[0])) + " "
                + text.subSequence(text.getSpanStart(sizes[1]), text.getSpanEnd(sizes[1])));
        assertEquals(20, sizes[1].getSize());
        // getDip being true means the 20 is read as dp, not pixels.
        assertTrue(sizes[1].getDip());
        assertEquals(0xFF333333, colours[1].getForegroundColor());
        // Equal start offsets tie the colour span to the same tagged part as the size span.
        assertEquals(text.getSpanStart(sizes[1]), text.getSpanStart(colours[1]));
    }
}
