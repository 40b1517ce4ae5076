/*
 * Inflates every layout in R.layout into a FrameLayout of an AppCompatActivity that was given
 * AppTheme before onCreate. Failures are collected per layout with their root cause and reported
 * together in one assertion.
 */
package com.norritra.greenlightpi;

import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;

/**
 * Every layout of the app inflates into a parent of an activity with the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set before create so that the AppCompat attributes the layouts use resolve
        // during inflation.
        activity.setTheme(R.style.AppTheme);
        controller.create();
        FrameLayout parent = new FrameLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        StringBuilder failed = new StringBuilder();
        // Each public static field of R.layout is one layout id, read through reflection.
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            try {
                XmlResourceParser parser = activity.getResources().getLayout(id);
                // Skips the prolog until the root element, whose name tells whether the layout is
                // a merge.
                while (parser.next() != XmlPullParser.START_TAG) {
                }
                // A <merge> root can only be inflated into its parent.
                boolean merge = "merge".equals(parser.getName());
                // A normal layout is inflated with attachToRoot false, so the shared parent never
                // gets children; a merge gets a fresh parent of its own each time.
                inflater.inflate(id, merge ? new FrameLayout(activity) : parent, merge);
            } catch (Throwable e) {
                // Inflation errors come wrapped, so the innermost cause is followed to the message
                // that names the real problem.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // Every layout is still tried after a failure; each failure adds one line with the
                // field name, the thrown error and its root cause.
                failed.append(field.getName()).append(": ").append(e).append(" <- ").append(cause).append('\n');
            }
        }
        assertTrue(failed.toString(), failed.length() == 0);
    }
}
