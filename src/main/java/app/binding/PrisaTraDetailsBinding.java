/*
 * Binds the controller_phone_repair_details layout, a LinearLayout root holding an included repair
 * item and a history RecyclerView. bind finds the included view, hands it to
 * RepairItemBinding.bind to get a nested binding, and then finds the history list. It throws with
 * the id of the first of these two views that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the following layout {@code R.layout.controller_phone_repair_details}.
 */
public final class PrisaTraDetailsBinding {
    @NonNull private final LinearLayout root;

    /**
     * Holds the nested binding for the included layout, not a view.
     */
    @NonNull public final RepairItemBinding includeRepairInfo;
    @NonNull public final RecyclerView historyList;

    private PrisaTraDetailsBinding(@NonNull LinearLayout root,
                                      @NonNull RepairItemBinding repairInfo,
                                      @NonNull RecyclerView historyList) {
      this.root = root;
      this.includeRepairInfo = repairInfo;
      this.historyList = historyList;
    }

    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    @NonNull
    public static PrisaTraDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached. With attachToParent true the parent must be non-null, because addView
      // is called on it.
      View root = inflater.inflate(R.layout.controller_phone_repair_details, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static PrisaTraDetailsBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      missingId: {
        id = R.id.includeRepairInfo;
        // Kept as a plain View because only the nested bind call needs it, and that call takes a
        // View.
        View repairInfo = ViewBindings.findChildViewById(rootView, id);
        if (repairInfo == null) {
          break missingId;
        }
        // Runs before recyclerHistory is looked up. Any exception from the nested bind propagates
        // out of this method unchanged and before the history list is checked, and the id-based
        // message below is not used for it.
        RepairItemBinding repairInfoBinding = RepairItemBinding.bind(repairInfo);

        id = R.id.recyclerHistory;
        RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (historyList == null) {
          break missingId;
        }

        return new PrisaTraDetailsBinding((LinearLayout) rootView, repairInfoBinding,
            historyList);
      }
      // Converts the missing id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
