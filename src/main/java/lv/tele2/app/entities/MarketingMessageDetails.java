/*
 * Carries one marketing message's id, texts, type and priority as read from JSON. Every field is
 * marked @Expose, so all still map when Gson is set to honour only exposed fields; the class has
 * no accessors.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketingMessageDetails implements Serializable {

	@Expose
	@SerializedName("Id")
	int id;

	@Expose
	@SerializedName("Title")
	String title;

	@Expose
	@SerializedName("Content")
	String content;

	@Expose
	@SerializedName("Type")
	String type;

	@Expose
	@SerializedName("ActionText")
	String actionText;

	@Expose
	@SerializedName("TermsAndConditionsText")
	String termsAndConditions;

	@Expose
	@SerializedName("Annotation")
	String annotaiton;

	/**
	 * As with id, a missing key leaves this int at 0.
	 */
	@Expose
	@SerializedName("Priority")
	int priority;

}
