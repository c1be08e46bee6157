package com.meltelin.douhui.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.meltelin.douhui.model.CallLogItem;
import com.meltelin.douhui.pinyin.PinyinIndexer;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.view.sortbar.CharacterParser;
import com.pinyinsearch.model.PinyinSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The phone's own contacts, call log and blocked numbers, read and changed through their content
 * providers.
 */
public class CallLogRepository
{
	/**
	 * Order matters because query reads the columns by index 0 to 5 in exactly this order.
	 */
	private static final String[] CALL_PROJECTION = { CallLog.Calls._ID,
			CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE,
			CallLog.Calls.DATE, CallLog.Calls.DURATION };

	/**
	 * Every phone number of the phone book as a contact with name, number, contact id and the
	 * upper-case first letter of the name's pinyin as sort key ("#" when it is not a letter), and
	 * the name's pinyin index that the dial pad searches.
	 * Spaces and dashes are taken out of the numbers. Returns null when the contacts cannot be
	 * read.
	 */
	public static ArrayList<CompanyContacts> loadContacts(Context context)
	{
		ArrayList<CompanyContacts> contacts = null;
		Cursor cursor = null;
		try
		{
			cursor = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null,
					null);
			// Only a null cursor gives null. An empty phone book gives an empty list.
			if (cursor == null)
			{
				return null;
			}
			contacts = new ArrayList<CompanyContacts>();
			while (cursor.moveToNext())
			{
				String number = cursor.getString(2);
				if (TextUtils.isEmpty(number))
				{
					continue;
				}
				// Numbers are cleaned before the name fallback, so a nameless contact shows the
				// cleaned form, e.g. "138 0013-8000" becomes "13800138000".
				number = number.replace(" ", "").replace("-", "");
				String name = cursor.getString(1);
				if (TextUtils.isEmpty(name))
				{
					name = number;
				}
				// There is one entry per phone row, so a contact with two numbers appears twice
				// with the same id.
				CompanyContacts contact = new CompanyContacts(number);
				contact.setNumber(number);
				contact.setName(name);
				contact.setId(cursor.getLong(0));
				contact.setSortKey(getSortLetter(name));
				PinyinSource pinyinUnit = new PinyinSource(name);
				PinyinIndexer.buildIndex(pinyinUnit);
				contact.setPingyinUnit(pinyinUnit);
				contacts.add(contact);
			}
		} catch (Exception e)
		{
			Logger.log("CallLogRepository loadContacts exception :" + e.toString());
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return contacts;
	}

	private static String getSortLetter(String name)
	{
		String selling = CharacterParser.getSelling(name);
		if (TextUtils.isEmpty(selling))
		{
			return "#";
		}
		// Locale.US keeps the upper-casing independent of the device's locale.
		String letter = selling.substring(0, 1).toUpperCase(Locale.US);
		// Pinyin that starts with a digit or symbol sorts under "#".
		return letter.matches("[A-Z]") ? letter : "#";
	}

	/**
	 * The whole call log, newest first. Returns null when it cannot be read.
	 */
	public static ArrayList<CallLogItem> queryCallLogs(Context context)
	{
		return query(context, null, null, true);
	}

	/**
	 * The calls with one number; newestFirst orders them from the latest call down, otherwise
	 * from the oldest up.
	 */
	public static ArrayList<CallLogItem> getCallLogs(Context context, String number,
			boolean newestFirst)
	{
		if (TextUtils.isEmpty(number))
		{
			return null;
		}
		// This is an exact match on the stored text, so "138-0013-8000" does not find calls stored
		// as "13800138000".
		return query(context, CallLog.Calls.NUMBER + "=?", new String[] { number },
				newestFirst);
	}

	private static ArrayList<CallLogItem> query(Context context, String selection,
			String[] args, boolean newestFirst)
	{
		ArrayList<CallLogItem> items = null;
		Cursor cursor = null;
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. The
		// device's default time zone decides the day.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
		try
		{
			cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
					CALL_PROJECTION, selection, args,
					CallLog.Calls.DATE + (newestFirst ? " DESC" : " ASC"));
			if (cursor == null)
			{
				return null;
			}
			items = new ArrayList<CallLogItem>();
			while (cursor.moveToNext())
			{
				long date = cursor.getLong(4);
				// For example, a call at 2020-01-02 03:04 local time gives 20200102.
				int day = Integer.parseInt(dayFormat.format(new Date(date)));
				items.add(new CallLogItem(cursor.getLong(0), cursor.getString(1),
						cursor.getString(2), cursor.getInt(3), date, cursor.getLong(5), day));
			}
		} catch (Exception e)
		{
			Logger.log("CallLogRepository query exception :" + e.toString());
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * Deletes the one call-log row whose id is given (the call pad's "delete" menu item).
	 */
	public static void saveCallLog(Context context, String callItemId)
	{
		delete(context, CallLog.Calls._ID + "=?", callItemId);
	}

	/**
	 * Blocks the number: it goes into the phone's blocked-number list (the call pad's "block" menu
	 * item).
	 */
	public static void syncCallLog(Context context, String number)
	{
		if (TextUtils.isEmpty(number))
		{
			return;
		}
		ContentValues values = new ContentValues();
		values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
		try
		{
			// The provider can refuse the insert when the app may not manage blocked numbers. Any
			// exception is only logged and the number stays unblocked.
			context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
					values);
		} catch (Exception e)
		{
			Logger.log("CallLogRepository block exception :" + e.toString());
		}
	}

	/**
	 * Brings the number's call-log entries up to date before they are shown: they take the name
	 * the phone book now gives the number (a contact saved since the calls). Blocks nothing.
	 */
	public static void syncCallLogs(Context context, String number)
	{
		// getContactName gives null for an empty number, so empty input updates nothing.
		String name = getContactName(context, number);
		if (TextUtils.isEmpty(name))
		{
			return;
		}
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.CACHED_NAME, name);
		try
		{
			// Only rows whose number is exactly this text are updated; other spellings of the same
			// number keep their old name.
			context.getContentResolver().update(CallLog.Calls.CONTENT_URI, values,
					CallLog.Calls.NUMBER + "=?", new String[] { number });
		} catch (Exception e)
		{
			Logger.log("CallLogRepository syncCallLogs exception :" + e.toString());
		}
	}

	private static void delete(Context context, String where, String arg)
	{
		// An empty id deletes nothing, so no empty argument ever reaches the provider.
		if (TextUtils.isEmpty(arg))
		{
			return;
		}
		try
		{
			context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, where,
					new String[] { arg });
		} catch (Exception e)
		{
			Logger.log("CallLogRepository delete exception :" + e.toString());
		}
	}

	/**
	 * The phone book's name for the number, or null when it has none.
	 */
	public static String getContactName(Context context, String number)
	{
		if (TextUtils.isEmpty(number))
		{
			return null;
		}
		String name = null;
		Cursor cursor = null;
		try
		{
			ContentResolver resolver = context.getContentResolver();
			// Uri.encode keeps characters such as "#" or "/" in the number from breaking the
			// lookup path.
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(number));
			cursor = resolver.query(uri,
					new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			// When several contacts match, the first row's name is used.
			if (cursor != null && cursor.moveToFirst())
			{
				name = cursor.getString(0);
			}
		} catch (Exception e)
		{
			Logger.log("CallLogRepository getContactName exception :" + e.toString());
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return name;
	}
}
