/*
 * Opens a user's home page by type. Only an exact "appUser" goes to the dynamic page, with the id
 * inside a nested "bundle" extra. Any other value, including null, goes to CoachPageActivity with
 * the type passed on.
 */
package com.norritra.greenlightpi.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norritra.greenlightpi.activity.CoachPageActivity;
import com.norritra.greenlightpi.activity.HeDynamicActivityNew;

/**
 * 点击用户头像时按用户类型打开主页："appUser" 为普通用户动态页，其余（coachUser、
 * businessUser、dvUser）为机构/作者主页
 */
public class UserTypeJump {

    public static void jumpTo(Context context, int userId, String userType) {
        if ("appUser".equals(userType)) {
            Bundle bundle = new Bundle();
            bundle.putInt("getUserId", userId);
            Intent intent = new Intent(context, HeDynamicActivityNew.class);
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        } else {
            CoachPageActivity.startActivity(context, userId, userType);
        }
    }
}
