/*
 * Unit tests, run under Robolectric, of PhoneNumberValidator.isValidPhoneWithCode: a number with
 * spaces and a leading zero is accepted with code "1", while a four-digit, empty or letter-bearing
 * number, or a non-numeric code, is refused.
 */
package cn.com.bralavan.hayo.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone check that the login screens run before they send a number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberValidatorTest {

    @Test
    public void acceptsAValidNumberAfterStrippingLeadingZeros() {
        assertTrue(PhoneNumberValidator.isValidPhoneWithCode("0 201 555 0123", "1"));
    }

    @Test
    public void refusesShortEmptyOrNonNumericInput() {
        assertFalse(PhoneNumberValidator.isValidPhoneWithCode("1234", "1"));
        assertFalse(PhoneNumberValidator.isValidPhoneWithCode("", "1"));
        assertFalse(PhoneNumberValidator.isValidPhoneWithCode("20155501x3", "1"));
        // These are the same digits as the accepted number above, so only the code "x" separates
        // this case.
        assertFalse(PhoneNumberValidator.isValidPhoneWithCode("2015550123", "x"));
    }
}
