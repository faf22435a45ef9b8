/*
 * Robolectric tests for the comment areas of the trial (ExperienceCourseDetailActivity) and
 * regular (FormalCourseDetailActivity) course screens, opened through ExperienceCoursesTest.open
 * with a course id and read through its text helper. Each step acts through the screen, then waits
 * for the view that the server's reply changes. A screen opened again afterwards checks what the
 * server kept. One test appends 22 copies of the first seeded comment to the server's data to
 * force a second page, and removes them in finally so the seed is left as it was.
 */
package com.prisadex.ClassClockRoom;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.prisadex.ClassClockRoom.act.ExperienceCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.FormalCourseDetailActivity;
import com.prisadex.ClassClockRoom.act.LoginActivity;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.prisadex.ClassClockRoom.ExperienceCoursesTest.open;
import static com.prisadex.ClassClockRoom.ExperienceCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments on a course: posting one, replying, liking and taking the like back, deleting one's own;
 * the server keeps what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        // No user is set here; the tests that comment put user 8 in prefs themselves, and the
        // sign-in test runs with no user stored.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The submit view is checked clickable before the click; on the trial screen it is unclickable
     * while the input is still empty.
     */
    private static void write(View screen, int edit, int submit, String text) {
        ((EditText) screen.findViewById(edit)).setText(text);
        assertTrue(screen.findViewById(submit).isClickable());
        screen.findViewById(submit).performClick();
    }

    @Test
    public void commentsArePostedRepliedToLikedAndDeletedOnTheTrialScreen() {
        PrefsUtil.putString(app, "userId", "8");
        ExperienceCourseDetailActivity detail = open(ExperienceCourseDetailActivity.class, "102");
        View screen = detail.getWindow().getDecorView();
        LinearLayout comments = (LinearLayout) detail.findViewById(R.id.comment_container);
        // Both waits are needed: the comment count arrives in one reply, and the write button
        // becomes clickable only once the course itself has loaded.
        TestServer.waitFor("the comments", () -> "评论(1)".equals(text(screen, R.id.tv_comment_count)));
        TestServer.waitFor("the course", () -> detail.findViewById(R.id.write_comment_button).isClickable());
        assertEquals("小红", text(comments.getChildAt(0), R.id.tv_user_name));

        detail.findViewById(R.id.write_comment_button).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.et_input_layout).getVisibility());
        assertFalse(detail.findViewById(R.id.tv_submit).isClickable());
        write(screen, R.id.et_comment, R.id.tv_submit, "发声练习很有用");
        TestServer.waitFor("the new comment", () -> comments.getChildCount() == 2);
        // A new comment goes to the top, so child 0 is the user's own, with its delete view shown.
        View mine = comments.getChildAt(0);
        assertEquals("我", text(mine, R.id.tv_user_name));
        assertEquals("发声练习很有用", text(mine, R.id.tv_comment_content));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_delete_comment).getVisibility());
        assertEquals("评论(2)", text(screen, R.id.tv_comment_count));

        // A tap on someone's comment answers it; the reply is filed under that comment.
        View hers = comments.getChildAt(1);
        // Tapping the other comment sets the input's hint to answer its author; the reply lands in
        // that comment's reply container and raises the count to 3.
        hers.performClick();
        assertEquals("回复:小红", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        write(screen, R.id.et_comment, R.id.tv_submit, "同感");
        LinearLayout replies = (LinearLayout) hers.findViewById(R.id.reply_list_container);
        TestServer.waitFor("the reply", () -> replies.getChildCount() == 1);
        assertEquals("回复小红:同感", text(replies.getChildAt(0), R.id.tv_comment_content));
        assertEquals("评论(3)", text(screen, R.id.tv_comment_count));

        // The like count stays hidden while there are no likes and shows 1 after one; a second tap
        // takes the like back and hides the count again.
        TextView likes = (TextView) hers.findViewById(R.id.tv_praise_count);
        hers.findViewById(R.id.praise_layout).performClick();
        TestServer.waitFor("the like", () -> likes.getVisibility() == View.VISIBLE);
        assertEquals("1", likes.getText().toString());
        hers.findViewById(R.id.praise_layout).performClick();
        TestServer.waitFor("the like taken back", () -> likes.getVisibility() == View.GONE);

        // The user's reply under the other comment stays, so deleting the user's own comment takes
        // the count from 3 to 2.
        mine.findViewById(R.id.tv_delete_comment).performClick();
        TestServer.waitFor("the deletion", () -> comments.getChildCount() == 1);
        assertEquals("评论(2)", text(screen, R.id.tv_comment_count));

        // Opened again, the screen shows what the server kept.
        ExperienceCourseDetailActivity again = open(ExperienceCourseDetailActivity.class, "102");
        View againScreen = again.getWindow().getDecorView();
        TestServer.waitFor("the comments", () -> "评论(2)".equals(text(againScreen, R.id.tv_comment_count)));
        // With the user's comment gone, the other comment is first again, still holding the reply
        // and no likes.
        View herComment = ((LinearLayout) again.findViewById(R.id.comment_container)).getChildAt(0);
        LinearLayout kept = (LinearLayout) herComment.findViewById(R.id.reply_list_container);
        assertEquals(1, kept.getChildCount());
        assertEquals("我", text(kept.getChildAt(0), R.id.tv_user_name));
        assertEquals(View.GONE, herComment.findViewById(R.id.tv_praise_count).getVisibility());
    }

    @Test
    public void theRegularScreenShowsRepliesAndLikesAndPostsAComment() {
        PrefsUtil.putString(app, "userId", "8");
        FormalCourseDetailActivity detail = open(FormalCourseDetailActivity.class, "101");
        View screen = detail.getWindow().getDecorView();
        LinearLayout comments = (LinearLayout) detail.findViewById(R.id.ll_course_detail_comment_list);
        // The regular screen uses its own view ids for the same parts, numbered for the comment,
        // its like count and its reply list.
        TestServer.waitFor("the comments", () -> comments.getChildCount() == 1);
        View first = comments.getChildAt(0);
        assertEquals("小红", text(first, R.id.tv_course_detail_comment_1_name));
        // Liked by one user, not by this one.
        assertEquals("1", text(first, R.id.tv_course_detail_comment_count_1));
        LinearLayout replies = (LinearLayout) first.findViewById(R.id.ll_course_detail_comment_reply_list_1);
        assertEquals("回复小红:谢谢家长的认可！", text(replies.getChildAt(0), R.id.tv_course_detail_comment_content_2));

        // As on the trial screen, writing has to wait for the course to load.
        TestServer.waitFor("the course", () -> detail.findViewById(R.id.tv_course_detail_write_comment).isClickable());
        detail.findViewById(R.id.tv_course_detail_write_comment).performClick();
        write(screen, R.id.et_course_detail_comment, R.id.btn_course_detail_submit_comment, "想给孩子报名");
        TestServer.waitFor("the new comment", () -> comments.getChildCount() == 2);
        assertEquals("我", text(comments.getChildAt(0), R.id.tv_course_detail_comment_1_name));
        // Only the prefix of the count is checked here.
        assertTrue(text(screen, R.id.tv_course_detail_comment_count).startsWith("评论("));

        first.findViewById(R.id.ll_course_detail_comment_praise_1).performClick();
        // The seeded comment already has one like from another user, so this user's like makes it
        // 2.
        TestServer.waitFor("the like", () -> "2".equals(text(first, R.id.tv_course_detail_comment_count_1)));
    }

    @Test
    public void writingACommentNeedsASignedInUser() {
        // With no userId in prefs, the input stays hidden and the login screen is started instead.
        ExperienceCourseDetailActivity detail = open(ExperienceCourseDetailActivity.class, "102");
        TestServer.waitFor("the course", () -> detail.findViewById(R.id.write_comment_button).isClickable());
        detail.findViewById(R.id.write_comment_button).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.et_input_layout).getVisibility());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedPageOfCommentsIsAskedForAgainOnTheNextPull() {
        // Eleven more comments on each course: more than a page of ten.
        JsonArray all = TestServer.start().data().getAsJsonObject("courses").getAsJsonArray("comments");
        // Copies 0 to 10 go to course 101 and 11 to 21 go to 102, eleven each, so each course has
        // more than ten comments. deepCopy keeps the seed unchanged, and the id "59"+i is
        // different for each copy, from "590" up to "5921".
        for (int i = 0; i < 22; i++) {
            JsonObject copy = all.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "59" + i);
            copy.addProperty("articleId", i < 11 ? "101" : "102");
            all.add(copy);
        }
        // The data is the server's live state, so the copies are removed in finally even when a
        // wait fails; the last 22 entries are the ones appended above.
        try {
            FormalCourseDetailActivity formal = open(FormalCourseDetailActivity.class, "101");
            LinearLayout comments = (LinearLayout) formal.findViewById(R.id.ll_course_detail_comment_list);
            // The first page holds ten of the course's comments.
            TestServer.waitFor("the first page", () -> comments.getChildCount() == 10);
            PullToRefreshScrollView pull = (PullToRefreshScrollView) formal.findViewById(R.id.prlv_course_detail);
            // The page the pull asks for fails first; the second page has to arrive after it all
            // the same, so the screen must ask for that page again on the next pull.
            TestServer.pullUpPastAFailure("COMMENT_LIST", pull);
            TestServer.waitFor("the second page", () -> comments.getChildCount() > 10);

            ExperienceCourseDetailActivity trial = open(ExperienceCourseDetailActivity.class, "102");
            LinearLayout trialComments = (LinearLayout) trial.findViewById(R.id.comment_container);
            TestServer.waitFor("the trial's first page", () -> trialComments.getChildCount() == 10);
            PullToRefreshScrollView trialPull = (PullToRefreshScrollView) trial.findViewById(R.id.pull_scroll_view);
            // The trial screen pages its comments the same way, through its own pull view.
            TestServer.pullUpPastAFailure("COMMENT_LIST", trialPull);
            TestServer.waitFor("the trial's second page", () -> trialComments.getChildCount() > 10);
        } finally {
            for (int i = 0; i < 22; i++) {
                all.remove(all.size() - 1);
            }
        }
    }
}
