/*
 * Holds five pairs of integers, each a count and its maximum, for circles, comments, exams, books
 * learned and topics. The class only stores these values. Nothing here keeps a count at or below
 * its maximum, so a caller that shows progress must handle itself a count above its max or a max
 * of zero.
 */
package com.meltelin.douhui.model;

public class LearnInfoModel {
    /**
     * Each count sits next to its Max field. A ratio such as CircleCount / MaxCircleCount done in
     * int arithmetic truncates: 3 / 4 gives 0, so convert to float first.
     */
    private int CircleCount;
    private int MaxCircleCount;

    private int CommentCount;
    private int MaxCommentCount;

    private int ExamCount;
    private int MaxExamCount;

    private int LearnBooksCount;
    private int MaxLearnBooksCount;

    private int TopicCount;
    private int MaxTopicCount;

    public int getCircleCount() {
        return CircleCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getExamCount() {
        return ExamCount;
    }

    public int getLearnBooksCount() {
        return LearnBooksCount;
    }

    public int getMaxCircleCount() {
        return MaxCircleCount;
    }

    public int getMaxCommentCount() {
        return MaxCommentCount;
    }

    public int getMaxExamCount() {
        return MaxExamCount;
    }

    public int getMaxLearnBooksCount() {
        return MaxLearnBooksCount;
    }

    public int getMaxTopicCount() {
        return MaxTopicCount;
    }

    public int getTopicCount() {
        return TopicCount;
    }

    public void setCircleCount(int circleCount) {
        CircleCount = circleCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setExamCount(int examCount) {
        ExamCount = examCount;
    }

    public void setLearnBooksCount(int learnBooksCount) {
        LearnBooksCount = learnBooksCount;
    }

    public void setMaxCircleCount(int maxCircleCount) {
        MaxCircleCount = maxCircleCount;
    }

    public void setMaxCommentCount(int maxCommentCount) {
        MaxCommentCount = maxCommentCount;
    }

    public void setMaxExamCount(int maxExamCount) {
        MaxExamCount = maxExamCount;
    }

    public void setMaxLearnBooksCount(int maxLearnBooksCount) {
        MaxLearnBooksCount = maxLearnBooksCount;
    }

    public void setMaxTopicCount(int maxTopicCount) {
        MaxTopicCount = maxTopicCount;
    }

    public void setTopicCount(int topicCount) {
        TopicCount = topicCount;
    }
}
