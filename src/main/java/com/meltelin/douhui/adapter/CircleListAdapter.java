/*
 * Shows a feed of circle posts as list rows. Each row can hold text or a shared live stream, a
 * photo grid, a line of likes, and nested comments flattened by CommentAdapter3. One action popup
 * and one text input are shared by all rows. The listener objects for each row get this adapter,
 * and they read or set its package-private fields. CircleSendListener reads replyTarget,
 * selectedCircle and listener when text is sent, to choose between a reply and a comment. Setting
 * or appending the list does not redraw it, and only removeCircle calls notifyDataSetChanged.
 */
package com.meltelin.douhui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltelin.douhui.CircleListActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.model.CommentHelp;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.CommInputView;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.ExpandListView;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.Iterator;
import java.util.List;

public class CircleListAdapter extends BaseAdapter {
	CircleListActivity activity;
	CircleActionListener listener = null;
	private LayoutInflater inflater;
	private LinearLayout inputContainer;
	private CommInputView inputView;
	/**
	 * When this is non-null, sent text goes out as a reply to this comment. Otherwise it goes out
	 * as a comment on selectedCircle.
	 */
	CommentHelp replyTarget;
	private List<CircleBean> circles = null;
	CircleBean selectedCircle = null;
	/**
	 * Read once in the constructor. getView compares it with each publisher to decide whether the
	 * delete control is shown.
	 */
	LoginUser currentUser = null;
	private Animation animation;
	private Drawable background;
	/**
	 * Built on the first showActionPopup call and set back to null by dismissPopup. popupView is
	 * inflated once and kept for reuse.
	 */
	private PopupWindow popup = null;
	private View popupView = null;
	private TextView likeButton;
	private TextView commentButton;

	public CircleListAdapter(CircleListActivity activity,
			LayoutInflater inflater, Drawable background, Animation animation,
			LinearLayout inputContainer, CircleActionListener listener) {
		this.inflater = inflater;
		this.activity = activity;
		this.listener = listener;
		currentUser = NetController.getInstance().getUser();
		this.background = background;
		this.animation = animation;
		this.inputContainer = inputContainer;
		inputView = (CommInputView) inputContainer.findViewById(R.id.comment_input_view);
		// The send listener is attached once here, so every send from the shared input goes
		// through this adapter's state.
		inputView.setOnSendTextListener(new CircleSendListener(this));
	}

	final void showActionPopup(View popupAnchor, CircleBean circle) {
		if (popupView == null) {
			popupView = inflater.inflate(R.layout.curcle_action_popup, null);
			likeButton = (TextView) popupView.findViewById(R.id.curcle_action_like);
			commentButton = (TextView) popupView.findViewById(R.id.curcle_action_comment);
		}
		// The click listeners are set again on every call because they hold the circle for the
		// current row. The popup view itself is shared by all rows.
		commentButton
				.setOnClickListener(new CircleCommentClickListener(this, circle));
		likeButton.setOnClickListener(new CircleLikeClickListener(this, circle));
		if (circle.isbLiked()) {
			likeButton.setText("取消赞");
		} else {
			likeButton.setText("赞");
		}
		// A view that has not been laid out yet reports 0 by 0, so it is measured with unspecified
		// specs to get its natural size.
		int width = popupView.getWidth();
		int height = popupView.getHeight();
		if (width == 0 || height == 0) {
			popupView.measure(0, 0);
			width = popupView.getMeasuredWidth();
			height = popupView.getMeasuredHeight();
		}
		Logger.log("width:" + width + " height : " + height);
		if (popup == null) {
			popup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT,true);
		}
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(background);
		popupView.startAnimation(animation);
		// The popup opens to the left of the anchor and is raised by two thirds of its height.
		// Unary minus applies before the division, so a 200 by 90 popup gets x = -210 and y =
		// -90/3*2 - 5 = -65.
		popup.showAsDropDown(popupAnchor, -width - 10, -height / 3*2 - 5, Gravity.LEFT);
	}

	void showInput(String hint) {
		inputContainer.setVisibility(View.VISIBLE);
		inputView.setVisibility(View.VISIBLE);
		inputView.getEditText().setHint(hint);
	}
	final void dismissPopup() {
		if (popup != null) {
			popup.dismiss();
			// Dropping the window means the next showActionPopup builds a new PopupWindow around
			// the same popupView.
			popup = null;
		}
	}
	public CircleBean getCircleAt(int position) {
		// Rejects negative indexes and indexes past the end, and getCount is 0 when there is no
		// list, so any index then returns null.
		if (position < getCount() && position > -1) {
			return circles.get(position);
		}
		return null;
	}

	public List<CircleBean> getCircles() {
		return circles;
	}
	public void setCircles(List<CircleBean> circles) {
		this.circles = circles;
		if (circles != null) {
			Logger.log("setData size :" + circles.size());
		}
	}

	/**
	 * Removes the first post with this id and redraws. Returning right after List.remove keeps the
	 * iterator from going on over a changed list. A null or empty id, or a missing list, gives
	 * false.
	 */
	public boolean removeCircle(String circleId) {
		if (!TextUtils.isEmpty(circleId) && circles != null) {
			Iterator<CircleBean> it = circles.iterator();
			CircleBean circle = null;
			while (it.hasNext()) {
				circle = it.next();
				if (circleId.equals(circle.getCircleId())) {
					circles.remove(circle);
					notifyDataSetChanged();
					return true;
				}
			}
		}
		return false;
	}
	public void appendCircles(List<CircleBean> circles) {
		// Does nothing until setCircles has supplied a list. It also does not redraw the list.
		if (this.circles != null) {
			this.circles.addAll(circles);
		}
	}

	/**
	 * Returns whether anything was hidden, and false when the input was already gone.
	 */
	public boolean hideInput() {
		if (inputContainer.getVisibility() == View.VISIBLE) {
			inputView.setVisibility(View.GONE);
			inputContainer.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
	@Override
	public int getCount() {
		return circles == null ? 0 : circles.size();
	}
	@Override
	public Object getItem(int i) {
		return getCircleAt(i);
	}
	@Override
	public long getItemId(int i) {
		return 0;
	}
	@Override
	public int getViewTypeCount() {
		// BaseAdapter's default getItemViewType returns 0, so every row uses the same type.
		return 2;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleBean circle = getCircleAt(position);
		CommentViewHolder holder;
		// The lookups by id run only for a newly inflated row. The holder is kept in the tag, so
		// recycled rows skip them.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.circle_list_item, parent,
					false);
			holder = new CommentViewHolder(this);
			holder.publishTimeView = (TextView) convertView.findViewById(R.id.item_title);
			holder.actionButton = (ImageView) convertView
					.findViewById(R.id.curcle_item_avatar);
			holder.publisherNameView = (TextView) convertView
					.findViewById(R.id.item_content);
			holder.headLayout = (ContactHeadLayout) convertView
					.findViewById(R.id.item_contact_head);
			holder.lastCharView = (TextView) convertView
					.findViewById(R.id.head_top_char);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.head_bottom_image);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.item_desc);
			holder.imageGrid = (ExpandGridView) convertView
					.findViewById(R.id.curcle_item_grid);
			holder.deleteView = (TextView) convertView
					.findViewById(R.id.comment_count);
			holder.likeNamesView = (TextView) convertView
					.findViewById(R.id.curcle_comment);
			holder.footerLayout = (LinearLayout) convertView
					.findViewById(R.id.curcle_footer_layout);
			holder.divider = convertView.findViewById(R.id.curcle_divider);
			holder.commentList = (ExpandListView) convertView
					.findViewById(R.id.comment_list);
			holder.sharedLiveLayout = (LinearLayout) convertView
					.findViewById(R.id.explain_content);
			holder.liveCoverImage = (ImageView) convertView
					.findViewById(R.id.curcle_item_avatar_icon);
			holder.sharedLiveText = (TextView) convertView
					.findViewById(R.id.publish_time);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		if (circle != null) {
			ImageView imageView = holder.actionButton;

			// The listener is rebuilt on every bind, so a recycled row never points at the post it
			// showed before.
			holder.actionButton.setOnClickListener(new CircleImageClickListener(
					this, imageView, circle));
			// Type 3 means a shared live stream: the content is JSON for LiveBean, shown in
			// sharedLiveLayout instead of contentView.
			if (circle.getCircleType() == 3) {
				holder.sharedLiveLayout.setVisibility(View.VISIBLE);
				holder.contentView.setVisibility(View.GONE);
				// If the JSON cannot be turned into a LiveBean, the live text is left empty and no
				// cover image or click handler is set.
				LiveBean liveBean = JsonUtil.getInstance()
						.fromJson(circle.getCircleContent(), LiveBean.class);
				if (liveBean != null) {
					holder.sharedLiveText.setText("我分享了来自" + liveBean.getCreateUser()
							+ "的直播 \n" + liveBean.getTitle());
					if(!TextUtils.isEmpty(liveBean.getImgUrl())){
						ImageController.loadSquareImage(liveBean.getImgUrl(), holder.liveCoverImage);
					}else{
						holder.liveCoverImage.setImageResource(R.drawable.live_default);
					}
					if (activity != null) {
						holder.sharedLiveLayout.setOnClickListener(new LiveClickListener(this,
								liveBean));
					}
				} else {
					holder.sharedLiveText.setText("");
				}

			} else {
				holder.sharedLiveLayout.setVisibility(View.GONE);
				// The content view is hidden when there is no text. Otherwise its emoji codes are
				// turned into images by EmojiParser.
				if (TextUtils.isEmpty(circle.getCircleContent())) {
					holder.contentView.setVisibility(View.GONE);
				} else {
					holder.contentView.setVisibility(View.VISIBLE);
					holder.contentView.setText(EmojiParser.parse(MyApplication.getInstance(),
							circle.getCircleContent()));
				}
			}
			// The divider shows only when there are both likes and comments, and the footer shows
			// when there is either. For example, 2 likes and 0 comments show the like names and
			// the footer but not the divider.
			if (circle.getLickCount() > 0) {
				holder.likeNamesView.setVisibility(View.VISIBLE);
				holder.likeNamesView.setText(circle.formatLikeText());
			} else {
				holder.likeNamesView.setVisibility(View.GONE);
			}
			if (circle.getLickCount() > 0 && circle.getCommentCount() > 0) {
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.GONE);
			}
			if (circle.getLickCount() > 0 || circle.getCommentCount() > 0) {
				holder.footerLayout.setVisibility(View.VISIBLE);
			} else {
				holder.footerLayout.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(circle.getPublishTime())) {
				holder.publishTimeView.setText("时间未知");
			} else {
				holder.publishTimeView.setText(DateUtils2.formatDate(circle
						.getPublishTime()));
			}
			List<String> paths = circle.getPhotoUrls();
			// An existing grid adapter on a recycled row is reused. A new one is made only when
			// there are photos and none exists yet.
			ListAdapter listAdapter = holder.imageGrid.getAdapter();
			if (paths != null && paths.size() > 0) {
				if (listAdapter != null) {
					ImageGridAdapter adapter = (ImageGridAdapter) listAdapter;
					adapter.setPaths(paths);
					adapter.notifyDataSetChanged();
				} else {
					ImageGridAdapter adapter = new ImageGridAdapter(inflater)
							.setAddable(false).setPaths(paths);
					holder.imageGrid.setAdapter(adapter);
				}
			} else {
				if (listAdapter != null) {
					ImageGridAdapter adapter = (ImageGridAdapter) listAdapter;
					// With no photos, reset(false) is called on the grid's existing adapter
					// instead of removing the adapter.
					adapter.reset(false);
					adapter.notifyDataSetChanged();
				}
			}
			// The click listener gets the photo list, which can be null or empty.
			holder.imageGrid.setOnItemClickListener(new ChatImageClickListener(
					this, paths));
			List<Comment> replies = circle.getComments();
			// A missing comment list counts as zero comments, so the list view is hidden.
			int replyCount = replies == null ? 0 : replies.size();
			if (replyCount > 0) {
				holder.commentList.setVisibility(View.VISIBLE);
				ListAdapter replyListAdapter = holder.commentList.getAdapter();
				if (replyListAdapter == null) {
					CommentAdapter3 adapter = new CommentAdapter3(inflater, activity
							.getResources().getColor(R.color.blue_2));
					// Nested replies are flattened into one list in depth-first order, and each
					// reply carries the author of the comment it answers.
					List<CommentHelp> comments = CommentAdapter3.flattenComments(null, circle.getComments(), null);
					adapter.setComments(comments);
					adapter.setCircle(circle);
					holder.commentList.setAdapter(adapter);
				} else {
					CommentAdapter3 adapter = (CommentAdapter3) replyListAdapter;
					List<CommentHelp> commentObjs = CommentAdapter3.flattenComments(null, replies, null);
					adapter.setComments(commentObjs);
					adapter.setCircle(circle);
					adapter.notifyDataSetChanged();
				}
				holder.commentList.setOnItemClickListener(new CircleReplyClickListener(this,
						circle));
			} else {
				holder.commentList.setVisibility(View.GONE);
			}
			// The publisher's real name drives the head letter and the name text.
			ShortUser publisherUser = circle.getPublisherUser();
			// canDelete is true when the publisher's phone number equals the current user's
			// number. Failing that, it is true when the publisher's user id, turned into a String,
			// equals the current user's id. For example, a publisher id of 42 matches "42". A
			// missing publisher leaves the name empty and canDelete false.
			String publisherName = "";
			boolean canDelete = false;
			if (publisherUser != null) {
				publisherName = publisherUser.getRealName();
				if (publisherUser.getTelNum() != null) {
					if (publisherUser.getTelNum().equals(currentUser.getTelNum())) {
						canDelete = true;
					}
				}
				if (!canDelete) {
					if (!TextUtils.isEmpty(currentUser.getUserId())) {
						String loginId = String.valueOf(publisherUser
								.getUserId());
						if (loginId.equals(currentUser.getUserId())) {
							canDelete = true;
						}
					}
				}
			}
			// With no name, the head shows "#" and "未知联系人", and the color comes from the empty
			// string.
			if (TextUtils.isEmpty(publisherName)) {
				holder.lastCharView.setText("#");
				holder.publisherNameView.setText("未知联系人");
				holder.headLayout.setBackgroupColor(
						CharacterParser.getColorIndexByLastChar(publisherName));
			} else {
				// The last character of the name becomes the head letter and picks the color. For
				// example, "abc" gives "c".
				String lastChar = publisherName.substring(publisherName.length() - 1, publisherName.length());
				holder.lastCharView.setText(lastChar);
				holder.publisherNameView.setText(publisherName);
				holder.headLayout.setBackgroupColor(
							CharacterParser.getColorIndexByLastChar(lastChar));
			}
			// The listener gets the publisher even when it is null.
			holder.headLayout.setOnClickListener(new CircleContactClickListener(
					this, publisherUser));
			// The delete control is shown only when canDelete is true.
			holder.deleteView.setVisibility(canDelete ? View.VISIBLE
					: View.GONE);
			// The delete listener is set even when the control is hidden.
			holder.deleteView.setOnClickListener(new CircleDeleteClickListener(
					this, circle));
			// The avatar is cleared when there is no URL, so a recycled row does not keep the
			// image of the post it showed before.
			if (publisherUser != null
					&& !TextUtils.isEmpty(publisherUser.getUserAvaterUrl())) {
				ImageController.loadHeadImage(publisherUser.getUserAvaterUrl(),
						holder.avatarImage, 100);
			} else {
				holder.avatarImage.setImageDrawable(null);
			}
		}
		return convertView;
	}

}
