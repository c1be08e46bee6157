/*
 * Stores course type entries in the CommonType table as a tree. save first gives each non-null
 * child in courseTypes this type's TypeId as parentTypeId and saves it, which recurses through
 * that child's own children, and then writes this row.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

/**
 * 通用类型
 */
@DatabaseTable(tableName = "CommonType")
public class CommonType extends BaseBean {
	
	@DatabaseField	private int CouresCount; //课程数量
	/**
	 * Not a column, so after loading it stays null and the tree survives only through
	 * parentTypeId.
	 */
	private List<CommonType> courseTypes;
	@DatabaseField	private String TypeName;//类型名称
	@DatabaseField(id = true)	private String TypeId; //类型id
	@DatabaseField	private transient String parentTypeId; //父类型

	public CommonType() {
	}

	@Override
	public void delete() {
	 	BaseBean.deleteObject(this);
	}

	public int getCouresCount() {
		return CouresCount;
	}

	public List<CommonType> getCourseTypes() {
		return courseTypes;
	}

	public String getParentTypeId() {
		return parentTypeId;
	}

	public String getTypeId() {
		return TypeId;
	}

	public String getTypeName() {
		return TypeName;
	}

	@Override
	public void save() {
		if(courseTypes != null){
			for(CommonType type : courseTypes){
				if(type != null){
					// Each child gets this type's TypeId as its parent.
					type.setParentTypeId(getTypeId());
					type.save();
				}
			}
		}
		
		// The parent row is written after its children, and null children are skipped.
		BaseBean.saveObject(this);
		
	}

	public void setCouresCount(int couresCount) {
		CouresCount = couresCount;
	}

	public void setCourseTypes(List<CommonType> courseTypes) {
		this.courseTypes = courseTypes;
	}

	public void setParentTypeId(String parentTypeId) {
		this.parentTypeId = parentTypeId;
	}

	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

}
