/*
 * Checks the static text helpers with plain JUnit, without the Android runtime. Each test pins one
 * helper's accepted and refused inputs, null included, so a change to a pattern or a rounding rule
 * shows up here.
 */
package com.ixvafen.renrengou;

import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input rules the presenters rest on: phone numbers, bank cards, empty and numeric text,
 * and the distance shown in the lists.
 */
public class UtilsTest {

    @Test
    public void mobileNeedsElevenDigitsStartingWith13To19() {
        // Accepted: 11 digits beginning with 13 or 19. Refused, in order: a 12 prefix, 10 digits,
        // 12 digits, a letter and null.
        assertTrue(TextUtil.isMobile("13800000001"));
        assertTrue(TextUtil.isMobile("19912345678"));
        assertFalse(TextUtil.isMobile("12800000001"));
        assertFalse(TextUtil.isMobile("1380000000"));
        assertFalse(TextUtil.isMobile("138000000012"));
        assertFalse(TextUtil.isMobile("1380000000a"));
        assertFalse(TextUtil.isMobile(null));
    }

    @Test
    public void bankCardNeedsLuhnAndSixteenToNineteenDigits() {
        // 4111111111111111 has 16 digits and passes the Luhn sum; the 19-digit card differs from
        // the refused one below only in its last, check digit.
        assertTrue(TextUtil.checkBankCard("4111111111111111"));
        assertTrue(TextUtil.checkBankCard("6222020200112345679"));
        assertFalse(TextUtil.checkBankCard("4111111111111112"));
        assertFalse(TextUtil.checkBankCard("6222020200112345678"));
        // Only 12 digits, which is below the 16 to 19 range.
        assertFalse(TextUtil.checkBankCard("411111111117"));
        // Spaces are not stripped, so a grouped number is refused.
        assertFalse(TextUtil.checkBankCard("4111 1111 1111 1111"));
        assertFalse(TextUtil.checkBankCard(null));
    }

    @Test
    public void emptyAndNumericText() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        // Text of only whitespace counts as empty.
        assertTrue(StringUtil.isEmpty("  "));
        assertFalse(StringUtil.isEmpty("a"));
        assertTrue(StringUtil.isNumeric("123456"));
        assertFalse(StringUtil.isNumeric(""));
        assertFalse(StringUtil.isNumeric(null));
        assertFalse(StringUtil.isNumeric("12a456"));
        // Signs and decimal points are refused; only digits count as numeric.
        assertFalse(StringUtil.isNumeric("-12"));
        assertFalse(StringUtil.isNumeric("1.5"));
    }

    @Test
    public void distanceInMetresThenKilometres() {
        // Below 1000 metres whole metres are shown, so 999.4 becomes 999m. From 1000 on,
        // kilometres with one decimal are shown: 1234 gives 1.2km and 15470 gives 15.5km, since
        // 15.47 rounds up.
        assertEquals("300m", StringUtil.distance(300));
        assertEquals("999m", StringUtil.distance(999.4));
        assertEquals("1.0km", StringUtil.distance(1000));
        assertEquals("1.2km", StringUtil.distance(1234));
        assertEquals("15.5km", StringUtil.distance(15470));
    }
}
