/*
 * Performs the four arithmetic operations on decimal strings with BigDecimal and returns the
 * result as a double; Calculator calls these for each operator. Text that is not a decimal number
 * throws NumberFormatException.
 */
package com.solrodor.easyclient.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    public static double add2(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();
    }

    public static double subtract2(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    public static double multiply2(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    public static double divide2(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounds the quotient half-up to 16 decimal places, so 1/3 gives 0.3333333333333333; a
        // zero divisor throws ArithmeticException.
        return b1.divide(b2,16, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
