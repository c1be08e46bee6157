package com.meltelin.douhui.model;

/**
 * One folder of the photo picker: its path (or a label such as the recent-photos entry), the number
 * of images in it and the image shown as its cover.
 */
public class PhotoAlbumItem {
	private String pathName;
	private int fileCount;
	private String firstImagePath;

	/**
	 * All values are fixed at construction. fileCount is stored as given and never recounted from
	 * the folder.
	 */
	public PhotoAlbumItem(String pathName, int fileCount, String firstImagePath) {
		this.pathName = pathName;
		this.fileCount = fileCount;
		this.firstImagePath = firstImagePath;
	}

	public String getPathName() {
		return pathName;
	}

	public int getFileCount() {
		return fileCount;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}
}
