// Stand-in for com.jzxiang.pickerview (data.Type): which wheels TimePickerDialog shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month and day wheels. */
    YEAR_MONTH_DAY
}
