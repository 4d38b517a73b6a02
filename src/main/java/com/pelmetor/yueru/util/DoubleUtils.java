package com.pelmetor.yueru.util;

import java.math.BigDecimal;

/**
 * 金额保留两位小数。
 */
public class DoubleUtils {

    /**
     * Rounds half up to two decimals, e.g. 12.345 gives 12.35.
     */
    public double getDoubleFormat(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
