/*
 * Runs one search screen in one of three modes, chosen by the "type" extra. Type 2 filters a
 * locally held contact list by substring of name or number. Type 3 sends courseware keyword
 * searches to the server, keeps a keyword history shown as tappable tags, and shows results in a
 * list or a grid. Any other type takes a phone number. Server replies come back through the
 * Handler to handleMessage: message 16 carries a single contact, which opens a detail screen, and
 * message 94 carries a courseware list, which refills the results view. The contact and courseware
 * lists and their adapters are created lazily and released in onDestroy.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchActivity extends BaseActivity implements Handler.Callback {
	ImageView clearButton = null;
	EditText searchInput = null;
	private ListView listView = null;
	LinearLayout searchBar = null;
	TextView tipText = null;
	private com.meltelin.douhui.adapter.SearchContactAdapter contactAdapter = null;
	List<CompanyContacts> contacts = null;

	int searchType = 2;// 2: contacts, 3: courseware, other: add friend by phone number
	/**
	 * Read from the "search_from" extra. The value 4 makes onCreate copy contacts from the chat
	 * manager right away, while any other value starts a ContactsLoadTask; the comparison with 5
	 * is passed to SearchContactAdapter as a flag.
	 */
	private int searchFrom = 5;
	/**
	 * Created only in the phone-number mode, as a white foreground span, and dropped in onDestroy.
	 */
	ForegroundColorSpan highlightSpan = null;
	String searchHint = null;
	Handler handler = null;
	private GridView gridView = null;
	List<Courseware> coursewares;
	com.meltelin.douhui.adapter.CoursewareAdapter gridAdapter = null;
	com.meltelin.douhui.adapter.CoursewareGridAdapter coursewareAdapter;
	FlowTagLayout tagLayout;
	/**
	 * Chooses the view that refreshResults fills: true uses listView with a CoursewareGridAdapter,
	 * false uses gridView with a CoursewareAdapter.
	 */
	boolean showList = true;
	/**
	 * Holds the view inflated from emptyStub, so later calls to showEmptyView only change its
	 * visibility instead of inflating a second time.
	 */
	private View emptyView2;
	private ViewStub emptyStub;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request code 2 is the contact detail screen started from handleMessage; an OK result
			// there closes this search as well.
			if (requestCode == 2) {
				finish();
			}
		}
	}

	void openCoursewareDetail(Courseware cw) {
		// The whole object goes through CacheUtil under "courseware", and the intent carries only
		// its id.
		CacheUtil.put("courseware", cw);
		Intent wareIntent = new Intent(this, CourseWareDetailActivity.class);
		wareIntent.putExtra("extra_courseware_id",cw.getCoursewareId());
		startActivity(wareIntent);
		// Finishing here means Back on the detail screen returns past this search.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard whenever the screen loses focus, so it does not stay open over
		// the next activity.
		hideKeyboard(searchInput);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	void showContacts(String keyword, ArrayList<CompanyContacts> filterd) {
		// The adapter is built once and reused for every keystroke. A null result from
		// filterContacts (no match) is passed to setData as it is.
		if (contactAdapter == null) {
			contactAdapter = new com.meltelin.douhui.adapter.SearchContactAdapter(
					CommonSearchActivity.this,
					layoutInflater,
					searchFrom == 5);
		}
		contactAdapter.setData(keyword, filterd);
		// The adapter is attached on first use; later calls only notify it, because the same
		// adapter instance holds the new data.
		if (listView.getAdapter() == null) {
			listView.setAdapter(contactAdapter);
		} else {
			contactAdapter.notifyDataSetChanged();
		}
	}

	final void searchCourseware(String keywords) {
		// Empty keywords are ignored. Any other keyword is saved to the history that onCreate
		// turns into tags, and page 1 is requested; handleMessage hides the loading dialog on
		// every message.
		if (!TextUtils.isEmpty(keywords)) {
			app.saveCoursewareSearchKey(keywords);
			showLoadingDialog();
			NetController.getInstance().searchCoursewareByKey(app.getLoginAccessToken(),
					keywords, 1, handler);
		}
	}

	/**
	 * Returns null rather than an empty list when contacts is null, the filter is empty, or
	 * nothing matches. Matching uses case-sensitive indexOf on the name first and then on the
	 * number. Example: for filter "13", a contact with no match in the name and number "18613…"
	 * gets start index 3, length 2, type 1.
	 */
	final ArrayList<CompanyContacts> filterContacts(String filter) {
		ArrayList<CompanyContacts> filterd = null;
		if (contacts != null && !TextUtils.isEmpty(filter)) {
			for (CompanyContacts c : contacts) {
				// Every contact's match fields are reset first, so highlights from an earlier
				// keyword do not stay on contacts that no longer match.
				c.setSearchStartIndex(-1);
				c.setSearchMatchLength(0);
				c.setSearchType(0);
				c.setMatchedKeyWords(null);
				int index = c.getName() == null ? -1 : c.getName().indexOf(filter);
				if (index > -1) {
					if (filterd == null) {
						filterd = new ArrayList<CompanyContacts>();
					}
					c.setSearchStartIndex(index);
					c.setSearchMatchLength(filter.length());
					c.setSearchType(2);
					c.setMatchedKeyWords(filter);
					filterd.add(c);
					// Skips the number check, so a contact matching in both fields is added once,
					// as a name match (type 2).
					continue;
				}
				index = c.getNumber() == null ? -1 : c.getNumber().indexOf(filter);

				if (index > -1) {
					if (filterd == null) {
						filterd = new ArrayList<CompanyContacts>();
					}
					c.setSearchStartIndex(index);
					c.setSearchMatchLength(filter.length());
					c.setSearchType(1);
					c.setMatchedKeyWords(filter);
					filterd.add(c);
				}
			}
		}
		return filterd;
	}

	/**
	 * Copies the avatar from the chat manager's contacts onto each given contact with an equal
	 * non-null number. The first match wins. The method returns without change if either list is
	 * null or empty, and it compares every pair, so cost grows as n×m.
	 */
	public void fillAvatars(ArrayList<CompanyContacts> dbContacts) {
		if (dbContacts == null || dbContacts.isEmpty()) {
			return;
		}
		List<CompanyContacts> contacts2 = HuanxinManager.getInstance().loadContacts();
		if (contacts2 == null || contacts2.isEmpty()) {
			return;
		}
		for (CompanyContacts dbCons : dbContacts) {
			for (CompanyContacts c2 : contacts2) {
				if (dbCons.getNumber() != null
						&& c2.getNumber() != null
						&& c2.getNumber().equals(dbCons.getNumber())) {
					dbCons.setAvater(c2.getAvater());
					break;
				}
			}
		}
	}

	/**
	 * Hides the loading dialog for every message, then treats arg1 == 1 as "handled quietly". Any
	 * exception while parsing is swallowed and the method returns false.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		hideLoadingDialog();
		Object obj = msg.obj;
		int show = msg.arg1;
		try {
			boolean showTip = show == 1;
			String errorMsg = null;
			if (msg.what == 16) {// CONTACT_SEARCH_SUCCESS
				CompanyContacts c = null;
				if (obj != null && obj instanceof String) {
					String json = obj.toString();
					// Each reply is first parsed as an ErrorResponse; a non-null exception type
					// means the server reported a failure, and only otherwise is the payload
					// parsed.
					ErrorResponse error = JsonUtil.getInstance().fromJson(json,
							ErrorResponse.class);
					if (error != null && error.getExceptionType() != null) {
						errorMsg = error.getExceptionMessage();
					} else {
						c = JsonUtil.getInstance().fromJson(json, CompanyContacts.class);
					}
				}

				if (c != null) {
					// search success jump to show contact details
					Intent cdIntent = new Intent(CommonSearchActivity.this,
							ContactSearchInfoActivity.class);
					cdIntent.putExtra("url_avater", c.getAvater());
					cdIntent.putExtra("name", c.getName());
					cdIntent.putExtra("tel_number", c.getNumber());
					cdIntent.putExtra("company_name", c.getCompanyName());
					cdIntent.putExtra("department_name", c.getDepartmentName());
					// Request code 2 makes onActivityResult close this search once the detail
					// screen returns OK.
					startActivityForResult(cdIntent, 2);
					return true;
				} else if (showTip) {
					// Shown only when arg1 is 1; with any other arg1 and no contact, control
					// reaches the error toast below.
					ToastUtil.showShortToast(app, "没有找到该联系人的信息");
					return true;
				}
			} else if (msg.what == 94) {

				List<Courseware> ws = null;
				if (obj != null && obj instanceof String) {
					String json = obj.toString();
					ErrorResponse error = JsonUtil.getInstance().fromJson(json,
							ErrorResponse.class);
					if (error != null && error.getExceptionType() != null) {
						errorMsg = error.getExceptionMessage();
					} else {
						ws = JsonUtil.getInstance().getCoursewareList(json);
					}
				}
				// The old list is replaced even with null, so an error reply empties the results.
				coursewares = ws;
				refreshResults();
				// The empty view shows for both a null list and a list of size 0.
				showEmptyView((coursewares == null ? 0 : coursewares.size()) < 1);
				if (showTip) {
					return true;
				}
			}
			// The server's message is used when one was parsed; otherwise the generic
			// network-error string is shown.
			if (!TextUtils.isEmpty(errorMsg)) {
				ToastUtil.showShortToast(app, errorMsg);
			} else {
				ToastUtil.showShortToast(app, getString(R.string.net_error));
			}
		} catch (Exception e) {
		}
		return false;
	}

	private void showEmptyView(boolean b) {
		if (b) {
			// Inflating a ViewStub makes the new view visible, so the text and icon are set only
			// once, on the first empty result.
			if (emptyView2 == null) {
				emptyView2 = emptyStub.inflate();
				TextView emptyText = (TextView) emptyView2.findViewById(R.id.empty_text);
				ImageView emptyIcon = (ImageView) emptyView2.findViewById(R.id.empty_icon);
				emptyText.setText("没有找到课件");
				emptyIcon.setImageResource(R.drawable.icon_search_empty);
			} else {
				emptyView2.setVisibility(View.VISIBLE);
			}
		} else {
			if (emptyView2 != null) {
				emptyView2.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (contacts != null) {
			contacts.clear();
			contacts = null;
		}
		if (contactAdapter != null) {
			contactAdapter.clear();
			contactAdapter = null;
		}
		if (handler != null) {
			// Removing pending messages keeps a late server reply from reaching handleMessage
			// after the views are gone.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		layoutInflater = null;
		highlightSpan = null;
		if (gridAdapter != null) {
			gridAdapter.clear();
			gridAdapter = null;
		}
		if (coursewareAdapter != null) {
			coursewareAdapter.clear();
			coursewareAdapter = null;
		}
		if (coursewares != null) {
			coursewares.clear();
			coursewares = null;
		}
		super.onDestroy();
	}

	final void refreshResults() {
		// In list mode the adapter is created, filled and attached together when it is still null;
		// in grid mode the check is on the GridView's own adapter.
		if (showList) {
			listView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			if (coursewareAdapter == null) {
				coursewareAdapter = new com.meltelin.douhui.adapter.CoursewareGridAdapter(
						layoutInflater);
				coursewareAdapter.setCoursewares(coursewares);
				listView.setAdapter(coursewareAdapter);
			} else {
				coursewareAdapter.setCoursewares(coursewares);
				coursewareAdapter.notifyDataSetChanged();
			}
		} else {
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			if (gridView.getAdapter() == null) {
				gridAdapter = new com.meltelin.douhui.adapter.CoursewareAdapter(layoutInflater);
				gridAdapter.setCoursewares(coursewares);
				gridView.setAdapter(gridAdapter);
			} else {
				gridAdapter.setCoursewares(coursewares);
				gridAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_search);
		// The handler must exist before any request is sent; every NetController call here passes
		// it for the reply.
		handler = new Handler(this);
		searchType = getIntent().getIntExtra("type", 2);
		searchFrom = getIntent().getIntExtra("search_from", 5);
		emptyStub = (ViewStub) findViewById(R.id.empty_stub);
		gridView = (GridView) findViewById(R.id.grid_view);
		listView = (ListView) findViewById(R.id.list_view);
		ImageView transformView = (ImageView) findViewById(R.id.id_filter);
		// Only courseware search shows the filter icon, whose listener receives that icon.
		if (searchType == 3) {
			searchHint = getString(R.string.hint_search_courseware);
			transformView.setVisibility(View.VISIBLE);
			transformView.setOnClickListener(new CommonSearchFilterListener(this, transformView));
		} else {
			searchHint = getString(R.string.search_friend_hint);
		}
		tagLayout = (FlowTagLayout) findViewById(R.id.flow_layout);
		searchBar = (LinearLayout) findViewById(R.id.search_bar);
		tipText = (TextView) findViewById(R.id.search_tip);
		clearButton = (ImageView) findViewById(R.id.search_clear);
		searchInput = (EditText) findViewById(R.id.search_input);
		TextView cancelView = (TextView) findViewById(R.id.cancel_search);
		cancelView.setText(getString(R.string.btn_cancel));
		cancelView.setOnClickListener(new CommonSearchBackListener(this));
		searchBar.setOnClickListener(new CommonSearchAddFriendListener(this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		if (searchType == 2) {
			if (searchFrom == 4) {
				// The chat manager's contacts are copied into a new list, so the clear in
				// onDestroy does not empty the manager's own list. If the source is null or empty,
				// contacts stays null and every filter returns null.
				List<CompanyContacts> cons = HuanxinManager.getInstance().loadContacts();
				if (cons != null && !cons.isEmpty()) {
					contacts = new ArrayList<CompanyContacts>();
					contacts.addAll(cons);
				}
			} else {
				new ContactsLoadTask(this).execute();
			}

		} else if (searchType == 3) {
			searchInput.setHint("搜索课件");
			String[] kwds = app.getCoursewareSearchKeys();

			Logger.log("searchArrays:" + kwds);
			// Each saved keyword becomes a tag in the flow layout; the layout stays hidden when
			// there is no history.
			if (kwds != null && kwds.length > 0) {
				tagLayout.setVisibility(View.VISIBLE);
				int tm = getResources().getDimensionPixelSize(R.dimen.margin_size_small);
				// -2 is WRAP_CONTENT for both width and height. With tm pixels, each tag gets tm
				// on the left, right and bottom but tm/2 on top.
				MarginLayoutParams mParams = new MarginLayoutParams(-2, -2);
				mParams.leftMargin = tm;
				mParams.rightMargin = tm;
				mParams.topMargin = tm / 2;
				mParams.bottomMargin = tm;
				int color = Color.parseColor("#4F4F4F");
				for (int i = 0; i < kwds.length; i++) {
					TextView tv = new TextView(this);
					tv.setText(kwds[i]);
					tv.setTextColor(color);
					tv.setTextSize(16);
					tv.setPadding(tm, tm, tm, tm);
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_item_bk));
					// Each tag gets its own listener holding its TextView, so a tap can read that
					// tag's text.
					tv.setOnClickListener(new SearchTermClickListener(this, tv));
					tagLayout.addView(tv, mParams);
				}

			}
			gridView.setOnItemClickListener(new SearchListItemClickListener(this));
			listView.setOnItemClickListener(new SearchSecondListItemClickListener(this));
		} else {
			searchInput.setHint("搜索手机号添加好友");
			// The phone input type limits the keyboard to phone characters in the add-friend mode.
			searchInput.setInputType(InputType.TYPE_CLASS_PHONE);
			highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
