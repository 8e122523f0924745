/*
 * Builds a feedback payload whose version and platform are fixed in the constructor and cannot
 * change; only the text varies.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

public class ReviewInfo {

	@SerializedName("version")
	private final String version;

	@SerializedName("platform")
	private final String platform;

	/**
	 * Sent under the key feedback, not under the field name.
	 */
	@SerializedName("feedback")
	private String reviewText;

	public ReviewInfo(String reviewText) {
		this.version = "";
		this.platform = "android";
		this.reviewText = reviewText;
	}
}
