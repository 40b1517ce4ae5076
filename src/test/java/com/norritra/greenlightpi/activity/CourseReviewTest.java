/*
 * Walks the course review screen through its checks. Zero stars is refused first, then empty
 * words; a 4-star review is then sent, the screen finishes with RESULT_OK, and the server's course
 * row holds score 4. A plain Activity is the caller, so CommentaryActivity.startActivityForResult
 * can build the intent, and the same intent opens the screen a second time, where the server
 * refuses a second review of course 4.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.model.FInstructorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Rating and reviewing a course: the review screen that the course pages' "write a
 * review" opens, its checks, and the rating kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseReviewTest extends Screens {

    @Test
    public void reviewNeedsStarsAndWordsAndIsKeptOnce() {
        logIn(server, "13800154001");
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        // Parsed from course 4's row in server state with the shared GSON, so the screen receives
        // the same fields the server holds.
        FInstructorModel model = AppServer.GSON.fromJson(server.state.find("courses", "courses_id", 4), FInstructorModel.class);
        CommentaryActivity.startActivityForResult(course, model, 1);
        // The started intent is taken from the caller's shadow and reused for both review screens.
        Intent write = shadowOf(course).getNextStartedActivity();

        CommentaryActivity review = Robolectric.buildActivity(CommentaryActivity.class, write).setup().get();
        // Stars are checked before words: with neither set, the star toast shows.
        tap(review, R.id.tv_submit);
        assertEquals("评星不能为0", ShadowToast.getTextOfLatestToast());
        ((MaterialRatingBar) review.findViewById(R.id.material_rating_bar)).setRating(4);
        // tv_count follows the rating bar, so 4 stars shows "4".
        assertEquals("4", ((TextView) review.findViewById(R.id.tv_count)).getText().toString());
        tap(review, R.id.tv_submit);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.edit_content)).setText("讲得很实用");
        tap(review, R.id.tv_submit);
        Backend.awaitAnswer("FamilyCoachApi/GiveComment");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes and returns RESULT_OK to its caller.
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

        // the course now carries the rating, and a second review is refused
        assertEquals(4, server.state.find("courses", "courses_id", 4).get("score").getAsInt());
        CommentaryActivity again = Robolectric.buildActivity(CommentaryActivity.class, write).setup().get();
        ((MaterialRatingBar) again.findViewById(R.id.material_rating_bar)).setRating(2);
        ((EditText) again.findViewById(R.id.edit_content)).setText("再评一次");
        // Cleared so this wait needs a new GiveComment answer rather than the first review's.
        server.answered.clear();
        tap(again, R.id.tv_submit);
        Backend.awaitAnswer("FamilyCoachApi/GiveComment");
        // The refusal arrives as the server's message, even though this review gives 2 stars and
        // new words.
        assertEquals("您已评价过该课程", ShadowToast.getTextOfLatestToast());
    }
}
