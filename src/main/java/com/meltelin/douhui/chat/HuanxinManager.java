/*
 * Singleton that starts the chat SDK once and keeps the app's contact cache, callback lists and
 * sync flags in one place. init stores the application, configures and starts EMClient, and then
 * attaches connection, message, group and contact listeners built with this manager, plus an
 * incoming-call receiver. Contact methods share one lazily loaded list of CompanyContacts, matched
 * by phone number, and write changes through save or deleteByTel. Slow work runs on new threads or
 * on NetController's handler, and busy flags stop a second user sync or contact fetch from
 * starting. reset clears the cache, the callbacks and the flags.
 */
package com.meltelin.douhui.chat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.receiver.CallReceiver;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HuanxinManager {
	private static HuanxinManager instance = null;

	/**
	 * Creates the single instance on first use; synchronized so two concurrent first calls cannot
	 * build two managers.
	 */
	public static synchronized HuanxinManager getInstance() {
		if(instance == null){
			instance = new HuanxinManager();
		}
		return instance;
	}

	/**
	 * Callbacks that notifyListeners reports to. The list is created on the first addListener
	 * call, and each callback is stored at most once.
	 */
	private List<ActionCallback> listeners;	
	private List<ActionCallback> secondaryListeners;	
	/**
	 * Set as the last step of init so later calls return at once; reset does not clear it.
	 */
	private boolean initialized = false;

	MyApplication application = null;
	LocalBroadcastManager broadcastManager;
	AudioPlayer voicePlayer = null;

	private EMMessageListener messageListener = null;
	private MessageFilter settingsProvider = null;

	/**
	 * Contact cache, filled from storage by getContacts on first access; clearContactList sets it
	 * to null so the next access reloads it.
	 */
	private List<CompanyContacts> contactList;

	private EMConnectionListener connectionListener;

	public boolean inVideoCall;
	/**
	 * The two synced flags are copied from the application's stored state when init registers the
	 * connection listener.
	 */
	boolean groupsSynced = false;
	boolean contactsSynced = false;
	/**
	 * Busy flags: while set, syncUserInfo and fetchContactsFromServer return without starting
	 * another thread.
	 */
	boolean syncingUsers = false;
	boolean fetchingContacts = false;

	private static String getString(Context context, int resId){
		return context.getResources().getString(resId);
	}
	
	/**
	 * Builds a short preview for a message from string resources, chosen by type; only text
	 * messages show their own content, and an unknown type is logged and gives an empty string.
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			if (message.direct() == Direct.RECEIVE) {
				digest = getString(context, R.string.location_recv);
				// The received-location resource is a format string, and the sender id is filled
				// into it.
				digest = String.format(digest, message.getFrom());
			} else {
				digest = getString(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			digest = getString(context, R.string.picture);
			break;
		case VOICE:// 语音消息
			digest = getString(context, R.string.voice_prefix);
			break;
		case VIDEO: // 视频消息
			digest = getString(context, R.string.video);
			break;
		case TXT: // 文本消息
			EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
			digest = txtBody.getMessage();
			// Call records arrive as text messages flagged by attributes; e.g. body "missed" with
			// is_video_call true gives the video_call string followed by "missed". If both flags
			// are set, the voice prefix is used.
			if(message.getBooleanAttribute("is_voice_call", false)){
                digest = getString(context, R.string.voice_call) + digest;
			} else if(message.getBooleanAttribute("is_video_call", false)){
                digest = getString(context, R.string.video_call) + digest;
            }	
			break;
		case FILE: // 普通文件消息
			digest = getString(context, R.string.file);
			break;
		default:
			Logger.log("Error Unknown type ");
			return "";
		}

		return digest;
	}

 	/**
 	 * Copies the application's stored sync state into the flags before the connection listener is
 	 * attached to EMClient.
 	 */
 	private void registerConnectionListener(MyApplication application) {
		contactsSynced = application.hasSyncContactFromServer();
		groupsSynced = application.hasSyncGroupFromServer();
		//监听连接变化
		connectionListener = new HuanxinConnectionListener(this);
		EMClient.getInstance().addConnectionListener(connectionListener);
	}

	/**
	 * Removes the first cached contact with this number, loading the cache first. It returns right
	 * after the removal, so the for-each loop never steps over the changed list. Only the cache
	 * changes here, not storage.
	 */
	private boolean removeContact(String number) {

		if(!TextUtils.isEmpty(number)){
			loadContacts();
			for(CompanyContacts entry:contactList){
				if(number.equals(entry.getNumber())){
					contactList.remove(entry);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * delete file
	 */
	final void deleteFile(String filePath){
		// Does nothing for a null or empty path, or for a file that does not exist.
		if(!TextUtils.isEmpty(filePath)){
			File file = new File(filePath);
			if(file != null && file.exists()){
				file.delete();
			}	
		}

	}

	/**
	 * Adds a number as a contact with a placeholder name and a sort key taken from the number. The
	 * follow-up steps run only when addContact reports the number as new, so calling again with
	 * the same number does nothing.
	 */
	final void addStrangerContact(String number) {
		if(!TextUtils.isEmpty(number)){
			CompanyContacts contact = new CompanyContacts(number);
			contact.setNumber(number);
			contact.setName("未知");		
			// The sort key is the first character of getSelling's result, upper-cased. That result
			// must be non-empty, or substring throws.
			String letter = CharacterParser.getSelling(number).substring(0, 1).toUpperCase();
			contact.setSortKey(letter);
			if(addContact(contact)){
				//delete group contact for del friend
				GroupMemContact.deleteByTel(number);
				//async for userinfo
				NetController.getInstance().syncUserInfoByTel(application.getLoginAccessToken(), number);
				// Runs on its own thread so the caller is not blocked.
				new Thread(new FriendAddedMessageTask(this, number)).start();
			}
		}
	}

	private void clearContactList() {
		// clear old contacts
		if(contactList != null){
			contactList.clear();
			contactList = null;
		}
	}

	/**
	 * Needs application to be set already, because the player is initialized with it; the notifier
	 * built on this manager becomes the player's message provider.
	 */
	private void initVoicePlayer() {
		voicePlayer = new AudioPlayer();
		voicePlayer.init(application);
		DefaultMessageNotifier digestProvider = new DefaultMessageNotifier(this);
		voicePlayer.setMessageProvider(digestProvider);
	}

	private void initSettingsProvider() {
		settingsProvider = new DefaultNotificationPolicy(this);
	}

	private void registerMessageListener() {
		messageListener = new HuanxinMessageListener(this);
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}
	
	private void registerContactListener() {
		EMClient.getInstance().contactManager().setContactListener(new HuanxinContactListener(this));
	}

	/**
	 * Returns the cached name for this number, or the number itself when no contact matches, the
	 * name is empty or it is the placeholder that addStrangerContact sets. For example, a match
	 * named Ann gives "Ann", and an unmatched number comes back unchanged.
	 */
	public String getContactName(String tel) {
		loadContacts();
		if(contactList != null && tel != null){
			for(CompanyContacts entry:contactList){
				if(tel.equals(entry.getNumber())){
					if(!TextUtils.isEmpty(entry.getName()) && !"未知".equals(entry.getName())){
						tel =  entry.getName();
					}
					break;
				}
			}
		}
		return tel;
	}

	/**
	 * Queries storage when there is no cache or reload is true, and uses an empty list when the
	 * query returns null. After this call the cache and the result are never null.
	 */
	public List<CompanyContacts> getContacts(boolean reload) {
		if(contactList == null || reload){
			contactList = BaseBean.find(CompanyContacts.class);
		}
		if(contactList == null){
			contactList = new ArrayList<CompanyContacts>();
		}
		return contactList;
	}
	
	/**
	 * Ignores null and callbacks already present, so each callback gets one onResult per
	 * notifyListeners call.
	 */
	public void addListener(ActionCallback actionCallback){
		if(actionCallback == null){
			return;
		}
		if(listeners == null){
			listeners = new ArrayList<ActionCallback>();
		}
		if(!listeners.contains(actionCallback)){
			listeners.add(actionCallback);
		}
	}
	
	/**
	 * Renames the first cached contact with this number and recomputes its sort key. An unchanged
	 * name returns before save, so storage is written only on a real change, and unknown numbers
	 * are ignored.
	 */
	public void updateContactName(String tel, String name){
		loadContacts();
		if(contactList != null && tel != null){
			for(CompanyContacts entry:contactList){
				if(tel.equals(entry.getNumber())){
					if(entry.getName() != null && entry.getName().equals(name)){
						return;
					}
					entry.setName(name);
					String letter = CharacterParser.getSelling(name).substring(0, 1).toUpperCase();
					entry.setSortKey(letter);
					entry.save();
					break;
				}
			}
		}
	}

	/**
	 * Removes a group message after a delay. It uses NetController's thread handler when there is
	 * one, and otherwise a new thread given the delay; if the group conversation is not found,
	 * nothing is scheduled.
	 */
	public void scheduleSecretMessageRemoval(final String messageId, String groupId, long delayMillis) {
		EMConversation conversation = EMClient.getInstance().chatManager()
				.getConversation(groupId,
						EMConversation.EMConversationType.GroupChat);
		if(conversation != null){
			Handler handler = NetController.getInstance().getThreadHandler();		
			if(handler != null){
				handler.postDelayed(new SecretMessageRemover(this, conversation, messageId), delayMillis);
			} else {
				new Thread(new DelayedMessageRemover(this, delayMillis, conversation, messageId)).start();
			}
		}
	}

	/**
	 * Ends any active call first, and an exception there is only printed, so logout still goes
	 * ahead. The logout callback wraps the caller's callback together with this manager.
	 */
	public void logout(boolean unbindDeviceToken, final EMCallBack emCallBack) {
		try {
			EMClient.getInstance().callManager().endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
		EMClient.getInstance().logout(unbindDeviceToken, new HuanxinLogoutCallback( this,  emCallBack));
	}

	/**
	 * Synchronized and guarded by initialized, so a repeat call returns true without registering
	 * anything twice; every path returns true. application and broadcastManager are stored first
	 * because later steps use them, and EMClient is started before any of its managers gets a
	 * listener.
	 */
	public synchronized boolean init(MyApplication application) {
		if(initialized){	
			return true;
		}
		Logger.log("HuanxinUtil Init ...");

		this.application = application;
		
		broadcastManager = LocalBroadcastManager.getInstance(application);

        //initialize EMOptions
		EMOptions options = new EMOptions();
        // set if accept the invitation automatically
		options.setAcceptInvitationAlways(false);
        // set if you need read ack
		options.setRequireAck(true);
        // set if you need delivery ack
		options.setRequireDeliveryAck(false);
		
		// Keeps local messages when the user leaves a group, and accepts group invitations
		// automatically.
		options.setDeleteMessagesAsExitGroup(false);
		options.setAutoAcceptGroupInvitation(true);
		EMClient.getInstance().init(application, options);
        //debug mode, you'd better set it to false, if you want release your App officially.
        EMClient.getInstance().setDebugMode(false);
        //init connect listener
 		registerConnectionListener(this.application);	
        initVoicePlayer();
        initSettingsProvider();

        registerMessageListener();
        registerGroupListener();
        registerContactListener();

        //register incoming call receiver
        application.registerReceiver(new CallReceiver(), new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()));
        initialized = true;
		return true;
	}

	/**
	 * Adds the contact to the cache and to storage unless a cached entry has the same number, and
	 * returns true only when it was added. A contact with a null number never matches, so it is
	 * always added.
	 */
	public boolean addContact(CompanyContacts contact) {
		boolean found = false;
		loadContacts();
		for (CompanyContacts en : contactList) {
			if (contact.getNumber() != null && contact.getNumber().equals(en.getNumber())) {
				found = true;
				break;
			}
		}
		if (!found) {
			contactList.add(contact);
			contact.save();
		}
		return !found;
	}

	/**
	 * Updates the name (with its sort key) and the avatar of the first cached contact with this
	 * number, and saves only if at least one changed. For example, the same name with a new avatar
	 * gives one update and one save. Returns whether the number was found, even when nothing
	 * changed.
	 */
	public boolean updateNickNameAvatar(String tel, String nickName, String avatar){
		Logger.log("HuanxinUtil updateNickNameAvater tel:" + tel + " name:" + nickName);
		boolean found = false;
		loadContacts();
		if(contactList != null && tel != null){
			for(CompanyContacts en:contactList){
				Logger.log("updateNickNameAvater contactNicks item tel :" + tel);
				if(tel.equals(en.getNumber())){
					Logger.log("updateNickNameAvater find it :" + tel);
					int updates = 0;
					if(en.getName() == null || !en.getName().equals(nickName)){
						en.setName(nickName);
						String letter = CharacterParser.getSelling(nickName).substring(0, 1).toUpperCase();
						en.setSortKey(letter);
						updates++;
					}
					if(en.getAvater() == null || !en.getAvater().equals(avatar)){
						en.setAvater(avatar);
						updates++;
					}
					if(updates > 0){
						en.save();
					}
					found = true;
					break;
				}	
			}
		}else{
			// Reached when tel is null, because loadContacts leaves the cache non-null.
			Logger.logToFile("contactNicks :" +contactList +" tel:" +tel);
		}
		return found;
	}

	/**
	 * Returns the first cached contact with this number, or null when tel is null or no contact
	 * matches.
	 */
	public CompanyContacts findContact(String tel) {	
		loadContacts();
		if(contactList != null && tel != null){
			for(CompanyContacts entry:contactList){
				if(tel.equals(entry.getNumber())){
					return entry;
				}
			}
		}
		return null;
	}

	/**
	 * Reuses the cache when it exists; see getContacts.
	 */
	public List<CompanyContacts> loadContacts() {
		return getContacts(false);
	}


	public void removeListener(ActionCallback actionCallback){
		if(actionCallback == null){
			return;
		}
		if(listeners != null){
			listeners.remove(actionCallback);
		}
	}

	public void notifySecondaryListeners(boolean success){
		if(secondaryListeners != null){
			for (ActionCallback callback:secondaryListeners) {
				callback.onResult(success);
			}
		}
		
	}
	/**
	 * Checks and sets syncingUsers under the lock, so only one GroupSyncTask thread starts while
	 * the flag stays set; reset clears it.
	 */
	public synchronized void syncUserInfo(){
		if(syncingUsers){
			return;
		}
		syncingUsers = true;
		new Thread(new GroupSyncTask(this)).start();
	}

	/**
	 * Acts only when the number was in the cache. It then deletes the conversation along with its
	 * messages, the stored contact and the invite messages, and broadcasts action_contact_delete
	 * locally with the number as userId.
	 */
	public void deleteContact(String tel) {
		if(!TextUtils.isEmpty(tel) && removeContact(tel)){
			//delete conversation, message, invate message
			EMClient.getInstance().chatManager().deleteConversation(tel, true);
			CompanyContacts.deleteByTel(tel);
			InviteMessage.deleteMsgByName(tel);

			Intent intent = new Intent("action_contact_delete");
			intent.putExtra("userId", tel);
			broadcastManager.sendBroadcast(new Intent(intent));
		}
	}

	/**
	 * Passes the result to each callback in the order they were added. The list is iterated
	 * directly, so a callback must not add or remove listeners from inside onResult.
	 */
	public void notifyListeners(boolean success){
		if(listeners != null){
			for (ActionCallback callback:listeners) {
				callback.onResult(success);
			}
		}
	}

	/**
	 * Starts ContactSyncTask on a new thread unless fetchingContacts is already set.
	 */
	public void fetchContactsFromServer() {
		if(fetchingContacts){
			return;
		}
		Logger.log("HuanxinUtil asyncFetchContactsFromServer ...");
		fetchingContacts = true;
		new Thread(new ContactSyncTask(this)).start();
	}
	public void login(String tel) {	
		EMClient.getInstance().login(tel, "0000", new HuanxinLoginCallback(this));
	}

	public void registerGroupListener() {
		EMClient.getInstance().groupManager().addGroupChangeListener(new GroupChangeListener2(this));
	}

	public AudioPlayer getVoicePlayer() {
		return voicePlayer;
	}

	public MessageFilter getSettingsProvider() {
		return settingsProvider;
	}

	public boolean isLoggedIn() {
		return EMClient.getInstance().isLoggedInBefore();
	}

	/**
	 * Drops the contact cache, both callback lists and the four sync flags. initialized and the
	 * SDK listeners are left as they are, so a later init returns at once.
	 */
	public void reset() {
		clearContactList();

		if(listeners != null){
			listeners.clear();
			listeners = null;
		}
		if(secondaryListeners != null){
			secondaryListeners.clear();
			secondaryListeners = null;
		}
		syncingUsers = false;
		fetchingContacts = false;
		contactsSynced = false;
		groupsSynced = false;
	}
}
