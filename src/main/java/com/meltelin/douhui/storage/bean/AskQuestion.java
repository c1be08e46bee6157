/*
 * Carries one asked question: its title, body, photos, publisher, publish time, topic type, top
 * index, reward points, accepted answer and comments. These are set and read through paired
 * accessors with no logic between them.
 */
package com.meltelin.douhui.storage.bean;

import java.util.List;

/**
 * 提问
 *
 */
public class AskQuestion {

	/**
	 * Plain data holder with no persistence of its own. Accessor names do not always match field
	 * names: getAskQuestionId reads QAId, so a field rename must keep that pair in step.
	 */
	private int CommentCount;
	/**
	 * The setter keeps the caller's list reference and the getter hands the same list back, so
	 * edits made through either side show in both. CommentCount is stored separately, and nothing
	 * here keeps it equal to this list's size.
	 */
	private List<Comment> Comments;
	private List<String> PhotoUrls;
	private String PublishTime;
	private ShortUser PublisherUser;
	private String QAContent;

	/**
	 * Held as a String, while acceptAnswerCommentId is an int.
	 */
	private String QAId;

	/**返回这个问答的作者所采纳的评论ID，如果有的话**/
	private int acceptAnswerCommentId;

	/**返回如果这个问答被采纳了，问答发起者颁发的多少积分**/
	private int rewaredPoints;

	private String Title;

	private int TopIndex;
	private CommonType TopicTypes;

	/**
	 * Both int fields read 0 until they are set, so these getters alone cannot tell 0 apart from
	 * "no accepted comment" or "no reward".
	 */
	public int getAcceptAnswerCommentId() {
		return acceptAnswerCommentId;
	}

	public String getAskQuestionId() {
		return QAId;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public List<Comment> getComments() {
		return Comments;
	}

	public List<String> getPhotoUrls() {
		return PhotoUrls;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public ShortUser getPublisherUser() {
		return PublisherUser;
	}

	public int getRewaredPoints() {
		return rewaredPoints;
	}

	public String getTitle() {
		return Title;
	}

	public int getTopIndex() {
		return TopIndex;
	}

	/**
	 * Returns QAContent, the question body.
	 */
	public String getQAContent() {
		return QAContent;
	}

	public CommonType getTopicTypes() {
		return TopicTypes;
	}

	public void setAcceptAnswerCommentId(int acceptAnswerCommentId) {
		this.acceptAnswerCommentId = acceptAnswerCommentId;
	}

	public void setAskQuestionId(String askQuestionId) {
		this.QAId = askQuestionId;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public void setComments(List<Comment> comments) {
		Comments = comments;
	}

	public void setPhotoUrls(List<String> photoUrls) {
		PhotoUrls = photoUrls;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}

	public void setPublisherUser(ShortUser publisherUser) {
		PublisherUser = publisherUser;
	}

	public void setRewaredPoints(int rewaredPoints) {
		this.rewaredPoints = rewaredPoints;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setTopIndex(int topIndex) {
		TopIndex = topIndex;
	}

	public void setQAContent(String qaContent) {
		QAContent = qaContent;
	}

	public void setTopicTypes(CommonType topicTypes) {
		TopicTypes = topicTypes;
	}
}
