/* Stand-in for PagerBottomTabStrip 2.x's PageBottomTabLayout (me.majiajie.pagerbottomtabstrip): the bottom bar, built from its material() builder as a row of icon-and-title tabs. */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageBottomTabLayout extends LinearLayout {

    public PageBottomTabLayout(Context context) {
        this(context, null);
    }

    public PageBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<int[]> mItems = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();
        private int mDefaultColor = Color.GRAY;

        /** drawable and checkedDrawable are the icon off and on; checkedColor colours the title on. */
        public MaterialBuilder addItem(int drawable, int checkedDrawable, String title, int checkedColor) {
            mItems.add(new int[]{drawable, checkedDrawable, checkedColor});
            mTitles.add(title);
            return this;
        }

        /** The title colour of the tabs that are not selected. */
        public MaterialBuilder setDefaultColor(int color) {
            mDefaultColor = color;
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            List<Tab> tabs = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                Tab tab = new Tab(getContext(), mItems.get(i), mTitles.get(i), mDefaultColor);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                tabs.add(tab);
            }
            return new NavigationController(tabs);
        }
    }

    /** One tab: its icon over its title. */
    static class Tab extends LinearLayout {
        private final ImageView mIcon;
        private final TextView mTitle;
        private final int[] mItem;
        private final int mDefaultColor;

        Tab(Context context, int[] item, String title, int defaultColor) {
            super(context);
            mItem = item;
            mDefaultColor = defaultColor;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mIcon = new ImageView(context);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            addView(mIcon, new LayoutParams(size, size));
            mTitle = new TextView(context);
            mTitle.setText(title);
            mTitle.setTextSize(12);
            addView(mTitle);
            setChecked(false);
        }

        void setChecked(boolean checked) {
            mIcon.setImageResource(mItem[checked ? 1 : 0]);
            mTitle.setTextColor(checked ? mItem[2] : mDefaultColor);
        }
    }
}
