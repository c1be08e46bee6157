package com.meltelin.douhui.adapter;

/**
 * One photo slot of a work sheet: the label shown to the engineer, the photo type stored with each
 * photo of the slot, and whether the slot may stay empty.
 */
public class PhotoRequirement {
	public final String label;
	public final int photoType;
	/**
	 * All fields are final, so a requirement cannot change after construction.
	 */
	public final boolean optional;

	public PhotoRequirement(String label, int photoType, boolean optional) {
		this.label = label;
		this.photoType = photoType;
		this.optional = optional;
	}
}
