/*
 * Contract checked with instanceof by MultipartHttpStack: text fields and files, each keyed by its
 * form part name.
 */
package com.meltelin.douhui.upload;

import java.io.File;
import java.util.Map;

public interface MultipartParams {

	public Map<String, String> getStringUploads();

	public Map<String, File> getFileUploads();
}
