/*
 * Gives typed access to the controller_invoices_entry layout: a LinearLayout root with a bill
 * view, five buttons, two image views and an info block view. inflate builds the tree from the
 * layout resource and delegates to bind, which can also be called on a tree that already exists.
 * bind either returns a binding with all nine children set or throws, naming the first child it
 * could not find. The fields are final public references, so controllers read them directly, and
 * the binding holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.invoices.InvoiceBillView;

public final class InvoicesEntryBinding {
    private final LinearLayout rootView;

    public final InvoiceBillView billView;

    public final Button costLimitsButton;

    public final ImageView drawerToggle;

    public final Button insuranceButton;

    public final Button settingsButton;

    public final Button invoicesButton;

    public final Button statisticsButton;

    public final ImageView notificationBadge;

    public final InfoBlockView infoBlock;

    /**
     * Private and called only by bind after its null checks, so no field can be null here.
     */
    private InvoicesEntryBinding(LinearLayout rootView, InvoiceBillView billView,
            Button costLimitsButton, ImageView drawerToggle, Button insuranceButton,
            Button settingsButton, Button invoicesButton, Button statisticsButton,
            ImageView notificationBadge, InfoBlockView infoBlock) {
        this.rootView = rootView;
        this.billView = billView;
        this.costLimitsButton = costLimitsButton;
        this.drawerToggle = drawerToggle;
        this.insuranceButton = insuranceButton;
        this.settingsButton = settingsButton;
        this.invoicesButton = invoicesButton;
        this.statisticsButton = statisticsButton;
        this.notificationBadge = notificationBadge;
        this.infoBlock = infoBlock;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with the parent but with attachToRoot false gives the root layout params that
     * match the parent's type, while attaching is left to the flag. bind runs on the same root in
     * both cases, and parent must be non-null when attachToParent is true.
     */
    public static InvoicesEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_invoices_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order fixes which ID a broken layout reports: billView first, then the buttons in
     * the order written, then imageNotificationBadge and infoBlock. If both buttonInvoices and
     * infoBlock were missing, only buttonInvoices would be named, because the search stops at the
     * first null.
     */
    public static InvoicesEntryBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.billView;
            InvoiceBillView billView = (InvoiceBillView) ViewBindings.findChildViewById(rootView, R.id.billView);
            if (billView == null) {
                break missingId;
            }

            id = R.id.buttonCostLimits;
            Button costLimitsButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonCostLimits);
            if (costLimitsButton == null) {
                break missingId;
            }

            id = R.id.buttonDrawerToggle;
            ImageView drawerToggle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.buttonDrawerToggle);
            if (drawerToggle == null) {
                break missingId;
            }

            id = R.id.buttonInvoiceInsurance;
            Button insuranceButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonInvoiceInsurance);
            if (insuranceButton == null) {
                break missingId;
            }

            id = R.id.buttonInvoiceSettings;
            Button settingsButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonInvoiceSettings);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.buttonInvoices;
            Button invoicesButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonInvoices);
            if (invoicesButton == null) {
                break missingId;
            }

            id = R.id.buttonStatistics;
            Button statisticsButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonStatistics);
            if (statisticsButton == null) {
                break missingId;
            }

            id = R.id.imageNotificationBadge;
            ImageView notificationBadge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageNotificationBadge);
            if (notificationBadge == null) {
                break missingId;
            }

            id = R.id.infoBlock;
            InfoBlockView infoBlock = (InfoBlockView) ViewBindings.findChildViewById(rootView, R.id.infoBlock);
            if (infoBlock == null) {
                break missingId;
            }

            return new InvoicesEntryBinding((LinearLayout) rootView, billView, costLimitsButton,
                    drawerToggle, insuranceButton, settingsButton, invoicesButton, statisticsButton,
                    notificationBadge, infoBlock);
        }
        // Reached only through a break, so id is always the ID of the view that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
