package lv.tele2.app.entities;

import ce.c_2;

public class ReviewInfo {

	@c_2("version")
	private final String version;

	@c_2("platform")
	private final String platform;

	@c_2("feedback")
	private String reviewText;

	/**
	 * version and platform are fixed here; only reviewText comes from the caller.
	 */
	public ReviewInfo(String reviewText) {
		this.version = "";
		this.platform = "android";
		this.reviewText = reviewText;
	}
}
