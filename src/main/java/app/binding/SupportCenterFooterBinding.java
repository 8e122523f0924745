/*
 * Wraps a support center footer layout, a LinearLayout with load-more and read-more buttons, a FAQ
 * container and a Lottie loader, in a typed holder. bind finds the four children by id in order.
 * It builds the holder only if all exist and otherwise throws naming the first missing id. inflate
 * creates the tree and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class SupportCenterFooterBinding {
  private final LinearLayout rootView;

  /**
   * This field is bound to buttonLoadMore, and readMoreButton to buttonReadMore. The fields invert
   * the id word order.
   */
  public final Button loadMoreButton;

  public final Button readMoreButton;

  public final LinearLayout faqContainer;

  public final LottieAnimationView loaderAnimation;

  private SupportCenterFooterBinding(LinearLayout rootView,
      Button loadMoreButton, Button readMoreButton,
      LinearLayout faqContainer, LottieAnimationView loaderAnimation) {
    this.rootView = rootView;
    this.loadMoreButton = loadMoreButton;
    this.readMoreButton = readMoreButton;
    this.faqContainer = faqContainer;
    this.loaderAnimation = loaderAnimation;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and then added to parent only if attachToParent is true, which
   * needs a non-null parent.
   */
  public static SupportCenterFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_support_center_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupportCenterFooterBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.buttonLoadMore;
      Button loadMoreButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonLoadMore);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.buttonReadMore;
      Button readMoreButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonReadMore);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.containerFaq;
      LinearLayout faqContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerFaq);
      if (faqContainer == null) {
        break missingId;
      }

      // loaderAnimation is bound to the loaderMore id. The cast needs that view to be a
      // LottieAnimationView, or bind throws ClassCastException.
      id = R.id.loaderMore;
      LottieAnimationView loaderAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.loaderMore);
      if (loaderAnimation == null) {
        break missingId;
      }

      // loadMoreButton and readMoreButton share the Button type. Swapping them here would compile
      // but wire each field to the other button.
      return new SupportCenterFooterBinding((LinearLayout) rootView, loadMoreButton, readMoreButton,
          faqContainer, loaderAnimation);
    }
    // Only the first missing of the four ids is reported, because the block stops at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
