package lv.tele2.app.entities;

import ce.a_2;
import ce.c_2;

import java.io.Serializable;

/**
 * All fields are package-private with no accessors. id and priority are primitives, so they read 0
 * when never set.
 */
public class MarketingMessageDetails implements Serializable {

	@a_2
	@c_2("Id")
	int id;

	@a_2
	@c_2("Title")
	String title;

	@a_2
	@c_2("Content")
	String content;

	@a_2
	@c_2("Type")
	String type;

	@a_2
	@c_2("ActionText")
	String actionText;

	@a_2
	@c_2("TermsAndConditionsText")
	String termsAndConditions;

	@a_2
	@c_2("Annotation")
	String annotaiton;

	@a_2
	@c_2("Priority")
	int priority;

}
