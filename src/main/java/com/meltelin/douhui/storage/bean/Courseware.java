/*
 * Persists one courseware item in the Courseware table, keyed by coursewareId. Each item has
 * optional foreign links to a Course and a Recommend, plus a collection of comments that link back
 * to it. Static helpers query or bulk-delete the user's shelf items (isInMyCourse set), split by
 * readState into finished and unfinished. Other helpers fetch items by an id list and clear the
 * recommend link with raw SQL. save, saveIfNotExist and delete first point every comment at this
 * courseware and save or delete it, then handle the courseware row. formatReadDuration turns the
 * stored seconds string into a display label.
 */
package com.meltelin.douhui.storage.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.DatabaseHelper;
import com.meltelin.douhui.util.Logger;

import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "Courseware")
public class Courseware extends BaseBean {
    /**
     * These are the readState values. The shelf queries and bulk deletes treat exactly
     * STATE_READ_END as finished and any lower value as unfinished.
     */
    public static final int STATE_READ_NO = 0;
    public static final int STATE_READ_ING = 1;
    public static final int STATE_READ_END = 2;
    /**
     * These are the codes stored in contentType.
     */
    public static final int TYPE_Media = 6;
    public static final int TYPE_H5 = 3;
    public static final int TYPE_PDF = 8;
    @DatabaseField
    private int averageScore;
    @DatabaseField
    private int commentCount;
    @ForeignCollectionField
    private Collection<Comment> comments;//评论
    @DatabaseField
    private int contentType;
    @DatabaseField
    private String courseContent;
    @DatabaseField
    private String courseNo;
    @DatabaseField(id = true, canBeNull = false)
    // ID不能为空
    private String coursewareId;
    @DatabaseField
    private String coverUrl;
    /**
     * Course.save sets this before writing the courseware. The annotation asks ORMLite to
     * auto-create and auto-refresh the referenced course, and the link may stay null.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
    private transient Course foreignCourse;
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
    private transient Recommend foreignRecommend;
    /**
     * Marks the courseware as on the user's shelf. Every shelf query and shelf bulk delete in this
     * class filters on this column.
     */
    @DatabaseField
    private boolean isInMyCourse = false;
    @DatabaseField
    private String publishTime;
    @DatabaseField
    private int readCount;
    @DatabaseField
    private String readDuration;
    @DatabaseField
    private int readState;
    @DatabaseField
    public String rightOwner;
    @DatabaseField
    private String standardDuration;
    @DatabaseField
    private String summary;
    @DatabaseField
    private String title;

    /**
     * Deletes, in one statement, every shelf row whose readState equals STATE_READ_END. Because it
     * runs as a DeleteBuilder, each row's delete() and its comment cascade are not invoked.
     * Exceptions are logged and swallowed.
     */
    public static void deleteShelterReadendCoursewares() {
        try {
            DeleteBuilder<Courseware, ?> db = DatabaseHelper.getInstance().getDao(Courseware.class).deleteBuilder();
            db.where().eq("isInMyCourse", 1).and().eq("readState", STATE_READ_END);
            db.delete();
        } catch (Exception ex) {
            Logger.log("Courseware deleteShelterReadingCoursewares ex:" + ex.toString());
        }
    }

    /**
     * Same as the finished-row delete, but removes shelf rows with readState below STATE_READ_END,
     * that is 0 or 1.
     */
    public static void deleteShelterReadingCoursewares() {
        try {
            DeleteBuilder<Courseware, ?> db = DatabaseHelper.getInstance().getDao(Courseware.class).deleteBuilder();
            db.where().eq("isInMyCourse", 1).and().lt("readState", STATE_READ_END);
            db.delete();
        } catch (Exception ex) {
            Logger.log("Courseware deleteShelterReadingCoursewares ex:" + ex.toString());
        }
    }

    /**
     * Loads every stored courseware whose string id appears in ids, using BaseBean's IN-column
     * lookup.
     */
    public static List<Courseware> getCoursewareInIds(List<String> ids) {
        return BaseBean.findByColumIn(Courseware.class, "coursewareId", ids);
    }

    public static List<Courseware> getMyShelterAllCoursewares() {
        List<Courseware> list = null;
        try {
            // Returns up to 18 shelf items in any read state. On an exception it logs and returns
            // null.
            list = DatabaseHelper.getInstance().getDao(Courseware.class).queryBuilder().limit(18l).where().eq("isInMyCourse", Boolean.TRUE).query();
        } catch (Exception ex) {
            Logger.log("BaseBaen findByColumnName exception:" + ex.toString());
        }
        return list;
    }

    public static List<Courseware> getMyShelterReadEndCoursewares() {
        List<Courseware> list = null;
        try {
            // Returns up to 18 shelf items that are finished (readState equal to 2), or null if
            // the query throws.
            list = DatabaseHelper.getInstance().getDao(Courseware.class).queryBuilder().limit(18l).where().eq("isInMyCourse", Boolean.TRUE).and().eq("readState", STATE_READ_END).query();
        } catch (Exception ex) {
            Logger.log("BaseBaen findByColumnName exception:" + ex.toString());
        }
        return list;
    }

    public static List<Courseware> getMyShelterReadingCoursewares() {
        List<Courseware> list = null;
        try {
            // Returns up to 18 unfinished shelf items (readState 0 or 1), or null if the query
            // throws.
            list = DatabaseHelper.getInstance().getDao(Courseware.class).queryBuilder().limit(18l).where().eq("isInMyCourse", Boolean.TRUE).and().lt("readState", STATE_READ_END).query();
        } catch (Exception ex) {
            Logger.log("BaseBaen findByColumnName exception:" + ex.toString());
        }
        return list;
    }

    /**
     * Detaches coursewares from a recommend by rewriting the foreign column directly in SQL,
     * bypassing ORMLite's object mapping and any cached objects.
     */
    public static void resetCoursewareRecommend(String recommendId) {
        // Escape single quotes so the id cannot break out of the SQL literal
        String safeId = String.valueOf(recommendId).replace("'", "''");
        // Sets foreignRecommend_id to an empty string, not NULL, on each row matching the LIKE
        // pattern built from the id. String.valueOf turns a null id into the text null.
        String sql = "update Courseware set foreignRecommend_id='' where foreignRecommend_id like '%\\_" + safeId + "%'";
        BaseBean.rawExecuteSql(sql);
    }


    @Override
    public void delete() {
        // Each comment is pointed at this courseware and deleted before the courseware row itself.
        if (comments != null) {
            for (Comment comment : comments) {
                comment.setForeignCourseware(this);
                comment.delete();
            }
        }

        BaseBean.deleteObject(this);
    }

    /**
     * Reads readDuration as whole seconds. A null or empty value gives 0秒, and a non-numeric
     * string makes Integer.valueOf throw NumberFormatException.
     */
    public String formatReadDuration() {
        String v = "0秒";
        if (!TextUtils.isEmpty(readDuration)) {
            int vi = Integer.valueOf(readDuration);
            // Over one hour, it shows hours and minutes and drops the seconds: 3725 gives
            // 3725/3600 = 1 and 62 % 60 = 2, so 1时2分. Exactly 3600 is not over an hour and falls
            // to the next branch as 60分钟0秒.
            if (vi > 3600) {
                v = (vi / 60 / 60) + "时" + (vi / 60 % 60) + "分";
            }else if(vi>60){
                v = (vi / 60)+"分钟"+ (vi%60)+"秒";
            } else {
                v = vi + "秒";
            }
        }
        return v;
    }

    public int getAverageScore() {
        return this.averageScore;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public List<Comment> getComments() {
        comments = super.transToList(comments);
        return (List) this.comments;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getCourseContent() {
        return this.courseContent;
    }

    public String getCourseNo() {
        return this.courseNo;
    }

    public String getCoursewareId() {
        return this.coursewareId;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public Course getForeignCourse() {
        return foreignCourse;
    }

    public Recommend getForeignRecommend() {
        return this.foreignRecommend;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public String getReadDuration() {
        return this.readDuration;
    }

    public int getReadState() {
        return this.readState;
    }

    public String getRightOwner() {
        return this.rightOwner;
    }

    public String getStandardDuration() {
        return this.standardDuration;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isInMyCourse() {
        return isInMyCourse;
    }

    @Override
    public void save() {
        if (comments != null) {
            for (Comment comment : comments) {
                comment.setForeignCourseware(this);
                comment.save();
            }
        }
        BaseBean.saveObject(this);
    }

    /**
     * Comments are still written with plain save. Only the courseware row goes through BaseBean's
     * if-not-exist helper, which is the path Course.save uses for its coursewares.
     */
    public void saveIfNotExist() {
        if (comments != null) {
            for (Comment comment : comments) {
                comment.setForeignCourseware(this);
                comment.save();
            }
        }
        BaseBean.saveObjectIfNotExist(this);
    }

    public void setAverageScore(int AverageScore) {
        this.averageScore = AverageScore;
    }

    public void setCommentCount(int CommentCount) {
        this.commentCount = CommentCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setContentType(int ContentType) {
        this.contentType = ContentType;
    }

    public void setCourseContent(String CourseContent) {
        this.courseContent = CourseContent;
    }

    public void setCourseNo(String CourseNo) {
        this.courseNo = CourseNo;
    }

    public void setCoursewareId(String CoursewareId) {
        this.coursewareId = CoursewareId;
    }

    public void setCoverUrl(String CoverUrl) {
        this.coverUrl = CoverUrl;
    }

    public void setForeignCourse(Course ForeignCourse) {
        this.foreignCourse = ForeignCourse;
    }

    public void setForeignRecommend(Recommend ForeignRecommend) {
        this.foreignRecommend = ForeignRecommend;
    }

    public void setInMyCourse(boolean isInMyCourse) {
        this.isInMyCourse = isInMyCourse;
    }

    public void setPublishTime(String PublishTime) {
        this.publishTime = PublishTime;
    }

    public void setReadCount(int ReadCount) {
        this.readCount = ReadCount;
    }

    public void setReadDuration(String ReadDuration) {
        this.readDuration = ReadDuration;
    }

    public void setReadState(int ReadState) {
        this.readState = ReadState;
    }

    public void setRightOwner(String RightOwner) {
        this.rightOwner = RightOwner;
    }

    public void setStandardDuration(String StandardDuration) {
        this.standardDuration = StandardDuration;
    }

    public void setSummary(String Summary) {
        this.summary = Summary;
    }

    public void setTitle(String Title) {
        this.title = Title;
    }
}
