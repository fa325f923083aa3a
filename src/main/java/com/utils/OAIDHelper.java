package com.utils;

/** Holder of the device's OAID helper; ProjectConfig keeps one in its oaidHelper field. */
public class OAIDHelper {
}
