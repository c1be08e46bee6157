/*
 * Dialpad screen that filters company contacts by a search string and otherwise shows the device
 * call log. onCreate sizes the keys from the screen, wires views and helper listeners in
 * initViews, opens the dialpad, starts a background call-log load for the contacts, optionally
 * loads key sounds, and watches the system call-log provider. filterContacts tags each contact
 * with a match type, start index and length and hands the results to showSearchResults, which
 * updates the list only while the dialpad is open; showCallLogList puts the call-log adapter back
 * when the dialpad is hidden or the input is empty. Keyboard-visibility requests go through
 * uiHandler so only the latest applies, and onDestroy unregisters the observer and releases the
 * sound pool.
 */
package com.meltelin.douhui;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pinyinsearch.model.PinyinSource;
import com.meltelin.douhui.adapter.CallLogAdapter2;
import com.meltelin.douhui.adapter.ContactsAdapter2;
import com.meltelin.douhui.adapter.KeypadAdapter;
import com.meltelin.douhui.model.CallLogItem;
import com.meltelin.douhui.pinyin.PinyinMatcher;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.CallLogRepository;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.DialpadGridView;
import com.meltelin.douhui.view.FloatKeyBoard;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CallPadActivity extends BaseFragActivity
		implements Handler.Callback, View.OnClickListener {

	LinearLayout searchPanel = null;
	private DialpadGridView dialpadGrid = null;
	EditText numberInput = null;
	TextView searchHint = null;

	FloatKeyBoard floatKeyboard = null;
	private ImageView toggleIcon = null;
	private TextView toggleLabel = null;
	RelativeLayout callButtonLayout = null;
	RelativeLayout deleteLayout = null;
	TextView deleteText = null;

	private RelativeLayout rootLayout2 = null;
	ListView resultList = null;
	private View dividerView = null;

	private LayoutInflater inflater = null;

	private KeypadAdapter dialpadAdapter = null;
	CallLogAdapter2 callLogAdapter = null;
	private ContactsAdapter2 searchAdapter = null;

	/**
	 * Created only when the app's sound-keyboard setting is on; otherwise it and soundIdMap stay
	 * null and playNumberSound does nothing.
	 */
	SoundPool soundPool = null;
	int previousLastVisible = -1;

	/**
	 * Key size in pixels, fixed in onCreate before showDialpad builds the KeypadAdapter from it.
	 */
	private int keyWidth = 0;
	private int keyHeight = 0;

	ArrayList<CompanyContacts> contacts = null;
	ArrayList<CallLogItem> callLogs = null;

	Handler uiHandler = null;
	HashMap<Integer, Integer> soundIdMap = null;

	/**
	 * Registered on the call-log provider in onCreate and unregistered in onDestroy; the two calls
	 * must stay paired.
	 */
	private final ContentObserver callLogObserver = new CallPadContentObserver(
			this, null);

	/**
	 * Gives each call log the name of the first contact whose number equals the log's number
	 * exactly; logs without a match keep their display name. Costs logs × contacts comparisons and
	 * returns at once when either list is null or there are no contacts.
	 */
	void matchDisplayNames(ArrayList<CallLogItem> currentCallLogs,
			ArrayList<CompanyContacts> contactList) {
		if (currentCallLogs == null || contactList == null
				|| contactList.size() < 1)
			return;

		String logNum = null, contactNum = null;
		for (CallLogItem log : currentCallLogs) {
			logNum = log.getNumber();
			if (logNum == null)
				continue;

			for (CompanyContacts contact : contactList) {
				contactNum = contact.getNumber();
				if (contactNum == null)
					continue;
				if (contactNum.equals(logNum)) {
					log.setDisplayName(contact.getName());
					break;
				}
			}
		}
	}

	void scheduleKeyboardUpdate(boolean isVisible, boolean isDelay) {
		if (uiHandler != null) {
			int delay = 0;
			if (isDelay)
				delay = 400;

			Message message = new Message();
			message.what = 1;
			message.arg1 = isVisible ? 1 : 0;
			// Pending what-1 messages are removed first, so a delayed hide followed by a show
			// applies only the show. The delay is 400 ms when isDelay, else 0.
			uiHandler.removeMessages(1);
			uiHandler.sendMessageDelayed(message, delay);
		}
	}

	final void filterContacts(String text) {
		// An empty search only resets every contact's match fields and leaves the list untouched.
		if (TextUtils.isEmpty(text)) {
			if (contacts != null) {
				for (CompanyContacts contact : contacts) {
					contact.setSearchStartIndex(-1);
					contact.setSearchMatchLength(0);
					contact.setSearchType(0);
					contact.setMatchedKeyWords(null);
				}
			}
		} else {
			ArrayList<CompanyContacts> contactSearchResult = null;
			if (contacts != null) {
				CompanyContacts txl = null;
				String phoneNumber = null;
				String companyName;
				boolean isMatched = false;
				PinyinSource py = null;
				int count = 0;

				// Each contact is tried by name first (type 2) and only on failure by number
				// substring (type 1), so it is added at most once. Example: text 138, a name that
				// does not match and number 13812345678 give type 1.
				for (int i = 0; i < contacts.size(); i++) {
					txl = contacts.get(i);
					phoneNumber = txl.getNumber();
					companyName = txl.getName();

					isMatched = false;
					if (companyName != null) {
						py = txl.getPingyinUnit();
						// match fills py's matched name, which is read just below. It must be
						// called before getMatched.
						isMatched = PinyinMatcher.match(py,text);
						if (isMatched) {

							count++;

							if (contactSearchResult == null) {

								contactSearchResult = new ArrayList<CompanyContacts>();
							}
							txl.setSearchType(2);
							txl.setMatchedKeyWords(py.getMatched().toString());

							// indexOf gives -1 when the matched keywords do not appear verbatim in
							// the name, so the start index can be -1 even for a match.
							txl.setSearchStartIndex(companyName.indexOf(txl
									.getMatchedKeyWords()));

							txl.setSearchMatchLength(txl.getMatchedKeyWords()
									.length());

							contactSearchResult.add(txl);
						}
					}

					if (!isMatched && phoneNumber != null) {
						if (phoneNumber.contains(text)) {

							if (contactSearchResult == null) {
								contactSearchResult = new ArrayList<CompanyContacts>();
							}
							txl.setSearchType(1);
							contactSearchResult.add(txl);
							isMatched = true;
						}
					}

					// Unmatched contacts are reset so match data from an earlier search does not
					// carry over.
					if (!isMatched) {
						txl.setSearchStartIndex(-1);
						txl.setSearchMatchLength(0);
						txl.setSearchType(0);
						txl.setMatchedKeyWords(null);
					}
				}

				// Sorting happens only when at least one name matched; a result made only of
				// number matches keeps the contacts' list order.
				if (contactSearchResult != null
						&& contactSearchResult.size() > 0 && count > 0) {
					Collections.sort(contactSearchResult,
							CompanyContacts.mSearchComparator);
				}
			}
			// Passes null when nothing matched or contacts is null.
			showSearchResults(contactSearchResult, text);
		}
	}

	private void initViews() {
		((LinearLayout) findViewById(com.meltelin.douhui.R.id.left_layout))
				.setOnClickListener(this);
		((TextView) findViewById(com.meltelin.douhui.R.id.title_label))
				.setText(getString(R.string.telephone));

		rootLayout2 = (RelativeLayout) findViewById(com.meltelin.douhui.R.id.root_layout);
		resultList = (ListView) findViewById(com.meltelin.douhui.R.id.frag_list);
		dividerView = findViewById(com.meltelin.douhui.R.id.frag_divider);

		searchPanel = (LinearLayout) findViewById(com.meltelin.douhui.R.id.frag_panel);

		dialpadGrid = (DialpadGridView) searchPanel
				.findViewById(com.meltelin.douhui.R.id.dialpad_gridview);
		numberInput = (EditText) searchPanel
				.findViewById(com.meltelin.douhui.R.id.number_editor);
		searchHint = (TextView) searchPanel
				.findViewById(com.meltelin.douhui.R.id.search_hint);

		// Must follow the lookup of numberInput, which it changes.
		disableSoftInput();
		
		floatKeyboard = (FloatKeyBoard) findViewById(com.meltelin.douhui.R.id.float_keyboard);
		toggleIcon = (ImageView) floatKeyboard
				.findViewById(com.meltelin.douhui.R.id.float_icon);
		toggleLabel = (TextView) floatKeyboard
				.findViewById(com.meltelin.douhui.R.id.float_label);
		
		callButtonLayout = (RelativeLayout) findViewById(com.meltelin.douhui.R.id.call_layout);
		// Starts disabled; showDialpad enables it once the input holds text.
		callButtonLayout.setEnabled(false);

		deleteLayout = (RelativeLayout) findViewById(com.meltelin.douhui.R.id.delete_layout);
		deleteText = (TextView) deleteLayout
				.findViewById(com.meltelin.douhui.R.id.delete_text);

		deleteLayout.setOnClickListener(this);
		callButtonLayout.setOnClickListener(this);
		floatKeyboard.setOnClickListener(this);

		dialpadGrid.setOnItemClickListener(new CallPadKeyListener(CallPadActivity.this));
		numberInput.addTextChangedListener(new CallPadTextWatcher(this));
		resultList.setOnTouchListener(new CallPadTouchListener(CallPadActivity.this));
		resultList.setOnScrollListener(new CallPadScrollListener(CallPadActivity.this));
	}

	/**
	 * show the dialpad panel
	 * */
	private void showDialpad() {
		toggleIcon.setImageResource(R.drawable.close_keyboard);
		toggleLabel.setText(getString(R.string.close_keyboard));
		// The delete button's tag and the enabled states follow whether the input holds text;
		// onClick reads that tag as the go-ahead to delete.
		if(!TextUtils.isEmpty(numberInput.getText().toString())){
			deleteLayout.setTag(true);
			callButtonLayout.setEnabled(true);
			deleteText.setEnabled(true);
		}else{
			deleteLayout.setTag(false);
			callButtonLayout.setEnabled(false);
			deleteText.setEnabled(false);
		}
		searchPanel.setVisibility(View.VISIBLE);

		numberInput.clearFocus();

		// Built once with the key size from onCreate and attached only if the grid has none, so
		// reopening the dialpad keeps the same keys.
		if (dialpadAdapter == null) {
			dialpadAdapter = new KeypadAdapter(inflater, keyWidth, keyHeight);
		}
		if (dialpadGrid.getAdapter() == null) {
			dialpadGrid.setAdapter(dialpadAdapter);
		}
		dividerView.setVisibility(View.VISIBLE);
		callButtonLayout.setVisibility(View.VISIBLE);
		deleteLayout.setVisibility(View.VISIBLE);
		floatKeyboard.setVisibility(View.VISIBLE);
		
		toggleLabel.setTextColor(getResources().getColor(R.color.main_title_bk));
		rootLayout2
				.setBackgroundColor(getResources().getColor(R.color.white));
		floatKeyboard.setFloating(false);
	}


	public void disableSoftInput() {

		// API 10 and lower set TYPE_NULL directly; newer versions call
		// setShowSoftInputOnFocus(false) by reflection and fall back to TYPE_NULL if that call
		// throws.
		if (Build.VERSION.SDK_INT <= 10) {
			numberInput.setInputType(InputType.TYPE_NULL);
		} else {
			try {
				Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(numberInput, false);
			} catch (Exception e) { 
				numberInput.setInputType(InputType.TYPE_NULL);
				Logger.log("CallFragment exception :" + e.toString());
			}
		}
	}

	public void playNumberSound(int number) {
		if (soundPool == null) {
			Logger.logToFile("playNumberSound spool is null....");
			return;
		}
		// The map starts empty in onCreate, so a key with no loaded sound id plays nothing. play
		// uses full volume on both channels, priority 0, no loop and normal rate.
		if (soundIdMap != null) {
			// A number with no loaded sound plays nothing.
			Integer soundId = soundIdMap.get(number);
			if (soundId != null)
				soundPool.play(soundId, 1, 1, 0, 0, 1);
		}
	}

	public void showSearchResults(ArrayList<CompanyContacts> txlList, String numberStr) {
		// Results are ignored while the dialpad is hidden. A list already showing a
		// ContactsAdapter2 is refreshed in place; otherwise the search adapter replaces the
		// current one, such as the call-log adapter.
		if (searchPanel.getVisibility() == View.VISIBLE) {
			if (searchAdapter == null) {
				searchAdapter = new ContactsAdapter2(this,
						inflater);
			}
			searchAdapter.setSearchData(numberStr, txlList);
			if (resultList.getAdapter() instanceof ContactsAdapter2) {
				searchAdapter.notifyDataSetChanged();
			} else {
				resultList.setAdapter(searchAdapter);
			}
		}
	}

	public void queryContacts(String numberStr) {
		// Each call starts a new plain thread, so overlapping calls run concurrently.
		Thread thread = new Thread(new CallPadSendRunnable(CallPadActivity.this,numberStr));
		thread.start();
	}

	public void dialNumber(String numberStr) {
		// The loading dialog appears before the worker starts; handleMessage hides a loading
		// dialog on what 2.
		showLoading();
		Thread thread = new Thread(new CallPadSyncRunnable(CallPadActivity.this,numberStr));
		thread.start();
	}

	public void showCallLogList() {
		// 拨号盘隐藏或号码为空时显示通话记录
		if ((searchPanel != null && searchPanel.getVisibility() != View.VISIBLE)
				|| (numberInput != null
						&& TextUtils.isEmpty(numberInput.getText().toString()))) {
			// Re-attached on every qualifying call, even when the list already shows it.
			if (callLogAdapter == null) {
				callLogAdapter = new CallLogAdapter2(this,
						inflater);
			}
			callLogAdapter.setCallLogs(callLogs);
			resultList.setAdapter(callLogAdapter);
		}
	}

	public void hideDialpad() {
		toggleIcon.setImageResource(R.drawable.open_keyboard_white);
		toggleLabel.setText(getString(R.string.open_keyboard));
		toggleLabel.setTextColor(getResources().getColor(R.color.white));
		// GONE takes the panel out of layout, while the call and delete buttons are only INVISIBLE
		// and keep their space.
		searchPanel.setVisibility(View.GONE);
		dividerView.setVisibility(View.INVISIBLE);
		callButtonLayout.setVisibility(View.INVISIBLE);
		deleteLayout.setVisibility(View.INVISIBLE);
		rootLayout2.setBackgroundColor(getResources().getColor(
				R.color.transparent));

		floatKeyboard.setFloating(true);
	}

	public boolean isDialpadVisible() {
		return searchPanel.getVisibility() == View.VISIBLE;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// An arg1 of 1 shows the floating keyboard toggle; anything else makes it INVISIBLE,
			// keeping its space.
			if (msg.arg1 == 1) {
				floatKeyboard.setVisibility(View.VISIBLE);
			} else {
				floatKeyboard.setVisibility(View.INVISIBLE);
			}
			break;
		case 2:
			hideLoadingDialog();
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open dialpad and only leaves the screen when the dialpad is already
		// hidden.
		if (isDialpadVisible()) {
			hideDialpad();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_layout: {
			finish();
			break;
		}
		case R.id.float_keyboard: {
			if (isDialpadVisible())
				hideDialpad();
			else
				showDialpad();
		}
			break;
			case R.id.call_layout:{
				// Proceeds only when the view's tag is a Boolean true and the dialpad is open. The
				// input is cleared and the dialpad closed before the call, and the contact name
				// comes from CallLogRepository for that number.
				Object tag = v.getTag();
				if (tag != null) {
					boolean isValidated = (Boolean)tag;
					if (searchPanel.getVisibility() == View.VISIBLE && isValidated) {
						String numberStr = numberInput.getText().toString();
						numberInput.setText("");
						hideDialpad();
						super.callPhone(numberStr, CallLogRepository.getContactName(app, numberStr));
					}
				}
			}
			break;
			case R.id.delete_layout:{
				Object tag = v.getTag();
				if (tag != null) {
					boolean isValidated = (Boolean)tag;
					if (searchPanel.getVisibility() == View.VISIBLE && isValidated) {
						String numberStr = numberInput.getText().toString();
						// Drops the last character and moves the cursor to the new end: 1380
						// becomes 138 with the cursor at 3. An empty input is left alone.
						int size = numberStr == null ? 0 : numberStr.length();
						if(size > 0) {
							numberInput.setText(numberStr.substring(0, size - 1));
							numberInput.setSelection(size - 1 > 0 ? size - 1 : 0);
						}
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		long startTime = System.currentTimeMillis();

		setContentView(R.layout.comm_frag_activity_main);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		uiHandler = new Handler(this);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int readWidth = metrics.widthPixels;
		// The shorter screen side is used, so landscape does not widen the keys.
		if (readWidth >= metrics.heightPixels) {
			readWidth = metrics.heightPixels;
		}

		// Three columns share the width minus two gaps of the density truncated to int. Example:
		// 1080 px at density 3.0 gives (1080 - 6) / 3 = 358 px; at density 1.5 each gap is 1 px.
		keyWidth = ((readWidth - (int) (metrics.density * 1.0f) * 2) / 3);
		keyHeight = getResources().getDimensionPixelSize(
				R.dimen.dialpad_item_height);


		initViews();

		showDialpad();

		contacts = app.getCompanyContacts();

		// Call logs are loaded by an AsyncTask that is given the contact list.
		new CallLogLoadTask(this).execute(contacts);
		
		if (app.isSoundKeyboard()) {
			// Up to 11 streams play at once on the music stream; the sound-id map is created empty
			// before the loader task runs.
			soundPool = new SoundPool(11, AudioManager.STREAM_MUSIC, 5);
			soundIdMap = new HashMap<Integer, Integer>();
			new SoundPoolLoadTask(this)
					.execute();
		}

		// With false, changes to descendant URIs of the calls URI are not reported.
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false, callLogObserver);
		
		Logger.log("CallPadActivity onCreated .."
				+ String.valueOf(System.currentTimeMillis() - startTime));
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(callLogObserver);
		if (uiHandler != null) {
			// Dropping pending messages keeps a delayed keyboard-visibility change from touching
			// views after destruction.
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;
		}
		if (soundPool != null) {
			// Nulling the field makes a later playNumberSound log and return instead of using the
			// released pool.
			soundPool.release();
			soundPool = null;
		}

		if (searchAdapter != null) {
			searchAdapter = null;
		}

		if (callLogAdapter != null) {
			callLogAdapter.clear();
			callLogAdapter = null;
		}
		if (callLogs != null) {
			callLogs.clear();
			callLogs = null;
		}
		if (soundIdMap != null) {
			soundIdMap.clear();
			soundIdMap = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
