/*
 * Holds one service entry from JSON: id, name, texts, links, prices, a promotion end date and
 * flags for ordering, cancelling, disconnecting and email. Nearly every field has a getter and a
 * setter, so values can be changed after parsing. canOrder and isOrder both return the same order
 * flag.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VAS implements Serializable {

	/**
	 * An int, so a missing key leaves it at 0 and not null.
	 */
	@SerializedName("Id")
	int id;

	@SerializedName("VasName")
	String vasName;

	@SerializedName("Description")
	String description;

	@SerializedName("DetailsUrl")
	String detailsUrl;

	/**
	 * Boxed, so null marks a missing group and stays distinct from 0.
	 */
	@SerializedName("SubGroup")
	Integer subGroup;

	@SerializedName("VasLogo")
	String vasLogo;

	/**
	 * The three prices are exact decimals, each null when its key is missing.
	 */
	@SerializedName("EntryPrice")
	BigDecimal entryPrice;

	@SerializedName("MonthlyPrice")
	BigDecimal monthlyPrice;

	@SerializedName("PromotionPrice")
	BigDecimal promotionPrice;

	@SerializedName("HtmlContent")
	String htmlContent;

	@SerializedName("VasCancelPopupText")
	String vasCancelPopupText;

	@SerializedName("VasOrderConfirmationPopupText")
	String vasOrderConfirmationPopupText;

	/**
	 * Primitive booleans default to false when the JSON omits the key.
	 */
	@SerializedName("UserHasPackage")
	boolean userHasPackage;

	/**
	 * The JSON key differs from the field name, so the field can be renamed freely but the key
	 * string must stay as it is.
	 */
	@SerializedName("AutoDisconectAvailable")
	boolean autoDisconnectAvailible;

	@SerializedName("CanDisconnectTvPlay")
	boolean canDisconnectTvPlay;

	@SerializedName("Order")
	boolean order;

	/**
	 * Parsed according to the Gson instance's date settings; null when absent.
	 */
	@SerializedName("PromotionEndDate")
	Date promotionEndDate;

	@SerializedName("Cancel")
	boolean cancel;

	@SerializedName("EmailRequired")
	boolean emailRequired;

	@SerializedName("IsInsuranceVas")
	boolean isInsuranceVas;

	/**
	 * Returns the same flag as isOrder; both read order.
	 */
	public boolean canOrder() {
		return order;
	}

	public String getDescription() {
		return description;
	}

	public String getDetailsUrl() {
		return detailsUrl;
	}

	public BigDecimal getEntryPrice() {
		return entryPrice;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public int getId() {
		return id;
	}

	public BigDecimal getMonthlyPrice() {
		return monthlyPrice;
	}

	public Date getPromotionEndDate() {
		return promotionEndDate;
	}

	public BigDecimal getPromotionPrice() {
		return promotionPrice;
	}

	/**
	 * Both branches return the field, so the result is null exactly when subGroup is null; a
	 * caller unboxing it into int must check first.
	 */
	public Integer getSubGroup() {
		if (subGroup == null) {
			return null;
		} else {
			return subGroup;
		}
	}

	public String getVasCancelPopupText() {
		return vasCancelPopupText;
	}

	public String getVasLogo() {
		return vasLogo;
	}

	public String getVasName() {
		return vasName;
	}

	public String getVasOrderConfirmationPopupText() {
		return vasOrderConfirmationPopupText;
	}

	public boolean isAutoDisconnectAvailible() {
		return autoDisconnectAvailible;
	}

	public boolean isCanDisconnectTvPlay() {
		return canDisconnectTvPlay;
	}

	public boolean isCancel() {
		return cancel;
	}

	public boolean isEmailRequired() {
		return emailRequired;
	}

	/**
	 * The getter keeps the is prefix of the field, while its setter drops it.
	 */
	public boolean isInsuranceVas() {
		return isInsuranceVas;
	}

	public boolean isOrder() {
		return order;
	}

	public boolean isUserHasPackage() {
		return userHasPackage;
	}

	/**
	 * Setters change an instance only after parsing; Gson writes the fields directly and does not
	 * call them.
	 */
	public void setAutoDisconnectAvailible(boolean autoDisconnectAvailible) {
		this.autoDisconnectAvailible = autoDisconnectAvailible;
	}

	public void setCanDisconnectTvPlay(boolean canDisconnectTvPlay) {
		this.canDisconnectTvPlay = canDisconnectTvPlay;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDetailsUrl(String detailsUrl) {
		this.detailsUrl = detailsUrl;
	}

	public void setEmailRequired(boolean emailRequired) {
		this.emailRequired = emailRequired;
	}

	public void setEntryPrice(BigDecimal entryPrice) {
		this.entryPrice = entryPrice;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInsuranceVas(boolean insuranceVas) {
		isInsuranceVas = insuranceVas;
	}

	public void setMonthlyPrice(BigDecimal monthlyPrice) {
		this.monthlyPrice = monthlyPrice;
	}

	public void setOrder(boolean order) {
		this.order = order;
	}

	public void setPromotionEndDate(Date promotionEndDate) {
		this.promotionEndDate = promotionEndDate;
	}

	public void setPromotionPrice(BigDecimal promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public void setSubGroup(Integer subGroup) {
		this.subGroup = subGroup;
	}

	public void setUserHasPackage(boolean userHasPackage) {
		this.userHasPackage = userHasPackage;
	}

	public void setVasCancelPopupText(String vasCancelPopupText) {
		this.vasCancelPopupText = vasCancelPopupText;
	}

	public void setVasLogo(String vasLogo) {
		this.vasLogo = vasLogo;
	}

	public void setVasName(String vasName) {
		this.vasName = vasName;
	}

	public void setVasOrderConfirmationPopupText(String vasOrderConfirmationPopupText) {
		this.vasOrderConfirmationPopupText = vasOrderConfirmationPopupText;
	}
}
