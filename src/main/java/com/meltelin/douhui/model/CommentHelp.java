/*
 * Holds one comment: its id, its text, its author, the user it replies to, photo URIs, the liking
 * users and their count, a liked flag, a score and a time string. The like count is its own field,
 * and nothing here keeps it in step with the size of the liking-user list.
 */
package com.meltelin.douhui.model;

import com.meltelin.douhui.storage.bean.ShortUser;

import java.util.Collection;
import java.util.List;

public class CommentHelp {
    private String CommentId;

    private String Content;
    /**
     * Holds the comment's author. It is read and written only through getPublisher and
     * setPublisher, not through accessors named after the field.
     */
    private ShortUser CommentUser;
    private ShortUser receiverUser;

    private List<String> contentPhotoUris;
    private List<ShortUser> LikeUser;

    private int LikeCount;

    private boolean IsLiked;
    private float score;

    private String commentTime;

    public String getCommentId() {
        return CommentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Returns the stored List typed as a Collection, so callers need a cast to index it. It is
     * null until setContentPhotoUris is called.
     */
    public Collection<String> getContentPhotoUris() {
        return contentPhotoUris;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public Collection<ShortUser> getLikeUser() {
        return LikeUser;
    }

    /**
     * Returns the CommentUser field under the name publisher.
     */
    public ShortUser getPublisher() {
        return CommentUser;
    }

    public ShortUser getReceiverUser() {
        return receiverUser;
    }

    public float getScore() {
        return score;
    }


    public boolean isLiked() {
        return IsLiked;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setContentPhotoUris(List<String> contentPhotoUris) {
        this.contentPhotoUris = contentPhotoUris;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public void setLikeUser(List<ShortUser> likeUser) {
        LikeUser = likeUser;
    }

    public void setLiked(boolean liked) {
        IsLiked = liked;
    }


    public void setPublisher(ShortUser publisher) {
        CommentUser = publisher;
    }


    public void setReceiverUser(ShortUser receiverUser) {
        this.receiverUser = receiverUser;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
