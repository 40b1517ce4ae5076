/*
 * Reads the wlan0 MAC address by a route chosen from the API level and normalizes it to uppercase
 * hex without colons. Below 6.0 it asks WifiInfo, on 6.0 it reads the sysfs file, and from 7.0 it
 * scans the network interfaces. Most failures fall back to the 02:00:00:00:00:00 placeholder,
 * giving "020000000000".
 */
package com.dravaren.basesdk.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddressHelper {
    public static String getMacAddress(Context context) {
        // 如果是6.0以下
        String macAddress = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getMacFromWifiInfo(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = getMacFromFile();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            macAddress = getMacFromInterface();
        }

        // Only null is replaced; an empty string passes through and yields "".
        if (macAddress == null) {
            macAddress = "02:00:00:00:00:00";
        }
        // Example: "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        return macAddress.replace(":", "").toUpperCase();
    }


    private static String getMacFromWifiInfo(Context context) {
        // A null context returns the placeholder without touching WifiManager.
        if(context == null){
            return "02:00:00:00:00:00";
        }
        Context applicationContext = context.getApplicationContext();
        WifiManager wifi = (WifiManager) applicationContext
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }

        WifiInfo winfo = null;
        try {
            winfo = wifi.getConnectionInfo();
        } catch (Exception ignored) {
        }
        if (winfo == null) {
            // Null here is replaced with the placeholder by getMacAddress.
            return null;
        }

        String macAddress = winfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    private static String getMacFromFile() {
        String macAddress = "02:00:00:00:00:00";
        try {
            // Only the first line is read; an empty file gives null, which the caller replaces
            // with the placeholder.
            BufferedReader br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            macAddress = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    private static String getMacFromInterface() {
        String macAddress;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0, matched case-insensitively, is used; if none
                // exists the loop ends and the placeholder is returned.
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    // A missing hardware address returns "", which getMacAddress does not replace,
                    // so the final ID part is empty.
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Each byte becomes two uppercase hex digits and a colon; example: bytes 0x0A
                    // and 0xFF give "0A:FF:".
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    // Drops the trailing colon, so "0A:FF:" becomes "0A:FF".
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
                return macAddress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
