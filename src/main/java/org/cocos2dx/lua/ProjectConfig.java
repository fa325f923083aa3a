/*
 * Holds process-wide configuration as mutable public static fields: server endpoints, update
 * options and environment flags. A static initializer runs refreshServerURL once when the class
 * loads. refreshConfig sets environment flags from a key and then runs refreshServerURL again.
 * refreshServerURL applies its blocks in a fixed order: qa, dev2, dev3, gray, product, test hot
 * server, then HOT_URL, so any later block overwrites what an earlier one set. isProduct starts
 * true, so the product block overwrites any environment block unless isProduct is cleared before a
 * refresh. Fields that a block does not assign keep their current values.
 */
package org.cocos2dx.lua;

import com.IM.TencentIM;
import com.utils.OAIDHelper;
import com.utils.SystemUtils;

public class ProjectConfig {
    /**
     * Both hot update URLs are reassigned by the static initializer before any other code can read
     * them, because isProduct starts true.
     */
    public static String HOTUPDATE_URL_1 = "https://hotupdate.game.example:17800/200052/version";
    public static String HOTUPDATE_URL_2 = "https://hotupdate.game.example:17800/200052/version";
    //mhup主更新域名
    public static String MAIN_UPDATE_DOMAIN = "update-main.game.example";
    //mhup备用更新域名
    public static String BACKUP_UPDATE_DOMAIN = "update-backup.game.example";

    /**
     * Only the product block replaces this manifest URL, so it keeps this value whenever isProduct
     * is false.
     */
    public static String UPDATE_APK_MANIFEST_URL = "http://app-test.game.example/app.manifest";
    public static int UPDATE_ERROR_MIN_TRY_TIME = 3;
    public static String PLATFORM_URL = "https://cdn.game.example/200000/";
    public static String PLATFORM_URL_DIRECT = "https://cdn.game.example/200000/";
    public static String CS_URL = "wss://dev.game.example:3000/getServer";
    public static String LOGIN_SERVER = "http://dev.game.example:23001/qk/yy/";

    public static String EMULATOR_INFO = "";
    public static boolean IS_CHECK_APK_UPDATED = true;
    public static boolean NEED_CHECK_EMNLATOR = true;
    public static String PUSH_DEVICE_TOKEN = "";
    //使用续传方式进行下载 默认开启
    public static boolean USE_RESUME_WAY_TO_UPDATE = true;
    //点击推送进入应用的消息
    public static String CLICK_PUSH_MESSAGE = "";
    //是否必须获取全部权限
    public static boolean MUST_NEED_ALL_PERMISSION = false;
    //模拟器嫌疑次数上限
    public static int EMULATOR_SUSPECT_LIMIT = 3;
    public static boolean isFirstEnter = false;
    //是否能跳转到应用市场 默认可以
    public static boolean COULD_GO_TO_APP_MARKET = true;

    // 标识第一个安装包是否安装成功
    public static boolean IS_UPDATE_FIRST_PACKAGE_SUCCESS = true;
    // 第一个安装包
    public static String FIRST_PACKAGE_NAME = "first.zip";
    // 不需要走更新流程
    public static boolean NOT_NEED_UPDATE = false;
    public static boolean ZEGO_TEST_ENV = true;
    // 拉起app的参数
    public static String OPEN_INSTALL_PARAM = "";
    // 推送标记
    public static String OTHER_PUSH_FLAG = "";
    // 更新出错时，是否直接跳过更新
    public static boolean JUMP_UPDATE_WHEN_ERROR = true;
    // OPPO VIVO 不用finish 启动Activity
    public static boolean OPPO_VIVO_NOT_FINISH_LUNCH_ACTIVITY = true;


    //热更新检查时系统http访问超时时间
    public static final int HOT_HTTP_TIME_OUT = 3;
    public static final String LOCALVERSIONNAME = "version.txt";
    /**
     * While this stays empty, getProjectRoot returns an empty string instead of a path.
     */
    private static String PROJECT_NAME = "";

    /**
     * Besides enabling the product URL block, this flag chooses which APP_ID the IM class gets in
     * refreshServerURL.
     */
    public static boolean isProduct = true;
    //OAID 品牌黑名单
    public static String OAID_BLACK_BRAND_LIST = "";
    public static OAIDHelper oaidHelper;
    //当前进程
    public static int CUR_PROCESS = 0;
    //Gate服地址
    public static String GATE_SERVER = "http://dev.game.example:7800/karaoke/server/state/check";
    /**
     * Neither this field nor GATE_SERVER_CONFIG_TIME is assigned anywhere in this class.
     */
    public static String GATE_SERVER_CONFIG = "";
    //上次刷新Gate服config的时间
    public static long GATE_SERVER_CONFIG_TIME = 0;

    //热更新是否包含错误
    public static boolean HOT_UPDATE_ERROR_FLAG = false;

    /**
     * When true, refreshServerURL replaces only HOTUPDATE_URL_1, and HOT_URL can still override
     * that.
     */
    public static boolean use_test_hot = false;                    //用测试热更服

    public static boolean isQa = false;                     //qa环境
    public static boolean isDev2 = false;                     //dev2环境
    public static boolean isDev3 = false;                     //dev3环境
    public static boolean isGray = false;                     //灰度环境

    /**
     * A non-empty value overrides both hot update URLs at the end of refreshServerURL; it has to
     * be set before a refresh to take effect.
     */
    public static String HOT_URL = "";
    public static String APK_UPDATE_MSG = "";
    public static String APP_START_URL = "";

    //地址分流相关url
    public static String RES_CONFIG_URL = "";

    static {
        // At class load every environment flag is false except isProduct, so the first pass
        // applies the product URLs.
        refreshServerURL();
    }

    /**
     * Flags are only ever set to true, never reset; calling with "qa" and later "gray" leaves both
     * set, and the gray block wins because it runs later. An unknown key such as "develop" changes
     * nothing, and a null key throws NullPointerException.
     */
    public static void refreshConfig(String gamename, boolean isOutSideHotServer) {
        if (gamename.equals("qa")) {
            isQa = true;
        }

        if (gamename.equals("gray")) {
            isGray = true;
        }

        if (gamename.equals("dev2")) {
            isDev2 = true;
        }

        if (gamename.equals("dev3")) {
            isDev3 = true;
        }

        if (isOutSideHotServer) {
            use_test_hot = true;
        }

        // The refresh runs again so the new flags take effect on the URL fields; the product block
        // still overrides them while isProduct is true.
        refreshServerURL();
    }

    /**
     * Example: with isQa and isProduct both true, the qa block sets LOGIN_SERVER and the product
     * block then replaces it, so the product value remains.
     */
    public static void refreshServerURL() {
        if (isQa) {
            HOTUPDATE_URL_1 = "https://hotupdate.game.example:17800/200056/version";
            HOTUPDATE_URL_2 = "https://hotupdate.game.example:17800/200056/version";

            PLATFORM_URL = "https://cdn.game.example/200000/";
            PLATFORM_URL_DIRECT = "https://cdn.game.example/200000/";

            LOGIN_SERVER = "https://qa.game.example:23000/qk/yy/";
            CS_URL = "wss://qa.game.example:3000/getServer";

            GATE_SERVER = "https://qa.game.example:7800/karaoke/server/state/check";

        }

        // The dev2 block does not touch PLATFORM_URL or PLATFORM_URL_DIRECT, so they keep whatever
        // value they had before.
        if (isDev2) {
            HOTUPDATE_URL_1 = "https://hotupdate.game.example:17800/200068/version";
            HOTUPDATE_URL_2 = "https://hotupdate.game.example:17800/200068/version";

            LOGIN_SERVER = "http://dev2.game.example:23001/qk/yy/";
            CS_URL = "wss://dev2.game.example:3000/getServer";

            GATE_SERVER = "http://dev2.game.example:7800/karaoke/server/state/check";
        }

        if (isDev3) {
            HOTUPDATE_URL_1 = "https://hotupdate-dev3.game.example:17800/110005/version";
            HOTUPDATE_URL_2 = "https://hotupdate-dev3.game.example:17800/110005/version";

            LOGIN_SERVER = "http://203.0.113.10:23000/";
            CS_URL = "wss://203.0.113.10:3000/getServer";

            GATE_SERVER = "http://203.0.113.10:7800/karaoke/server/state/check";
        }

        if (isGray) {
            HOTUPDATE_URL_1 = "https://hotupdate-online.game.example:27800/200060/version";
            HOTUPDATE_URL_2 = "https://hotupdate-online.game.example:27800/200060/version";

            PLATFORM_URL = "https://cdn.game.example/200000/";
            PLATFORM_URL_DIRECT = "https://cdn.game.example/200000/";

            LOGIN_SERVER = "https://gray.game.example:23000/qk/yy/";
            CS_URL = "wss://gray.game.example:3000/getServer";

            GATE_SERVER = "https://gray.game.example:7800/karaoke/server/state/check";
        }

        if (isProduct) {
            // Only this block sets UPDATE_APK_MANIFEST_URL and RES_CONFIG_URL; with isProduct
            // false, RES_CONFIG_URL stays empty.
            UPDATE_APK_MANIFEST_URL = "https://app.game.example/app.manifest";

            HOTUPDATE_URL_1 = "https://hotupdate-online.game.example:27800/200064/version";
            HOTUPDATE_URL_2 = "https://hotupdate-online.game.example:27800/200064/version";

            PLATFORM_URL = "https://cdn.game.example/200000/";
            PLATFORM_URL_DIRECT = "https://cdn.game.example/200000/";

            LOGIN_SERVER = "https://online.game.example:23000/qk/yy/";
            CS_URL = "wss://online.game.example:3000/getServer";

            RES_CONFIG_URL = "https://cdn.game.example/200010/karaoke/target/fileinfo.json";

            GATE_SERVER = "https://online.game.example:7800/karaoke/server/state/check";
        }

        // The IM APP_ID depends only on isProduct, not on the environment flags.
        if (isProduct) {
            TencentIM.APP_ID = 1400000001;
        } else {
            TencentIM.APP_ID = 1400000002;
        }

        // HOTUPDATE_URL_2 keeps the value set for the environment, so after this step the two URLs
        // can differ.
        if (use_test_hot) {
            HOTUPDATE_URL_1 = "http://local-test.game.example:5000/test_app";
        }

        // This step runs last, so a non-empty HOT_URL takes precedence over every environment and
        // test setting above.
        if (!HOT_URL.equals("")) {
            HOTUPDATE_URL_1 = HOT_URL;
            HOTUPDATE_URL_2 = HOT_URL;
        }
    }

    /**
     * The method always returns HOTUPDATE_URL_1 and never reads HOTUPDATE_URL_2.
     */
    public static String getNextHotupdateUrl() {
        return HOTUPDATE_URL_1;
    }

    public static void setProjectName(String name) {
        PROJECT_NAME = name;
    }

    public static String getProjectName() {
        return PROJECT_NAME;
    }

    public static String getProjectRoot() {
        if ("".equals(PROJECT_NAME)) return "";
        // Example: with the project name "game", the result is the app's files directory path
        // followed by "/game/", with a trailing slash.
        return SystemUtils.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + PROJECT_NAME + "/";
    }
}
