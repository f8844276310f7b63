package com.renladex.bike.model.response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UserInfo {
    public String id;//用户唯一标识
    public String nickName;//用户昵称
    public String portraitUrl;//用户头像图片地址
    public String realName;//实名验证真实姓名
    public String idCardNo;//实名验证 身份证号
    public String credentialCode;//实名验证证件号码
    public ForegiftRefundStatus foregiftRefundStatus;//押金申请退款审核中
    public int realNameVerifiedCount;//已经完成实名验证的次数
    public int availableVerifiedCount;
    public boolean isRealNameVerified;//是否完成实名验证
    public boolean isForegiftLocked;//押金账户是否冻结
    public boolean hasForegiftRecord;//是否有押金收费记录
    public String realNameVerifiedAt;//用户实名验证时间 格式为yyyy-MM-dd HH:mm:ss
    public String creditPoint;//用户信用分
    public String overdraft;//账户余额
    public String freeDuration;//免费分钟数
    public String foregift;//押金余额
    public String freeDurationToday;//当天免费分钟数
    public String creditAmount;//当天信用分
    public String billingRate;//计费单位
    public String distanceRode;//符合信用分条件的计费单位
    public String durationRode;//符合信用分条件的骑行时长
    /**
     * 进行中的订单ID
     */
    public long ongoingOrderId;
    /**
     * 已生成但未支付完成的押金充值订单ID
     */
    public long ongoingDepositForegift;
    /**
     * 是否有季票，小于0代表没有
     */
    public double seasonTicketCountDown;
    public int couponsCount;
    /**
     * True only for a strictly positive countdown; 0 and negative values mean no ticket.
     */
    public boolean hasSeasonTicket(){
        return seasonTicketCountDown > 0;
    }


    public String seasonTicketExpiry;
    /**
     * difference value between phone system current time and server time ,
     * the value = systemTime - serverTime
     * and positive when system time faster than server time.
     */
    public long difWithServerTime = 0;

    /**
     * Server "now" is taken as expiry minus the remaining countdown days; the result is the device
     * clock minus that, in ms. A 2.5-day countdown subtracts 216,000,000 ms, and a device 3 s
     * ahead yields 3000.
     */
    public static int calculatedifWithServerTime(UserInfo info){
        // seasonTicketExpiry is formatted like 2017-08-30 16:24:08
        String regulatePattern = "^\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}$";
        if (info.seasonTicketExpiry != null && info.seasonTicketExpiry.matches(regulatePattern)) {
            long seasonTicketExpiryInMill;
            try {
                // Locale.US keeps parsing independent of the device locale. The device's default
                // time zone applies.
                seasonTicketExpiryInMill = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .parse(info.seasonTicketExpiry).getTime();
            } catch (ParseException e) {
                return 0;
            }
            // seasonTicketCountDown is given in days
            long preTime = (long) (seasonTicketExpiryInMill - (info.seasonTicketCountDown * 24 * 60 * 60 * 1000));
            return (int) (Calendar.getInstance().getTimeInMillis() - preTime);
        }else {
            return 0;
        }
    }

    public enum ForegiftRefundStatus {
        /**
         * 押金申请退款审核中
         */
        Pending
    }
}
