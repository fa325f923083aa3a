package com.utils;

import java.nio.charset.StandardCharsets;

/** The scripts send text to Java as Base64 of its UTF-8 bytes. */
public class Base64 {
    public static String decodeSendStr(String str) {
        return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
