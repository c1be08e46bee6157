package com.meltelin.douhui.sort;

import com.meltelin.kuaike.bean.KindCodeTab;

import java.util.Comparator;

/**
 * Ascending by kind code; a null tab or a null code compares as equal to anything.
 */
public class KindCodeTabComparator implements Comparator {

    public int compareTabs(KindCodeTab tab1, KindCodeTab tab2) {
        if (tab1 == null || tab2 == null || tab1.getKindCode() == null || tab2.getKindCode() == null) {
            return 0;
        }
        return tab1.getKindCode().compareTo(tab2.getKindCode());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTabs((KindCodeTab) o1, (KindCodeTab) o2);
    }
}
