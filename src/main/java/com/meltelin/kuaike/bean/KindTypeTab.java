/*
 * Maps a KindTypeTab row keyed by TypeCode, with its kind code, name, class type, unit, cost,
 * volume, ERP code and company code. Lookups go by KindCode, or by TypeCode limited to a set of
 * company codes. findKindByBarCode first pulls a type code out of a scanned code by its leading
 * prefix, then does the company-limited lookup. getKindTypeByCode applies the same prefix rules
 * but returns only the extracted text.
 */
package com.meltelin.kuaike.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "KindTypeTab")
public class KindTypeTab extends BaseBean {
	@DatabaseField(id = true)
	private String TypeCode;

	@DatabaseField
	private String TypeName;

	@DatabaseField
	private String KindCode;

	@DatabaseField
	private String cClassType;

	@DatabaseField
	private String TypeUnit;

	@DatabaseField
	private float FitCost;

	@DatabaseField
	private int Volumes;

	@DatabaseField
	private String BianMaERP;

	@DatabaseField
	private String CompanyCode;

	public KindTypeTab() {
	}

	public KindTypeTab(String typeCode, String typeName) {
		TypeCode = typeCode;
		TypeName = typeName;
	}

	public KindTypeTab(String kindCode, String typeCode, String typeName,
			String cClusterTpe, String typeUnit, float cost, int volume,
			String bianMaERP, String companyCode) {
		KindCode = kindCode;
		TypeCode = typeCode;
		TypeName = typeName;
		cClassType = cClusterTpe;
		TypeUnit = typeUnit;
		FitCost = cost;
		Volumes = volume;
		BianMaERP = bianMaERP;
		CompanyCode = companyCode;
	}

	public String getcClassType() {
		return cClassType;
	}

	public void setcClassType(String cClassType) {
		this.cClassType = cClassType;
	}

	public static List<KindTypeTab> fetchKindTypeByCode(String code,
			String itemAll) {
		List<KindTypeTab> data = findKindByCode(code);
		return data;

	}

	public static List<KindTypeTab> fetchKindTypeByCodeNotLikeForbidden(
			String code, String itemAll) {
		List<KindTypeTab> data = findKindByCode(code);
		// A null list counts as size 0, so no loop runs and null is returned.
		int size = data == null ? 0 : data.size();
		if (size > 0) {
			size -= 1;
			// The loop runs from the last index down to 0, so removing index i never shifts an
			// entry not yet visited. With three rows, removing row 2 leaves rows 0 and 1 where the
			// loop expects them.
			for (int i = size; i > -1; i--) {
				String typeName = data.get(i).getTypeName();
				// Removes any row whose type name contains the literal 禁售. Rows with a null name
				// are kept.
				if (typeName != null && typeName.contains("禁售")) {
					data.remove(i);
					continue;
				}
			}
		}

		return data;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

	public float getFitCost() {
		return FitCost;
	}

	public void setFitCost(float fitCost) {
		FitCost = fitCost;
	}

	public int getVolumes() {
		return Volumes;
	}

	public void setVolumes(int volumes) {
		Volumes = volumes;
	}

	public String getBianMaERP() {
		return BianMaERP;
	}

	public void setBianMaERP(String bianMaERP) {
		BianMaERP = bianMaERP;
	}

	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public String getTypeUnit() {
		return TypeUnit;
	}

	public void setTypeUnit(String typeUnit) {
		TypeUnit = typeUnit;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public static List<KindTypeTab> findKindByCode(String code) {
		return findByColumnName(KindTypeTab.class, "KindCode", code);
	}

	public String getCompanyCode() {
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}

	/**
	 * 根据产品编码匹配出产品
	 * 
	 * @param code
	 * @return
	 */
	public static KindTypeTab findKindByBarCode(String code) {
		KindTypeTab tab = null;
		// Codes that are empty or shorter than 15 characters skip all parsing and give null, since
		// every slice below reads up to index 15.
		if (!TextUtils.isEmpty(code) && code.length() >= 15) {
			String kindType = null;
			String[] usefulCompany = null;
			// Prefixes of 10, 11 and 12 characters are checked in turn. A match sets the allowed
			// company codes and takes the type code from the end of the prefix up to index 15, and
			// a later match would overwrite an earlier one. For example, a 15-character code with
			// the 12-character prefix yields a 3-character type code, while the 10-character
			// prefix yields a 5-character one.
			String tmp = code.substring(0, 10);
			if ("0106904881".equals(tmp)) {
				usefulCompany = new String[] { "10", "20", "30", "40" };
				kindType = code.substring(10, 15);
			}

			tmp = code.substring(0, 11);
			if ("01069357855".equals(tmp)) {
				usefulCompany = new String[] { "30" };
				kindType = code.substring(11, 15);
			} else if ("01069372003".equals(tmp)) {
				usefulCompany = new String[] { "10", "20" };
				kindType = code.substring(11, 15);
			} else if ("01069231317".equals(tmp)) {
				usefulCompany = new String[] { "40" };
				kindType = code.substring(11, 15);
			}

			tmp = code.substring(0, 12);
			if ("010697052662".equals(tmp)) {
				usefulCompany = new String[] { "10", "20" };
				kindType = code.substring(12, 15);
			}

			// If no prefix matched, usefulCompany stays null, no query runs and the result is
			// null.
			if (usefulCompany != null) {
				List<String> companys = new ArrayList<String>();
				for (String c : usefulCompany) {
					companys.add(c);
				}

				// Keeps only the first row whose TypeCode equals the extracted code and whose
				// CompanyCode is one of the allowed codes.
				List<KindTypeTab> tmpData = findByColumAndIn(
						KindTypeTab.class, "TypeCode", kindType, "CompanyCode",
						companys);
				if (tmpData != null && !tmpData.isEmpty()) {
					tab = tmpData.get(0);
				}
			}
		}
		return tab;
	}

	/**
	 * Null or empty code gives null, and an unmatched prefix gives "". As in findKindByBarCode,
	 * codes shorter than 15 characters are not parsed, so they also give "".
	 */
	public static String getKindTypeByCode(String code) {
		String result = null;
		if (!TextUtils.isEmpty(code)) {
			result = "";
		}
		// The prefixes and slice positions mirror findKindByBarCode, so both methods extract the
		// same type code only while the two lists stay alike.
		if (!TextUtils.isEmpty(code) && code.length() >= 15) {
			String tmp = code.substring(0, 10);
			if ("0106904881".equals(tmp)) {
				result = code.substring(10, 15);
			}

			tmp = code.substring(0, 11);
			if ("01069357855".equals(tmp)) {
				result = code.substring(11, 15);
			} else if ("01069372003".equals(tmp)) {
				result = code.substring(11, 15);
			} else if ("01069231317".equals(tmp)) {
				result = code.substring(11, 15);
			}

			tmp = code.substring(0, 12);
			if ("010697052662".equals(tmp)) {
				result = code.substring(12, 15);
			}
		}

		return result;
	}

	/**
	 * Splits companyCode on commas without trimming, so "10,20" gives "10" and "20" but "10, 20"
	 * gives " 20". A null or empty companyCode returns null without a query. Otherwise the first
	 * row matching the type code and any listed company is returned, or null if none matches.
	 */
	public static KindTypeTab findKindByTypeAndCompany(String kindTypeCode,
			String companyCode) {
		KindTypeTab tab = null;
		if (!TextUtils.isEmpty(companyCode)) {
			String[] comps = companyCode.split(",");
			List<String> companys = new ArrayList<String>();
			for (String comp : comps) {
				companys.add(comp);
			}

			List<KindTypeTab> tmpData = findByColumAndIn(KindTypeTab.class,
					"TypeCode", kindTypeCode, "CompanyCode", companys);
			if (tmpData != null && !tmpData.isEmpty()) {
				tab = tmpData.get(0);
			}
		}

		return tab;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

	@Override
	public String toString() {
		return TypeName;
	}

}
