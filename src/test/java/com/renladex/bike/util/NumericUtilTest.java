/*
 * Checks NumericUtil's number formatting: two-decimal text for doubles and BigDecimal, dropping
 * trailing zeros from doubles and strings, and fallbacks for text that does not parse.
 */
package com.renladex.bike.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumericUtilTest {

    @Test
    public void moneyIsShownWithTwoDecimalsRoundedDown() {
        assertEquals("1.23", NumericUtil.doubleWithTwoTrailZero(1.239));
        assertEquals("3.00", NumericUtil.doubleWithTwoTrailZero(3));
        assertEquals("1234567.50", NumericUtil.doubleWithTwoTrailZero(1234567.5));
        // The BigDecimal 1.005 gives 1.01, while the double 1.239 above is cut to 1.23.
        assertEquals("1.01", NumericUtil.doubleWithTwoTrailZero(new BigDecimal("1.005")));
    }

    @Test
    public void trailingZerosDropAndBadInputFallsBack() {
        assertEquals("2.5", NumericUtil.doubleRemovedTrailZero(2.50));
        assertEquals("3", NumericUtil.doubleRemovedTrailZero("3.0"));
        // Unparsable text gives "0" here, while parseIntFromString returns the default it is
        // given, 7 for "x7".
        assertEquals("0", NumericUtil.doubleRemovedTrailZero("abc"));
        assertEquals(7, NumericUtil.parseIntFromString("x7", 7));
    }
}
