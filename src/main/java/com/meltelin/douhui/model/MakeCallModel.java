/*
 * Four public strings holding the caller and called numbers, each with a display form.
 */
package com.meltelin.douhui.model;

public class MakeCallModel {
    public String CalledTel;
    public String CallerTel;
    public String DispalyCalledTel;
    public String DispalyCallerTel;

}
