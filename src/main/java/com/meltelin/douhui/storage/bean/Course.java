/*
 * Persists a training course in the Course table, keyed by CourseId, together with two child
 * collections: comments and coursewares. Each child links back to the course through its foreign
 * course field. save and delete handle the children first, pointing each one at this course before
 * writing or removing it, and only then write or remove the course row. The two static queries
 * split stored courses by CourseState into finished and in-progress lists. The child getters
 * convert the stored collections through BaseBean.transToList and keep the result in the field.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.DatabaseHelper;
import com.meltelin.douhui.util.Logger;

import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "Course")
public class Course extends BaseBean {
    /**
     * These are the CourseState values. The queries treat exactly STATE_END as finished and any
     * smaller value as still in progress.
     */
    public static final int STATE_END = 2;
    public static final int STATE_ING = 1;
    @DatabaseField
    private String CoureseTitle;
    @DatabaseField
    private String CourseCoverUrl;
    @DatabaseField(id = true, canBeNull = false)
    // ID不能为空
    private int CourseId;
    @DatabaseField
    private String CourseSpeaker;
    @DatabaseField
    private int CourseState;
    /**
     * ORMLite fills this from Courseware rows whose foreign course points here. It can also be set
     * directly through setCourseWares before save.
     */
    @ForeignCollectionField
    private Collection<Courseware> CourseWares;
    @DatabaseField
    private String EndlineTime;
    @DatabaseField
    private int JoinPersonCount = 0;
    @DatabaseField
    private int LearnDuration;
    @DatabaseField
    private String LearnTarget;
    @DatabaseField
    private int MinLearnTime;
    @DatabaseField
    private String StartTime;
    @ForeignCollectionField
    private Collection<Comment> comments;//评论

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
    private transient ExamPaper foreignExamPager;

    public Course() {
        super();
    }

    /**
     * Returns at most 18 courses whose state equals STATE_END. On any exception it logs and
     * returns null rather than an empty list, so callers must check for null.
     */
    public static List<Course> getMyReadEndCourses() {
        List<Course> list = null;
        try {
            list = DatabaseHelper.getInstance().getDao(Course.class).queryBuilder().limit(18l).where().eq("CourseState", STATE_END).query();
        } catch (Exception ex) {
            Logger.log("getMyReadEndCourses getMyReadEndCourses exception:" + ex.toString());
        }
        return list;

    }

    public static List<Course> getMyReadingCourses() {
        List<Course> list = null;
        try {
            // lt selects every state below STATE_END, so both an unset 0 and STATE_ING (1) count
            // as in progress. It also caps the result at 18 rows and returns null on failure.
            list = DatabaseHelper.getInstance().getDao(Course.class).queryBuilder().limit(18l).where().lt("CourseState", STATE_END).query();
        } catch (Exception ex) {
            Logger.log("BaseBaen findByColumnName exception:" + ex.toString());
        }
        return list;
    }

    @Override
    public void delete() {
        // Each comment's back-reference is set to this course before its own delete runs. The
        // course row is removed last, and only the comments are cascaded here, not the
        // coursewares.
        if (comments != null) {
            for (Comment comment : comments) {
                comment.setForeignCourse(this);
                comment.delete();
            }
        }

        BaseBean.deleteObject(this);
    }

    public List<Comment> getComments() {
        // The result of transToList is stored back into the field, so later calls and save work on
        // that same list. The raw cast hands it out as List<Comment>.
        comments = super.transToList(comments);
        return (List) this.comments;
    }

    public String getCourseCoverUrl() {
        return this.CourseCoverUrl;
    }

    public int getCourseId() {
        return this.CourseId;
    }

    public String getCourseSpeaker() {
        return this.CourseSpeaker;
    }

    public int getCourseState() {
        return this.CourseState;
    }

    public String getCourseTitle() {
        return this.CoureseTitle;
    }

    public List<Courseware> getCourseWares() {
        CourseWares = super.transToList(CourseWares);
        return (List) this.CourseWares;

    }

    public String getEndlineTime() {
        return this.EndlineTime;
    }

    public int getJoinPersonCount() {
        return this.JoinPersonCount;
    }

    public int getLearnDuration() {
        return this.LearnDuration;
    }

    public String getLearnTarget() {
        return this.LearnTarget;
    }

    public int getMinLearnTime() {
        return this.MinLearnTime;
    }

    public String getStartTime() {
        return this.StartTime;
    }

    @Override
    public void save() {
        if (comments != null) {
            for (Comment comment : comments) {
                comment.setForeignCourse(this);
                comment.save();
            }
        }

        // Coursewares are written through saveIfNotExist rather than save. That method first saves
        // each courseware's own comments and then uses BaseBean's if-not-exist helper for the
        // courseware row.
        if (CourseWares != null) {
            for (Courseware courseware : CourseWares) {
                courseware.setForeignCourse(this);
                courseware.saveIfNotExist();
            }
        }

        // The course row is written after its children, once every child carries the foreign link
        // to it.
        BaseBean.saveObject(this);
    }

    public void setComments(List<Comment> comments) {

        this.comments = comments;
    }

    public void setCourseCoverUrl(String CourseCoverUrl) {
        this.CourseCoverUrl = CourseCoverUrl;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setCourseSpeaker(String CourseSpeaker) {
        this.CourseSpeaker = CourseSpeaker;
    }

    public void setCourseState(int CourseState) {
        this.CourseState = CourseState;
    }

    public void setCourseTitle(String CourseTitle) {
        this.CoureseTitle = CourseTitle;
    }

    public void setCourseWares(List<Courseware> courseWares) {
        this.CourseWares = courseWares;
    }

    public void setEndlineTime(String EndlineTime) {
        this.EndlineTime = EndlineTime;
    }

    public void setJoinPersonCount(int JoinPersonCount) {
        this.JoinPersonCount = JoinPersonCount;
    }

    public void setLearnDuration(int LearnDuration) {
        this.LearnDuration = LearnDuration;
    }

    public void setLearnTarget(String LearnTarget) {
        this.LearnTarget = LearnTarget;
    }

    public void setMinLearnTime(int MinLearnTime) {
        this.MinLearnTime = MinLearnTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }
}
