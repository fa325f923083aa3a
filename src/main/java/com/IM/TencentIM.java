package com.IM;

public class TencentIM {
    /** Set by ProjectConfig.refreshServerURL for the selected environment. */
    public static int APP_ID;
}
