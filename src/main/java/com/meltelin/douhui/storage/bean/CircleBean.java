/*
 * Stores circle posts in the CircleBean table through ORMLite and loads them back one page at a
 * time. save turns the photo list into one string, saves each comment and liking user with this
 * post as their owner, saves the publisher, and then writes the post itself. Both paging queries
 * pass PublishTime as the ordering column, split the stored string on commas back into PhotoUrls,
 * and let Comment.formatCommentListByCircle nest replies under their parents. formatLikeText
 * builds the display text of who liked the post.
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
import java.util.List;

/**
 *  朋友圈
 */
@DatabaseTable(tableName = "CircleBean")
public class CircleBean extends BaseBean {
	/**后台返回来的类型**/
	public static final transient int TYPE_TXT=1;
	public static final transient int TYPE_VIDEO=2;
	public static final transient int TYPE_LIVE=3;
	@DatabaseField private boolean BLiked; //是否被当前用户有喜欢

	@DatabaseField private String CircleContent; //圈子内容
	@DatabaseField(id = true,canBeNull = false) private String CircleId; //圈子id
	@DatabaseField private int CircleType;//圈子类型
	@DatabaseField private int CommentCount; //评论数量
	@ForeignCollectionField private Collection<Comment> Comments;//评论列表
	@DatabaseField private int CompanyId;//公司id
	@DatabaseField private int LickCount;//喜欢数量
	@ForeignCollectionField private Collection<ShortUser> LikeUser; //喜欢列表
    /**
     * Not a column, so it reaches the database only as photoUriPaths, which save fills and the
     * page loaders split back.
     */
    private List<String> PhotoUrls;//附件图片url队列
	@DatabaseField	private String PublishTime; //发表时间

	@DatabaseField(foreign = true,foreignAutoCreate = true,foreignAutoRefresh = true)
	private ShortUser PublisherUser;  //发表人
	/**
	 * Marked transient but still a database column, and it is the only place the photo list is
	 * kept.
	 */
	@DatabaseField	private transient String photoUriPaths; //附件图片存入本地

	public CircleBean()
	{

	}


	/**根据companyId获取分页朋友圈信息;仅仅针对获取朋友圈列表而言;**/
	public static List<CircleBean> getCircleListByPage(int index, int companyId) {
		// index is 1-based. Index 1 gives offset 0, and index 3 gives offset 10 at five rows per
		// page. Index 0 would give offset -5.
		int page = index - 1;
		int limit =5; //获取一页
		int offset = page * limit;
		List<CircleBean> cbes = findOffsetLimitAndColumnOrderByDesend(CircleBean.class, offset, limit, "CompanyId", companyId + "","PublishTime");
		if(cbes != null){

			for(CircleBean bean : cbes){

				// Blank entries from leading or doubled commas are dropped, so ",a,,b" yields [a,
				// b].
				if(!TextUtils.isEmpty(bean.getPhotoUriPaths())){
					String[] uris = bean.getPhotoUriPaths().split(",");
					List<String> urls = new ArrayList<String>();
					for(String uri : uris){
						if(!TextUtils.isEmpty(uri)){
							urls.add(uri);
						}
					}

					bean.setPhotoUrls(urls);
				}

				// Runs for every loaded post, including posts without photos, so replies are
				// nested before the list is returned.
				Comment.formatCommentListByCircle(bean);
			}

		}
		return cbes;


	}

	public static  List<CircleBean> getCircleListOfUserByPage(String userId,int index) {
		int page = index - 1;
		int limit =5; //获取一页
		int offset = page * limit;
		// PublisherUser_id is the column name ORMLite gives the foreign PublisherUser field, so
		// this filters by the publisher's id.
		List<CircleBean> cbes = findOffsetLimitAndColumnOrderByDesend(CircleBean.class,offset,limit,"PublisherUser_id",userId,"PublishTime");

		if(cbes != null){

			for(CircleBean bean : cbes){
				
				// Unlike the company query, this one skips photo splitting and comment nesting for
				// rows whose CircleId is empty.
				if(!TextUtils.isEmpty(bean.getCircleId())){
					if(!TextUtils.isEmpty(bean.getPhotoUriPaths())){
						String[] uris = bean.getPhotoUriPaths().split(",");
						List<String> urls = new ArrayList<String>();
						for(String uri : uris){
							if(!TextUtils.isEmpty(uri)){
								urls.add(uri);
							}
						}
					
						bean.setPhotoUrls(urls);
					}
				
					Comment.formatCommentListByCircle(bean);
				}
				
			}
			
		}
		return cbes;
	}
	
	@Override
	public void delete() {
		BaseBean.deleteObject(this);
		
	}

	/**自行构造点赞显示字符串**/
	public String formatLikeText()
	{
		// Joins the non-empty real names with commas and then trims the last comma. Users A, a
		// blank name and B give "A,B". With no likers, or only nameless ones, the result is the
		// empty string.
		String likeText="";
		List<ShortUser> likeUsers=getLikeUser();
		int size=0;
		if(likeUsers!=null)
		{
			size=likeUsers.size();
		}

		if(size>0)
		{
			for(ShortUser user:likeUsers)
			{
				if(!TextUtils.isEmpty(user.getRealName()))
				{
					likeText+=user.getRealName()+",";
				}
			}
			if(likeText.length()>0)
			{
				likeText=likeText.substring(0,likeText.length()-1);
			}
		}

		return likeText;
	}
	
	public String getCircleContent() {
		return CircleContent;
	}

	public String getCircleId() {
		return CircleId;
	}

	public int getCircleType() {
		return CircleType;
	}

	public int getCommentCount() {
		return CommentCount;
	}




	public List<Comment> getComments() {
		// transToList's result replaces the stored field, so reading changes the field itself, and
		// the cast relies on that result being a List.
		Comments=super.transToList(Comments);
		return (List<Comment>) Comments;
	}

	public int getCompanyId() {
		return CompanyId;
	}

	public int getLickCount() {
		return LickCount;
	}

	public List<ShortUser> getLikeUser() {
		LikeUser=super.transToList(LikeUser);
		return (List<ShortUser>) LikeUser;
	}

	public String getPhotoUriPaths()
	{
		return photoUriPaths;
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

	public boolean isbLiked() {
		return BLiked;
	}

	public void print()
	{
		Logger.log("content :"+getCircleContent()+" photoUriPaths:"+photoUriPaths);
	}

	@Override
	public void save() {

		// Converted only when set, so a null PhotoUrls leaves any earlier photoUriPaths value in
		// place.
		if(PhotoUrls!=null)
		{
          photoUriPaths= BaseBean.convertToString(PhotoUrls);
		}


		if(Comments != null){

			// Each comment gets this post as foreignCircle before it is saved, which is what lets
			// the foreign collection find it again on load.
			for(Comment comment : Comments){
				comment.setForeignCircle(this);

				comment.save();
			}
		}

		if(LikeUser != null){

			for(ShortUser user : LikeUser){
				user.setForeignCircle(this);

				user.save();
			}
		}

		if(PublisherUser!=null)
		{
			PublisherUser.save();
		}

		// The post row is written last, after its comments, likers and publisher.
		BaseBean.saveObject(this);



	}

	public void setCircleContent(String circleContent) {
		CircleContent = circleContent;
	}

	public void setCircleId(String circleId) {
		CircleId = circleId;
	}

	public void setCircleType(int circleType) {
		CircleType = circleType;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}



	public void setComments(List<Comment> comments) {
		Comments = comments;
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public void setLickCount(int lickCount) {
		LickCount = lickCount;
	}

	public void setLikeUser(Collection<ShortUser> likeUser) {
		LikeUser = likeUser;
	}

	public void setPhotoUriPaths(String photoUriPaths) {
		this.photoUriPaths = photoUriPaths;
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

	public void setbLiked(boolean bLiked) {
		BLiked = bLiked;
	}
}
