package callbacks;

import app.prefs2.AppPreferences;
import lv.tele2.app.Tele2App;
import lv.tele2.app.main.externalweb.WebViewExternal;

/**
 * The application's object graph: app-wide objects, and the injection of the classes that ask for
 * them. Built once per process by Tele2App.getAppComponent.
 */
public interface MainComponent {

    void injectApp(Tele2App app);

    AppPreferences languageSettings();

    void inject(WebViewExternal view);

    // region widgets
    void inject(lv.tele2.app.ui.widget.invoices.InvoiceBillView view);

    void inject(lv.tele2.app.ui.widget.infobanner.InfoBannerView view);

    void injectDrawerMenu(lv.tele2.app.ui.widget.drawer.AppDrawerMenu menu);

    void inject(lv.tele2.app.ui.widget.supportmessage.SupportMessageNotificationView view);

    void inject(lv.tele2.app.ui.widget.offers.PromotionsBannerView view);

    void injectClientHeader(lv.tele2.app.ui.widget.clientheader.ClientHeaderView view);

    void inject(lv.tele2.app.ui.widget.addressedit.AddressEditView view);

    void inject(lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView view);

    void inject(lv.tele2.app.ui.currentplan.CurrentPlanItemView view);

    void inject(lv.tele2.app.ui.pin.BioAuthActivity activity);

    void inject(lv.tele2.app.ui.store.filters.ProductFiltersView view);

    void inject(lv.tele2.app.ui.simcard.ESimOrderController controller);

    void inject(lv.tele2.app.ui.BarcodeScanActivity activity);

    void inject(lv.tele2.app.ui.widget.Tele2TextView view);

    void inject(lv.tele2.app.ui.widget.clientinfo.ClientInfoView view);

    void inject(lv.tele2.app.ui.widget.warmbillingnotification.WarmBillingNotificationView view);

    void inject(lv.tele2.app.ui.widget.BulletTextView view);

    void inject(lv.tele2.app.ui.widget.AppCheckBox view);

    void injectLanguageSelector(lv.tele2.app.ui.widget.LanguageSelector view);

    void injectTele2Button(lv.tele2.app.ui.widget.Tele2Button view);

    void inject(lv.tele2.app.ui.widget.databalances.DataBalancesView view);

    void inject(lv.tele2.app.ui.widget.Tele2EditText view);

    void injectMonthTextView(lv.tele2.app.ui.widget.MonthTextView view);

    void inject(lv.tele2.app.ui.creditlimit.CreditLimitFragment controller);

    void inject(lv.tele2.app.ui.feedback.FeedbackActivity activity);

    void inject(lv.tele2.app.ui.feedback.screens.finish.FeedbackFinishController controller);

    void inject(lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeController controller);

    void inject(lv.tele2.app.ui.feedback.screens.start.FeedbackStartController controller);

    void inject(lv.tele2.app.ui.feedback.screens.like.FeedbackLikeController controller);
    // endregion widgets

    // region support
    // endregion support

    // region address
    // endregion address

    // region netsecurity
    // endregion netsecurity

    // region compose
    // endregion compose

    // region overview
    // endregion overview

    // region invoice
    // endregion invoice

    // region login
    // endregion login

    // region home
    // endregion home
}
