/*
 * Produces a login string by hashing appCode, deviceId and deviceBrand together with SHA-256 and
 * appending the plain appCode after a | separator; one shared instance serves all callers.
 */
package com.dravaren.basesdk.login;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 把二维码得到的license（appCode）与本机绑定，生成登录用的 "license|appCode"。
 * license部分是 appCode、deviceId、设备型号的SHA-256摘要，服务器据此校验license与设备。
 */
public class LicenseGenerator {

    private static final LicenseGenerator INSTANCE = new LicenseGenerator();

    private LicenseGenerator() {
    }

    public static LicenseGenerator getInstance() {
        return INSTANCE;
    }

    public String generate(String appCode, String deviceId, String deviceBrand) {
        // The three fields are joined with #, so changing any one of them changes the whole hash.
        String source = appCode + "#" + deviceId + "#" + deviceBrand;
        StringBuilder license = new StringBuilder();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            for (byte b : digest) {
                // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64
                // characters before the | separator.
                license.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this branch signals a broken
            // runtime rather than bad input.
            throw new IllegalStateException(e);
        }
        return license + "|" + appCode;
    }
}
