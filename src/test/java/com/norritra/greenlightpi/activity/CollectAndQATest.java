/*
 * Drives the question detail, answer-writing and my-collections screens against the test server,
 * checking what each tap sends and what the screens show afterwards. Each test logs in with its
 * own phone number before it acts. viewQuestion clears server.answered before it opens the detail
 * screen, then waits for ContentApi/GetDetail, so every later step sees a loaded list. tapInHeader
 * wraps a header tap in send, so the step returns only after the named action has been answered.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading a Q&A and writing an answer with images, and my collections and reading
 * history with editing and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectAndQATest extends Screens {

    private QADetailActivity viewQuestion(Intent intent) {
        // Cleared first, so the wait below passes only on a GetDetail answered for this screen and
        // not on one left over from an earlier view.
        server.answered.clear();
        QADetailActivity detail = open(QADetailActivity.class, intent);
        Backend.awaitAnswer("ContentApi/GetDetail");
        return detail;
    }

    /**
     * Builds the intent shape the detail screen reads: the question id goes under getAnswers_id
     * inside a Bundle, stored as the extra "bundle". The collections test checks the same shape
     * later.
     */
    private QADetailActivity viewQuestion(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("getAnswers_id", id);
        return viewQuestion(new Intent(RuntimeEnvironment.getApplication(), QADetailActivity.class).putExtra("bundle", bundle));
    }

    /** Taps the view id in the list's header (row 0), then waits for the action. */
    private void tapInHeader(QADetailActivity detail, int id, String action) {
        send(server, action, () -> tapInRow(detail.findViewById(R.id.recyclerView), 0, id));
    }

    @Test
    public void readAQuestionLikeAndCollectItThenAnswerWithTwoPictures() throws Exception {
        logIn(server, "13936000001");
        QADetailActivity detail = viewQuestion(1);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        tapInRow(list, 0, 0);
        assertEquals("宝宝晚上不肯睡觉怎么办？", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        tapInHeader(detail, R.id.lin_zan, "ContentApi/LikeArticle");
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_zan_num)).getText().toString());
        tapInHeader(detail, R.id.img_collect, "ContentApi/CollectArticle");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        tap(detail, R.id.lin_bottom);
        // next() gives the intent the detail screen started from its bottom bar, and the writing
        // screen is opened with it.
        WriteAnswerActivity write = open(WriteAnswerActivity.class, next());
        // Sending with empty content is refused on the screen itself, and the toast shows it.
        tap(write, R.id.tv_send);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Row 0 of the image grid starts the picking; the two coloured photos are then uploaded,
        // and send waits for FileApi/UploadFile.
        tapInRow(write.findViewById(R.id.rv_img), 0, 0);
        send(server, "FileApi/UploadFile", () -> pickPhotos(write, photo(Color.RED), photo(Color.GREEN)));
        ((EditText) write.findViewById(R.id.edit_content)).setText("早点关灯，讲个故事");
        // Cleared so the CreateContentComment wait can only match this send.
        server.answered.clear();
        tap(write, R.id.tv_send);
        Backend.awaitAnswer("ContentApi/CreateContentComment");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Reopening the question fetches the detail again, so the new answer has to come back from
        // the server rather than from the writing screen.
        detail = viewQuestion(1);
        list = detail.findViewById(R.id.recyclerView);
        tapInRow(list, 1, 0);
        RecyclerView answerPictures = row(list, 1).findViewById(R.id.recyclerView);
        assertEquals("早点关灯，讲个故事", ((TextView) row(list, 1).findViewById(R.id.tv_des)).getText().toString());
        // Two photos were picked and two show in the answer's own nested list, so both uploads
        // reached the answer.
        assertEquals(2, answerPictures.getAdapter().getItemCount());
        // "1个回答" holds only if question 1 had no answers before this test.
        assertEquals("1个回答", ((TextView) list.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void collectionsAndHistoryListWhatWasCollectedAndReadAndDeleteTheChecked() {
        logIn(server, "13936000002");
        // Collects question 1 first and question 2 second; the tap on row 0 below depends on that
        // order.
        for (int id = 1; id <= 2; id++) {
            tapInHeader(viewQuestion(id), R.id.img_collect, "ContentApi/CollectArticle");
        }
        server.answered.clear();
        // The collections fetch is awaited before the fragment's list is read.
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Backend.awaitAnswer("PersonalCenterApi/GetPersonalCollect");
        RecyclerView collects = mine.myCollectFragment.getView().findViewById(R.id.recyclerView);
        assertEquals(2, collects.getAdapter().getItemCount());
        tapInRow(collects, 0, R.id.lin_big);
        // Row 0 opens question 2, the one collected last, so the list puts the latest collection
        // first.
        assertEquals(2, viewQuestion(next()).getIntent().getBundleExtra("bundle").getInt("getAnswers_id"));

        // Edit mode with nothing checked: delete is refused with a toast, and no request is made.
        tap(mine, R.id.tv_edit_right);
        tap(mine, R.id.tv_delete);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        tapInRow(collects, 0, R.id.img_check);
        server.answered.clear();
        tap(mine, R.id.tv_delete);
        // A delete is followed by a refetch of the list, and both answers are awaited in that
        // order before the count drops from 2 to 1.
        Backend.awaitAnswer("PersonalCenterApi/DeleteCollect");
        Backend.awaitAnswer("PersonalCenterApi/GetPersonalCollect");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, collects.getAdapter().getItemCount());

        // The history tab loads only when the pager moves to it, so the record is cleared first
        // and idle() runs the page change before the wait for GetReadRecord.
        server.answered.clear();
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        Backend.awaitAnswer("PersonalCenterApi/GetReadRecord");
        RecyclerView read = mine.myBrowseFragment.getView().findViewById(R.id.recyclerView);
        // Questions 1, 2 and then 2 again were viewed, yet the history holds two rows, so a repeat
        // view adds no record.
        assertEquals(2, read.getAdapter().getItemCount());
        tap(mine, R.id.tv_edit_right);
        // Select-all checks every row, so one delete followed by the refetch empties the list.
        tap(mine, R.id.lin_allCheck);
        server.answered.clear();
        tap(mine, R.id.tv_delete);
        Backend.awaitAnswer("PersonalCenterApi/DeleteReadRecord");
        Backend.awaitAnswer("PersonalCenterApi/GetReadRecord");
        assertEquals(0, read.getAdapter().getItemCount());
    }
}
