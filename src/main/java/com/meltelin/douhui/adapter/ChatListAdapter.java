/*
 * Binds chat-SDK conversations to list rows, choosing one of three layouts by conversation type:
 * group and chat-room rows get a composite member-avatar icon, one-to-one rows get a coloured
 * initial badge plus a head image, and a help-desk row is filled from the pending InviteMessage
 * instead of the conversation. setData caches the row count, and getConversation bounds-checks
 * against that cached count, so the list and count only change together through setData. Taps and
 * long presses reach the listener field through ConversationClickListener and
 * ConversationLongClickListener, which read it directly from this adapter.
 */
package com.meltelin.douhui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.groupicon.GroupIconImageView;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    private MyApplication app = null;
    private LayoutInflater inflater = null;
    /**
     * Package-private so the click listener classes can read it at tap time; when null, taps and
     * long presses do nothing.
     */
    ConversationActionListener listener = null;

    private List<EMConversation> conversations = null;
    private InviteMessage inviteMessage = null;

    /**
     * Snapshot of the list size taken in setData; getCount and getConversation use it, so items
     * added to the list afterwards stay hidden until setData runs again.
     */
    private int count = 0;
    /**
     * Pixel size of the small user head from resources, passed to ImageController.loadHeadImage
     * for one-to-one rows.
     */
    private int avatarSize = 0;

    private LoginUser loginUser = null;

    public ChatListAdapter(
            MyApplication app,
            LayoutInflater inflater,
            ConversationActionListener listener,
            List<EMConversation> conversations,
            InviteMessage inviteMessage) {

        this.app = app;
        this.inflater = inflater;
        this.listener = listener;
        this.avatarSize = app.getResources().getDimensionPixelSize(R.dimen.user_head_small);

        // Read once here; getView compares its phone number against group members so the user's
        // own avatar can be shown for their slot in the group icon.
        this.loginUser = NetController.getInstance().getUser();

        this.setData(conversations, inviteMessage);
    }

    /**
     * Returns null when no list is set or the index is at or past the cached count.
     */
    public EMConversation getConversation(int index) {
        if ((index < count) && (conversations != null)) {
            return conversations.get(index);
        }

        return null;
    }

    /**
     * Replaces both the conversation list and the invite message and recomputes count; a null list
     * yields zero rows.
     */
    public void setData(List<EMConversation> conversations, InviteMessage inviteMessage) {
        this.conversations = conversations;
        this.inviteMessage = inviteMessage;

        this.count = (this.conversations == null) ? 0 : this.conversations.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return getConversation(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;

        // A row is inflated only once; its child views are looked up and stored in a
        // ChatViewHolder kept in the view tag, and later calls reuse them from the tag.
        if (convertView == null) {
            holder = new ChatViewHolder(this);

            convertView = inflater.inflate(R.layout.contact_item, null);

            holder.initialText = (TextView) convertView.findViewById(R.id.right_initial);
            holder.unreadText = (TextView) convertView.findViewById(R.id.chat_item_unread);
            holder.timeText = (TextView) convertView.findViewById(R.id.chat_item_time);
            holder.nameText = (TextView) convertView.findViewById(R.id.chat_item_name);
            holder.messageText = (TextView) convertView.findViewById(R.id.chat_item_message);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.right_avatar);
            holder.avatarLayout = (ContactHeadLayout) convertView.findViewById(R.id.right_avatar_layout);
            holder.groupIcon = (GroupIconImageView) convertView.findViewById(R.id.group_icon);

            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        // The help-desk branch clears both flags because it sets its own background and unread
        // badge; the group branch clears needBackground so its icon background survives the reset
        // below.
        boolean setReadNum = true;
        boolean needBackground = true;

        final EMConversation conversation = getConversation(position);

        if (conversation != null) {
            final String id = conversation.conversationId();

            // Group and chat-room rows hide the initial badge and the single avatar, because the
            // composite groupIcon is drawn in their place.
            if (conversation.getType() == EMConversationType.GroupChat
                    || conversation.getType() == EMConversationType.ChatRoom) {
                holder.avatarLayout.setBackgroupColor(Color.parseColor("#00000000"));
                holder.initialText.setText("");
                holder.avatarImage.setImageBitmap(null);
                EMGroup group = null;
                List<String> avatars = null;
                if (conversation.getType() == EMConversationType.GroupChat) {
                    group = EMClient.getInstance().groupManager().getGroup(id);
                    if (group != null) {
                        String name = group.getGroupName();
                        holder.nameText.setText(name);
                        List<String> talkMems = group.getMembers();
                        // Stored member contacts for all member phone numbers are fetched in one
                        // call here, then matched per number inside the loop.
                        List<GroupMemContact> groupContacts = GroupMemContact.findInByTels(talkMems);
                        if (talkMems != null && !talkMems.isEmpty()) {
                            avatars = new ArrayList<String>();
                            // Each member yields exactly one entry, in member order, tried in this
                            // order: company contact avatar, the login user's own avatar when the
                            // number matches, stored group member avatar, otherwise null. With
                            // three members (a known colleague, the user, an unknown number) the
                            // list is [colleagueAvatar, ownAvatarPath, null].
                            for (String tel : talkMems) {
                                CompanyContacts companyContacts = HuanxinManager.getInstance().findContact(tel);
                                if (companyContacts != null) {
                                    avatars.add(companyContacts.getAvater());
                                } else {
                                    //判断是否为自己
                                    if (loginUser != null && tel != null && tel.equals(loginUser.getTelNum())) {
                                        avatars.add(loginUser.getUserAvaterPath());
                                    } else {
                                        GroupMemContact gmc = GroupMemContact.getGroupContactByListAndTel(groupContacts, tel);
                                        if (gmc != null) {
                                            avatars.add(gmc.getUserAvaterPath());
                                        } else {
                                            avatars.add(null);
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no members the avatars list stays null, so only the generic
                            // group icon background is shown.
                            holder.initialText.setBackgroundResource(R.drawable.group_icon);
                        }
                    }
                } else {
                    // A chat room shows its id when the room is unknown locally or has an empty
                    // name; avatars stays null for chat rooms.
                    EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(id);
                    if (room != null && !TextUtils.isEmpty(room.getName())) {
                        holder.nameText.setText(room.getName());
                    } else {
                        holder.nameText.setText(id);
                    }
                }
                // avatars is null when the group isn't found, has no members, or the row is a chat
                // room.
                holder.groupIcon.setImagesData(avatars);
                needBackground = false;
            } else {
                // Clears any composite icon left on a recycled view by an earlier group row.
                holder.groupIcon.setImagesData(null);
                if (conversation.getType() == EMConversationType.Chat) {
                    CompanyContacts contact = HuanxinManager.getInstance().findContact(id);
                    String avatar = null;
                    String name = null;
                    if (contact != null) {
                        avatar = contact.getAvater();
                        name = contact.getName();
                    } else {
                        // A peer who isn't a company contact falls back to the stored group member
                        // record; if neither exists, name and avatar stay null.
                        GroupMemContact gmc = GroupMemContact.getContactByTel(id);
                        if (gmc != null) {
                            avatar = gmc.getUserAvaterPath();
                            name = gmc.getName();
                        }
                    }

                    // Without a name the badge shows "#". Otherwise it shows the last character of
                    // the name, which also picks the colour, so "Alice" shows "e".
                    if (TextUtils.isEmpty(name)) {
                        holder.avatarLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
                        holder.initialText.setText("#");
                    } else {
                        String initial = name.substring(name.length() - 1, name.length());
                        holder.avatarLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(initial));
                        holder.initialText.setText(initial);
                    }
                    holder.nameText.setText(name);

                    // Without an avatar the image is cleared so a recycled row doesn't keep the
                    // previous person's head.
                    if (!TextUtils.isEmpty(avatar)) {
                        ImageController.loadHeadImage(avatar, holder.avatarImage, avatarSize);
                    } else {
                        holder.avatarImage.setImageBitmap(null);
                    }

                } else {
                    // The help-desk conversation type is used as the slot for group and friend
                    // invitations, and it is only drawn when an invite message is present.
                    if (conversation.getType() == EMConversationType.HelpDesk && inviteMessage != null) {
                        holder.avatarImage.setImageBitmap(null);
                        holder.timeText.setText(DateUtils.getTimestampString(new Date(inviteMessage.getTime())));

                        holder.avatarLayout.setBackgroupColor(Color.parseColor("#17C5C3"));
                        holder.messageText.setText(inviteMessage.getReason());
                        holder.nameText.setText("群组或好友邀请");

                        // The unread badge here counts unread invitations from the InviteMessage,
                        // not the conversation's messages.
                        if (inviteMessage.getUnRead() > 0) {
                            String msgCount = String.valueOf(inviteMessage.getUnRead());
                            holder.unreadText.setText(msgCount);
                            holder.unreadText.setVisibility(View.VISIBLE);
                        } else {
                            holder.unreadText.setVisibility(View.INVISIBLE);
                        }
                        holder.initialText.setText("");
                        holder.initialText.setBackgroundResource(R.drawable.new_friends_icon);

                        needBackground = false;
                        setReadNum = false;
                    }
                }
            }

            // Removes a group or invite background that a recycled view may still carry.
            if (needBackground) {
                holder.initialText.setBackgroundDrawable(null);
            }

            // Shows the conversation's unread message count, or hides the badge when it is zero.
            if (setReadNum) {
                if (conversation.getUnreadMsgCount() > 0) {
                    String msgCount = String.valueOf(conversation.getUnreadMsgCount());
                    holder.unreadText.setText(msgCount);
                    holder.unreadText.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadText.setVisibility(View.INVISIBLE);
                }
            }

            // The last-message digest and time are only filled in when the conversation has
            // messages; the digest is passed through EmojiParser before it is displayed.
            if (conversation.getAllMsgCount() > 0) {
                EMMessage lastMessage = conversation.getLastMessage();
                CharSequence digest = EmojiParser.parse(app, HuanxinManager.getMessageDigest(lastMessage, app));
                holder.messageText.setText(digest);
                holder.timeText.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            }

            // New listeners are attached on every bind so that a recycled view acts on the
            // conversation it now shows.
            convertView.setOnClickListener(new ConversationClickListener(this, conversation));
            convertView.setOnLongClickListener(new ConversationLongClickListener(this, conversation));
        }

        // When getConversation returns null the view is returned without any binding.
        return convertView;
    }


}
