/*
 * Represents one company contact in two ways: as an ORMLite row in the CompanyContacts table,
 * keyed by the phone number, and as a Hyphenate EMContact built from a user name. The annotated
 * fields describe the person, their company, their department and their avatar. The unannotated
 * transient fields carry per-search state. A search routine fills the match type, start index,
 * match length, matched keywords and pinyin source through the setters, and mSearchComparator then
 * orders results from that state. Saving and deleting go through BaseBean's static helpers, and
 * deleteByTel matches rows by the same Tel column that identifies the row.
 */
package com.meltelin.douhui.storage.bean;

import com.hyphenate.chat.EMContact;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pinyinsearch.model.PinyinSource;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.util.Logger;

import java.util.Comparator;

@DatabaseTable(tableName = "CompanyContacts")
public class CompanyContacts extends EMContact {
    /**
     * These are the match kinds stored in searchType. The comparator ranks by their numeric value,
     * so a larger value sorts earlier.
     */
    public static final transient int SEARCH_TYPE_NULL = 0;
    public static final transient int SEARCH_TYPE_NUMBER = 1;
    public static final transient int SEARCH_TYPE_NAME = 2;
    // Higher search type first; for name matches, earlier match position first
    public static Comparator<CompanyContacts> mSearchComparator = new Comparator<CompanyContacts>() {
        @Override
        public int compare(CompanyContacts lhs, CompanyContacts rhs) {
            // Starting at -1 covers the branch left open below, where lhs has the larger type and
            // so goes first. For example, lhs NAME (2) against rhs NUMBER (1) falls through every
            // test and returns -1.
            int ret = -1;

            if (lhs.searchType < rhs.searchType) {
                ret = 1;
            } else if (lhs.searchType == rhs.searchType) {

                // Only name matches are tie-broken by position. Two number matches, or two entries
                // with no match, compare as equal.
                if (lhs.searchType == SEARCH_TYPE_NAME) {
                    // For example, a name match starting at index 0 sorts before one starting at
                    // index 3, and equal indices give 0.
                    if (lhs.searchStartIndex < rhs.searchStartIndex) {
                        ret = -1;
                    } else if (lhs.searchStartIndex > rhs.searchStartIndex) {
                        ret = 1;
                    } else {
                        ret = 0;
                    }
                } else {
                    ret = 0;
                }

            }

            return ret;
        }
    };
    public static final transient int TYPE_COMPANY = 2;
    public static final transient int TYPE_HUANXIN = 2;
    public static final transient int TYPE_MOBILE = 0;
    @DatabaseField
    private String CompanyName;
    @DatabaseField
    private int ContactsId;
    @DatabaseField
    private String DepartmentName;
    @DatabaseField
    private String Name;
    /**
     * Tel is the table's id column. getNumber and setNumber read and write this same field, so
     * changing the number changes which row this object refers to.
     */
    @DatabaseField(id = true)
    private String Tel;
    @DatabaseField
    private String UserAvaterPath;
    /**
     * New contacts count as public until setPublicTel(false) is called.
     */
    @DatabaseField
    private boolean isPublicTel = true;
    @DatabaseField
    private transient long id;
    @DatabaseField
    private transient String sortKey;
    /**
     * This selection flag has no DatabaseField annotation, so it lives only in memory and is never
     * written to the table.
     */
    private transient boolean isChecked;

    /**
     * The defaults mean "no match": type SEARCH_TYPE_NULL (0) and start index -1. A zero type
     * ranks below both real match kinds in the comparator.
     */
    transient int searchType = SEARCH_TYPE_NULL;

    transient int searchStartIndex = -1;
    transient private int searchMatchLength = 0;
    transient private String matchedKeyWords = null;

    transient private PinyinSource pingyinUnit = null;

    public CompanyContacts() {
        super();
    }

    /**
     * Sets only the inherited EMContact username. Tel and the other columns stay null until their
     * setters are called.
     */
    public CompanyContacts(String username) {
        super();
        this.username = username;
    }

    /**
     * Deletes every stored row whose Tel column equals the given value, without loading an
     * instance first.
     */
    public static void deleteByTel(String tel) {
        BaseBean.deleteByColumn(CompanyContacts.class, "Tel", tel);
    }

    public void delete() {
        BaseBean.deleteObject(this);
    }

    public String getAvater() {
        return UserAvaterPath;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public int getContactsId() {
        return ContactsId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public long getId() {
        return id;
    }

    public String getMatchedKeyWords() {
        return matchedKeyWords;
    }

    public String getName() {
        return Name;
    }

    /**
     * Returns Tel, the row key. There is no separate number field.
     */
    public String getNumber() {
        return Tel;
    }

    public PinyinSource getPingyinUnit() {
        return pingyinUnit;
    }

    public int getSearchMatchLength() {
        return searchMatchLength;
    }

    public int getSearchStartIndex() {
        return searchStartIndex;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getSortKey() {
        return sortKey;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isPublicTel() {
        return isPublicTel;
    }

    public void print() {
        Logger.log("contact tel:" + Tel + " name:" + Name + " sortKey:" + sortKey + " UserAvaterPath :" + UserAvaterPath);
    }

    public void save() {
        BaseBean.saveObject(this);
    }

    public void setAvater(String avater) {
        UserAvaterPath = avater;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setContactsId(int contactsId) {
        ContactsId = contactsId;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatchedKeyWords(String matchedKeyWords) {
        this.matchedKeyWords = matchedKeyWords;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setNumber(String Tel) {
        this.Tel = Tel;
    }

    public void setPingyinUnit(PinyinSource pingyinUnit) {
        this.pingyinUnit = pingyinUnit;
    }

    public void setPublicTel(boolean isPublicTel) {
        this.isPublicTel = isPublicTel;
    }

    public void setSearchMatchLength(int searchMatchLength) {
        this.searchMatchLength = searchMatchLength;
    }

    public void setSearchStartIndex(int searchStartIndex) {
        this.searchStartIndex = searchStartIndex;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
