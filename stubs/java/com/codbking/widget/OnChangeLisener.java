/* Stand-in for PickTime's OnChangeLisener (com.codbking.widget): told each date the wheels turn to. */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
