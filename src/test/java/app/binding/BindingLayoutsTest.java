/*
 * Checks layouts against their view bindings under Robolectric. A map keyed by binding name holds
 * one deferred inflate-and-bind for each binding. A single loop calls every entry and collects
 * each failure instead of stopping at the first. Bindings with their own root use their inflate;
 * the rest get a view inflated separately, either an item layout inflated alone or a merge layout
 * inflated by into into a fresh parent. One assertion on the failure list then reports every
 * broken binding from one run.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.core.app.ApplicationProvider;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every view binding in the build through its own inflate (or, for the bindings that
 * only bind, the layout their view inflates into itself) and binds it: a layout that lacks a
 * bound view, or holds it under another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Material widgets throw during inflation unless their context carries a MaterialComponents
     * theme, so the application context is wrapped in one.
     */
    private final Context context = new ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light_NoActionBar);
    /**
     * Every inflation below goes through this inflater, so all layouts see the same themed
     * context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /** Inflates a merge layout into a parent, as the custom view does with itself. */
    private <T extends ViewGroup> T into(T parent, int layout) {
        // A merge layout has no root of its own, so it must be inflated with a parent and
        // attachToRoot true; the filled parent is then what bind receives.
        inflater.inflate(layout, parent, true);
        return parent;
    }

    /**
     * A new empty parent for each merge layout, so no two inflations share children.
     */
    private ConstraintLayout constraint() {
        return new ConstraintLayout(context);
    }

    @Test
    public void everyBindingInflatesAndBinds() {
        // LinkedHashMap keeps insertion order, so failures are listed in the order the entries are
        // written; a repeated key would replace the earlier entry and that binding would go
        // unchecked.
        Map<String, Callable<Object>> all = new LinkedHashMap<>();
        all.put("AgreementDialogBinding", () -> AgreementDialogBinding.inflate(inflater).getRoot());
        all.put("AgreementDialogBinding2", () -> AgreementDialogBinding2.inflate(inflater).getRoot());
        // With a null parent and attachToRoot false, layout params from the XML root are not
        // applied, which does not matter for checking that bound views exist with the right types.
        all.put("AttachmentSelectorBinding", () -> AttachmentSelectorBinding.inflate(inflater, null, false).getRoot());
        all.put("AutocompleteSuggestionBinding", () -> AutocompleteSuggestionBinding.inflate(inflater, null, false).getRoot());
        all.put("BankLoginWebBinding", () -> BankLoginWebBinding.inflate(inflater, null, false).getRoot());
        all.put("BarcodeScannerBinding", () -> BarcodeScannerBinding.inflate(inflater).getRoot());
        all.put("CarInsuranceIntoBinding", () -> CarInsuranceIntoBinding.inflate(inflater, null, false).getRoot());
        all.put("EshopBinding", () -> EshopBinding.inflate(inflater, null, false).getRoot());
        all.put("EshopCategoriesBinding", () -> EshopCategoriesBinding.inflate(inflater, null, false).getRoot());
        all.put("EshopProductBinding", () -> EshopProductBinding.inflate(inflater, null, false).getRoot());
        all.put("FileAttachmentItemBinding", () -> FileAttachmentItemBinding.inflate(inflater, null, false).getRoot());
        all.put("FilterButtonBinding", () -> FilterButtonBinding.inflate(inflater, null, false).getRoot());
        all.put("InfoTextBinding", () -> InfoTextBinding.inflate(inflater, null, false).getRoot());
        all.put("InsuranceSheetBinding", () -> InsuranceSheetBinding.inflate(inflater, null, false).getRoot());
        all.put("InvoiceDeliveryTypeBinding", () -> InvoiceDeliveryTypeBinding.inflate(inflater, null, false).getRoot());
        all.put("InvoiceInsuranceBinding", () -> InvoiceInsuranceBinding.inflate(inflater, null, false).getRoot());
        all.put("InvoiceInsuranceSheetBinding", () -> InvoiceInsuranceSheetBinding.inflate(inflater, null, false).getRoot());
        all.put("ItemCategoryBinding", () -> ItemCategoryBinding.inflate(inflater, null, false).getRoot());
        all.put("ItemProductFilterBinding", () -> ItemProductFilterBinding.inflate(inflater, null, false).getRoot());
        all.put("PhoneSpinnerBinding", () -> PhoneSpinnerBinding.inflate(inflater, null, false).getRoot());
        all.put("PrisaTraOverviewBinding", () -> PrisaTraOverviewBinding.inflate(inflater, null, false).getRoot());
        // Returns the container field instead of getRoot, so this entry fails when that field is
        // not a View.
        all.put("ProductColorBinding", () -> ProductColorBinding.inflate(inflater, null, false).container);
        all.put("RecyclerViewBinding", () -> RecyclerViewBinding.inflate(inflater, null, false).getRoot());
        all.put("RepairHistoryItemBinding", () -> RepairHistoryItemBinding.inflate(inflater, null, false).getRoot());
        all.put("RepairServiceNumberBinding", () -> RepairServiceNumberBinding.inflate(inflater, null, false).getRoot());
        all.put("ServicesBinding", () -> ServicesBinding.inflate(inflater, null, false).getRoot());
        all.put("SupportCenterFooterBinding", () -> SupportCenterFooterBinding.inflate(inflater, null, false).getRoot());
        all.put("SupportCenterHeaderBinding", () -> SupportCenterHeaderBinding.inflate(inflater, null, false).getRoot());
        all.put("SupportTicketBinding", () -> SupportTicketBinding.inflate(inflater, null, false).getRoot());
        all.put("Tele2SpinnerBinding", () -> Tele2SpinnerBinding.inflate(inflater, null, false).getRoot());
        all.put("Tele2TextViewBinding", () -> Tele2TextViewBinding.inflate(inflater, null, false).getRoot());
        all.put("ThemeBinding", () -> ThemeBinding.inflate(inflater, null, false).getRoot());
        all.put("TicketCreationMainHeaderBinding", () -> TicketCreationMainHeaderBinding.inflate(inflater, null, false).getRoot());
        // Bind-only bindings: item layouts bound by their adapters, merge layouts bound by the
        // custom view that inflates them into itself.
        all.put("ImageOnlyBinding", () -> ImageOnlyBinding.bind(inflater.inflate(R.layout.item_bank_login, null)).getRoot());
        // An item layout is inflated on its own, with no parent, and its root is handed to bind.
        all.put("SubscriptionItemBinding", () -> SubscriptionItemBinding.bind(inflater.inflate(R.layout.item_invoice_list, null)).getRoot());
        // Uses a NavigationView as the merge parent, unlike the ConstraintLayout parents of the
        // entries below.
        all.put("ComposableNavigationBinding", () -> ComposableNavigationBinding.bind(into(new com.google.android.material.navigation.NavigationView(context), R.layout.widget_navigation_view)).getRoot());
        all.put("InvoiceDownloadBinding", () -> InvoiceDownloadBinding.bind(into(constraint(), R.layout.widget_info_banner)).getRoot());
        all.put("MessageLinkBinding", () -> MessageLinkBinding.bind(into(constraint(), R.layout.widget_message_banner)).getRoot());
        all.put("NavigationMenuBinding", () -> NavigationMenuBinding.bind(into(constraint(), R.layout.view_tele2_toolbar)).getRoot());
        // These entries return a named bound field rather than getRoot; if that field is null, the
        // instanceof check below records the entry as having no root view.
        all.put("PagerBinding", () -> PagerBinding.bind(into(constraint(), R.layout.widget_data_balances)).viewPager);
        all.put("SpinnerHeaderBinding", () -> SpinnerHeaderBinding.bind(into(constraint(), R.layout.view_app_spinner)).spinnerHeader);
        all.put("SwitchItemBinding", () -> SwitchItemBinding.bind(into(constraint(), R.layout.view_title_subtitle_switch_alt)).switchView);
        all.put("TitleSubtitleItemBinding", () -> TitleSubtitleItemBinding.bind(into(constraint(), R.layout.widget_horizontal_text_view)).titleView);

        // Collected rather than asserted one by one, so one bad layout does not hide the others.
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Callable<Object>> e : all.entrySet()) {
            try {
                // instanceof is false for null as well as for non-views, so a null result for key
                // X adds "X: no root view".
                if (!(e.getValue().call() instanceof View)) {
                    failures.add(e.getKey() + ": no root view");
                }
            } catch (Throwable t) {
                // Catching Throwable also records Errors, so the loop always reaches every entry;
                // the message is the key followed by the throwable's toString.
                failures.add(e.getKey() + ": " + t);
            }
        }
        // Comparing against an empty list makes a failing assertion print the whole failure list
        // at once.
        assertEquals("bindings whose layouts do not inflate", new ArrayList<String>(), failures);
    }
}
