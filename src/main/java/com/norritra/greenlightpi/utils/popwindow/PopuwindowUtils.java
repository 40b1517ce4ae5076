/*
 * Shows a full-screen popup in which tapping a province fills a city list, tapping a city fills an
 * area list, and tapping an area shows its name in a short toast. The constructor stores its
 * arguments, then builds an inner PopupWindowView whose constructor creates the real PopupWindow
 * and assigns it to the shared popupWindowView field. The inner instance is then dropped, and the
 * stored window is shown as a drop-down under the given view. Closing goes through that same
 * field.
 */
package com.norritra.greenlightpi.utils.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ChoiseAreaAdapter;
import com.norritra.greenlightpi.adapter.ChoisecityAdapter;
import com.norritra.greenlightpi.adapter.ChoiseprovinceAdapter;
import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.model.AreasBeanX;
import com.norritra.greenlightpi.model.CityModel;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class PopuwindowUtils {

    /**
     * Assigned only inside the PopupWindowView constructor; every show, close and dismiss call
     * works on this one window.
     */
    private PopupWindow popupWindowView;
    private List<CityModel> cityModels;
    private Activity activity;
    private Context mcontext;

    /**
     * cityModels must be stored before the build, since building fills the province list from it,
     * and showAsDropDown needs popupWindowView, which exists only after the build.
     */
    public PopuwindowUtils(Context context, View view, Activity activity, List<CityModel> cityModels) {
        this.activity = activity;
        this.mcontext = context;
        this.cityModels = cityModels;
        new PopupWindowView(context);
        popupWindowView.showAsDropDown(view);
    }


    /**
     * Dismisses without a null or isShowing check, unlike closePop, so the popup must already
     * exist.
     */
    private void closepop() {
        popupWindowView.dismiss();
    }

    private class PopupWindowView extends PopupWindow {
        public PopupWindowView(Context context) {
            View contentView = LayoutInflater.from(context).inflate(
                    R.layout.pop_main, null);
            /**
             * 设置宽高
             */

            popupWindowView = new PopupWindow(contentView, -1, -1);

            /**
             * 设置背景色
             */
            popupWindowView.setBackgroundDrawable(new ColorDrawable(0x0000));
            /**
             * 设置点击外部可触摸
             */
            popupWindowView.setOutsideTouchable(true);
            /**
             * 设置可以获取焦点
             */
            popupWindowView.setFocusable(true);

            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            // Only touches that no child list consumes reach this listener, so tapping an empty
            // area closes the popup while taps on list rows still select.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closePop();
                    return true;
                }
            });

            /**
             * 初始化listview
             */
            final ListView list_province = (ListView) contentView.findViewById(R.id.list_province);
            final ListView list_city = (ListView) contentView.findViewById(R.id.list_city);
            final ListView list_area = (ListView) contentView.findViewById(R.id.list_area);

            /**
             * adapter
             */
            ChoiseprovinceAdapter choiseprovinceAdapter = new ChoiseprovinceAdapter(context);
            list_province.setAdapter(choiseprovinceAdapter);
            final ChoisecityAdapter choisecityAdapter = new ChoisecityAdapter(context);
            list_city.setAdapter(choisecityAdapter);
            final ChoiseAreaAdapter choiseAreaAdapter = new ChoiseAreaAdapter(context);
            list_area.setAdapter(choiseAreaAdapter);

            /**
             *赋值
             */
            choiseprovinceAdapter.setData(cityModels);
            // Picking a province replaces the city list but leaves the area list showing its
            // previous data.
            list_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads by position from the same list given to the province adapter, e.g.
                    // tapping the third row uses cityModels.get(2).
                    CityModel city = cityModels.get(position);
                    choisecityAdapter.setData(city.getAreas());

                }
            });

            list_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The city adapter holds whatever the last province click loaded.
                    AreasBeanX areasBeanXES = choisecityAdapter.getItem(position);
                    choiseAreaAdapter.setData(areasBeanXES.getAreas());
                }
            });

            list_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AreasBean areasBeanXES = choiseAreaAdapter.getItem(position);
                    // The popup stays open after the toast; nothing here dismisses it.
                    ToastUtils.showShort(areasBeanXES.getArea_name());
                }
            });

            contentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                        }
                    }
                    // Returns true for every key event, so keys delivered to the content view are
                    // consumed here.
                    return true;
                }
            });
        }


        /**
         * 显示popupWindow
         */
        public void show(View parent) {
            // Acts on the outer popupWindowView, not on this PopupWindowView instance, and does
            // nothing if it is missing or already visible.
            if (popupWindowView != null && !popupWindowView.isShowing()) {
                popupWindowView.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            }
        }

        /**
         * 关闭popupWindow
         */
        public void closePop() {
            // Does nothing when the popup is missing or already hidden, so a second call in a row
            // has no effect.
            if (popupWindowView != null && popupWindowView.isShowing()) {
                popupWindowView.dismiss();

            }
        }
    }

}
