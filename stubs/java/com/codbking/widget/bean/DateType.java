/* Stand-in for PickTime's DateType (com.codbking.widget.bean): which fields the date picker dialog offers. */
package com.codbking.widget.bean;

/**
 * PickTime's DateType also has types with fewer wheels; here only TYPE_ALL exists, and
 * DatePickDialog.setType ignores its argument.
 */
public enum DateType {
    /** Year, month, day, hour and minute. */
    TYPE_ALL
}
