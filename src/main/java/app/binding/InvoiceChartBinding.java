/*
 * Binds an invoice chart section built on a ConstraintLayout: a BarChart, an info block, period
 * and total texts, a selected-invoice panel and a download icon. Only bind is offered, so the
 * views must already be inflated and passed in. Callers reach the root through the public
 * container field, which holds the same object as the private rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

public final class InvoiceChartBinding {
  private final ConstraintLayout rootView;

  public final ImageView buttonDownloadSelectedInvoice;

  public final BarChart chartInvoices;

  public final ConstraintLayout container;

  public final InfoBlockView infoBlockStatistics;

  /**
   * A nested ConstraintLayout found by id, distinct from container, which is the root itself.
   */
  public final ConstraintLayout selectedInvoiceInfoView;

  public final Tele2TextView textChartPeriod;

  public final Tele2TextView textTotalPerPeriod;

  private InvoiceChartBinding(ConstraintLayout rootView,
      ImageView buttonDownloadSelectedInvoice, BarChart chartInvoices,
      ConstraintLayout container, InfoBlockView infoBlockStatistics,
      ConstraintLayout selectedInvoiceInfoView, Tele2TextView textChartPeriod,
      Tele2TextView textTotalPerPeriod) {
    this.rootView = rootView;
    this.buttonDownloadSelectedInvoice = buttonDownloadSelectedInvoice;
    this.chartInvoices = chartInvoices;
    this.container = container;
    this.infoBlockStatistics = infoBlockStatistics;
    this.selectedInvoiceInfoView = selectedInvoiceInfoView;
    this.textChartPeriod = textChartPeriod;
    this.textTotalPerPeriod = textTotalPerPeriod;
  }

  /**
   * The root must be a ConstraintLayout. It is cast once for container right after chartInvoices
   * is found and again for the constructor, and a wrong type throws ClassCastException at the
   * first cast.
   */
  public static InvoiceChartBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonDownloadSelectedInvoice;
      ImageView buttonDownloadSelectedInvoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadSelectedInvoice == null) {
        break missingId;
      }

      id = R.id.chartInvoices;
      // BarChart comes from the MPAndroidChart library; the cast throws ClassCastException if this
      // id belongs to another view class.
      BarChart chartInvoices = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (chartInvoices == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.infoBlockStatistics;
      InfoBlockView infoBlockStatistics = (InfoBlockView) ViewBindings.findChildViewById(rootView, id);
      if (infoBlockStatistics == null) {
        break missingId;
      }

      id = R.id.selectedInvoiceInfoView;
      ConstraintLayout selectedInvoiceInfoView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedInvoiceInfoView == null) {
        break missingId;
      }

      id = R.id.textChartPeriod;
      Tele2TextView textChartPeriod = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (textChartPeriod == null) {
        break missingId;
      }

      id = R.id.textTotalPerPeriod;
      Tele2TextView textTotalPerPeriod = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalPerPeriod == null) {
        break missingId;
      }

      return new InvoiceChartBinding((ConstraintLayout) rootView, buttonDownloadSelectedInvoice,
          chartInvoices, container, infoBlockStatistics, selectedInvoiceInfoView, textChartPeriod,
          textTotalPerPeriod);
    }
    // Only a break reaches here. With id left at the failing lookup, a missing textTotalPerPeriod
    // yields a message ending in id/textTotalPerPeriod after the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
