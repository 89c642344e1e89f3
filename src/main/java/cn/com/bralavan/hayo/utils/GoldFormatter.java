package cn.com.bralavan.hayo.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Gold amounts for display: whole numbers with thousands separators (1234567 gives 1,234,567).
 */
public final class GoldFormatter {

    private GoldFormatter() {
    }

    public static String format(double amount) {
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(Math.floor(amount));
    }
}
