package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Boolean flags read false and object fields null when never set. Prices and promotionEndDate may
 * therefore be null for callers.
 */
public class VAS implements Serializable {

	@c_2("Id")
	int id;

	@c_2("VasName")
	String vasName;

	@c_2("Description")
	String description;

	@c_2("DetailsUrl")
	String detailsUrl;

	/**
	 * Boxed, so an unset subgroup stays null rather than 0.
	 */
	@c_2("SubGroup")
	Integer subGroup;

	@c_2("VasLogo")
	String vasLogo;

	@c_2("EntryPrice")
	BigDecimal entryPrice;

	@c_2("MonthlyPrice")
	BigDecimal monthlyPrice;

	@c_2("PromotionPrice")
	BigDecimal promotionPrice;

	@c_2("HtmlContent")
	String htmlContent;

	@c_2("VasCancelPopupText")
	String vasCancelPopupText;

	@c_2("VasOrderConfirmationPopupText")
	String vasOrderConfirmationPopupText;

	@c_2("UserHasPackage")
	boolean userHasPackage;

	@c_2("AutoDisconectAvailable")
	boolean autoDisconnectAvailible;

	@c_2("CanDisconnectTvPlay")
	boolean canDisconnectTvPlay;

	/**
	 * Read by both canOrder and isOrder; setOrder changes both results.
	 */
	@c_2("Order")
	boolean order;

	@c_2("PromotionEndDate")
	Date promotionEndDate;

	@c_2("Cancel")
	boolean cancel;

	@c_2("EmailRequired")
	boolean emailRequired;

	@c_2("IsInsuranceVas")
	boolean isInsuranceVas;

	/**
	 * Returns the same flag as isOrder.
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
	 * Returns null when unset. Callers that unbox the result to int get a NullPointerException.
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

	public boolean isInsuranceVas() {
		return isInsuranceVas;
	}

	public boolean isOrder() {
		return order;
	}

	public boolean isUserHasPackage() {
		return userHasPackage;
	}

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
