/*
 * Pins StringUtils' account input rules and QfpayUtil's request signing with fixed cases on both
 * sides of each limit.
 */
package com.example.lgz.shangtian.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void validatorsAcceptOnlyWellFormedInput() {
        // A mobile number must be exactly 11 digits starting with 1, so ten digits, a leading 2
        // and twelve digits all fail. Passwords take 8 to 20 characters and need both letters and
        // digits, so 7 or 21 characters fail, and so do all-digit or all-letter entries.
        assertTrue(StringUtils.isMobile("13812345678"));
        assertFalse(StringUtils.isMobile("1381234567"));
        assertFalse(StringUtils.isMobile("23812345678"));
        assertFalse(StringUtils.isMobile("138123456789"));
        assertTrue(StringUtils.isEmail("a.b@mail.example.com"));
        assertFalse(StringUtils.isEmail("someone@"));
        assertFalse(StringUtils.isEmail("someone.example.com"));
        assertTrue(StringUtils.isPassword("abc12345"));
        assertTrue(StringUtils.isPassword("abcdefgh1234567890xy"));
        assertFalse(StringUtils.isPassword("abc1234"));
        assertFalse(StringUtils.isPassword("abcdefgh1234567890xyz"));
        assertFalse(StringUtils.isPassword("12345678"));
        assertFalse(StringUtils.isPassword("abcdefgh"));
    }

    @Test
    public void phoneNoHideMasksTheMiddleOnce() {
        // The first three and last four digits stay; masking an already masked number returns it
        // unchanged.
        assertEquals("138****5678", StringUtils.phoneNoHide("13812345678"));
        assertEquals("138****5678", StringUtils.phoneNoHide(StringUtils.phoneNoHide("13812345678")));
    }

    @Test
    public void signSortsParamsLeavesOutNullsAndAppendsKey() {
        Map<String, Object> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", 1);
        map.put("n", null);
        // The fixed digest ties key order, the dropping of the null entry and the trailing key to
        // one exact result; changing any of them changes the digest.
        assertEquals("B41AB19144A0A94A02D36EFEF0782AA5", QfpayUtil.sign(map, "K"));
        map.clear();
        map.put("user_name", "张三");
        map.put("action", "login");
        // The second case also covers non-ASCII values in the signed string.
        assertEquals("776D4F5F9A5C0B1ABF6D63CBEBA8DA17", QfpayUtil.sign(map, "K"));
    }
}
