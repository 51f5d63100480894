/*
 * Gathers the request base address, the posted parameter names and the key QfpayUtil signs with,
 * plus whole-string regex checks for phone, email and both password kinds, and a phone mask.
 */
package com.example.lgz.shangtian.MyUtils;

import java.util.regex.Pattern;

/**
 * API constants and the input format checks the screens use.
 */
public class StringUtils {
    /**
     * API prefix; every endpoint is this plus a path like "api/routine/login". Set it with the
     * system property "jiekouqianzui" (for example a local stub server).
     */
    public static String jiekouqianzui = System.getProperty("jiekouqianzui", "http://app.wallet.example/");
    /**
     * Names of the posted params. Some screens post these literals directly, so both spellings
     * must agree.
     */
    public static final String jk1 = "controller";
    /**
     * These are compile-time constants copied into the classes that use them, so a change needs
     * those classes rebuilt too.
     */
    public static final String jk2 = "action";
    public static final String jk3 = "token";
    public static final String jk4 = "model";
    /**
     * Signing key for QfpayUtil.sign; a placeholder, the server must use the same value.
     */
    public static final String jiekoujiawen = "YOUR_SIGN_KEY";

    /**
     * 11-digit mainland mobile number, e.g. 13812345678.
     */
    public static boolean isMobile(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean isEmail(String email) {
        return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }

    /**
     * Login password: 8-20 characters, neither only digits nor only letters.
     */
    public static boolean isPassword(String password) {
        // The lookaheads reject all-digit and all-letter strings: abcd1234 passes, 12345678 fails,
        // and !!!!!!!! passes as neither.
        return Pattern.matches("^(?![0-9]+$)(?![A-Za-z]+$).{8,20}$", password);
    }

    /**
     * Trade password: exactly 6 digits.
     */
    public static boolean JYPassword(String password) {
        return Pattern.matches("^\\d{6}$", password);
    }

    /**
     * Masks the middle four digits: 13812345678 gives 138****5678. A masked number stays as it
     * is.
     */
    public static String phoneNoHide(String phone) {
        // Every 11-digit run is masked wherever it sits: 123456789012 gives 123****89012.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
