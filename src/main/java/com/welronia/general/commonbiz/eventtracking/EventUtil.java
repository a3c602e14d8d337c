/*
 * Static helpers that turn device, network, locale, screen, user and stored preference values into
 * the strings that event records carry, with "" used when a value is unavailable. isStartLogType
 * tells a launch from an exit, and getAppStartType, getStartTime and getLeaveTime all depend on
 * it. First-launch and session values are kept in SharedPreferences through SPUtils.
 */
package com.welronia.general.commonbiz.eventtracking;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.welronia.general.commonbiz.AppContextHolder;
import com.welronia.general.commonbiz.UserSession;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class EventUtil {
    /**
     * Key in the default SPUtils file; if it is absent, the launch counts as the first.
     */
    public static String FIRST_LAUNCH_BIT = "firstLaunchBit";

    private static String SESSION_ID = "sessionID";
    /**
     * SESSION_ID and SESSION_ID_TIMESTAMP are stored in this preference file, not in the default
     * one.
     */
    private static String SESSION_ID_FILE = "sessionIDTemp";
    private static String SESSION_ID_TIMESTAMP = "sessionIDTimeStamp";

    // 运营商代码(MCC+MNC)

    private static final String CHINA_MOVE_ONE = "46000";
    private static final String CHINA_MOVE_TWO = "46002";
    private static final String CHINA_MOVE_THREE = "46007";
    private static final String CHINA_MOVE_FOUR = "46008";

    private static final String CHINA_UNICOM_ONE = "46001";
    private static final String CHINA_UNICOM_TWO = "46006";
    private static final String CHINA_UNICOM_THREE = "46009";

    private static final String CHINA_TELECOM_ONE = "46003";
    private static final String CHINA_TELECOM_TWO = "46005";
    private static final String CHINA_TELECOM_THREE = "46011";

    public static String getAppStartType(String logType, boolean isNew) {
        if (isStartLogType(logType)) {
            // Only a launch gets a start type: "1" when isNew is true, "2" otherwise; an exit gets
            // "".
            return isNew ? "1" : "2";
        }
        return "";
    }

    public static String getCarrier() {
        String carrier = "";
        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext()
                                                                               .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // getSimOperator gives the MCC+MNC of the SIM; an empty code or one outside the lists
            // above leaves carrier as "".
            String carrierStr = telephonyManager.getSimOperator();
            if (carrierStr != null) {
                if (carrierStr.equals(CHINA_MOVE_ONE) || carrierStr.equals(CHINA_MOVE_TWO)
                        || carrierStr.equals(CHINA_MOVE_THREE) || carrierStr.equals(CHINA_MOVE_FOUR)) {
                    carrier = "中国移动";
                } else if (carrierStr.equals(CHINA_UNICOM_ONE) || carrierStr.equals(CHINA_UNICOM_TWO)
                        || carrierStr.equals(CHINA_UNICOM_THREE)) {
                    carrier = "中国联通";
                } else if (carrierStr.equals(CHINA_TELECOM_ONE) || carrierStr.equals(CHINA_TELECOM_TWO)
                        || carrierStr.equals(CHINA_TELECOM_THREE)) {
                    carrier = "中国电信";
                }
            }
        }
        return carrier;
    }

    public static String getDeviceIP() {
        try {
            // Returns the first IPv4 address that is not loopback, in enumeration order, and skips
            // IPv6 addresses.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // On SocketException the search stops and "" is returned.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 离开时间
     */
    public static String getLeaveTime(String logType) {
        if (!isStartLogType(logType)) {
            // Any non-launch type gets the current epoch milliseconds as a decimal string, and a
            // launch gets "".
            return "" + System.currentTimeMillis();
        }
        return "";
    }


    /**
     * 连接的网络类型
     */
    public static String getNetWorkType() {
        final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Any network type not listed here falls through to "UNKNOWN".
        switch (networkType) {
            case NETWORK_ETHERNET:
                return "ETHERNET";
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_4G:
                return "4G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_2G:
                return "2G";
            case NETWORK_NO:
                return "NO_CONNECTION";
        }
        return "UNKNOWN";
    }

    /**
     * 操作系统语言
     */
    public static String getOSLanguage() {
        Locale locale;
        // From API 24 on, the first entry of the user's preferred locale list is used.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }

        // For example, Chinese for China gives "zh-CN", and a locale with no country gives "zh-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * 屏幕分辨率(高*宽)
     */
    public static String getScreenResolution() {
        // Height comes first, for example 2340*1080.
        return ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth();
    }

    /**
     * 未保存时间戳时生成新的 sessionID，否则返回空串
     */
    public static String getSessionID() {
        String sessionID = "";
        // SPUtils.getLong returns -1 when the key is absent, so a new random id is made only while
        // no timestamp is saved; afterwards this method returns "".
        if (-1 == getSessionIDTimeStamp()) {
            sessionID = UUID.randomUUID().toString();
        }
        return sessionID;
    }

    public static long getSessionIDTimeStamp() {
        return SPUtils.getInstance(SESSION_ID_FILE).getLong(SESSION_ID_TIMESTAMP);
    }

    /**
     * 开始时间
     */
    public static String getStartTime(String logType) {
        if (isStartLogType(logType)) {
            return "" + System.currentTimeMillis();
        }
        return "";
    }

    /**
     * 设备唯一标识
     */
    public static String getUDID() {
        String id = "";
        try {
            // Any exception from the library leaves the id as "".
            id = DeviceUtils.getUniqueDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 用户id
     */
    public static String getUserId() {
        // There is no null check here, so UserSession.getUserInfo() must return a user.
        return UserSession.getUserInfo().getId();
    }

    /**
     * 是否首次启动
     */
    public static String isFirstLaunch() {
        // The flag is read with a default of true and then set to false, so this returns "1" only
        // on the first call after install or after the app data is cleared, and "0" on every later
        // call.
        boolean isFirst = SPUtils.getInstance().getBoolean(FIRST_LAUNCH_BIT, true);
        SPUtils.getInstance().put(FIRST_LAUNCH_BIT, false);
        return isFirst ? "1" : "0";
    }

    public static boolean isStartLogType(String logType) {
        // logType must not be null, because equals is called on it.
        return logType.equals(EventKeys.StartEvent.LOG_TYPE_LAUNCH);
    }

    public static void saveSessionID(String sessionID, long timeStamp) {
        // Once a timestamp other than -1 is saved, getSessionID no longer generates ids.
        SPUtils.getInstance(SESSION_ID_FILE).put(SESSION_ID, sessionID);
        SPUtils.getInstance(SESSION_ID_FILE).put(SESSION_ID_TIMESTAMP, timeStamp);
    }
}
