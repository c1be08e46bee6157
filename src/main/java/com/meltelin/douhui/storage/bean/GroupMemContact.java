/*
 * Stores group-member contacts in the GroupMemContact table, keyed by phone number. Static helpers
 * build a contact from a CompanyContacts or a ChatGroupModel and save it, and they look up or
 * delete contacts by one number or by many. Single-number calls go through the primary key, while
 * batch calls match the Tel column against a list. Null or empty input is screened out before any
 * query runs.
 */
package com.meltelin.douhui.storage.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

/**
 * 群的联系人实体
 */
@DatabaseTable(tableName = "GroupMemContact")
public class GroupMemContact extends BaseBean {

	@DatabaseField
	private String Name;

	/**
	 * Tel is the primary key, so the phone number identifies the contact and two contacts with the
	 * same number share one row.
	 */
	@DatabaseField(id = true)
	private String Tel;

	/**
	 * Stored as a column, but neither factory method fills it, so contacts saved through them keep
	 * a null groupId.
	 */
	@DatabaseField
	private transient String groupId;

	@DatabaseField
	public String UserAvaterPath;

	/**
	 * 以通讯录的实体保存成群成员的实体
	 * 
	 * @param c
	 */
	public static void createContactAndSaveByCompanyContact(CompanyContacts c) {
		// A null source is ignored without error. Only name, number and avatar are copied.
		if (c != null) {
			GroupMemContact gmcModel = new GroupMemContact();
			gmcModel.setName(c.getName());
			gmcModel.setTel(c.getNumber());
			gmcModel.setUserAvaterPath(c.getAvater());
			gmcModel.save();
		}
	}

	/**
	 * 从群成员实体到群联系人保存实体
	 * 
	 * @param c
	 */
	public static void createContactAndSaveByGroupModel(ChatGroupModel c) {
		// Same as the company-contact version, reading the tel and the avatar URL from the group
		// model.
		if (c != null) {
			GroupMemContact gmcModel = new GroupMemContact();
			gmcModel.setName(c.getName());
			gmcModel.setTel(c.getTel());
			gmcModel.setUserAvaterPath(c.getUserAvaterUrl());
			gmcModel.save();
		}
	}

	/**
	 * 根据电话号码删除群联系人
	 * 
	 * @param tel
	 */
	public static void deleteByTel(String tel) {
		// Null and empty numbers both skip the delete, since TextUtils.isEmpty covers both cases.
		if (!TextUtils.isEmpty(tel)) {
			deleteById(GroupMemContact.class, tel);
		}
	}

	/**
	 * 根据电话号码删除联系人
	 * 
	 * @param tels
	 */
	public static void deleteInTels(List<String> tels) {
		if (tels != null && !tels.isEmpty()) {
			deletByColumnIn(GroupMemContact.class, "Tel", tels);
		}
	}

	/**
	 * 批量根据电话号码查找群成员联系人
	 * 
	 * @param tels
	 */
	public static List<GroupMemContact> findInByTels(List<String> tels) {
		List<GroupMemContact> findItems = null;
		// Returns null rather than an empty list when tels is null or empty, so callers must check
		// for null.
		if (tels != null && !tels.isEmpty()) {
			findItems = findByColumIn(GroupMemContact.class, "Tel", tels);
		}
		return findItems;
	}

	/**
	 * 根据电话号码，去群联系人表中查找信息
	 * 
	 * @param tel
	 *            电话号码
	 * @return 返回null 表示没找到
	 */
	public static GroupMemContact getContactByTel(String tel) {
		GroupMemContact item = null;
		// Null is returned both for an empty number and for a number with no row.
		if (!TextUtils.isEmpty(tel)) {
			item = findById(GroupMemContact.class, tel);
		}
		return item;
	}

	/**
	 * 在给定列表中根据电话号码查找群成员联系人
	 * 
	 * @param models
	 * @param tel
	 * @return 返回null 表示没找到
	 */
	public static GroupMemContact getGroupContactByListAndTel(List<GroupMemContact> models, String tel) {
		if (models == null || tel == null) {
			return null;
		}
		// Linear scan that returns the first element whose Tel equals tel. Elements of models must
		// be non-null, because m.getTel() is called on each one.
		for (GroupMemContact m : models) {
			if (tel.equals(m.getTel())) {
				return m;
			}
		}
		return null;
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

	public String getGroupId() {
		return groupId;
	}

	public String getName() {
		return Name;
	}

	public String getTel() {
		return Tel;
	}

	public String getUserAvaterPath() {
		return UserAvaterPath;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public void setUserAvaterPath(String userAvaterPath) {
		UserAvaterPath = userAvaterPath;
	}

}
