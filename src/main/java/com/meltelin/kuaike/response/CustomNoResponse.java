/*
 * Persists rows in the CustomNoResponse table through ORMLite annotations and BaseBean helpers.
 * Each row ties a CustomCNO number to a name, a company id, a fee flag and a comma-separated
 * AllowGate list. Each static helper loads rows anew, with BaseBean.find or findByColumnName, then
 * scans them in memory. It then reads one value, builds a comma-joined string, or updates and
 * saves the matching rows. The instance methods isAllowedByCode, save and delete work on a single
 * row.
 */
package com.meltelin.kuaike.response;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "CustomNoResponse")
public class CustomNoResponse extends BaseBean {

	@DatabaseField
	private String CustomCNO;

	@DatabaseField
	private String CustomCName;

	@DatabaseField
	private transient String AllowGate;

	/**
	 * UserId is the ORMLite id column; the placeholder from getUnNullCustomNos uses -1 for it.
	 */
	@DatabaseField(id = true)
	private int UserId;
	
	@DatabaseField
	private int CompanyId;
	
	/**
	 * The column is declared with a default of -1. isNoFeeByCustomNo treats only 1 as true, and
	 * saveNoFeeByCustomNo writes 1 for true and 0 for false, so -1 and 0 both read as false.
	 */
	@DatabaseField(defaultValue="-1")
	private int bNoFee; // 该网点单据是否单据计费：0是 1不是
	
	public CustomNoResponse() {
		super();
	}

	public CustomNoResponse(int uId, String cNo) {
		super();
		this.UserId = uId;
		this.CustomCNO = cNo;
	}

	public CustomNoResponse(int uId, String cNo, String cName) {
		super();
		this.UserId = uId;
		this.CustomCNO = cNo;
		this.CustomCName = cName;
	}

	/**
	 * 通过网点编号得到网点分类信息
	 * 
	 * @param customNo
	 * @return
	 */
	public static String getAllowGateByCustomNo(final String customNo) {
		// An empty or null customNo skips the table load. Otherwise all rows are loaded, and the
		// first whose CustomCNO equals customNo supplies its AllowGate, which may itself be null.
		if (!TextUtils.isEmpty(customNo)) {
			List<CustomNoResponse> customNoResponses = BaseBean
					.find(CustomNoResponse.class);
			if (customNoResponses != null && !customNoResponses.isEmpty()) {
				for (CustomNoResponse customNoResponse : customNoResponses) {
					if (customNo.equals(customNoResponse.getCustomCNO())) {
						return customNoResponse.getAllowGate();
					}
				}
			}
		}
		return null;
	}

	/**
	 * 得到AllowGate为空的CustomCNO，逗号连接
	 * 
	 * @return
	 */
	public static String getNoAllowGateCustomNos() {
		List<CustomNoResponse> customNoResponses = BaseBean
				.find(CustomNoResponse.class);
		if (customNoResponses != null && !customNoResponses.isEmpty()) {
			StringBuffer buffer = new StringBuffer();
			for (CustomNoResponse customNoResponse : customNoResponses) {
				// Collects only rows that have a number but an empty or null AllowGate. For
				// example, rows A1 (null gate), B2 (gate "x") and C3 (gate "") give "A1,C3" once
				// the trailing comma is cut.
				if (!TextUtils.isEmpty(customNoResponse.getCustomCNO())
						&& TextUtils.isEmpty(customNoResponse.getAllowGate())) {
					buffer = buffer.append(customNoResponse.getCustomCNO())
							.append(",");
				}
			}
			// An empty buffer means no row qualified, so the method returns null rather than an
			// empty string.
			if (buffer.length() > 0) {
				return buffer.substring(0, buffer.length() - 1);
			}
		}
		return null;
	}

	/**
	 * 得到网点信息集合，逗号连接
	 * 
	 * @return
	 */
	public static String getPCustomNoString() {
		List<CustomNoResponse> customNoResponses = BaseBean
				.find(CustomNoResponse.class);
		if (customNoResponses != null && !customNoResponses.isEmpty()) {
			StringBuffer buffer = new StringBuffer();
			for (CustomNoResponse customNoResponse : customNoResponses) {
				// Same join as getNoAllowGateCustomNos but without the AllowGate test, so every
				// non-empty number is listed, e.g. "A1,B2,C3".
				if (!TextUtils.isEmpty(customNoResponse.getCustomCNO())) {
					buffer = buffer.append(customNoResponse.getCustomCNO())
							.append(",");
				}
			}
			if (buffer.length() > 0) {
				return buffer.substring(0, buffer.length() - 1);
			}
		}
		return null;
	}

	/**
	 * 通过网点编号得到网点名字
	 * 
	 * @param cNo
	 * @return
	 */
	public static String getShowNameByNo(String cNo) {
		// cNo comes back unchanged when it is empty or no row matches. On the first match, the
		// stored name is appended after a space.
		if (!TextUtils.isEmpty(cNo)) {
			List<CustomNoResponse> customNoResponses = BaseBean
					.find(CustomNoResponse.class);
			if (customNoResponses != null && !customNoResponses.isEmpty()) {
				for (CustomNoResponse customNoResponse : customNoResponses) {
					if (cNo.equals(customNoResponse.getCustomCNO())) {
						cNo += " " + customNoResponse.getCustomName();
						break;
					}
				}
			}
		}
		return cNo;
	}

	public static List<CustomNoResponse> getUnNullCustomNos(
			final boolean addPlease) {
		List<CustomNoResponse> list = BaseBean.find(CustomNoResponse.class);
		if (list != null && !list.isEmpty()) {
			// Walks backwards so that removing index i never shifts the rows still to be visited.
			for (int i = list.size() - 1; i > -1; i--) {
				if (TextUtils.isEmpty(list.get(i).getCustomCNO())) {
					list.remove(i);
				}
			}
		}
		// The placeholder gets UserId -1, the prompt text as its number and an empty name, and is
		// placed at index 0. This method does not save it. Without addPlease, a null query result
		// is returned as null.
		if (addPlease) {
			if (list == null) {
				list = new ArrayList<CustomNoResponse>();
			}
			list.add(0,
					new CustomNoResponse(-1,
							"请选择网点信息", ""));
		}
		return list;
	}

	public static List<CustomNoResponse> getUnNullCustomNosAddPlease() {
		return getUnNullCustomNos(true);
	}

	public static String getUserIdByCustomNo(final String customNo) {
		// The "CustomCNO" string names the column that ORMLite derives from the field of that
		// name, so renaming the field breaks this query. With several matches, the first row's
		// UserId is returned as a string.
		List<CustomNoResponse> list = BaseBean.findByColumnName(
				CustomNoResponse.class, "CustomCNO", customNo);
		if (list != null && !list.isEmpty()) {
			return String.valueOf((list.get(0).getUserId()));
		}
		return null;
	}

	/**
	 * 通过网点编号和产品型号，判断该单据是否在授权型号中
	 * 
	 * @param customNo
	 * @param code
	 * @return
	 */
	public static boolean isAllowedByCode(final String customNo,
			final String code) {
		// Defers to isAllowedByCode on the first row with this number; an empty number, an empty
		// table or no match all give false.
		if (!TextUtils.isEmpty(customNo)) {
			List<CustomNoResponse> customNoResponses = BaseBean
					.find(CustomNoResponse.class);
			if (customNoResponses != null && !customNoResponses.isEmpty()) {
				for (CustomNoResponse customNoResponse : customNoResponses) {
					if (customNo.equals(customNoResponse.getCustomCNO())) {
						return customNoResponse.isAllowedByCode(code);
					}
				}
			}
		}
		return false;
	}

	public static boolean isInMyCompany(final int companyId) {
		List<CustomNoResponse> customNoResponses = BaseBean
				.find(CustomNoResponse.class);
		if (customNoResponses != null && !customNoResponses.isEmpty()) {
			for (CustomNoResponse customNoResponse : customNoResponses) {
				// Returns true as soon as any stored row has this company id; an empty table gives
				// false.
				if (customNoResponse.getCompanyId() == companyId) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 通过网点编号判断是否不计费.
	 * 
	 * @param customNo
	 * 
	 * @return 默认false
	 */
	public static boolean isNoFeeByCustomNo(final String customNo) {
		List<CustomNoResponse> customNoResponses = BaseBean
				.findByColumnName(CustomNoResponse.class, "CustomCNO", customNo);
		if (customNoResponses != null && !customNoResponses.isEmpty()) {
			// Only the first row found for customNo is consulted.
			return customNoResponses.get(0).isbNoFee() == 1;
		}
		return false;
	}

	/**
	 * 通过网点编号更新第一条匹配记录的AllowGate
	 * 
	 * @param customNo
	 * @param allowGate
	 */
	public static void saveAllowGateByNo(final String customNo,
			final String allowGate) {
		List<CustomNoResponse> customNoResponses = BaseBean
				.find(CustomNoResponse.class);
		// Only the first row with this number is updated and saved, because the method returns
		// right after; other rows with the same number keep their old AllowGate.
		if (customNo != null && customNoResponses != null
				&& !customNoResponses.isEmpty()) {
			for (CustomNoResponse customNoResponse : customNoResponses) {
				if (customNo.equals(customNoResponse.getCustomCNO())) {
					Logger.log("CustomNoResponse save customNo:" + customNo
							+ " allowGate:" + allowGate);
					customNoResponse.setAllowGate(allowGate);
					customNoResponse.save();
					return;
				}
			}
		}
	}

	/**
	 * 通过网点编号更新不计费字段
	 * 
	 * @param customNo
	 * @param flag
	 */
	public static void saveNoFeeByCustomNo(final String customNo,
			final boolean flag) {
		List<CustomNoResponse> customNoResponses = BaseBean
				.findByColumnName(CustomNoResponse.class, "CustomCNO", customNo);
		if (customNoResponses != null && !customNoResponses.isEmpty()) {
			// Unlike saveAllowGateByNo, this method sets the flag on every row with this number
			// and saves each one.
			for (CustomNoResponse customNoResponse : customNoResponses) {
				customNoResponse.setbNoFee(flag ? 1 : 0);
				customNoResponse.save();
			}
			return;
		}
	}

	@Override
	public void delete() {
		BaseBean.deleteObject(this);
	}

	public String getAllowGate() {
		return AllowGate;
	}

	public int getCompanyId() {
		return CompanyId;
	}

	public String getCustomCNO() {
		return CustomCNO;
	}

	public String getCustomName() {
		return CustomCName;
	}

	public int getUserId() {
		return UserId;
	}

	public int getbNoFee() {
		return bNoFee;
	}

	/**
	 * 判断产品型号是否存在于这条网点编号的授权中
	 * 
	 * @param code
	 * @return
	 */
	public boolean isAllowedByCode(String code) {
		// Splits AllowGate on commas and needs an exact, case-sensitive match with no trimming.
		// With "K1,K2", code "K2" is allowed but " K2" is not. An empty code or a null AllowGate
		// gives false.
		if (!TextUtils.isEmpty(code) && AllowGate != null) {
			String[] strings = AllowGate.split(",");
			for (String ss : strings) {
				if (ss.equals(code)) {
					return true;
				}
			}
		}
		return false;
	}

	public int isbNoFee() {
		return bNoFee;
	}

	public void print() {
		Logger.log("customNo:" + CustomCNO + " CustomName:" + CustomCName
				+ " AllowGate:" + AllowGate);
	}

	@Override
	public void save() {
		BaseBean.saveObject(this);
	}

	public void setAllowGate(String allowGate) {
		AllowGate = allowGate;
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public void setCustomCNO(String customCNO) {
		CustomCNO = customCNO;
	}

	public void setCustomName(String customName) {
		CustomCName = customName;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public void setbNoFee(int bNoFee) {
		this.bNoFee = bNoFee;
	}

	@Override
	public String toString() {
		// Joins the number and the name with a space; for the placeholder row, this is the prompt
		// text followed by a space.
		return CustomCNO + " " + CustomCName;
	}

}
