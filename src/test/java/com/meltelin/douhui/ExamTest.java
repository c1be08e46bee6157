/*
 * Robolectric tests that drive the exam module's screens against a backend seeded through ExamApi.
 * They cover the exam and questionnaire lists, taking and retaking a paper, questionnaire tallies,
 * the ranking, the certificate photo flow, growth numbers and monthly study time. Each test seeds
 * papers, scores or study records first and then logs in through Screens. Later screens are
 * reached with next() and waited on with waitFor. The helpers assume page 0 of the list pager is
 * the ongoing tab and page 1 is the ended tab.
 */
package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.logIn;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.toast;
import static com.meltelin.douhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Locale;

import standin.BackendServer;
import standin.ExamApi;

/** Exams and questionnaires, ranking, certificate and its photo, growth and monthly study. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Start time of every seeded paper and questionnaire. It is in the past, so each item is
     * already open when the lists load.
     */
    private static final String OPEN = "2020-01-01 08:00:00";
    /**
     * A deadline far in the future keeps a paper in the ongoing tab. A past deadline, as in the
     * first test, moves it to the ended tab.
     */
    private static final String OPEN_UNTIL = "2099-12-31 18:00:00";
    private BackendServer backend;
    private ExamApi exams;

    @Before
    public void setUp() throws Exception {
        // Reset before every test: the backend comes from Screens, and exams is its exam area,
        // through which all test data is seeded.
        backend = Screens.backend();
        exams = backend.area(ExamApi.class);
    }

    /** A paper of two questions worth 50 each: a single choice (B) and a true/false (true). */
    private int addPaper(String name, String deadline, boolean certificate) {
        // Returns the backend's id for the paper, which recordScore needs. With two questions
        // worth 50, both right scores 100, one right scores 50, and none scores 0.
        return exams.addPaper(name, OPEN, deadline, 30, 60, 2, certificate,
                ExamApi.question(11, "燃气热水器的安装高度", "2", 50, "1米", "1.5米", "2米"),
                ExamApi.question(13, "安装前须检查气源", "1", 50));
    }

    /** The exam or questionnaire lists as the module opens them, with both tabs loaded. */
    private static ExamListsActivity lists(int type) {
        // The intent targets the list screen the same way the module opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamListsActivity.class);
        // The extra is added only for questionnaires. Without it the screen opens the exam lists,
        // as lists(0) relies on.
        if (type == 1) {
            intent.putExtra("extra_type", 1);
        }
        ExamListsActivity lists = Robolectric.buildActivity(ExamListsActivity.class, intent).setup().get();
        // Both tabs fetch on start. Waiting until neither tab's SwipeRefreshLayout is refreshing
        // means both adapters already hold the backend's data.
        waitFor(() -> !refreshing(lists, 0) && !refreshing(lists, 1));
        return lists;
    }

    private static View tab(ExamListsActivity lists, int page) {
        // Each pager child is one tab's page, so page is the tab index.
        return ((ViewGroup) lists.findViewById(R.id.exam_tab_pager)).getChildAt(page);
    }

    private static boolean refreshing(ExamListsActivity lists, int page) {
        return ((android.support.v4.widget.SwipeRefreshLayout) tab(lists, page).findViewById(R.id.common_list_layout)).isRefreshing();
    }

    private static ListView list(ExamListsActivity lists, int page) {
        return tab(lists, page).findViewById(R.id.list_view);
    }

    /** Taps a paper of the tab's list and returns its screen once the questions are loaded. */
    private static ExamDetailActivity open(ExamListsActivity lists, int page, int row) {
        ListView list = list(lists, page);
        // A null convertView builds a fresh row, and clicking it runs the list's row handler. That
        // handler starts the paper screen, which next() then picks up.
        list.getAdapter().getView(row, null, list).performClick();
        ExamDetailActivity paper = next(lists, ExamDetailActivity.class);
        // A non-null questions field marks that the paper's questions have loaded and its pager
        // pages exist.
        waitFor(() -> paper.questions != null);
        return paper;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pager's page that shows the question. */
    private static View page(ExamDetailActivity paper, String question) {
        // Pages are matched by title prefix rather than index, so the check holds whatever order
        // the pager keeps its children in.
        ViewGroup pages = paper.findViewById(R.id.pager_question);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (((TextView) pages.getChildAt(i).findViewById(R.id.questionTitle)).getText().toString().startsWith(question)) {
                return pages.getChildAt(i);
            }
        }
        // Failing here means no built page shows the question, which is what the rotation check
        // relies on.
        throw new AssertionError("no page shows " + question);
    }

    /** Answers the question on the page by tapping the option. */
    private static void answer(ExamDetailActivity paper, int page, int option) {
        ((ViewGroup) paper.findViewById(R.id.pager_question)).getChildAt(page).findViewById(option).performClick();
    }

    /** Goes past the last question and confirms handing in. */
    private static void handIn(ExamDetailActivity paper) {
        // Assumes the paper sits on the first of two questions. The first tap moves to the second
        // question and the second tap goes past the last one, which raises the hand-in dialog.
        click(paper, R.id.arrow_right);
        click(paper, R.id.arrow_right);
        // The latest dialog is the hand-in confirmation, and confirming submits the answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Blocks until the submit-success toast appears, so callers may read the score right
        // after.
        waitFor(() -> "答案提交成功".equals(toast()));
    }

    @Test
    public void examAndQuestionnaireListsShowOngoingAndEndedTabs() {
        addPaper("燃气热水器安装考试", OPEN_UNTIL, false);
        // This deadline has already passed, so the paper lands in the ended tab and the ongoing
        // tab keeps only the first paper.
        addPaper("去年的安全考试", "2021-01-01 00:00:00", false);
        exams.addInvestigate("服务满意度调查", "", "客服部", 5, OPEN, OPEN_UNTIL, ExamApi.question(11, "满意吗", null, 0, "满意", "不满意"));
        logIn();
        ExamListsActivity examList = lists(0);
        assertEquals("考试", text(examList, R.id.title_name));
        assertEquals(1, list(examList, 0).getAdapter().getCount());
        ListView ended = list(examList, 1);
        assertEquals(1, ended.getAdapter().getCount());
        View row = ended.getAdapter().getView(0, null, ended);
        assertEquals("去年的安全考试", ((TextView) row.findViewById(R.id.exam_list_item_title)).getText().toString());
        // Tapping the ended tab's header must both page the pager to 1 and mark that tab selected.
        click(examList, R.id.exam_etab_end_container);
        assertEquals(1, ((ViewPager) examList.findViewById(R.id.exam_tab_pager)).getCurrentItem());
        assertTrue(examList.findViewById(R.id.exam_ntab_end).isSelected());

        ExamListsActivity questionnaires = lists(1);
        assertEquals("问卷调查", text(questionnaires, R.id.title_name));
        ListView ongoing = list(questionnaires, 0);
        View questionnaire = ongoing.getAdapter().getView(0, null, ongoing);
        assertEquals("服务满意度调查", ((TextView) questionnaire.findViewById(R.id.paper_title)).getText().toString());
        // No answer is recorded for the questionnaire, so the row shows the not-joined label in
        // the publisher view.
        assertEquals("未参加", ((TextView) questionnaire.findViewById(R.id.paper_publisher)).getText().toString());
        // With no ended questionnaires the list stays visible and the tab shows its empty-state
        // text.
        assertEquals(View.VISIBLE, list(questionnaires, 1).getVisibility());
        assertEquals("没有调查问卷", ((TextView) tab(questionnaires, 1).findViewById(R.id.data_empty_name)).getText().toString());
    }

    @Test
    public void takingAnExamFailsRetakesPassesAndReviewsTheAnswers() {
        addPaper("燃气热水器安装考试", OPEN_UNTIL, false);
        logIn();
        ExamListsActivity lists = lists(0);
        ExamDetailActivity paper = open(lists, 0, 0);
        assertEquals("2", text(paper, R.id.exam_question_count_view));
        // On an untaken paper this button starts the exam, which shows the timer.
        click(paper, R.id.btn_retake);
        assertEquals(View.VISIBLE, paper.findViewById(R.id.exam_timer_view).getVisibility());
        paper.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("您当前正在考试,确定需要退出吗?", ((TextView) leave.findViewById(R.id.dialog_title)).getText().toString());
        // Cancelling the leave dialog keeps the exam running, so the screen must not finish.
        leave.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!paper.isFinishing());

        answer(paper, 0, R.id.radioB);
        // Option A on the true/false question is a wrong answer: 50 from the first question plus 0
        // gives the failing 50.
        answer(paper, 1, R.id.radioA);
        handIn(paper);
        assertEquals("50分  (不及格)", text(paper, R.id.exam_score_view));
        assertEquals("重新考试", text(paper, R.id.btn_retake));
        paper.onBackPressed();
        assertTrue(paper.isFinishing());
        // Hands the paper's result code back to the lists as the result of the activity they
        // started. That makes both tabs refresh, as the next line checks.
        shadowOf(lists).receiveResult(shadowOf(lists).getNextStartedActivityForResult().intent, shadowOf(paper).getResultCode(), null);
        assertTrue(refreshing(lists, 0) && refreshing(lists, 1));
        waitFor(() -> !refreshing(lists, 0));

        ExamDetailActivity again = open(lists, 0, 0);
        assertEquals("重新考试", text(again, R.id.btn_retake));
        // After a failed attempt the button reads retake and opens a new paper screen instead of
        // restarting in place.
        click(again, R.id.btn_retake);
        ExamDetailActivity retake = next(again, ExamDetailActivity.class);
        waitFor(() -> retake.questions != null);
        answer(retake, 0, R.id.radioB);
        // Both answers are now right, 50 + 50 = 100, which passes. The button then switches to
        // viewing the answers.
        answer(retake, 1, R.id.radioB);
        handIn(retake);
        assertEquals("100分  (及格)", text(retake, R.id.exam_score_view));
        assertEquals("查看答案", text(retake, R.id.btn_retake));

        // Reopening the passed paper and tapping the button enters review mode, where each page
        // shows the key and the points earned.
        ExamDetailActivity review = open(lists(0), 0, 0);
        click(review, R.id.btn_retake);
        View first = ((ViewGroup) review.findViewById(R.id.pager_question)).getChildAt(0);
        assertEquals("本题答案为B，本题得分:50分", ((TextView) first.findViewById(R.id.analysis)).getText().toString());
        assertTrue(((android.widget.RadioButton) first.findViewById(R.id.radioB)).isChecked());

        // A question the backend keeps no key for shows an empty key.
        exams.recordScore(TEL, exams.addPaper("燃气安全考试", OPEN, OPEN_UNTIL, 30, 60, 1, false,
                ExamApi.question(11, "闻到燃气味先做什么", null, 100, "开窗", "开灯")), 100);
        ExamDetailActivity keyless = open(lists(0), 0, 1);
        click(keyless, R.id.btn_retake);
        // The analysis line shows an empty key and 0 points for the question, even though 100 was
        // recorded for the paper.
        assertEquals("本题答案为，本题得分:0分", text(keyless, R.id.analysis));
    }

    @Test
    public void aQuestionnaireIsAnsweredAndShowsTheTallyOfItsOptions() {
        exams.addInvestigate("服务满意度调查", "请如实填写", "客服部", 5, OPEN, OPEN_UNTIL,
                ExamApi.question(11, "上门是否准时", null, 0, "准时", "迟到"),
                ExamApi.question(12, "哪些方面满意", null, 0, "态度", "技术", "速度"),
                ExamApi.question(11, "会推荐给朋友吗", null, 0, "会", "不会"));
        logIn();
        ExamDetailActivity paper = open(lists(1), 0, 0);
        // The brief view puts a five-character prefix before the questionnaire's brief text, which
        // the substring drops.
        assertEquals("请如实填写", text(paper, R.id.investigate_brief_view).substring(5));
        click(paper, R.id.btn_retake);
        answer(paper, 0, R.id.radioA);
        click(paper, R.id.arrow_right);
        // The second question is multiple choice, so two check boxes are ticked on the same page.
        answer(paper, 1, R.id.checkBoxA);
        answer(paper, 1, R.id.checkBoxC);
        click(paper, R.id.arrow_right);
        // Three questions need three right taps: from the first to the second, to the third, and
        // past the last to the hand-in dialog.
        click(paper, R.id.arrow_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "答案提交成功".equals(toast()));
        assertEquals("已参加", text(paper, R.id.exam_score_view));

        // Viewing the questionnaire again shows the tally of each question's options.
        click(paper, R.id.btn_retake);
        // Viewing again loads the tally per question, keyed by the question's index as a string.
        // Question "0" got one vote for option A and none for B.
        waitFor(() -> paper.getResult("0") != null);
        assertEquals(1, paper.getResult("0").getOptionOneCount());
        assertEquals(0, paper.getResult("0").getOptionTwoCount());
        View first = page(paper, "[单选题] 上门是否准时");
        assertEquals(View.VISIBLE, first.findViewById(R.id.pichartContainer).getVisibility());

        // Turning the device keeps each page's position: the third page, built again afterwards, shows the third question.
        ActivityController<ExamDetailActivity> turned = Robolectric.buildActivity(ExamDetailActivity.class, paper.getIntent()).setup();
        waitFor(() -> turned.get().questions != null);
        for (int arrow : new int[] {R.id.btn_retake, R.id.arrow_right, R.id.arrow_right, R.id.arrow_left, R.id.arrow_left}) {
            click(turned.get(), arrow);
            // Idling the main looper lets the pager finish each page change before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        turned.recreate();
        waitFor(() -> turned.get().questions != null);
        // After recreate the screen is entered again and moved one page right. page() must still
        // find a built page titled with the third question, so pages keep their own questions
        // across the rebuild.
        click(turned.get(), R.id.btn_retake);
        click(turned.get(), R.id.arrow_right);
        shadowOf(Looper.getMainLooper()).idle();
        page(turned.get(), "[单选题] 会推荐给朋友吗");
    }

    @Test
    public void theRankingShowsTheTopThreeTheRestAndMyRank() {
        int id = addPaper("燃气热水器安装考试", OPEN_UNTIL, false);
        // Four colleagues scored 100, 80, 60 and 40. The logged-in user then answers only the
        // first question, scores 50, and ranks fourth, above the 40.
        String[][] colleagues = {{"13900000001", "李工", "100"}, {"13900000002", "王工", "80"}, {"13900000003", "赵工", "60"},
                {"13900000004", "孙工", "40"}};
        for (String[] colleague : colleagues) {
            backend.addUser(colleague[0], "123456", colleague[1], "城东服务网点");
            exams.recordScore(colleague[0], id, Integer.parseInt(colleague[2]));
        }
        logIn();
        ExamDetailActivity paper = open(lists(0), 0, 0);
        click(paper, R.id.btn_retake);
        answer(paper, 0, R.id.radioB);
        handIn(paper);
        click(paper, R.id.exam_rank_view);
        ExamRankActivity rank = next(paper, ExamRankActivity.class);
        waitFor(() -> "我 : 第4位".equals(text(rank, R.id.tv_my_rankinfo)));
        // The top three fill the podium views, so the list adapter holds only the remaining two:
        // the user at NO.4 and the colleague with 40.
        waitFor(() -> rank.rankAdapter.getCount() == 2);
        assertEquals("李工", text(rank, R.id.exam_rank_first_name));
        // The integer score 100 is shown with one decimal place and the score suffix.
        assertEquals("100.0分", text(rank, R.id.exam_rank_first_score));
        assertEquals("赵工", text(rank, R.id.exam_rank_third_name));
        ListView rest = rank.findViewById(R.id.list_view);
        View mine = rest.getAdapter().getView(0, null, rest);
        assertEquals("NO.4", ((TextView) mine.findViewById(R.id.rank_view)).getText().toString());
        assertEquals("张工", ((TextView) mine.findViewById(R.id.contact_list_item_subtitle)).getText().toString());
    }

    @Test
    public void aCertificatePaperTakesThePhotoFirstAndPassingIssuesTheCertificate() throws Exception {
        // The photo step needs storage to save the picture, and the camera info registers a back
        // camera at index 0 and a front camera at index 1.
        Screens.mountSdCard();
        Camera.CameraInfo back = new Camera.CameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        addPaper("上岗证考试", OPEN_UNTIL, true);
        MainActivity main = logIn();
        ExamListsActivity lists = lists(0);
        ListView list = list(lists, 0);
        list.getAdapter().getView(0, null, list).performClick();
        // A certificate paper does not open the exam directly. Its row leads first to the photo
        // result screen.
        JobExamTakePhotoResultActivity result = next(lists, JobExamTakePhotoResultActivity.class);

        // The front camera takes the photo; the screen saves it upright and hands its path back.
        ShadowActivity.IntentForResult takeIt = shadowOf(result).getNextStartedActivityForResult();
        // The camera screen is built from the intent the result screen started for a result. It
        // must open the front camera.
        JobExamTakePhotoActivity camera = Robolectric.buildActivity(JobExamTakePhotoActivity.class, takeIt.intent).setup().get();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        Bitmap face = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(255, 204, 128));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The callback gets a JPEG of a plain 480 by 640 bitmap, as if the camera had taken it.
        // The screen then finishes with the saved file's path.
        camera.pictureCallback.onPictureTaken(jpeg.toByteArray(), camera.camera);
        waitFor(camera::isFinishing);
        shadowOf(result).receiveResult(takeIt.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        ShadowActivity.IntentForResult crop = shadowOf(result).getNextStartedActivityForResult();
        // The cropper is started with this aspect ratio as a double extra, checked to within 1e-9.
        assertEquals(1.42757, crop.intent.getDoubleExtra("ratio", 0), 1e-9);
        CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, crop.intent).setup().get();
        click(cut, R.id.confirm_txt);
        waitFor(cut::isFinishing);
        shadowOf(result).receiveResult(crop.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        click(result, R.id.exam_result_submit_btn);
        // The camera and the cropper were started too; the exam comes after them.
        shadowOf(result).getNextStartedActivity();
        shadowOf(result).getNextStartedActivity();
        ExamDetailActivity paper = next(result, ExamDetailActivity.class);
        waitFor(() -> paper.questions != null);
        click(paper, R.id.btn_retake);
        answer(paper, 0, R.id.radioB);
        answer(paper, 1, R.id.radioB);
        handIn(paper);
        // Passing a certificate paper pops a dialog showing the certificate with the logged-in
        // user's name.
        Dialog certificate = ShadowDialog.getLatestDialog();
        assertEquals("张工", ((TextView) certificate.findViewById(R.id.user_name_view)).getText().toString());

        click(main, R.id.btnCertificate);
        MyCertificateActivity mine = next(main, MyCertificateActivity.class);
        waitFor(() -> mine.certificateLayout.getVisibility() == View.VISIBLE);
        assertEquals("张工", text(mine, R.id.certificateNameText));
        assertTrue(text(mine, R.id.certificateValidity).length() > 0);
        // The certificate number field shows today's date in yyyy-MM-dd form.
        assertEquals(String.format(Locale.US, "%tF", Calendar.getInstance()), text(mine, R.id.certificateNoText));
    }

    @Test
    public void withoutACertificateMyCertificateSaysSo() {
        MainActivity main = logIn();
        click(main, R.id.btnCertificate);
        MyCertificateActivity mine = next(main, MyCertificateActivity.class);
        // The empty-hint view exists only once the screen has found no certificate, so waiting for
        // it waits for the load.
        waitFor(() -> mine.findViewById(R.id.empty_hint_text) != null);
        assertEquals("没有找到您的上岗证信息", text(mine, R.id.empty_hint_text));
    }

    @Test
    public void myGrowthShowsTheLearningNumbers() {
        exams.addLearnCount(TEL, "TopicCount", 3);
        exams.addLearnCount(TEL, "LearnBooksCount", 12);
        int id = addPaper("燃气热水器安装考试", OPEN_UNTIL, false);
        exams.recordScore(TEL, id, 80);
        MainActivity main = logIn();
        click(main, R.id.btnMyGrow);
        MyGrowActivity grow = next(main, MyGrowActivity.class);
        waitFor(() -> "12".equals(((TextView) ((ViewGroup) grow.findViewById(R.id.grow_learn)).getChildAt(0)).getText().toString()));
        assertEquals("3", ((TextView) ((ViewGroup) grow.findViewById(R.id.grow_topic)).getChildAt(0)).getText().toString());
        // The growth screen shows the learn count 12, the topic count 3, and 1 exam, counted from
        // the single recorded score.
        assertEquals("1", ((TextView) ((ViewGroup) grow.findViewById(R.id.grow_exam)).getChildAt(0)).getText().toString());
    }

    @Test
    public void monthlyStudyShowsThePickedMonth() {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String day = String.format(Locale.US, "%tF", lastMonth);
        // The 90 recorded for last month shows as 1.5 hours (90 / 60). The standard of 600
        // likewise shows as 10.0 hours.
        exams.addStudy(TEL, day, 90);
        exams.setStudyStandard(600, 20);
        MainActivity main = logIn();
        click(main, R.id.btnMyselfStudy);
        MyselfStudyActivity study = next(main, MyselfStudyActivity.class);
        waitFor(() -> text(study, R.id.total_time).length() > 0);
        // The screen opens on the current month, which has no study record, so it shows 0.0 hours.
        assertEquals("学习时长：0.0小时", text(study, R.id.total_time));

        click(study, R.id.choice_month);
        // The month picker takes a one-based month, so Calendar's zero-based month gets 1 added.
        // The month label shows it padded to two digits.
        Screens.pick(String.valueOf(lastMonth.get(Calendar.YEAR)), String.valueOf(lastMonth.get(Calendar.MONTH) + 1));
        assertEquals(String.format(Locale.US, "%d年%02d月", lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1),
                text(study, R.id.month_text_view));
        // The picked month only takes effect once this button is tapped, which reloads the totals
        // and the department name.
        click(study, R.id.choice_month_btn);
        waitFor(() -> "学习时长：1.5小时".equals(text(study, R.id.total_time)));
        assertEquals("标准时长：10.0小时", text(study, R.id.standard_time));
        assertEquals("城东服务网点", text(study, R.id.max_dep_name));
    }
}
