/*
 * A plain holder for an exam category (id, name, paper count and papers) with no ORMLite
 * annotations, so none of it is stored in the database. paperCount is set on its own and is not
 * derived from papers.
 */
package com.meltelin.douhui.storage.bean;

import java.util.Collection;

public class ExamClasic {

    private String classicId;
    private String classicName;

    private int paperCount;

    private Collection<ExamPaper> papers;

    public ExamClasic() {

    }

    public String getClassicId() {
        return classicId;
    }

    public String getClassicName() {
        return classicName;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public Collection<ExamPaper> getPapers() {
        return papers;
    }

    public void setClassicId(String classicId) {
        this.classicId = classicId;
    }

    public void setClassicName(String classicName) {
        this.classicName = classicName;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public void setPapers(Collection<ExamPaper> papers) {
        this.papers = papers;
    }
}
