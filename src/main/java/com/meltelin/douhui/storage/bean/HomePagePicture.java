/*
 * Stores home-page banner entries (image URL, title, link URL and priority) in the HomePagePicture
 * table, keyed by Id. It reads back all banners of one company by the CompanyId column. save and
 * delete hand the object to BaseBean.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

/**
 * 主页横幅存储实体
 */
@DatabaseTable(tableName = "HomePagePicture")
public class HomePagePicture extends BaseBean {

	@DatabaseField
	private int CompanyId;

	@DatabaseField(id = true)
	private int Id;

	@DatabaseField
	private String ImgUrl;

	@DatabaseField
	private int Priority;

	@DatabaseField
	private String Title;

	@DatabaseField
	private String Url;

	/**
	 * 根据公司ID从本地批量查找轮播的横幅实体
	 * 
	 * @param id
	 */
	public static List<HomePagePicture> getAllPicsByCompanyId(int id) {
		// The int id is passed as a string, so 12 becomes "12", and it is matched against the
		// CompanyId column. The query sets no order, so Priority plays no part in what comes back.
		return findByColumnName(HomePagePicture.class, "CompanyId", String.valueOf(id));
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

	public int getCompanyId() {
		return CompanyId;
	}

	public int getId() {
		return Id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public int getPriority() {
		return Priority;
	}

	public String getTitle() {
		return Title;
	}

	public String getUrl() {
		return Url;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public void setPriority(int priority) {
		Priority = priority;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUrl(String url) {
		Url = url;
	}

}
