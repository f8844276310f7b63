/*
 * Checks the static helpers of RentalBillingRules that pick one billing rule and that split a rule
 * list by code prefix and enabled flag, using items built from JSON by the rule helper.
 */
package com.renladex.bike.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RentalBillingRulesTest {

    private static RentalBillingRules.Item rule(String code, int unitLength, boolean enabled) {
        // The JSON is built by hand, so each test sets only the code, unit length and enabled
        // flag.
        String json = "{\"code\":\"" + code + "\",\"unitLength\":" + unitLength + ",\"isEnabled\":" + enabled + "}";
        return new Gson().fromJson(json, RentalBillingRules.Item.class);
    }

    @Test
    public void billingRuleFallsBackToShortestEnabledRule() {
        RentalBillingRules.Item hour = rule("BR0060", 60, true);
        RentalBillingRules.Item halfHour = rule("BR0030", 30, true);
        RentalBillingRules.Item disabled = rule("BR0010", 10, false);
        List<RentalBillingRules.Item> items = new ArrayList<>(Arrays.asList(hour, halfHour, disabled));

        assertEquals(hour, RentalBillingRules.getRentalBillingRule(items, "BR0060"));
        // A disabled code falls back to the enabled rule with the shortest unit length: BR0010 is
        // disabled, so 30 beats 60.
        assertEquals(halfHour, RentalBillingRules.getRentalBillingRule(items, "BR0010"));
        // A null code takes the same fallback.
        assertEquals(halfHour, RentalBillingRules.getRentalBillingRule(items, null));
        // A null list gives null rather than throwing.
        assertNull(RentalBillingRules.getRentalBillingRule(null, "BR0060"));
    }

    @Test
    public void enabledRulesSplitIntoDailyBluetoothAndSeasonLists() {
        List<RentalBillingRules.Item> items = Arrays.asList(
                rule("BR0001", 30, true), rule("BR01", 30, true), rule("SR0001", 30, true), rule("BR0002", 30, false));

        // Only the enabled BR0001 qualifies: BR01 and SR0001 are left out by their codes, and
        // BR0002 because it is disabled.
        assertEquals(Arrays.asList(items.get(0)), RentalBillingRules.getEnableAndExCludeRules(items));
        // The Bluetooth list takes BR01 and SR0001 in input order, while the season list below
        // takes only the SR code.
        assertEquals(Arrays.asList(items.get(1), items.get(2)), RentalBillingRules.getBTRules(items));
        assertEquals(Arrays.asList(items.get(2)), RentalBillingRules.getSCRules(items));
        assertNull(RentalBillingRules.getSCRules(null));
    }
}
