/* Stand-in for PickTime's OnSureLisener (com.codbking.widget): told the date the user confirms. */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
