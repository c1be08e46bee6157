/*
 * Groups a list of GadgetCost items under a kind code and a type code, exposed both as public
 * fields and through getters and setters.
 */
package com.meltelin.douhui.model;

import com.meltelin.kuaike.bean.GadgetCost;

import java.util.List;

public class BomList {

    public List<GadgetCost> GadgetList;
    public String KindCode;
    public String TypeCode;

    /**
     * Empties the list in place, so other holders of the same list object see it emptied too, then
     * drops the reference.
     */
    public void clear() {
        if (GadgetList != null) {
            GadgetList.clear();
            GadgetList = null;
        }
    }

    public List<GadgetCost> getGadgetList() {
        return GadgetList;
    }

    public String getKindCode() {
        return KindCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    /**
     * A null list counts as empty.
     */
    public boolean isEmpty() {
        return GadgetList == null ? true : GadgetList.isEmpty();
    }

    public void setGadgetList(List<GadgetCost> gadgetList) {
        GadgetList = gadgetList;
    }

    public void setKindCode(String kindCode) {
        KindCode = kindCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }
}
