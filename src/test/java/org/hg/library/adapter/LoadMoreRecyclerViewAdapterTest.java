/*
 * Tests the footer row that LoadMoreRecyclerViewAdapter adds after the data. The footer shows a
 * progress bar, a tap-to-load prompt or a no-more view, and the adapter calls onLoadMore either by
 * itself or on a click. The inner Adapter counts onLoadMore calls in loads. setUp gives each test
 * a new activity, list and one item of data. footer() lays the list out and returns a view from
 * its last child, which is the footer. The test appends to data after the adapter is built and
 * expects the item count to follow.
 */
package org.hg.library.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.hg.library.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreRecyclerViewAdapterTest {

    private RecyclerView list;
    private final List<String> data = new ArrayList<>();
    private int loads;

    private class Adapter extends LoadMoreRecyclerViewAdapter<String> {
        Adapter(boolean auto) {
            super(list, data, auto);
        }

        @Override
        public void onLoadMore() {
            loads++;
        }

        @Override
        public BaseRecyclerViewViewHolder<String> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1's root is a TextView, which is why refreshViews casts itemView to
            // it.
            return new BaseRecyclerViewViewHolder<String>(parent, android.R.layout.simple_list_item_1) {
                @Override
                protected void refreshViews() {
                    ((TextView) itemView).setText(item);
                }
            };
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        data.add("page 1");
    }

    private View footer(int id) {
        // Without layout() the RecyclerView has no size and binds no children. With 480 by 2000
        // pixels all rows fit, so the last child is the footer.
        layout();
        return list.getChildAt(list.getChildCount() - 1).findViewById(id);
    }

    private void layout() {
        // Idles the main looper first, so tasks posted by the adapter's notifications run before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    @Test
    public void footerFollowsPagesWhenLoadingAutomatically() {
        Adapter adapter = new Adapter(true);
        list.setAdapter(adapter);
        layout();
        // Item count 1 means the data row only, with no footer.
        assertEquals("hidden until the first page says more can come", 1, adapter.getItemCount());

        adapter.setLoadMoreCompleted(true, false);
        assertEquals(View.VISIBLE, footer(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, footer(R.id.tv_load_more).getVisibility());
        assertEquals(View.GONE, footer(R.id.container_no_more).getVisibility());
        // footer() is called three times above, but automatic loading has called onLoadMore once.
        assertEquals("binding the footer loads the next page once", 1, loads);

        data.add("page 2");
        adapter.setLoadMoreCompleted(false, true);
        assertEquals(View.GONE, footer(R.id.container_load_more).getVisibility());
        assertEquals(View.VISIBLE, footer(R.id.container_no_more).getVisibility());
        // Two data rows plus the no-more footer make 3. No load is started after the last page.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, loads);
    }

    @Test
    public void clickLoadsOnceAndFailureOffersItAgain() {
        Adapter adapter = new Adapter(false);
        list.setAdapter(adapter);
        adapter.setLoadMoreCompleted(true, false);
        assertEquals(View.VISIBLE, footer(R.id.tv_load_more).getVisibility());
        assertEquals(0, loads);

        footer(R.id.container_load_more).performClick();
        footer(R.id.container_load_more).performClick();
        // The second click lands while the first load is still pending, so loads stays 1.
        assertEquals("a second click while loading is ignored", 1, loads);
        assertEquals(View.VISIBLE, footer(R.id.progress_bar).getVisibility());

        adapter.setLoadMoreFailed();
        assertEquals(View.VISIBLE, footer(R.id.tv_load_more).getVisibility());
        assertEquals(View.GONE, footer(R.id.progress_bar).getVisibility());
        footer(R.id.container_load_more).performClick();
        // After setLoadMoreFailed the prompt is back, and a click loads again, making 2.
        assertEquals(2, loads);
    }
}
