/*
 * Holds five integer counts, one for each option, and can write the counts to the log.
 */
package com.meltelin.douhui.model;

import com.meltelin.douhui.util.Logger;

public class InvestigatePaperResultModel {
    private int OptionOneCount;
    private int OptionTwoCount;
    private int OptionThreeCount;
    private int OptionFourCount;
    private int OptionFiveCount;

    public int getOptionFiveCount() {
        return OptionFiveCount;
    }

    public int getOptionFourCount() {
        return OptionFourCount;
    }

    public int getOptionOneCount() {
        return OptionOneCount;
    }

    public int getOptionThreeCount() {
        return OptionThreeCount;
    }

    public int getOptionTwoCount() {
        return OptionTwoCount;
    }

    /**
     * Logs only the first four counts, labelled A to D, and leaves out OptionFiveCount. For counts
     * 3, 1, 0 and 2 the line reads A:3 B:1 C:0 D:2.
     */
    public void print() {
        Logger.log("A:" + getOptionOneCount() + " B:" + getOptionTwoCount() + " C:" + getOptionThreeCount() + " D:" + getOptionFourCount());
    }

    public void setOptionFiveCount(int optionFiveCount) {
        OptionFiveCount = optionFiveCount;
    }

    public void setOptionFourCount(int optionFourCount) {
        OptionFourCount = optionFourCount;
    }

    public void setOptionOneCount(int optionOneCount) {
        OptionOneCount = optionOneCount;
    }

    public void setOptionThreeCount(int optionThreeCount) {
        OptionThreeCount = optionThreeCount;
    }

    public void setOptionTwoCount(int optionTwoCount) {
        OptionTwoCount = optionTwoCount;
    }

}
