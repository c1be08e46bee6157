/*
 * Caches one comment row's views, found once when CommentAdapter2 inflates the row and read back
 * from the view tag on every later bind.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

class CommentViewHolder2 {

    final CommentAdapter2 adapter;

    ImageView avatarImage;
    TextView initialText;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView likeText;
    TextView commentCountText;
    ContactHeadLayout headLayout;

    CommentViewHolder2(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }
}
