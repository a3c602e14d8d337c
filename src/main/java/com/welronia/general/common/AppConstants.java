/*
 * Holds route path strings for the page router, grouped into nested interfaces by feature: home,
 * news, user, property cards, here and a lock setting. Interface fields are implicitly public
 * static final, so each path is a compile-time constant that callers read as, for example,
 * AppConstants.Router.Home.H_MAIN.
 */
package com.welronia.general.common;

public interface AppConstants {
    //ARouter路由表
    interface Router {
        /**
         * 主页
         */
        interface Home {
            String H_MAIN = "/home/main";
            String H_SERVICE = "/home/service/all";
            String H_SCANNER = "/home/scan/camera";
            String H_SCANNER_RESULT = "/home/scan/result";
            String H_SCANNER_UNKNOWN_RESULT = "/home/scan/unknown";
        }

        /**
         * 信息
         */
        interface News {
            String F_MAIN = "/news/main";
            String F_EDIT_CHANNEL = "/news/editChannel";
        }

        /**
         * 用户
         */
        interface User {
            String U_MAIN = "/user/main";
        }

        /**
         * 属性（卡证）
         */
        interface Property {
            String P_LIST = "/property/list";
            String P_CARD_DETAIL = "/property/card/detail";
            String P_ID_CARD_DETAIL = "/property/card/id/detail";
            String P_CAR_LICENSE_DETAIL = "/property/card/car/detail";
            String P_DRIVE_LICENSE_DETAIL = "/property/card/drive/detail";
        }

        /**
         * 这里
         */
        interface Here {
            /**
             * Here.H_SERVICE and Here.H_MAIN reuse the names of two Home constants with different
             * paths, so callers must qualify them with the nested interface.
             */
            String H_SERVICE = "/here/mapService";
            String H_MAIN = "/here/main";
        }

        /**
         * 设置
         */
        interface Lock {
            String SETTING_ACCOUNT_SAFE_LOCK_GESTURESET = "/setting/account/safe/lock/gestureSet";
        }
    }
}
