/*
 * Holds per-level logging switches and a default tag, with static V, D, I, W and E methods that
 * each take a message and an optional tag; the method bodies are empty, so a call writes nothing.
 * The private constructor prevents instances.
 */
package com.norritra.greenlightpi.utils;

/**
 * 控制应用程序的Log是否打印, 和接收Log消息的实现
 */
public final class LogUtil {

    /**
     * 是否输出所有级别的日志
     */
    private static final boolean all = false;

    /**
     * Each flag is true OR all, so it is true whatever value all holds.
     */
    private static final boolean verboseEnabled = true || all;

    private static final boolean debugEnabled = true || all;

    private static final boolean infoEnabled = true || all;

    private static final boolean warningEnabled = true || all;

    private static final boolean errorEnabled = true || all;

    private static final String defaultTag = "huiyun";

    private LogUtil() {
    }

    public static void V(String msg) {
    }

    public static void V(String tag, String msg) {
    }

    public static void D(String msg) {
    }

    public static void D(String tag, String msg) {
    }

    public static void I(String msg) {
    }

    public static void I(String tag, String msg) {
    }

    public static void W(String msg) {
    }

    public static void W(String tag, String msg) {
    }

    public static void E(String msg) {
    }

    public static void E(String tag, String msg) {
    }

}
