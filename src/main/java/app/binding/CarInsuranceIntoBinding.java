/*
 * Wraps the view_car_insurance_into layout, whose root is a ScrollView, and exposes five of its
 * child views as final fields. Callers get an instance in one of two ways: inflate creates the
 * layout and hands it to bind, or bind is called alone on a view that is already inflated. bind
 * looks up each child by id in a fixed order and throws as soon as one is absent, so a returned
 * binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the following layout {@code R.layout.view_car_insurance_into}.
 */
public final class CarInsuranceIntoBinding {
    /**
     * Private and returned by getRoot. bind casts the root view to ScrollView only after every
     * child lookup succeeds, so a root of another type fails with a ClassCastException at that
     * last step.
     */
    @NonNull private final ScrollView root;

    @NonNull public final ConstraintLayout containerKaskoNotAvailable;
    @NonNull public final LinearLayout containerRoot;
    /**
     * Found under the id imageView9, and infoText under textView4, so these field names do not
     * match their layout ids.
     */
    @NonNull public final ImageView image;
    @NonNull public final TextView kaskoNotAvailableText;
    @NonNull public final TextView infoText;

    private CarInsuranceIntoBinding(@NonNull ScrollView root,
                                    @NonNull ConstraintLayout containerKaskoNotAvailable,
                                    @NonNull LinearLayout containerRoot, @NonNull ImageView image,
                                    @NonNull TextView kaskoNotAvailableText,
                                    @NonNull TextView infoText) {
      this.root = root;
      this.containerKaskoNotAvailable = containerKaskoNotAvailable;
      this.containerRoot = containerRoot;
      this.image = image;
      this.kaskoNotAvailableText = kaskoNotAvailableText;
      this.infoText = infoText;
    }

    @NonNull
    public ScrollView getRoot() {
      return root;
    }

    @NonNull
    public static CarInsuranceIntoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToParent false so the parent only supplies layout parameters;
      // attaching is done on the next line instead. A true attachToParent requires a non-null
      // parent, because addView is then called on it.
      View root = inflater.inflate(R.layout.view_car_insurance_into, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CarInsuranceIntoBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // The labelled block lets each failed lookup jump straight to the error code below, with id
      // still holding the missing view's id. For example, a missing containerRoot makes the
      // message name containerRoot, and the three later lookups are skipped.
      missingId: {
        id = R.id.containerKaskoNotAvailable;
        ConstraintLayout containerKaskoNotAvailable = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (containerKaskoNotAvailable == null) {
          break missingId;
        }

        id = R.id.containerRoot;
        LinearLayout containerRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (containerRoot == null) {
          break missingId;
        }

        id = R.id.imageView9;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        id = R.id.textKaskoNotAvailable;
        TextView kaskoNotAvailableText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (kaskoNotAvailableText == null) {
          break missingId;
        }

        id = R.id.textView4;
        TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (infoText == null) {
          break missingId;
        }

        return new CarInsuranceIntoBinding((ScrollView) rootView, containerKaskoNotAvailable,
            containerRoot, image, kaskoNotAvailableText, infoText);
      }
      // getResourceName turns the numeric id into its full resource name, so the message shows a
      // readable name instead of a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
