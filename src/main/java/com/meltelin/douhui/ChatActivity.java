/*
 * Runs one chat screen for a single conversation, identified by the userId extra and a numeric
 * chatType extra. Outgoing text, image, file, voice, video and location messages all go through
 * sendMessage, which sets the SDK chat type and extra attributes from chatType. Incoming SDK
 * callbacks, command messages and the results of launched activities refresh or scroll the list
 * through the ChatRowListener adapter. A Handler bound to handleMessage applies panel toggles
 * after a short delay and receives network replies. onCreate finishes early when the conversation
 * or the logged-in user is missing. The message listener is added in onResume and removed in
 * onStop.
 */
package com.meltelin.douhui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.FileUtils;
import com.hyphenate.util.PathUtil;
import com.meltelin.douhui.adapter.ChatInputListener;
import com.meltelin.douhui.adapter.ChatRowListener;
import com.meltelin.douhui.adapter.ViewPagerAdapter;
import com.meltelin.douhui.chat.ChatTypeMapper;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.MessageMenuDialog;
import com.meltelin.douhui.dialog.MessageMenuListener;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.emoji.EmojiAdapter;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.emoji.EmojiconEditText;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.record.VoiceRecordListener;
import com.meltelin.douhui.record.VoiceRecorderView;
import com.meltelin.douhui.storage.bean.ChatGroupModel;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements many callback interfaces so that views, the SDK, dialogs and the voice recorder all
 * report to this one instance; the InflateParams suppression covers the
 * layoutInflater.inflate(..., null) calls that build the pager pages.
 */
@SuppressLint("InflateParams")
public class ChatActivity extends BaseActivity implements Handler.Callback ,View.OnClickListener,View.OnTouchListener,EMMessageListener,ChatInputListener,MessageMenuListener, TextCallback,Reloadable, SecretMsgListener,VoiceRecordListener
{
	/**
	 * Request codes for startActivityForResult, and each must stay distinct. onActivityResult
	 * handles group setting, video call, show-image and contact-info results whatever the result
	 * code; the rest are handled only on RESULT_OK.
	 */
	private static final int REQUESTCODE_TAKE_PHOTO = 1;
	private static final int REQUEST_CODE_SELECT_IMAGE = 2;
	private static final int REQUEST_VIDEO_RECORD = 3;
	private static final int REQUESTCODE_SEND_CONTACTCARD = 4;
	private static final int REQUESTCODE_SEND_LOCATION = 5;
	private static final int REQUESTCODE_CHAT_GROUP_SETTING = 6;
	private static final int REQUESTCODE_VIDEO_CALL = 7;
	private static final int REQUESTCODE_FORWARD_TO = 8;
	private static final int REQUESTCODE_SELECT_FILE = 9;
	private static final int REQUESTCODE_CONTACT_INFO= 10;
	private static final int  REQUESTCODE_SHOWIMAGE = 11;
	
	/**
	 * handleMessage reads a Message with this what as a contact lookup reply: JSON text in obj,
	 * and arg1 equal to 1 meaning the lookup failed. It must differ from the panel codes 10 to 13
	 * and from 185.
	 */
	private static final int MESSAGE_QUERY_CONTACT = 16;
	
	
	
    SwipeRefreshLayout refreshLayout = null;
    ListView messageList = null;
    private ImageView voiceSwitchButton = null;
    ImageView moreButton = null;
    private ImageView keyboardButton = null;
    private ImageView emojiToggleButton = null;
    TextView sendButton = null;

    /**
     * Each stub is inflated at most once, on first use; afterwards the inflated view is kept in
     * functionPanel or emojiPanel and only switched between VISIBLE and GONE.
     */
    private ViewStub functionPanelStub = null;
	private ViewStub groupPanelStub = null;
	private ViewStub secretPanelStub = null;
    private ViewStub emojiPanelStub = null;

    /**
     * Set only when the two-page function panel is built, which happens for chat types other than
     * 2 and 4.
     */
    private ViewPager pager = null;
    private View emojiPanel = null; 
    private View functionPanel = null;
   
    private TextView pressToSpeakView = null;
    EmojiconEditText inputEditText = null;

    private TextView cameraItem = null;
    private TextView galleryItem = null;
    private TextView locationItem = null;
    private TextView cardItem = null;
    private TextView contactItem = null;
    private TextView voiceCallItem = null;
    private TextView videoCallItem = null;
    private TextView videoItem = null;
    private TextView fileItem = null;
	
	ImageView pageIndicatorLeft = null;
	ImageView pageIndicatorRight = null;
    private ViewPagerAdapter pagerAdapter = null;
    private VoiceRecorderView voiceRecorderView = null; 
    private GridView emojiGrid = null;
    EmojiAdapter emojiAdapter = null;
   
    /**
     * Target file for the camera app's output; it is kept across activity recreation under the
     * "photo_file" key and cleared once the photo has been sent.
     */
    private File cameraPhotoFile;
    /**
     * Registered only for chatType 2 in onCreate and unregistered in onDestroy.
     */
    private ChatGroupRemoveListener groupChangeListener = null;
    /**
     * Created in onCreate after initViews and set to null in onDestroy, so callers that may run
     * late must check it for null.
     */
    Handler handler = null;
    ChatRowListener messageAdapter = null;
    EMConversation conversation;
    String userId = null;
    /**
     * Holds -1 until onCreate reads the extra, which defaults to 1. In sendMessage, 2 means
     * GroupChat, 3 means ChatRoom, 4 means GroupChat with the secret flag, and any other value
     * keeps the SDK default.
     */
    private int chatType = -1;
    boolean autoScroll = true;
    boolean isLoadingMore;
    /**
     * Set when a message is sent with a chat type other than 2, 3 or 4, or when one arrives in a
     * chatType 1 chat; onPause then saves userId as the latest contact once and clears the flag.
     */
    private boolean latestContactPending = false;
    private  LoginUser loginUser = null;
    
    private ClipboardManager  clipboard = null;
    /**
     * Holds the message between choosing forward in the menu and the REQUESTCODE_FORWARD_TO
     * result; it is cleared after a successful forward.
     */
    private EMMessage forwardMessage = null;
     
	/**
	 * Does nothing for a null contact. The detail screen's result returns under
	 * REQUESTCODE_CONTACT_INFO, which only redraws the message rows.
	 */
	private void openContactSearchInfo(CompanyContacts contact){
		if(contact != null){
			Intent detailIntent = new Intent(this,ContactSearchInfoActivity.class);
			detailIntent.putExtra("url_avater", contact.getAvater());
			detailIntent.putExtra("name", contact.getName());
			detailIntent.putExtra("tel_number", contact.getNumber());
			detailIntent.putExtra("company_name", contact.getCompanyName());
			detailIntent.putExtra("department_name", contact.getDepartmentName());
			startActivityForResult(detailIntent, REQUESTCODE_CONTACT_INFO);
		}
	}
	
	/**
	 * Shows the SDK group's name when userId is a known group id, and the raw userId otherwise.
	 * For example, a one-to-one chat with no matching group shows the id itself.
	 */
	private void refreshTitle()
	{
		 EMGroup group =  EMClient.getInstance().groupManager().getGroup(userId);
		 setTitleText(group == null ? userId : group.getGroupName());
	}
	
	/**
	 * 撤回消息
	 */
	private void revokeMessage(EMMessage message){
		EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
		if(chatType == 2){
			cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
		}else if(chatType == 3){
			cmdMsg.setChatType(EMMessage.ChatType.ChatRoom);
		}
		EMCmdMessageBody cmdBody = new EMCmdMessageBody("revoke_action");
		cmdMsg.addBody(cmdBody);
		cmdMsg.setTo(userId);
		cmdMsg.setAttribute("revoke_msgid", message.getMsgId());
		if(loginUser != null){
			cmdMsg.setAttribute("realname", loginUser.getRealName());
		}
		cmdMsg.setMessageStatusCallback(new ChatRevokeCallback(this, message));
		EMClient.getInstance().chatManager().sendMessage(cmdMsg);
	}

	/**
	 * Must run after setContentView, because every lookup here reads the activity layout.
	 */
	private void initViews()
	{
		setBackClickListener(this);
		
        sendButton = (TextView)findViewById(R.id.chat_btn_send);
        voiceSwitchButton = (ImageView)findViewById(R.id.chat_btn_set_mode_voice);
        moreButton = (ImageView)findViewById(R.id.chat_btn_more);
        keyboardButton = (ImageView)findViewById(R.id.chat_btn_keyboard);
        emojiToggleButton = (ImageView)findViewById(R.id.chat_btn_emoji);
        inputEditText = (EmojiconEditText)findViewById(R.id.et_sendmessage);
        pressToSpeakView = (TextView)findViewById(R.id.btn_press_to_speak);
        
        functionPanelStub = (ViewStub)findViewById(R.id.stub_bottom_function);
        groupPanelStub = (ViewStub)findViewById(R.id.stub_secret_bottom_function);
        secretPanelStub = (ViewStub)findViewById(R.id.stub_secret_bottom);
        emojiPanelStub = (ViewStub)findViewById(R.id.stub_bottom_emoji);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.id_pull_to_refresh);
        // The list is looked up inside the refresh layout, so pull-to-refresh wraps the message
        // list.
        messageList = (ListView)refreshLayout.findViewById(R.id.chat_msg_listview);
        
        refreshLayout.setColorSchemeResources(R.color.bottom_layout_bg,R.color.bottom_operation_bg,
        		R.color.view_tran_bg,R.color.view_gif_bg);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressViewOffset(true, 0, 300);
        // This also sets the spinner's end offset, so the final resting position is 200 rather
        // than the 300 given just above.
        refreshLayout.setProgressViewEndTarget(true, 200);
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        messageList.setOnTouchListener(new ChatTouchListener(this));
        // The input field and the press-to-speak view share onTouch, which tells them apart by
        // view id.
        inputEditText.setOnTouchListener(this);
        voiceSwitchButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        emojiToggleButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        pressToSpeakView.setOnTouchListener(this);
        
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        
        voiceRecorderView = (VoiceRecorderView) findViewById(R.id.voice_recorder);
	}
	
	/**
	 * The first call inflates one of three panels by chatType: 2 gives the group panel, 4 gives a
	 * secret panel with only camera and gallery, and any other type gives a two-page pager. Later
	 * calls only make the existing panel visible. Items absent from the chosen variant stay null,
	 * which is why the listener setup below checks each one.
	 */
	private void showFunctionPanel(){
		if(functionPanel == null){
			if(chatType == 2){
				functionPanel = groupPanelStub.inflate();
				cameraItem = (TextView)functionPanel.findViewById(R.id.item_camera);
				galleryItem = (TextView)functionPanel.findViewById(R.id.item_gallery);
				contactItem = (TextView)functionPanel.findViewById(R.id.item_contact);
		        cardItem = (TextView)functionPanel.findViewById(R.id.item_contactcard);
		        locationItem = (TextView)functionPanel.findViewById(R.id.item_location);
		        fileItem = (TextView)functionPanel.findViewById(R.id.item_file);
		        // Looked up on the activity rather than the panel; this works because the inflated
		        // panel is now part of the activity's view tree.
		        findViewById(R.id.item_group_video_call).setOnClickListener(this);
			}else if(chatType == 4){
				functionPanel = secretPanelStub.inflate();
				cameraItem = (TextView)functionPanel.findViewById(R.id.item_camera);
				galleryItem = (TextView)functionPanel.findViewById(R.id.item_gallery);
			}
			else{
				functionPanel = functionPanelStub.inflate();
				pager = (ViewPager)functionPanel.findViewById(R.id.pager);
				
				//指示条logo图标
				pageIndicatorLeft = (ImageView)functionPanel.findViewById(R.id.img_left);
				pageIndicatorRight = (ImageView)functionPanel.findViewById(R.id.img_right);
				// The pager opens on page 0, so the left indicator starts selected.
				pageIndicatorLeft.setSelected(true);
				
				// The pages are inflated without a parent and are attached later by
				// ViewPagerAdapter.
				View view = layoutInflater.inflate(R.layout.chat_item_func_first, null);
				View voice = layoutInflater.inflate(R.layout.chat_item_func_second, null);
				cameraItem = (TextView)view.findViewById(R.id.item_camera);
				galleryItem = (TextView)view.findViewById(R.id.item_gallery);
				contactItem = (TextView)view.findViewById(R.id.item_contact);
		        cardItem = (TextView)view.findViewById(R.id.item_contactcard);
		        locationItem = (TextView)view.findViewById(R.id.item_location);
		        fileItem = (TextView)view.findViewById(R.id.item_file);
		        videoItem = (TextView)view.findViewById(R.id.item_video_call);
		        videoCallItem = (TextView)view.findViewById(R.id.item_video_call2);
		        // The phone-call item lives on the second page, and its id item_second_video_call
		        // is routed to callPhone in onClick.
		        voiceCallItem = (TextView)voice.findViewById(R.id.item_second_video_call);
		        
		        List<View> items = new ArrayList<View>();
		  
		        items.add(view);
		        items.add(voice);
		        
				pagerAdapter = new ViewPagerAdapter(items);
				pager.setAdapter(pagerAdapter);
				pager.setOnPageChangeListener(new PagerChangeListener(this));
			}
	        // Camera and gallery exist in all three panel variants, so their listeners are set
	        // without a null check.
	        cameraItem.setOnClickListener(this);
	        galleryItem.setOnClickListener(this);
	        if(cardItem != null){
	        	cardItem.setOnClickListener(this);
	        }
	        if(contactItem != null){
	        	 contactItem.setOnClickListener(this);
	        }
	        if(locationItem != null){
	        	locationItem.setOnClickListener(this);
	        }
	        if(fileItem != null){
	        	fileItem.setOnClickListener(this);
	        }
	        if(videoCallItem != null){
	        	videoItem.setOnClickListener(this);
	        }
	        if(videoCallItem != null){
	        	videoCallItem.setOnClickListener(this);
	        }
	        if(voiceCallItem != null){
	        	voiceCallItem.setOnClickListener(this);
	        }
		}else{
			functionPanel.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Does nothing before the panel has been inflated or while it is already hidden.
	 */
	final void hideFunctionPanel(){
		if(functionPanel != null &&  functionPanel.getVisibility() == View.VISIBLE)
			functionPanel.setVisibility(View.GONE);
		
	}

	/**
	 * Lazily inflates the emoji grid over EmojiParser.emojis; item clicks go to
	 * ChatItemClickListener.
	 */
	private void showEmojiPanel(){
		if(emojiPanel == null){
			emojiPanel = emojiPanelStub.inflate();
			emojiGrid = (GridView)emojiPanel.findViewById(R.id.gridview);
			emojiAdapter = new EmojiAdapter(this, 1, Arrays.asList(EmojiParser.emojis));
			emojiGrid.setAdapter(emojiAdapter);
			emojiGrid.setOnItemClickListener(new ChatItemClickListener(this));
		}else{
			emojiPanel.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Matches by a case-sensitive suffix without checking for a dot. For example, "a.png" matches
     * while "a.PNG" does not, so the latter is sent as a plain file.
     */
    private boolean isImageFile(String fileName){
        String[] imgFormat = { "bmp", "dib", "gif", "jfif", "jpe", "jpeg", "jpg", "png", "tif","tiff", "ico" };
        if(!TextUtils.isEmpty(fileName)){
            for(String format : imgFormat){
                if(fileName.endsWith(format)){
                    return true;
                }
            }
        }
        return false;
    }
	
	final void hideEmojiPanel(){
		if(emojiPanel != null &&  emojiPanel.getVisibility() == View.VISIBLE)
			emojiPanel.setVisibility(View.GONE);
	}

	private boolean isEmojiPanelShowing(){
		if(emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE)
			return true;
		return false;
	}
	
	private boolean isFunctionPanelShowing(){
		if(functionPanel != null && functionPanel.getVisibility() == View.VISIBLE)
			return true;
		return false;
	}
	 
	/**
	 * Returns after a toast when FilePathHelper cannot create the image file. Otherwise the camera
	 * writes to that file, and onActivityResult later rotates, re-saves and sends it.
	 */
	private void takePhoto(){
		 cameraPhotoFile = FilePathHelper.createImageFile();
		 if(cameraPhotoFile == null){
			 ToastUtil.showShortToast(app, "未找到SD卡,无法拍照");
		 }else{
			 Logger.log("selectPhotoFromCamera Path :" + cameraPhotoFile.getAbsolutePath());
	         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	         intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhotoFile));
	         startActivityForResult(intent, REQUESTCODE_TAKE_PHOTO);
	    }
		
	}
	
	/**
	 * Below API 19 it uses ACTION_GET_CONTENT with an image type; from 19 on it picks from the
	 * external image store. Both results arrive under REQUEST_CODE_SELECT_IMAGE and go to
	 * sendImageFromUri.
	 */
	private void pickImage(){
		  Intent intent;
		  if (Build.VERSION.SDK_INT < 19) {
		        intent = new Intent();
		        intent.setAction(Intent.ACTION_GET_CONTENT);
		        intent.setType("image/*");
		 } else {
			   intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		 }
		  startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
	}
	
	/**
	 * Wraps the request in a chooser; with no app able to handle it, ActivityNotFoundException is
	 * caught and a toast is shown instead.
	 */
	private void pickFile(){
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*"); 
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(Intent.createChooser(intent, "请选择"), REQUESTCODE_SELECT_FILE);
		} catch (ActivityNotFoundException ex) {
			ToastUtil.showShortToast(app, "请安装一个文件选择器");
		}
	}
	
	
	/**
	 * The recorder returns a content uri in the "uri" extra, which onActivityResult queries for
	 * the path and duration. The pending transition of 0, 0 turns off the open animation.
	 */
	private void recordVideo(){
		Intent intent = new Intent(this, RecorderVideoActivity.class);
        startActivityForResult(intent, REQUEST_VIDEO_RECORD);
        overridePendingTransition(0, 0);
	}
	
	/**
	 * A result code of 1 from the settings screen closes this chat; any other result only
	 * refreshes the title.
	 */
	private void openGroupSetting(){
		Intent intent = new Intent(this, GroupChatSettingActivity.class);
		intent.putExtra("groupId", userId);
		startActivityForResult(intent, REQUESTCODE_CHAT_GROUP_SETTING);
		overridePendingTransition(R.anim.activity_right_to_center, R.anim.activity_center_to_right);
	}
	
	
	/**
	 * These adapter wrappers do nothing once onDestroy has set messageAdapter to null.
	 */
	final void scrollToLatest()
	{
		if(messageAdapter != null)
			messageAdapter.scrollToLatest();
	}
	
	final void refreshMessageList()
	{
		if(messageAdapter != null)
		      messageAdapter.refreshMessages();
	}
	
	private void notifyMessageChanged(){
		if(messageAdapter != null)
			messageAdapter.notifyDataSetChanged();
	}

	@Override
	public void reload()
	{
		refreshTitle();
	}
	
	protected void sendLocation(double latitude, double longitude, String address) {
		EMMessage locationSendMessage = EMMessage.createLocationSendMessage(latitude, longitude, address, userId);
		sendMessage(locationSendMessage);
	}

	public void highlightMessage(int position){
		if(messageAdapter != null)
			messageAdapter.scrollToPosition(position);
	}
	
	 /**
	  * First reads the DATA column through the content resolver. If the query returns no cursor,
	  * as it can for a file uri, the uri path is used as a file path, and the method stops with a
	  * toast when that file is missing. A path equal to the text "null" is treated as not found.
	  */
	 protected void sendImageFromUri(Uri uri) {
	        String[] proj = { MediaStore.Images.Media.DATA };
	        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
	        if (cursor != null) {
	            cursor.moveToFirst();
	            String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
	            cursor.close();
	            if (imagePath != null && !imagePath.equals("null")) {
	        		sendImage(imagePath);
	            } else {
	            	 ToastUtil.showShortToast(app, getString(R.string.cant_find_pictures));
	            }	
	        } else{
	        	File file = new File(uri.getPath());
	        	if (!file.exists()) {
	                ToastUtil.showShortToast(app, getString(R.string.cant_find_pictures));
	                return;
	            }
	        	sendImage(file.getAbsolutePath());
	        }

	    }
	    
	/**
	 * Every outgoing message in this screen passes through here, except revoke commands, resends
	 * and forwards. A null message is ignored. For example, with chatType 4 a text is sent as
	 * GroupChat with is_message_secret set to true, while with chatType 1 the type is left alone
	 * and the latest-contact flag is set. The sender's real name is attached whenever a user is
	 * known, and the list scrolls to the newest row after sending.
	 */
	protected void sendMessage(EMMessage message){
		if(message == null)
			return;
		if(chatType == 4){
			message.setChatType(EMMessage.ChatType.GroupChat);
			message.setAttribute("is_message_secret", true);
		}else if(chatType == 2){
			message.setChatType(EMMessage.ChatType.GroupChat);
		}else if(chatType == 3){
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}else{
			latestContactPending = true;
		}
		
		if(loginUser != null){
			message.setAttribute("realname", loginUser.getRealName());
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		scrollToLatest();
	}
	
	@Override
	public void onMenuItemSelected(EMMessage message, int itemId) {
		if(itemId == 1){
			ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody)message.getBody()).getMessage());
			clipboard.setPrimaryClip(clip);
			ToastUtil.showShortToast(app, "已复制到剪贴板");
		}else if(itemId == 0){
			forwardMessage = message;
			Intent forwardToIntent = new Intent(this,ContactListActivity.class);
			forwardToIntent.putExtra("extra_type", 2);
			forwardToIntent.putExtra("extra_clickitem_opetraion",3);
			startActivityForResult(forwardToIntent, REQUESTCODE_FORWARD_TO);
		}else if(itemId == 2){
			conversation.removeMessage(message.getMsgId());
			refreshMessageList();
		}else if(itemId == 4){
			revokeMessage(message);
		}
	}

	@Override
	public void onText(String account) {
		if (account != null && userId.equals(account)) {
			ToastUtil.showShortToast(app, "对方已经解除了和您的好友关系了");
			finish();
		}	
	}

	@Override
	public void onRecordFinished(String path, int length) {
		Logger.log("VoicePath :" + path + " length :" + length);
		sendVoice(path, length);
	}

	
	protected void sendVideo(String videoPath,String thumbPath,int videoLength){
		EMMessage videoMessage = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, userId);
		sendMessage(videoMessage);
	}

	/**
	 * Resolves the uri to a path and rejects an empty path or a missing file. It allows at most
	 * 10*1024*1024 = 10485760 bytes: a file of exactly that size is sent, and a 12 MB file is
	 * refused with a toast. Paths with an image suffix, such as "x.jpg", go out as image messages,
	 * and everything else as file messages.
	 */
	protected void  sendFileByUri(Uri uri){
	    String filePath = FilePathHelper.getPathFromUri(app,uri);
		Logger.log("ChatActivity sendFileByUri filePath:" + filePath);
	    if(TextUtils.isEmpty(filePath)){
			ToastUtil.showShortToast(app, "文件未找到");
		}else{
			File file = new File(filePath);
			if(file != null && file.exists()){
				if(file.length() > 10*1024*1024){
					ToastUtil.showShortToast(app, "文件大小限制10M");
				}else{
						if(isImageFile(filePath)){
                            sendImage(filePath);
                        }else{
                            sendFile(filePath);
                        }

 				}
			}else{
				ToastUtil.showShortToast(app, "文件未找到");
			}
		}
	}
	
	/**
	 * 重发消息
	 */
	public void resendMessage(EMMessage msg) 
	{
		msg.setStatus(EMMessage.Status.CREATE);
		EMClient.getInstance().chatManager().sendMessage(msg);
	    refreshMessageList();
	}


    @Override
    public void onSecretMsgDeleted(String mid) {
        refreshMessageList();
    }

    protected void sendVoice(String filePath,int length){
		EMMessage voiceSendMessage = EMMessage.createVoiceSendMessage(filePath,length,userId);
		sendMessage(voiceSendMessage);
	}

	@Override
	public void confirmResend(EMMessage message) {
		TwoButtonDialog dialog = new TwoButtonDialog(this,getString(R.string.send_resend));
		dialog.setSureListener(new RevokeConfirmListener(this, message));
		dialog.show();
	}

	@Override
	public boolean onMessageClick(EMMessage message) {
        if(message.getType() == EMMessage.Type.FILE){

            EMNormalFileMessageBody body = (EMNormalFileMessageBody)message.getBody();
            String localUrl = body.getLocalUrl();
            File file = new File(localUrl);
            if(file != null && file.exists()){
                FileUtils.openFile(file, ChatActivity.this);
            }else{
                  startActivityForResult((new Intent(ChatActivity.this, ChatShowNormalFileActivity.class).putExtra("msgbody",message.getBody())), REQUESTCODE_SHOWIMAGE);
                  this.overridePendingTransition(0, 0);
            }

            // Only one-to-one chats send read acks here; group and chat room messages are never
            // acked by this branch.
            if (message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }else if(message.getType() == EMMessage.Type.IMAGE){
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            if (body != null) {
                Intent intent = new Intent(ChatActivity.this, ChatShowImageActivity.class);
                File file = new File(body.getLocalUrl());
                if (file.exists()) {
                    intent.putExtra("uri", Uri.fromFile(file));
                } else {

                    intent.putExtra("secret", body.getSecret());
                    intent.putExtra("remotepath", body.getRemoteUrl());	
                    intent.putExtra("localUrl",body.getLocalUrl());
                }
                startActivityForResult(intent,REQUESTCODE_SHOWIMAGE);
                return false;
            }
        }
		return false;
	}

	@Override
	public void showMessageInfo(EMMessage message) {
		if(message == null || chatType == 4){
			return;
		}
          new MessageMenuDialog(this,
	                                message,
	                                layoutInflater,
	                                this).show();
	}

	/**
	 * Does not reject empty content: the send button passes the trimmed input as it is.
	 */
	protected void sendText(String content) {
        Logger.log("send text:" + content);

        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
		sendMessage(message);
	}
	
	/**
	 * The false flag leaves the SDK's send-original-image option off.
	 */
	protected void sendImage(String path) {
	     EMMessage imgSendMessage = EMMessage.createImageSendMessage(path,false,userId);
         sendMessage(imgSendMessage);
	}
	
	protected void sendFile(String path){
		EMMessage fileMessage = EMMessage.createFileSendMessage(path,userId);
		sendMessage(fileMessage);
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean bRet = false;
		String errorMsg = null;
		CompanyContacts contact = null;
		ArrayList<ChatGroupModel> professions = null;
		if(isFinishing())
		{
			return true;
		}
		
		Object object = msg.obj;
		hideLoadingDialog();
		switch(msg.what)
		{
		//显示功能面板
		case 10:{
			showFunctionPanel();
			break;
		}
		//隐藏功能面板
		case 11:{
			hideFunctionPanel();
			break;
		}
		//显示表情面板
		case 12:{
			showEmojiPanel();
			break;
		}
		//隐藏表情面板
		case 13:{
			hideEmojiPanel();
			break;
		}
		case MESSAGE_QUERY_CONTACT:
			boolean  bError = false;
			if(msg.arg1 == 1){
				bError = true;
			}
			String error = null;
			
			if(object != null && object instanceof String){
				String data = (String)object;
				// An ErrorResponse with a non-null exception type wins; only otherwise is the same
				// JSON parsed as a contact. The toast priority is then: a contact opens the detail
				// screen, arg1 of 1 means not found, a server error shows its text, and anything
				// else shows the unknown error.
				ErrorResponse resp = JsonUtil.getInstance().fromJson(data, ErrorResponse.class);
				if(resp != null && resp.getExceptionType() != null){
					error = resp.getExceptionMessage();
				}else{
					contact =  JsonUtil.getInstance().fromJson(data, CompanyContacts.class);
				}
			}
			
			if(contact != null){
				openContactSearchInfo(contact);
			}else if(bError){
				ToastUtil.showShortToast(app, "没有找到该联系人的信息");
			}else if(!TextUtils.isEmpty(error)){
				ToastUtil.showShortToast(app,error);
			}else{
				ToastUtil.showShortToast(app, getString(R.string.unknown_error));
			}
			break;
		//群内专家查询结果,发起视频通话
		case 185:{
			if(object != null && object instanceof String){
				String data = (String)object;
				ErrorResponse resp = JsonUtil.getInstance().fromJson(data, ErrorResponse.class);
				if(resp != null && resp.getExceptionType() != null){
					errorMsg = resp.getExceptionMessage();
				}else{
					professions = JsonUtil.getInstance().getChatGroupList(data);
				}
			}
			
			//排除自己
			if(professions != null && !professions.isEmpty()){
				for(ChatGroupModel model : professions){
					if(loginUser.getTelNum() != null && model.getTel() != null
							&& loginUser.getTelNum().equals(model.getTel())){
						// The loop stops right after removing, so the for-each does not go on over
						// the modified list; only the first matching entry is removed.
						professions.remove(model);
						break;
					}
				}
			}
			
			if(professions != null && !professions.isEmpty()){
				StringBuffer tels = new StringBuffer();
				for(ChatGroupModel model : professions){
					tels = tels.append(model.getTel()).append(",");
				}
				// Drops the trailing comma. For example, phone numbers A and B give "A,B,", which
				// becomes "A,B".
				String professionTel = tels.substring(0, tels.length() - 1);
				Intent videoIntent = new Intent(this,CallVideoActivity.class);
				videoIntent.putExtra("extra_incoming_type", false);
				videoIntent.putExtra("extra_video_call", true);
				videoIntent.putExtra("userId", userId);
				videoIntent.putExtra("profession_tel", professionTel);
				startActivity(videoIntent);
				overridePendingTransition(0, 0);
			}else if(!TextUtils.isEmpty(errorMsg)){
				ToastUtil.showShortToast(app,errorMsg);
			}else{
				ToastUtil.showShortToast(app, "当前群没有找到专家");
			}
			break;
		}
		default:
			break;
		}
		return bRet;
	}
	
	@Override
	public void onAvatarClick(String telNumber) {
		if(chatType != 4){
			CompanyContacts chatContact = HuanxinManager.getInstance().findContact(telNumber);
			if(chatContact == null  && (telNumber == null ||!telNumber.equals(loginUser.getTelNum()))){
				showLoadingDialog();
				NetController.getInstance().getContactDetailByTel(app.getLoginAccessToken(),telNumber, handler);
			}else{
				Intent chatInfoIntent = new Intent(this,ContactInfoActivity.class);
				chatInfoIntent.putExtra("key_contact_type", 2);
				String chatName = (chatContact != null) ? chatContact.getName():loginUser.getRealName() ;
				chatInfoIntent.putExtra("key_name",chatName);
				chatInfoIntent.putExtra("key_number", telNumber);
				startActivityForResult(chatInfoIntent, REQUESTCODE_CONTACT_INFO);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		//群聊设置
		if (requestCode == REQUESTCODE_CHAT_GROUP_SETTING) 
		{
			if(resultCode == 1)
				finish();
			else
				refreshTitle();
		//视频通话
		}else if(requestCode == REQUESTCODE_VIDEO_CALL)
		{
			// The list refresh after a call is delayed by 300 ms through ChatRefreshRunnable.
			handler.postDelayed(new ChatRefreshRunnable(this), 300);
		//显示普通文件或者图片消息
		}else if(requestCode == REQUESTCODE_SHOWIMAGE
				|| (REQUESTCODE_SHOWIMAGE == requestCode && resultCode == RESULT_OK)){
			if(messageAdapter != null)
				messageAdapter.notifyDataSetChanged();
		//联系人信息
		}else if(requestCode == REQUESTCODE_CONTACT_INFO){
			notifyMessageChanged();
		//向其他人转发消息
		}else if (resultCode == RESULT_OK) 
		{
			if(requestCode == REQUESTCODE_FORWARD_TO){
				// This local variable hides the userId field, so this.userId is used below to skip
				// forwarding to the current chat.
				String userId = null;
				if(intent != null){
					 userId = intent.getStringExtra("tel");
					 Logger.log("forward message to tel:" + userId);
					 if( (!TextUtils.isEmpty(userId)) && !userId.equals(this.userId) && forwardMessage != null){
						 // Builds a new one-to-one message that reuses the original's type, body
						 // and timestamp and is sent from the current SDK user. It bypasses
						 // sendMessage, so no secret flag is added and the list does not scroll.
						 // ForwardHolder handles the send outcome.
						 EMMessage msg = EMMessage.createSendMessage(forwardMessage.getType());
						 msg.setChatType(EMMessage.ChatType.Chat);
						 msg.setTo(userId);
						 msg.addBody(forwardMessage.getBody());
						 msg.setMsgTime(forwardMessage.getMsgTime());
						 msg.setFrom(EMClient.getInstance().getCurrentUser());
						 if(loginUser != null){
							 msg.setAttribute("realname", loginUser.getRealName());
						 }
						 msg.setMessageStatusCallback(new ForwardHolder(this));
						 EMClient.getInstance().chatManager().sendMessage(msg);
						 forwardMessage = null;
					 }
				}
			}else if (requestCode == REQUESTCODE_SELECT_FILE){
				if(intent != null){
					Uri fileUri = intent.getData();
					if (fileUri != null) {
						sendFileByUri(fileUri);
				    }
				}
	        //拍照
			}else if (requestCode == REQUESTCODE_TAKE_PHOTO) 
			{
				Logger.log("OnCamera activityresult .....");
				if(cameraPhotoFile != null && cameraPhotoFile.exists()){
					// Reads the EXIF rotation before decoding, so that a photo taken on its side
					// is turned upright. The photo is decoded at about 800 by 800, rotated only
					// for a positive degree, and written back over the same file as JPEG at
					// quality 100 before the path is sent. The bitmap is recycled only after it
					// has been saved.
					int degree = BitmapUtil.readExifRotation(cameraPhotoFile.getAbsolutePath());
					Logger.log("CameraFrage readPictureDegree :" + degree);
					
					Bitmap bm = BitmapUtil.decodeSampled(cameraPhotoFile.getAbsolutePath(),800,800);
					if(degree > 0){
						bm = BitmapUtil.rotate(bm, degree,true);
					}
					
					BitmapUtil.saveJpeg(bm, 100, cameraPhotoFile.getAbsolutePath());
					sendImage(cameraPhotoFile.getAbsolutePath());
					
					if (bm != null && !bm.isRecycled()) 
					{
				        bm.recycle();
				    }
					
					cameraPhotoFile = null;
		
				}
			//选择图片
			}else if (requestCode == REQUEST_CODE_SELECT_IMAGE) 
			{
				if(intent != null){
					Uri imageUri = intent.getData();
					if(imageUri != null){
						sendImageFromUri(imageUri);
					}
				}
			//视频录像
			}else if(requestCode == REQUEST_VIDEO_RECORD){
				if (intent != null) {
					Uri uri = intent.getParcelableExtra("uri");
					// Reads the file path and duration from the recorded video's uri. A thumbnail
					// named "thvideo" plus the current time in milliseconds is written to the SDK
					// image directory. If any step throws, the video is not sent. The cursor is
					// closed even when it has no rows.
					String[] mediaColumns = { MediaStore.Video.Media.DATA,MediaStore.Video.Media.DURATION };
					Cursor cursor = getContentResolver().query(uri, mediaColumns, null, null, null);
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(mediaColumns[0]));
							int videoLength = cursor.getInt(cursor.getColumnIndexOrThrow(mediaColumns[1]));
							File thumbFile = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
							try {
								FileOutputStream fos = new FileOutputStream(thumbFile);
								Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								fos.close();
								sendVideo(videoPath, thumbFile.getAbsolutePath(), videoLength);
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
						cursor.close();
					}
				}
			//发送地址
			}else if (REQUESTCODE_SEND_LOCATION == requestCode ){
				// Missing coordinates default to 0, but only an empty or absent address stops the
				// send.
				double lanitude =  intent.getDoubleExtra("latitude", 0);
				double longtitude = intent.getDoubleExtra("longitude", 0);
				String address = intent.getStringExtra("address");
				if(address != null && !address.equals("")){
					sendLocation(lanitude, longtitude, address);
				}else{
					ToastUtil.showShortToast(app, getString(R.string.unable_to_get_loaction));
				}
				
			//发送名片
			}else if (REQUESTCODE_SEND_CONTACTCARD == requestCode) {
				String contactName = intent.getStringExtra("Name");
				String contactTel = intent.getStringExtra("Tel");
				Logger.log("ChatActivty card name :" + contactName +" tel:" + contactTel);
				// The card is sent as a plain two-line text with name and phone, and it is sent
				// when either of the two is present.
				if(!TextUtils.isEmpty(contactName) || !TextUtils.isEmpty(contactTel))
					sendText("名字 : " + contactName + "\n" + "电话 : " + contactTel);
			}
			
		}
		
		// The base class always sees the result, after the handling above.
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
    public void onBackPressed() {
		if(isEmojiPanelShowing()){
			hideEmojiPanel();
		}else if(isFunctionPanelShowing()){
			hideFunctionPanel();
		}else{
		    super.onBackPressed();
            if(EasyUtils.isSingleActivity(this)){
                Logger.log("ChatActivity onBackPressed isSingleActivity ....");
                startActivity(new Intent(ChatActivity.this, MainActivity.class));
            }
        }
	}

	@Override
	public void onClick(View view) 
	{
		// Clicks are dispatched by view id. The item_contact id starts video recording. The three
		// call actions first require an SDK connection and otherwise show a toast.
		switch (view.getId()) {
		//拍照
		case R.id.item_camera:
			takePhoto();
			break;
		//选择图片
		case R.id.item_gallery:
			pickImage();
			break;
		//录制视频
		case R.id.item_contact:
			recordVideo();
			break;
		case R.id.item_file:
			pickFile();
			break;
		//地址
		case R.id.item_location:
			Intent locationIntent = new Intent(this, BaiduMapActivity.class);
			startActivityForResult(locationIntent, REQUESTCODE_SEND_LOCATION);
			break;
		//发送名片
		case R.id.item_contactcard:
			Intent contactCardIntent = new Intent(this, ContactListActivity.class);
			contactCardIntent.putExtra("extra_clickitem_opetraion", 2);
			contactCardIntent.putExtra("extra_type", 0);
			startActivityForResult(contactCardIntent, REQUESTCODE_SEND_CONTACTCARD);
			break;
		case R.id.item_group_video_call:
		{
			if (!EMClient.getInstance().isConnected()) {
	    		ToastUtil.showShortToast(app, "尚未连接至服务器，请稍后重试");
	    		break;
	    	}
			
			showLoadingDialog();
			NetController.getInstance().chatGroupGetIdleProfession(app.getLoginAccessToken(),userId, handler);
			
			break;
		}
		//语音通话
		case R.id.item_video_call2:
		{
			if (!EMClient.getInstance().isConnected()) {
	    		ToastUtil.showShortToast(app, "尚未连接至服务器，请稍后重试");
	    		break;
	    	}
			// This item starts a voice call: extra_video_call is false. The item_video_call branch
			// below leaves the extra out.
			Intent videoIntent = new Intent(this,CallVideoActivity.class);
			videoIntent.putExtra("extra_incoming_type", false);
			videoIntent.putExtra("extra_video_call", false);
			videoIntent.putExtra("userId", userId);
			startActivityForResult(videoIntent, REQUESTCODE_VIDEO_CALL);
			overridePendingTransition(0, 0);
	    	break;
		 }
		//视频通话
		case R.id.item_video_call:
			{
				if (!EMClient.getInstance().isConnected()) {
		    		ToastUtil.showShortToast(app, "尚未连接至服务器，请稍后重试");
		    		break;
		    	}
				Intent videoIntent = new Intent(this,CallVideoActivity.class);
				videoIntent.putExtra("extra_incoming_type", false);
				videoIntent.putExtra("userId", userId);
				startActivityForResult(videoIntent, REQUESTCODE_VIDEO_CALL);
				overridePendingTransition(0, 0);
		    	break;
			}
		//拨打电话
		case R.id.item_second_video_call:
			super.callPhone(userId, HuanxinManager.getInstance().getContactName(userId));
			break;
		case R.id.chat_btn_keyboard:
		{
			// Switches to press-to-speak mode: the keyboard is hidden, any open panel is closed
			// after 50 ms, and the text field is replaced by the speak view.
			hideKeyboard(inputEditText);
			if(functionPanel !=null &&functionPanel.getVisibility() == View.VISIBLE){
				handler.sendEmptyMessageDelayed(11, 50);
			}
			if(emojiPanel !=null && emojiPanel.getVisibility() == View.VISIBLE){
				handler.sendEmptyMessageDelayed(13, 50);
			}
			emojiToggleButton.setVisibility(View.VISIBLE);
			keyboardButton.setVisibility(View.GONE);
			pressToSpeakView.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.GONE);
			break;
		}
		case R.id.chat_btn_emoji:
		{
			emojiToggleButton.setVisibility(View.GONE);
			pressToSpeakView.setVisibility(View.GONE);
			hideFunctionPanel();
			hideEmojiPanel();
			inputEditText.requestFocus();
			keyboardButton.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.chat_btn_set_mode_voice:
		{
			// Shows the text field, then 120 ms later hides the function panel (code 11) and opens
			// the emoji panel (code 12).
			keyboardButton.setVisibility(View.VISIBLE);
			pressToSpeakView.setVisibility(View.GONE);
			inputEditText.setVisibility(View.VISIBLE);
			emojiToggleButton.setVisibility(View.GONE);
			hideKeyboard(inputEditText);
			handler.sendEmptyMessageDelayed(11, 120);
			handler.sendEmptyMessageDelayed(12, 120);
			break;
		}
		case R.id.chat_btn_more:
		{
			hideKeyboard(inputEditText);
			// Both messages are due after 120 ms; the Handler runs messages with the same due time
			// in the order they were posted, so the emoji panel hides before the function panel
			// shows.
			handler.sendEmptyMessageDelayed(13, 120);
			handler.sendEmptyMessageDelayed(10, 120);
			break;
		}
		case R.id.chat_btn_send:
		{
			String content = inputEditText.getText().toString();
			sendText(content.trim());
			inputEditText.setText("");
			break;
		}
		case R.id.back_layout:{
			onBackPressed();
			break;
		}
		case R.id.chat_ib_showinfo:
		{
			// In group chats the info button opens the group settings; otherwise it acts as a tap
			// on the partner's avatar, which onAvatarClick ignores in secret chats.
			if(chatType == 2){
				openGroupSetting();
				break;
			}
			onAvatarClick(userId);
			break;
		}
		case R.id.chat_btn_setting:{
			startSecretChat(userId);
			break;
		}
		default:
			break;
		}
		
	}
	
	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {
		if (messages != null) {
			boolean bNeedFresh = false;
			for (EMMessage message : messages) {
				EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody)(message.getBody());
				if("revoke_action".equals(cmdMsgBody.action())){
					String username = null;
					if(message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom){
						username = message.getTo();
					}else{
						username = message.getFrom();
					}
					//当前会话有消息被撤回
					if (username.equals(userId)){
						bNeedFresh = true;
						break;
					}
				}else if("secret_message".equals(cmdMsgBody.action())){
					Logger.log("chatType :" + chatType + " toChatUserName：" + userId + " message to:" + message.getTo());
					if(chatType == 4 
							&& userId.equals(message.getTo())){
						bNeedFresh = true;
					}
				}
			}

            Logger.log("ChatActivity 收到透传消息 ...bNeedFresh :" + bNeedFresh);

			if(bNeedFresh && handler != null){
				handler.postDelayed(new ChatUpdateRunnable(this), 100);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null && savedInstanceState.getString("photo_file") != null)
			cameraPhotoFile = new File(savedInstanceState.getString("photo_file"));
		setContentView(R.layout.activity_chat);
		userId = getIntent().getStringExtra("userId");
		chatType = getIntent().getIntExtra("chatType", 1);
		Logger.log("ChatActivity userId :" + userId + " ChatType :" + chatType);
		conversation = EMClient.getInstance().chatManager().getConversation(userId,ChatTypeMapper.toConversationType(chatType), true);
		if(conversation == null){
			Logger.log("ChatActivity Can not get Conversion ...");
			finish();
			return;
		}
		
		loginUser = NetController.getInstance().getUser();
		if(loginUser == null){
			Logger.log("User is null, can not enter chatActivity");
			finish();
			return;
		}

		clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		latestContactPending = false;
		initViews();
		handler = new Handler(this);
		// The whole conversation is marked read as soon as it opens.
		conversation.markAllMessagesAsRead();
		ImageButton infoButton = (ImageButton)findViewById(R.id.chat_ib_showinfo);
		infoButton.setOnClickListener(this);
		// Sets up by type: groups listen for group changes and show the group title, secret chats
		// register the contact receivers, and other chats show the secret-chat button and take the
		// title from the group member store or the contact list.
		if(chatType == 2)
		{
			infoButton.setImageResource(R.drawable.ic_group_grey);
			groupChangeListener = new ChatGroupRemoveListener(this);
            EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
            refreshTitle();
            this.registerGroupNameReceiver();
		}else if(chatType == 4){
			registerContactReceivers();
		}else{
			infoButton.setImageResource(R.drawable.ic_info_grey);
			// 一对一聊天可由此进入密聊(阅后即焚)
			View secretButton = findViewById(R.id.chat_btn_setting);
			secretButton.setVisibility(View.VISIBLE);
			secretButton.setOnClickListener(this);
			GroupMemContact memContact = GroupMemContact.getContactByTel(userId);
			if(memContact != null){
				setTitleText(memContact.getName());
			}else{
		         setTitleText(HuanxinManager.getInstance().getContactName(userId));
			}

			registerContactDeleteReceiver();
		}



		// The adapter is built last, once the conversation and list exist; secret mode is enabled
		// only for chatType 4.
		messageAdapter = new ChatRowListener(this, conversation, messageList);
        messageAdapter.setMessageListener(this);

		messageAdapter.setSecretMode(4 == chatType);
		messageList.setAdapter(messageAdapter);
        messageAdapter.scrollToLatest();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(cameraPhotoFile != null)
			outState.putString("photo_file", cameraPhotoFile.getAbsolutePath());
	}

	@Override
	protected void onDestroy() {
		if(handler != null)
		{
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		
		pager = null;
		emojiAdapter=null;
		if(messageAdapter != null)
		{
			messageAdapter.release();
			messageAdapter= null;
		}
		
		if(groupChangeListener != null)
		{
		    EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
		    groupChangeListener = null;
		}
		
		if(voiceRecorderView != null)
			voiceRecorderView.release();
		
		conversation = null;
		clipboard = null;
		cameraPhotoFile = null;
		super.onDestroy();
		System.gc();
	}


	@Override
	public void onMessageChanged(EMMessage message, Object change) {
         refreshMessageList();
	}

	@Override
	public void onMessageDelivered(List<EMMessage> messages) {
		refreshMessageList();
	}

	@Override
	public void onMessageRead(List<EMMessage> messages) {
		refreshMessageList();
	}

	@Override
	public void onMessageRecalled(List<EMMessage> messages) {
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
        	if(message.getChatType() == EMMessage.ChatType.ChatRoom){
        		continue;
        	}else{
        	    String username = null;
        	    //群聊消息
        	    if(message.getChatType() == EMMessage.ChatType.GroupChat){
        	        username = message.getTo();
        	    }else{
        	    	  //单聊消息
        	        username = message.getFrom();
        	    }
         
    	        if(username.equals(userId)){
    	        	   scrollToLatest();
    	        	   HuanxinManager.getInstance().getVoicePlayer().notifyInConversation(message);
    	        	   if(chatType == 1){
    	        		   this.latestContactPending = true;
    	        	   }
    	        }else{
    	        	HuanxinManager.getInstance().getVoicePlayer().notifyNewMessage(message);
    	        }
        	}
   
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String chatId = intent.getStringExtra("userId");
		if(userId.equals(chatId)){
			super.onNewIntent(intent);
			return;
		}
		finish();
		startActivity(intent);	
	}



	@Override
	protected void onPause()
	{
		// The keyboard is hidden before pausing, and the latest contact is saved at most once for
		// each time the flag is set.
		hideKeyboard(inputEditText);
		super.onPause();
		if(latestContactPending){
			latestContactPending = false;
			app.saveLatestContact(userId);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Added here and removed in onStop, so SDK messages are still received while the screen is
		// paused but visible.
		EMClient.getInstance().chatManager().addMessageListener(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (view.getId()) 
		{
			case R.id.et_sendmessage:
			{
				// On touch down, any open panel is closed after 50 ms. Returning false below still
				// lets the text field take focus and show the keyboard.
				if(event.getAction() ==  MotionEvent.ACTION_DOWN){
					if(functionPanel !=null &&  functionPanel.getVisibility() == View.VISIBLE){
						handler.sendEmptyMessageDelayed(11, 50);
				    }
					if(emojiPanel !=null && emojiPanel.getVisibility() == View.VISIBLE){
						handler.sendEmptyMessageDelayed(13, 50);
					}
				}
				break;
			}
			
			case R.id.btn_press_to_speak:
			{
			    // The recorder view owns the whole press-to-speak gesture and reports the result
			    // through onRecordFinished.
			    return voiceRecorderView.handleTouch(view, event, this);
			}
			
			default:
				break;
		}
		return false;
	}

}
