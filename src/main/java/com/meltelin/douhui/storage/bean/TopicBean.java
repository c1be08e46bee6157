/*
 * Stores a topic as an ORMLite row in the TopicBean table, keyed by TopicId. save() first saves
 * the topic type, the publisher, each like user and each comment, then stores the photo list as
 * the photoUrlString column and saves the topic row. The two paged queries read back up to ten
 * topics ordered by PublishTime descending. For each topic with a non-empty id they split
 * photoUrlString on commas into PhotoUrls and pass the topic to Comment.formatCommentListByTopic,
 * so PhotoUrls is only filled when a topic comes through these queries or setPhotoUrls.
 */
package com.meltelin.douhui.storage.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "TopicBean")
public class TopicBean extends BaseBean {
	/**
	 * Page size for both paged queries; pages are 1-based, so page 1 reads offset 0 and page 3
	 * reads offset 20, ten rows each.
	 */
	public final static transient int PAGE_TOPIC = 10;
	@DatabaseField(id = true, canBeNull = false)
	private String TopicId;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String TopicContent;
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private CommonType TopicTypes;
	/**
	 * Has no DatabaseField, so it is not a column; its persisted form is photoUrlString.
	 */
	private List<String> PhotoUrls;
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private ShortUser PublisherUser;
	@DatabaseField
	private String PublishTime;
	@DatabaseField
	private int CompanyId;
	@DatabaseField
	private int LickCount;
	/**
	 * Rows in this collection point back at the topic through setForeignTopic, which save() calls
	 * for each like user.
	 */
	@ForeignCollectionField
	private Collection<ShortUser> LikeUser;
	@DatabaseField
	private int CommentCount;
	@ForeignCollectionField
	private Collection<Comment> Comments;
	@DatabaseField
	private boolean IsLiked;
	@DatabaseField
	private boolean IsFollowed;
	@DatabaseField
	private int TopIndex;
	/**
	 * Column holding the photo list as one string; transient only keeps it out of Java
	 * serialization, and the DatabaseField still stores it.
	 */
	@DatabaseField
	private transient String photoUrlString;

	@Override
	public void delete() {
		deleteObject(this);
	}

	/**
	 * 获取评论的数量
	 * 
	 * @return
	 */
	public int getCommentCount() {
		return CommentCount;
	}

	/**
	 * 获取动态的评论
	 * 
	 * @return 评论
	 */
	public List<Comment> getComments() {
		// The converted collection is stored back in the field before the cast, so the cast relies
		// on transToList returning a List.
		Comments = super.transToList(Comments);
		return (List<Comment>) Comments;
	}

	/**
	 * 取得单位ID
	 * 
	 * @return
	 */
	public int getCompanyId() {
		return CompanyId;
	}

	/**
	 * 取得点赞的数量
	 * 
	 * @return
	 */
	public int getLickCount() {
		return LickCount;
	}

	/**
	 * 获取点赞人
	 * 
	 * @return 返回点赞人的列表
	 */
	public List<ShortUser> getLikeUser() {
		LikeUser = super.transToList(LikeUser);
		return (List<ShortUser>) LikeUser;
	}

	public String getPhotoUrlString() {
		return photoUrlString;
	}

	/**
	 * 获取动态关联的图片
	 * 
	 * @return 返回动态关联的图片列表
	 */
	public List<String> getPhotoUrls() {
		return PhotoUrls;
	}

	/**
	 * 获取动态发布的时间
	 * 
	 * @return
	 */
	public String getPublishTime() {
		return PublishTime;
	}

	/**
	 * 获取动态发布者的信息
	 * 
	 * @return
	 */
	public ShortUser getPublisherUser() {
		return PublisherUser;
	}

	/**
	 * 获取状态的标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * 获取动态的置顶索引
	 * 
	 * @return
	 */
	public int getTopIndex() {
		return TopIndex;
	}

	/**
	 * 获取动态的内容
	 * 
	 * @return
	 */
	public String getTopicContent() {
		return TopicContent;
	}

	/**
	 * 获取动态的ID
	 * 
	 * @return
	 */
	public String getTopicId() {
		return TopicId;
	}

	public CommonType getTopicTypes() {
		return TopicTypes;
	}

	/**
	 * Filters on the CompanyId column, matched as a string, and orders by PublishTime descending;
	 * for page 2 this reads rows 10 to 19.
	 */
	public static List<TopicBean> getTopicListByPage(int page, int companyId) {
		List<TopicBean> topics = findOffsetLimitAndColumnOrderByDesend(
				TopicBean.class, (page - 1) * PAGE_TOPIC, PAGE_TOPIC,
				"CompanyId", String.valueOf(companyId), "PublishTime");
		if (topics != null) {
			for (TopicBean bean : topics) {
				// A row with an empty id is still returned but gets no photo list and no comment
				// formatting.
				if (TextUtils.isEmpty(bean.getTopicId())) {
					continue;
				}
				if (!TextUtils.isEmpty(bean.getPhotoUrlString())) {
					List<String> photoUrls = new ArrayList<String>();
					// Empty pieces are dropped, so "a,,b," gives the list [a, b].
					String urls[] = bean.getPhotoUrlString().split(",");
					for (String url : urls) {
						if (!TextUtils.isEmpty(url)) {
							photoUrls.add(url);
						}
					}
					bean.setPhotoUrls(photoUrls);
				}
				Comment.formatCommentListByTopic(bean);
			}
		}
		return topics;
	}

	/**
	 * Same steps as getTopicListByPage, but it filters on PublisherUser_id, the foreign-key column
	 * for PublisherUser, equal to userUUID.
	 */
	public static List<TopicBean> getTopicListOfUserByPage(String userUUID,
			int page) {
		List<TopicBean> topics = findOffsetLimitAndColumnOrderByDesend(
				TopicBean.class, (page - 1) * PAGE_TOPIC, PAGE_TOPIC,
				"PublisherUser_id", userUUID, "PublishTime");
		if (topics != null) {
			for (TopicBean bean : topics) {
				if (TextUtils.isEmpty(bean.getTopicId())) {
					continue;
				}
				if (!TextUtils.isEmpty(bean.getPhotoUrlString())) {
					List<String> photoUrls = new ArrayList<String>();
					String urls[] = bean.getPhotoUrlString().split(",");
					for (String url : urls) {
						if (!TextUtils.isEmpty(url)) {
							photoUrls.add(url);
						}
					}
					bean.setPhotoUrls(photoUrls);
				}
				Comment.formatCommentListByTopic(bean);
			}
		}
		return topics;
	}

	/**
	 * 判断是否已关注该动态
	 * 
	 * @return
	 */
	public boolean isFollowed() {
		return IsFollowed;
	}

	/**
	 * 判断自己对动态有没有点赞
	 * 
	 * @return
	 */
	public boolean isLiked() {
		return IsLiked;
	}

	@Override
	public void save() {
		// Related rows are saved before the topic itself. When PhotoUrls is null, photoUrlString
		// keeps whatever value it already had. Each like user and comment is linked to this topic
		// before it is saved, so the foreign collections find them when the topic is read back.
		if (TopicTypes != null) {
			TopicTypes.save();
		}
		if (PublisherUser != null) {
			PublisherUser.save();
		}
		if (PhotoUrls != null) {
			photoUrlString = convertToString(PhotoUrls);
		}
		if (LikeUser != null) {
			for (ShortUser user : LikeUser) {
				user.setForeignTopic(this);
				user.save();
			}
		}
		if (Comments != null) {
			for (Comment comment : Comments) {
				comment.setForeignTopic(this);
				comment.save();
			}
		}
		saveObject(this);
	}

	/**
	 * 设置动态的评论数量
	 * 
	 * @param commentCount
	 */
	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	/**
	 * 设置动态的评论
	 * 
	 * @param Comments
	 */
	public void setComments(List<Comment> Comments) {
		this.Comments = Comments;
	}

	/**
	 * 设置动态关联的企业的ID
	 * 
	 * @param CompanyId
	 */
	public void setCompanyId(int CompanyId) {
		this.CompanyId = CompanyId;
	}

	/**
	 * 设置是否已关注该动态，true为已关注
	 * 
	 * @param isFollowed
	 */
	public void setFollowed(boolean isFollowed) {
		IsFollowed = isFollowed;
	}

	/**
	 * 设置动态的点赞数量
	 * 
	 * @param LickCount
	 */
	public void setLickCount(int LickCount) {
		this.LickCount = LickCount;
	}

	/**
	 * 设置动态的点赞人
	 * 
	 * @param likeUser
	 */
	public void setLikeUser(List<ShortUser> likeUser) {
		LikeUser = likeUser;
	}

	/**
	 * 设置该动态是否被自己点赞
	 * 
	 * @param isLiked
	 */
	public void setLiked(boolean isLiked) {
		this.IsLiked = isLiked;
	}

	public void setPhotoUrlString(String photoUrlString) {
		this.photoUrlString = photoUrlString;
	}

	public void setPhotoUrls(List<String> PhotoUrls) {
		this.PhotoUrls = PhotoUrls;
	}

	public void setPublishTime(String PublishTime) {
		this.PublishTime = PublishTime;
	}

	public void setPublisherUser(ShortUser PublisherUser) {
		this.PublisherUser = PublisherUser;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	/**
	 * 设置动态的置顶索引
	 * 
	 * @param topIndex
	 */
	public void setTopIndex(int topIndex) {
		TopIndex = topIndex;
	}

	public void setTopicContent(String TopicContent) {
		this.TopicContent = TopicContent;
	}

	public void setTopicId(String TopicId) {
		this.TopicId = TopicId;
	}

	public void setTopicTypes(CommonType topicType) {
		TopicTypes = topicType;
	}
}
