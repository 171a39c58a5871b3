/*
 * Formats a decimal price string with a fixed number of fraction digits, using the number format
 * for Locale.CHINA. Null or empty input gives "0.00".
 */
package app.util2;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import app.util.StringUtils;

public class PriceFormatter {
    public static String formatPrice(String price) {
        return !StringUtils.isEmpty(price) ? formatPriceWithDigits(price, 2) : "0.00";
    }

    public static String formatPriceWithDigits(String price, int digits) {
        NumberFormat format = NumberFormat.getInstance(Locale.CHINA);
        format.setMaximumFractionDigits(digits);
        format.setMinimumFractionDigits(digits);
        if (!StringUtils.isEmpty(price)) {
            // For example, "1234.5" with 2 digits gives "1,234.50". Input that is not a number
            // makes BigDecimal throw NumberFormatException. The empty branch returns "0.00"
            // whatever the digits are.
            BigDecimal value = new BigDecimal(price);
            return format.format(value);
        } else {
            return "0.00";
        }
    }
}
