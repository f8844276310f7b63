/*
 * Response model for a list of ad groups, whose data holds a count and the groups. Each group
 * carries its ads together with an adPosition and an adTemplate string. Data and AdGroup are
 * Serializable, and the AD_POSITION constants name the position strings as plain values.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Ads;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AdGroupsResponse extends ResponseModel {
    public Data data;

    public static class Data implements Serializable {
        /**
         * count is a field of its own, read from the response, and nothing here ties it to
         * items.size().
         */
        public long count;

        public ArrayList<AdGroup> items;

        public static class AdGroup implements Serializable {
            public String adTemplate;

            /**
             * Position name constants are split into two runs: the rest follow the ads field
             * below, and both runs belong to the same set.
             */
            public static final String AD_POSITION_HOME_TOP = "HomeTop";
            public static final String AD_POSITION_FLASH_BANNER = "Flashbanner";
            public static final String AD_POSITION_AUTO_FLASH_BANNER = "AutoFlashbanner";
            public static final String AD_POSITION_HOME_MARQUEE = "HomeMarquee";
            public static final String AD_POSITION_HOME_MIDDLE = "HomeMiddle";
            public static final String AD_POSITION_HOME_POP = "HomePop";

            public String adPosition;
            public ArrayList<Ads> ads;
            public static final String AD_POSITION_PERSONAL_TOP = "PersonalTop";
            public static final String AD_POSITION_PERSONAL_BOTTOM = "PersonalBottom";
            public static final String AD_POSITION_MESSAGE_IN_FAULT_REPORT = "MessgeInFaultReport";
            public static final String AD_POSITION_MESSAGE_IN_TIP_OFF = "MessageInTipOff";
            public static final String AD_POSITION_MESSAGE_IN_INVITATION = "MessgeInInvitation";
        }
    }
}
