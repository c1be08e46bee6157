/*
 * Runs one exam paper or questionnaire, picked by the `extra_type` extra, from its info card
 * through answering to the result. `onCreate` reads the paper from `CacheUtil`, fills the inflated
 * info stub and asks `NetController` for the questions. Replies arrive in `handleMessage` on the
 * activity's own `Handler`, which stores `questions` and `questionTotal` for the pager adapter and
 * fragments. Those read them back through `getQuestion`, `getResult` and the paper getters. The
 * action button starts, retakes or reviews the paper. A submit reply ends in `showResult`. A
 * retake relaunches the activity with `is_re_exam` set, so the questions are reset on the server
 * instead of fetched.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ImagePreviewDialog;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.InvestigatePaperResultModel;
import com.meltelin.douhui.storage.bean.Course;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.storage.bean.InvestigatePaper;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamDetailActivity extends BaseFragActivity implements Handler.Callback, View.OnClickListener {

    private ViewStub examInfoStub, investigateInfoStub;

    private ViewPager questionPager;

    /**
     * True while a paper is being answered. It makes the back key ask for confirmation and is
     * cleared again in `showResult`.
     */
    private boolean examRunning = false;
    /**
     * Exposed through `isTimerRunning`. It is false when an answered paper is only being reviewed,
     * and true while a new one is being taken.
     */
    private boolean timerRunning = false;

    private TextView questionCountView, scoreLabel, scoreText, hintView;
    TextView statusView, progressView, timerView;

    private Button actionButton, rankButton;

    private int pagerId;
    private ExamPagerAdapter pagerAdapter;

    /**
     * `beginTimer` sets both: `remainingSeconds` to the paper's time limit in seconds and
     * `elapsedSeconds` to zero.
     */
    int remainingSeconds = 0, elapsedSeconds = 0;
    /**
     * Mirrors the size of `questions` (0 when the list is null), so the bounds check in
     * `getQuestion` and the arrow handling never touch a null list.
     */
    int questionTotal = 0;
    Handler handler = null;
    private boolean reExam = false;

    private boolean submitted = false;

    /**
     * Set when the score is below the pass mark and attempts remain; it decides whether the action
     * button relaunches the exam or only shows answers.
     */
    boolean canRetake = false;
    ExamPaper examPaper;
    InvestigatePaper investigatePaper;

    List<ExamQuestions> questions;
    private String certificatePhotoPath;

    private View examInfoView, investigateView;

    /**
     * 0 means an exam paper (`examPaper` is set); any other value means a questionnaire
     * (`investigatePaper` is set).
     */
    int examType;

    /**
     * Questionnaire answers keyed by question id, created on first `putResult`.
     */
    private Map<String, InvestigatePaperResultModel> resultModels;

    long startTime;

    Runnable timerTask = new ExamCountdownTask(this);

    /**
     * With time left, the message counts unanswered questions and the dialog keeps its cancel
     * button. When time is up, only the confirm button is shown, so the dialog offers no way to
     * keep answering.
     */
    void showSubmitDialog(boolean isTimeUp) {
        int unanswered = countUnanswered();
        String msg = "";
        if (!isTimeUp) {
            if (unanswered > 0) {
                msg = "您有" + unanswered + "题未完成,确定需要交卷吗";
            } else {
                msg = "您确定需要交卷吗?";
            }
        } else {
            msg = "考试时间已到,你需要交卷了";
        }

        new TwoButtonDialog(this, msg)
                .setSureListener(new ExamSubmitConfirmListener(this))
                .setSureText("我再看看").setShowCancelButton(!isTimeUp).show();
    }

    /**
     * The first call only creates and attaches the adapter, so the pager opens on page 0 whatever
     * `page` is. Later calls refresh the existing pages and jump to `page` without animation.
     */
    private void showQuestionPage(int page) {
        if (questionPager.getAdapter() == null) {
            pagerAdapter = new ExamPagerAdapter(this, getSupportFragmentManager());
            questionPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
            questionPager.setCurrentItem(page, false);
        }
    }

    private void initViews() {
        examInfoStub = (ViewStub) findViewById(R.id.exam_info_stub);
        investigateInfoStub = (ViewStub) findViewById(R.id.investigate_info_stub);

        progressView = (TextView) findViewById(R.id.question_progress_view);
        findViewById(R.id.arrow_left).setOnClickListener(this);
        findViewById(R.id.arrow_right).setOnClickListener(this);
        statusView = (TextView) findViewById(R.id.exam_status_view);
        hintView = (TextView) findViewById(R.id.exam_hint_view);
        timerView = (TextView) findViewById(R.id.exam_timer_view);
        questionPager = (ViewPager) findViewById(R.id.pager_question);

        // Page changes go to `ExamPageChangeListener`, which gets this activity so it can reach
        // the view fields.
        questionPager.setOnPageChangeListener(new ExamPageChangeListener(this));
    }

    /**
     * A question counts as unanswered when its answer is null or empty. With 10 questions and 3
     * blank answers this returns 3, and with no list it returns 0.
     */
    private int countUnanswered() {
        if (questions != null) {
            int count = 0;
            for (ExamQuestions question : questions) {
                if (TextUtils.isEmpty(question.getMyAnswer())) {
                    count++;
                }
            }

            return count;
        }

        return 0;
    }

    /**
     * Adds each question's own score. It returns 0 when the list is null.
     */
    final int sumMyScores() {
        if (questions != null) {
            int sum = 0;
            for (ExamQuestions question : questions) {
                sum += question.getMyScore();
            }

            return sum;
        }
        return 0;
    }

    /**
     * Stops the countdown by removing the pending `timerTask` from the handler, so no further tick
     * runs. The result shown is the score stored on the cached paper, not a sum computed here.
     */
    private void showResult() {
        // 停止计时
        examRunning = false;
        statusView.setText(getString(R.string.exam_complete));
        timerView.setVisibility(View.GONE);
        timerRunning = false;
        handler.removeCallbacks(timerTask);

        if (examType == 0) {
            // 获取服务器返回的总分
            int sumScores = examPaper.getScore();
            // 成绩
            if (sumScores < examPaper.getPassScore()
                    && examPaper.getOldCount() < examPaper.getMaxCount()) {
                canRetake = true;
                actionButton.setText("重新考试");
            } else {
                actionButton.setText("查看答案");
                canRetake = false;
            }

            scoreLabel.setText("得分");
            examInfoView.setVisibility(View.VISIBLE);
            rankButton.setVisibility(View.VISIBLE);
            scoreText.setText(String.valueOf(sumScores)
                    + (sumScores < examPaper.getPassScore() ? "分  (不及格)" : "分  (及格)"));

            // 发证书
            if (examPaper.isbCertificate() && sumScores >= examPaper.getPassScore()) {
                ImagePreviewDialog dialog = new ImagePreviewDialog(ExamDetailActivity.this,
                        certificatePhotoPath);
                dialog.show();
            }
        } else {
            // Marks the cached questionnaire as done (state 2), so the next-arrow check at the
            // last page no longer offers to submit.
            investigatePaper.setState(2);
            actionButton.setText("查看问卷");
            investigateView.setVisibility(View.VISIBLE);
            scoreText.setText("已参加");
        }
    }

    /**
     * Relaunches this activity with the same paper id, type and photo path instead of resetting
     * views in place. `finish` runs afterwards, so the new instance starts from `onCreate` with
     * `reExam` true.
     */
    private void restartExam() {
        Intent intent = new Intent(this, ExamDetailActivity.class);
        intent.putExtra("is_re_exam", true);
        intent.putExtra("extra_pager_id", pagerId);
        intent.putExtra("certificate_photo_path", certificatePhotoPath);
        intent.putExtra("extra_type", examType);
        startActivity(intent);
        finish();
    }

    private void startExam() {
        examInfoView.setVisibility(View.GONE);
        // 开始计时
        beginTimer();
        showQuestionPage(0);
    }

    /**
     * The start time is kept in whole seconds. A 30-minute paper gives `remainingSeconds` = 1800.
     * `timerTask` is posted with no delay, so its first tick runs on the next pass of the main
     * loop.
     */
    private void beginTimer() {
        timerView.setVisibility(View.VISIBLE);
        startTime = Calendar.getInstance().getTimeInMillis() / 1000;
        timerRunning = true;
        examRunning = true;
        elapsedSeconds = 0;
        remainingSeconds = examPaper.getMaxExamTime() * 60;
        handler.postDelayed(timerTask, 0);
        if (questionTotal < 2) {
            statusView.setText(getString(R.string.do_exam_holding));
        }
    }

    /**
     * Schedules `ExamFinishTask` 300 ms later. After `onDestroy` has cleared `handler` this does
     * nothing.
     */
    private void runDeferred() {
        if (handler != null) {
            handler.postDelayed(new ExamFinishTask(this), 300);
        }
    }

    public ExamPaper getExamPaper() {
        return examPaper;
    }

    /**
     * Any index outside 0 to `questionTotal - 1` returns null, including -1 and `questionTotal`
     * itself.
     */
    public ExamQuestions getQuestion(int index) {
        if (index > -1 && index < questionTotal) {
            return questions.get(index);
        }
        return null;
    }

    /**
     * A second result for the same question id replaces the first.
     */
    public void putResult(String questionId, InvestigatePaperResultModel result) {
        if (resultModels == null) {
            resultModels = new HashMap<String, InvestigatePaperResultModel>();
        }
        resultModels.put(questionId, result);
    }

    public InvestigatePaperResultModel getResult(String questionId) {
        if (resultModels != null) {
            return resultModels.get(questionId);
        }
        return null;
    }

    public InvestigatePaper getInvestigatePaper() {
        return investigatePaper;
    }

    /**
     * `RESULT_OK` is reported only after a submission succeeded, so the caller can tell whether
     * its list needs reloading.
     */
    @Override
    public void finish() {
        if (submitted) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    public int getExamType() {
        return examType;
    }

    public boolean isCanRetake() {
        return canRetake;
    }

    /**
     * Every reply hides the loading dialog first. When the activity is already finishing, the
     * message is ignored and true is returned. False is returned only when a reply falls through
     * to the network error toast.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean success = true;

        if (!isFinishing()) {
            Object obj = msg.obj;
            hideLoadingDialog();

            boolean handled = true;
            switch (msg.what) {
                // Question list replies. Code 1696 also starts the exam at once, while the other
                // two only fill in the count and wait for the action button.
                case 106:
                case 113:
                case 1696:
                    if (obj != null && obj instanceof String) {
                        String jsonString = (String) obj;
                        ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(
                                jsonString,
                                ErrorResponse.class);
                        // A reply that parses as an `ErrorResponse` with an exception type is an
                        // error. Its message is shown and the question list is left as it was.
                        if (errorResponse != null && errorResponse.getExceptionType() != null) {
                            ToastUtil.showShortToast(app, errorResponse.getExceptionMessage());
                            return true;
                        }
                        questions = JsonUtil.getInstance().getExamQuestionsList(jsonString);
                        questionTotal = questions == null ? 0 : questions.size();

                        // An empty list is reported and the finish task is scheduled. The lines
                        // after it still run, so the count shows 0.
                        if (questionTotal < 1) {
                            ToastUtil.showShortToast(app, "没有考试试题");
                            runDeferred();
                        }

                        if (questionCountView != null) {
                            questionCountView.setText(String.valueOf(questionTotal));
                        }

                        if (msg.what == 1696) {
                            startExam();
                        }

                        return true;
                    }
                    // A reply with no string body but `arg1 == 1` only gets a "no questions"
                    // toast. Any other body falls through to the network toast and the deferred
                    // finish.
                    if (msg.arg1 == 1) {
                        ToastUtil.showShortToast(app, "没有找到相关题目");
                        return true;
                    }
                    break;

                // Submit replies. `Boolean.valueOf` is true only for the text "true" in any letter
                // case; other text is tried as an error response.
                case 114:
                case 107:
                    if (obj != null && obj instanceof String) {
                        String last = (String) obj;
                        if (Boolean.valueOf(last)) {
                            ToastUtil.showShortToast(app, "答案提交成功");
                            submitted = true;
                            if (examPaper != null) {
                                // The attempt count goes up before `showResult`, so the retake
                                // check there already includes the attempt just made.
                                examPaper.setOldCount(examPaper.getOldCount() + 1);
                            }
                            showResult();
                            // 显示结果
                            return true;
                        }

                        ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(last,
                                ErrorResponse.class);
                        if (errorResponse != null && errorResponse.getExceptionType() != null) {
                            ToastUtil.showShortToast(app, errorResponse.getExceptionMessage());

                            return true;
                        }

                    }
                    // An unrecognised submit reply shows the network toast without scheduling the
                    // finish task, so the user stays on the paper.
                    handled = false;
                    break;
            }

            // The toast says the server timed out when a network is available, and otherwise says
            // there is no network.
            if (NetworkUtil.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, "访问服务器超时");
            } else {
                ToastUtil.showShortToast(app, getString(R.string.no_network));
            }

            if (handled) {
                runDeferred();
            }

            success = false;
        }
        return success;
    }

    public void refreshPages() {
        if (!isFinishing()) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. For request 153, the photo path comes back as the
        // returned intent's action string, and the exam is then relaunched so it uses that path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 证件拍照
                case 153:
                    // 拍照结束，重新开始考试
                    certificatePhotoPath = data != null ? data.getAction() : null;
                    // 删除现有的pager,重新生成
                    restartExam();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While answering, the back key shows a confirm dialog whose choice is handled by
        // `ExamExitConfirmListener`. Otherwise the default back behaviour runs.
        if (examRunning) {
            String toastMessage = examType == 0 ? "您当前正在考试,确定需要退出吗?"
                    : "您当前正在参与调查问卷,确定需要退出吗?";
            new TwoButtonDialog(this, toastMessage)
                    .setSureListener(new ExamExitConfirmListener(this))
                    .setSureText("我再看看").show();

            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            // Opens the first related course, if any, and closes this screen.
            case R.id.exam_latest_score:
                if (examPaper != null) {
                    List<Course> courses = examPaper.getRelatedCourse();
                    if (courses != null && !courses.isEmpty()) {
                        startActivity(new Intent(this, CourseDetailActivity.class).putExtra(
                                "extra_course_id", courses.get(0).getCourseId()));
                        finish();
                    }
                }
                break;
            case R.id.arrow_left: {
                int index = questionPager.getCurrentItem();
                if (index > 0) {
                    questionPager.setCurrentItem(index - 1, true);
                }
            }
                break;
            case R.id.arrow_right: {
                int index = questionPager.getCurrentItem();
                // With 10 questions the last index is 9, and 9 + 1 < 10 fails, so pressing next
                // there offers to submit instead of paging.
                if (index + 1 < questionTotal) {
                    questionPager.setCurrentItem(index + 1, true);
                } else {
                    // 最后一题
                    // 答案提交记录,不可重考
                    boolean shouldCommit = false;
                    if (examType == 0) {
                        // An exam can be submitted when it was never taken (state 0) or a retake
                        // is allowed. A questionnaire can be submitted only in state 0.
                        shouldCommit = examPaper.getState() == 0 || canRetake;
                    } else {
                        shouldCommit = investigatePaper.getState() == 0;
                    }

                    if (shouldCommit) {
                        showSubmitDialog(false);
                    }
                }
            }
                break;
            case R.id.exam_rank_view:
                if (examPaper != null) {
                    startActivity(new Intent(this, ExamRankActivity.class).putExtra(
                            "Extra_pager_id", pagerId)
                            .putExtra("extra_has_examed", examPaper.getState() == 2));
                }
                break;
            case R.id.btn_retake:
                // The progress text is reset to question 1 because every branch below shows page
                // 0.
                progressView.setText(getString(R.string.exam_question_progress, 1, questionTotal));
                if (examType == 0) {
                    // A retake of a certificate paper first goes to the photo screen with request
                    // 153. `onActivityResult` then relaunches the exam with the new photo path.
                    if (canRetake && examPaper.isbCertificate()) {
                        startActivityForResult(new Intent(this, JobExamTakePhotoResultActivity.class)
                                .putExtra("Extra_is_re_exam", true)
                                .putExtra("Extra_pager_id", examPaper.getPaperId()),
                                153);
                    } else {
                        if (examPaper.getState() == 0) {
                            // 初始状态,没考
                            startExam();
                        } else {
                            // 已考
                            if (canRetake) {
                                // An already taken paper is either relaunched for a retake or only
                                // reviewed, with `timerRunning` false and no countdown posted.
                                restartExam();
                            } else {
                                examInfoView.setVisibility(View.GONE);
                                timerRunning = false;
                                showQuestionPage(0);
                            }
                        }
                    }
                } else {
                    investigateView.setVisibility(View.GONE);
                    // A new questionnaire records its start time and marks itself running without
                    // posting `timerTask`, so no countdown runs for questionnaires.
                    if (investigatePaper.getState() == 0) {
                        // 新的调查
                        startTime = Calendar.getInstance().getTimeInMillis() / 1000;
                        if (questionTotal < 2) {
                            statusView.setText(getString(R.string.do_investigate_holding));
                        }
                        timerRunning = true;
                        examRunning = true;
                    } else {
                        timerRunning = false;
                    }
                    showQuestionPage(0);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The paper id comes from the intent, and any value below 1, including the missing-extra
        // default of -1, closes the screen.
        pagerId = intent.getIntExtra("extra_pager_id", -1);
        Logger.log("JobExamActivity pagerId:" + pagerId);
        if (pagerId < 1) {
            finish();
            return;
        }

        reExam = intent.getBooleanExtra("is_re_exam", false);
        examType = intent.getIntExtra("extra_type", 0);

        // 获取缓存试卷信息
        if (examType == 0) {
            // The paper itself is taken from the shared cache under the key "pager" and cast to
            // the type picked by `examType`. If nothing is cached, the screen closes.
            examPaper = (ExamPaper) CacheUtil.get("pager", false);
            if (examPaper == null) {
                Logger.log("JobExamActivity can not find ExamPaper");
                finish();
                return;
            }
        } else {
            investigatePaper = (InvestigatePaper) CacheUtil.get("pager",
                    false);
            if (investigatePaper == null) {
                Logger.log("JobExamActivity can not find InvestigatePaper");
                finish();
                return;
            }
        }

        certificatePhotoPath = getIntent().getStringExtra("certificate_photo_path");

        setContentView(R.layout.activity_job_exam);
        setBackClickListener(this);
        initViews();

        // The handler is created before any request is sent, because the request calls are given
        // it as their reply target.
        handler = new Handler(this);
        showLoading();

        if (examType == 0) {
            setTitleText(getString(R.string.exam_title));
            examInfoView = examInfoStub.inflate();

            TextView name = (TextView) examInfoView.findViewById(R.id.exam_name_view);
            scoreLabel = (TextView) examInfoView.findViewById(R.id.exam_score_view_label);
            scoreText = (TextView) examInfoView.findViewById(R.id.exam_score_view);
            TextView timeStart = (TextView) examInfoView.findViewById(R.id.exam_time_start_view);
            TextView timeEnd = (TextView) examInfoView.findViewById(R.id.exam_time_end_view);
            TextView lastTime = (TextView) examInfoView.findViewById(R.id.exam_last_time_view);
            TextView totalScore = (TextView) examInfoView.findViewById(R.id.exam_total_score_view);
            TextView passScore = (TextView) examInfoView.findViewById(R.id.exam_pass_score_view);

            questionCountView = (TextView) examInfoView.findViewById(R.id.exam_question_count_view);
            examInfoView.findViewById(R.id.exam_latest_score).setOnClickListener(this);

            questionCountView.setText(String.valueOf(examPaper.getQuestionCount()));
            actionButton = (Button) examInfoView.findViewById(R.id.btn_retake);
            actionButton.setOnClickListener(this);

            rankButton = (Button) findViewById(R.id.exam_rank_view);
            rankButton.setOnClickListener(this);

            // The rank button is shown only for papers in state 2.
            if (examPaper.getState() != 2) {
                // 未参加，隐藏此项
                rankButton.setVisibility(View.GONE);
            }

            timeEnd.setText(DateUtils2.formatDate(examPaper.getDeadLineTime()));
            timeStart.setText(DateUtils2.formatDate(examPaper.getStartTime()));
            name.setText(examPaper.getName());
            totalScore.setText(new StringBuilder(String.valueOf(examPaper.getTotalScore()))
                    .append("分").toString());
            lastTime.setText(new StringBuilder(String.valueOf(examPaper.getMaxExamTime()))
                    .append("分钟").toString());
            passScore.setText(new StringBuilder(String.valueOf(examPaper.getPassScore()))
                    .append("分").toString());

            // A paper that was already taken shows its stored score and gets the same retake or
            // view-answers decision that `showResult` makes.
            if (examPaper.getState() != 0) {
                // 完成考试，显示分数 最高分数
                int sumScores = examPaper.getScore();
                // 成绩
                if (sumScores < examPaper.getPassScore()
                        && examPaper.getOldCount() < examPaper.getMaxCount()) {
                    canRetake = true;
                    actionButton.setText("重新考试");
                } else {
                    actionButton.setText("查看答案");
                    timerView.setVisibility(View.GONE);
                }

                scoreLabel.setText("得分");

                scoreText.setText(String.valueOf(examPaper.getScore())
                        + (sumScores < examPaper.getPassScore() ? "分  (不及格)" : "分  (及格)"));
            }

            // 相关课程
            List<Course> courses = examPaper.getRelatedCourse();
            // The course link text is filled only when the first related course has a positive id.
            if (courses != null && !courses.isEmpty()
                    && courses.get(0).getCourseId() > 0) {
                TextView link = (TextView) examInfoView.findViewById(R.id.exam_latest_score_value);
                link.setText("有");
            }

            // A retake hides the info card and asks the server to reset the paper's questions. A
            // first visit just fetches them.
            if (reExam) {
                // 重新考试
                examInfoView.setVisibility(View.GONE);
                // 重置试题数据
                NetController.getInstance().resetQuestionsByPagerId(app.getLoginAccessToken(),
                        examPaper.getPaperId(), handler);
            } else {
                // 获取试卷
                NetController.getInstance().getQuestionsByPagerId(app.getLoginAccessToken(), examPaper.getPaperId(),
                        handler);
            }
        } else {
            setTitleText(getString(R.string.investigate_title));
            // 调查页面
            timerView.setVisibility(View.GONE);
            investigateView = investigateInfoStub.inflate();

            TextView name = (TextView) investigateView.findViewById(R.id.exam_name_view);
            scoreLabel = (TextView) investigateView.findViewById(R.id.exam_score_view_label);
            scoreText = (TextView) investigateView.findViewById(R.id.exam_score_view);
            TextView timeStart = (TextView) investigateView
                    .findViewById(R.id.exam_time_start_view);
            TextView timeEnd = (TextView) investigateView.findViewById(R.id.exam_time_end_view);

            TextView emitter = (TextView) investigateView
                    .findViewById(R.id.investigate_emitter_view);
            TextView joinCount = (TextView) investigateView
                    .findViewById(R.id.investigate_join_count_view);
            TextView totalScore = (TextView) investigateView
                    .findViewById(R.id.investigate_total_score_view);
            TextView brief = (TextView) investigateView.findViewById(R.id.investigate_brief_view);

            actionButton = (Button) investigateView.findViewById(R.id.btn_retake);
            actionButton.setOnClickListener(this);
            timeEnd.setText(DateUtils2.formatDate(investigatePaper.getDeadLineTime()));
            timeStart.setText(DateUtils2.formatDate(investigatePaper.getStartTime()));
            name.setText(investigatePaper.getName());
            emitter.setText(investigatePaper.getLaunchUser());
            totalScore.setText(new StringBuilder(String.valueOf(investigatePaper.getBonuspoints()))
                    .append("分").toString());
            joinCount.setText(new StringBuilder(String.valueOf(investigatePaper
                    .getAttendedNumCount())).append("人").toString());
            brief.setText(new StringBuilder("简要说明：")
                    .append(TextUtils.isEmpty(investigatePaper.getBrief()) ? ""
                            : investigatePaper.getBrief()).toString());

            // A questionnaire that was already answered opens in view mode with no timer.
            if (investigatePaper.getState() != 0) {
                actionButton.setText("查看问卷");
                scoreText.setText("已参加");
                timerView.setVisibility(View.GONE);
            }
            NetController.getInstance().getQuestionsByInvestigateId(app.getLoginAccessToken(),
                    investigatePaper.getPaperId(), handler);
        }

    }

    @Override
    protected void onDestroy() {
        // Pending messages and the countdown are dropped, and the handler is cleared, so late
        // replies or `runDeferred` calls have nothing to post to.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (questions != null) {
            questions.clear();
            questions = null;
        }

        examPaper = null;
        investigatePaper = null;
        pagerAdapter = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
