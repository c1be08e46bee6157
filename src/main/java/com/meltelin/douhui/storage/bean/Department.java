/*
 * Persists a department row keyed by DepartmentId. It carries child departments and a paged list
 * of contacts; neither is a column here, but both are saved and deleted alongside the department.
 * save writes the sub-departments and contacts first and the department row last, and delete
 * removes them in the same order.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "Department")
public class Department extends BaseBean {
    /**
     * 部门/所属维
     */
    @DatabaseField
    private String DepartmentName;
    @DatabaseField(id = true)
    private int DepartmentId;
    /**
     * 联系人信息
     */
    public PagedResult<CompanyContacts> Contacts = new PagedResult();
    public transient boolean isOpen;
    /**
     * 子集部门信息
     */
    private List<Department> Departments;

    /**
     * Departments and Contacts have no DatabaseField annotation, so the cascade only covers
     * whatever is held in memory on this object at the time of the call.
     */
    @Override
    public void delete() {
        if (Departments != null) {
            BaseBean.deleteCollection(Departments);
        }

        if (Contacts != null) {
            if (Contacts.Data != null) {
                deleteCollection(Contacts.Data);
            }
        }

        BaseBean.deleteObject(this);
    }

    public List<CompanyContacts> getContacts() {
        return this.Contacts == null ? null : this.Contacts.Data;
    }

    public int getDepartmentId() {
        return this.DepartmentId;
    }

    public String getDepartmentName() {
        return this.DepartmentName;
    }

    public List<Department> getDepartments() {
        return this.Departments;
    }

    public PagedResult<CompanyContacts> getPageInfo() {
        return Contacts;
    }

    /**
     * Children are written before this row. A null sub-department list or null contact data is
     * skipped.
     */
    @Override
    public void save() {
        if (Departments != null) {
            saveCollection(Departments);
        }

        if (Contacts != null) {
            if (Contacts.Data != null) {
                saveCollection(Contacts.Data);
            }
        }

        BaseBean.saveObject(this);
    }

    /**
     * This assigns into the existing PagedResult, which starts non-null. If the public Contacts
     * field has been set to null, this throws, whereas getContacts returns null in that case.
     */
    public void setContacts(List<CompanyContacts> contacts) {
        this.Contacts.Data = contacts;
    }

    public void setDepartmentId(int departmentId) {
        this.DepartmentId = departmentId;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public void setDepartments(List<Department> Departments) {
        this.Departments = Departments;
    }
}
