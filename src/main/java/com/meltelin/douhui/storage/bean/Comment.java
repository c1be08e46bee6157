/*
 * Stores comments in the Comment table and rebuilds reply threads. A comment belongs to a circle
 * post, course, courseware or topic through nullable foreign fields. A reply records its parent
 * only as parentCommentId, and the nested Comments list is not a column. On save, every reply down
 * the tree gets its parent's id and the same owners before it is written. On load,
 * formatCommentsList takes the owner's flat list, attaches each reply to its parent and removes
 * replies from the top level.
 */
package com.meltelin.douhui.storage.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.storage.BaseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 评论 Comment
 */

@DatabaseTable(tableName = "Comment")
public class Comment extends BaseBean {

	@DatabaseField		private int CommentCount; //评论数量
	@DatabaseField(id = true)		private String CommentId;//评论ID
	@DatabaseField
	private String CommentTime;//评论时间
	@DatabaseField(foreign = true,foreignAutoCreate = true,foreignAutoRefresh = true)
	private ShortUser CommentUser;//评论人
	private List<Comment> Comments;//评论列表
	@DatabaseField	private String Content;//评论内容
	@DatabaseField
	private boolean IsLiked; //是否被当前用户喜欢
	@DatabaseField	private int LikeCount;//喜欢人数
	@ForeignCollectionField	private Collection<ShortUser> LikeUser; //喜欢者列表
	@DatabaseField(canBeNull = true,foreign = true,foreignAutoCreate = true,foreignAutoRefresh = true)
	private transient  CircleBean foreignCircle;
	@DatabaseField(canBeNull = true,foreign = true,foreignAutoCreate = true,foreignAutoRefresh = true)
	private transient  Course foreignCourse;
	@DatabaseField(canBeNull = true,foreign = true,foreignAutoCreate = true,foreignAutoRefresh = true)
	private transient  TopicBean foreignTopic;
	@DatabaseField(canBeNull = true,foreign = true,foreignAutoCreate = true,foreignAutoRefresh = true)
	private transient Courseware foreignCourseware;

	/**
	 * Not a column, so after loading it stays null and the photos exist only in photoUriPaths.
	 */
	private  List<String> contentPhotoUris=null;

	@DatabaseField
	private  float score=0;

	@DatabaseField
	private transient  String parentCommentId; //父评论ID

	@DatabaseField	private transient  String photoUriPaths;






	
	public Comment() {

	}
	
	/**
	 * Searches only the list passed in, so a reply is attached only when its parent is in that
	 * same list. The first id match wins, and a reply with no matching parent stays unattached.
	 * The reply's parentCommentId must be non-null here, which formatCommentsList checks.
	 */
	private static void addToCommentsInComment(List<Comment> comments ,Comment comment){
		if(comments == null || comment== null)
			return;
		
		Iterator<Comment> its = comments.iterator();
		verify:while(its.hasNext()){
			Comment findComment = (Comment)its.next();
			if(comment.getParentCommentId().equals(findComment.getCommentId())){
				// Reuses the parent's list if it already has one, so replies accumulate: a second
				// reply to the same parent sets its CommentCount to 2.
				List<Comment> innerComments = findComment.getComments();
				if (innerComments == null) {
					innerComments = new ArrayList<Comment>();
				}
				innerComments.add(comment);
				
				
				findComment.setCommentCount(innerComments.size());
				findComment.setComments(innerComments);
				
				break verify;
			}
		}
	}
	
	/**除了c,也需要删除他的评论里面带的comment**/
	private void deleteComments(Comment c){
		// Depth first: every reply is deleted before its parent, down to any depth.
		if(c != null){
			List<Comment> comments = c.getComments();
			if(comments != null && comments.size()>0){
				for(Comment comment:comments){
					deleteComments(comment);
				}
			}
			  BaseBean.deleteObject(c);
		}
	}

	public static void formatCommentListByCircle(CircleBean c) {
		// The list returned here is edited in place by formatCommentsList, and setting it back
		// stores that same list.
		List<Comment> comments = c.getComments();
		formatCommentsList(comments);
		c.setComments(comments);
	}

	public static void formatCommentListByTopic(TopicBean c) {
		List<Comment> comments = c.getComments();
		formatCommentsList(comments);
		c.setComments(comments);
	}

	/**格式化评论可能将回复评论与其他评论分清楚**/
	private static void formatCommentsList(List<Comment> comments) {
		if(comments == null || comments.isEmpty()){
			return;
		}
		
		// Replies are gathered here and removed only after the loop, because removing them from
		// comments during the for-each would throw ConcurrentModificationException.
		ArrayList<Comment> innerComments = null;
		
		// Replies are still in the list while this runs, so a reply can become a parent: A, B
		// (parent A) and C (parent B) end as top list [A], with A holding [B] and B holding [C].
		for(Comment comment : comments){
			
			if(!TextUtils.isEmpty(comment.getParentCommentId())){
				if (innerComments == null) {
					innerComments = new ArrayList<Comment>();
				}
				
				innerComments.add(comment);
				addToCommentsInComment(comments, comment);
			}
			
			
			
		}
		
		if(innerComments != null){
			Iterator<Comment> its = innerComments.iterator();
			while(its.hasNext()){
				Comment findComment = (Comment)its.next();
				Logger.log("formatCommentsList content :"+findComment.getContent());
				// 回复已挂到父评论下，从顶层列表移除
				comments.remove(findComment);
			}
			
		}
	}

	/**
	 * Gives each reply its parent's id and the same four owners, then recurses. Every comment
	 * reached is written from here.
	 */
	private void saveForComment(Comment comment)
	{
		if(comment!=null)
		{
			List<Comment> innerComments=comment.getComments();
			if(innerComments!=null&&innerComments.size()>0)	{
				for(Comment innerComment :innerComments)
				{
					innerComment.setParentCommentId(comment.getCommentId());
					innerComment.setForeignCircle(comment.getForeignCircle());
					innerComment.setForeignCourse(comment.getForeignCourse());
					innerComment.setForeignCourseware(comment.getForeignCourseware());
					innerComment.setForeignTopic(comment.getForeignTopic());

					saveForComment(innerComment);
				}

				// Only saveObject is called for replies, so a reply's own CommentUser, likers and
				// photo list are not handled the way save handles them.
				BaseBean.saveObject(comment);
				return;
			}

			BaseBean.saveObject(comment);

		}
	}

	@Override
	public void delete() {
		// Walks only the in-memory Comments list, each entry with its nested replies, and then
		// deletes this row.
		if(Comments != null){
			for(Comment comment : Comments){
				deleteComments(comment);
			}
		}
		
		BaseBean.deleteObject(this);
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public String getCommentId() {
		return CommentId;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public ShortUser getCommentUser() {
		return CommentUser;
	}

	public List<Comment> getComments() {
		return Comments;
	}

	public String getContent() {
		return Content;
	}

	public Collection<String> getContentPhotoUris() {
		return contentPhotoUris;
	}

	public CircleBean getForeignCircle() {
		return foreignCircle;
	}

	public Course getForeignCourse() {
		return foreignCourse;
	}

	public Courseware getForeignCourseware() {
		return foreignCourseware;
	}

	public TopicBean getForeignTopic() {
		return foreignTopic;
	}

	public int getLikeCount() {
		return LikeCount;
	}

	public List<ShortUser> getLikeUser() {
		LikeUser=super.transToList(LikeUser);
		return (List<ShortUser>) LikeUser;
	}

	public String getParentCommentId() {
		return parentCommentId;
	}



	public String getPhotoUriPaths()
	{
		return  photoUriPaths;
	}

	/**
	 * Alias of getCommentUser; both read CommentUser.
	 */
	public ShortUser getPublisher()
	{
		return CommentUser;
	}

	public float getScore() {
		return score;
	}
	

	public boolean isIsLiked() {
		return IsLiked;
	}

	/**
	 * Reads the same field as isIsLiked.
	 */
	public boolean isLiked() {
		return IsLiked;
	}

	@Override
	public void save() {
		if(CommentUser!=null)
		{
			CommentUser.save();
		}

		// photoUriPaths is refreshed only when contentPhotoUris is set, so an unset list keeps the
		// earlier stored string.
		if(contentPhotoUris!=null)
		{
			photoUriPaths = BaseBean.convertToString(contentPhotoUris);
		}


		// Likers are saved with this comment as their owner before the comment row is written.
		if(LikeUser != null){
			for(ShortUser user : LikeUser){
				user.setForeignComment(this);

				user.save();
			}
		}

		// Direct replies get this comment's id and owners here, and saveForComment repeats that
		// for deeper levels, so every reply is written before this row.
		if(Comments != null){
			for(Comment comment : Comments){
				comment.setParentCommentId(getCommentId());
				comment.setForeignCircle(getForeignCircle());
				comment.setForeignCourse(getForeignCourse());
				comment.setForeignCourseware(getForeignCourseware());
				comment.setForeignTopic(getForeignTopic());
				saveForComment(comment);
			}
		}

		BaseBean.saveObject(this);
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public void setCommentUser(ShortUser commentUser) {
		CommentUser = commentUser;
	}

	public void setComments(List<Comment> comments) {
		Comments = comments;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setContentPhotoUris(List<String> contentPhotoUris) {
		this.contentPhotoUris = contentPhotoUris;
	}

	public void setForeignCircle(CircleBean cb) {
		this.foreignCircle = cb;
	}

	public void setForeignCourse(Course course) {
		this.foreignCourse = course;
	}

	public void setForeignCourseware(Courseware courseware) {
		this.foreignCourseware = courseware;
	}

	public void setForeignTopic(TopicBean topicBean) {
		this.foreignTopic = topicBean;
	}

	public void setIsLiked(boolean isLiked) {
		IsLiked = isLiked;
	}

	public void setLikeCount(int likeCount) {
		LikeCount = likeCount;
	}

	public void setLikeUser(Collection<ShortUser> likeUser) {
		LikeUser = likeUser;
	}
	/**
	 * With both overloads present, a List argument selects this one; each stores the reference as
	 * it is.
	 */
	public void setLikeUser(List<ShortUser> likeUser) {
		LikeUser =  likeUser ;
	}

	public void setLiked(boolean isLiked) {
		IsLiked = isLiked;
	}

	public void setParentCommentId(String parentId) {
		parentCommentId = parentId;
	}

	public void setPhotoUriPaths(String photoUriPaths) {
		this.photoUriPaths = photoUriPaths;
	}

	public void setPublisher(ShortUser publisher)
	{
		this.CommentUser=publisher;

	}

	public void setScore(float score) {
		this.score = score;
	}
}
