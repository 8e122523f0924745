/*
 * Represents one phone number row in a FlexibleAdapter list, showing the number and an editable
 * alias with a collapsible save area. The adapter calls createViewHolder and then bindViewHolder,
 * which records the holder in boundHolder and this item in holder.boundItem. The other methods act
 * on the view only while that pairing still holds. Gaining focus on the alias field expands the
 * save area and notifies the focus listener, and the save button collapses it and passes the typed
 * alias to the save callback.
 */
package app.numbers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.binding.ProfileEditBinding;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.entities.ChangeAliasRequest;
import lv.tele2.app.entities.LorraNex;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.ViewAnimations;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

@SuppressWarnings({"unchecked"})
public class LorraNexItem extends AbstractFlexibleItem<LorraNexItem.ViewHolder> {

    // Replaced by setAlias after a save or a rollback; equals compares items by this value.
    private LorraNex alias;
    public boolean editing = false;

    private final AliasSaveCallback saveListener;
    private final AliasFocusListener focusListener;
    // The last holder this item was bound to; holders are recycled, so it may now display another
    // item.
    private ViewHolder boundHolder = null;

    public LorraNexItem(
            LorraNex alias,
            AliasSaveCallback saveListener,
            AliasFocusListener focusListener) {
        this.alias = alias;
        this.saveListener = saveListener;
        this.focusListener = focusListener;
    }

    public LorraNex getAlias() {
        return alias;
    }

    public void resetView() {
        // The boundItem check keeps a recycled holder that now shows another row from being
        // collapsed.
        if (boundHolder != null && boundHolder.boundItem == this) {
            boundHolder.saveLayout.setVisibility(View.GONE);
            boundHolder.aliasField.setActivated(false);
            boundHolder.aliasField.clearFocus();
        }
    }

    public void setAlias(LorraNex alias) {
        this.alias = alias;

        // Only the field text changes here; the number text keeps the value set at bind time.
        if (boundHolder != null && boundHolder.boundItem == this) {
            boundHolder.aliasField.setText(alias.getAlias());
        }
    }

    public boolean isShowingSave() {
        return boundHolder != null && boundHolder.boundItem == this
                && boundHolder.saveLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_profile_numbers;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LorraNexItem && ((LorraNexItem) obj).alias.equals(this.alias);
    }

    static class ViewHolder extends FlexibleViewHolder {
        Tele2TextView msisdnText;
        EditText aliasField;
        LinearLayout saveLayout;
        Tele2Button saveButton;

        ProfileEditBinding binding;
        LorraNexItem boundItem;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = ProfileEditBinding.bind(view);
            msisdnText = binding.phoneText;
            aliasField = binding.userNameInput;
            saveLayout = binding.expandableView;
            saveButton = binding.saveButton;
        }
    }

    // Only focus gain is handled, so the focus listener is always called with true. Expand runs
    // only when the area is hidden, so refocusing an open row does not animate it again.
    private void onFocusChanged(ViewHolder holder, View view, boolean hasFocus) {
        if (hasFocus) {
            holder.aliasField.setActivated(true);
            holder.aliasField.requestFocus();
            holder.aliasField.setText(alias.getAlias());

            if (holder.saveLayout.getVisibility() == View.GONE) {
                ViewAnimations.expand(holder.saveLayout);
            }

            focusListener.onFocusChanged(alias, holder, true);
        }
    }

    // Collapses the save area before reading the field and takes the number from the displayed
    // text rather than from the alias. It hands both to the save callback, then logs the save
    // analytics event.
    private void onSaveClicked(ViewHolder holder, View view) {
        holder.aliasField.setActivated(false);
        ViewAnimations.collapse(holder.saveLayout);

        ChangeAliasRequest request =
                new ChangeAliasRequest(holder.aliasField.getText().toString());
        saveListener.onSave(alias, request, holder.msisdnText.getText().toString(), holder);

        Context context = holder.saveButton.getContext();
        AnalyticsTracker.logEventWithLabel(context.getString(R.string.analytics_cta_save_changes_in_alias_names),
                context.getString(R.string.analytics_category_my_numbers_screen),
                context.getString(R.string.analytics_label_edit));
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Both sides of the item-holder pairing are rewritten on every bind, so resetView,
        // setAlias and isShowingSave see the current pairing.
        boundHolder = holder;
        holder.boundItem = this;
        holder.msisdnText.setText(alias.getMsisdn());
        holder.aliasField.setText(alias.getAlias());
        holder.aliasField.setHint(R.string.alias_hint);

        if (editing) {
            ViewAnimations.expand(holder.saveLayout);
            holder.aliasField.setActivated(true);
            holder.aliasField.requestFocus();
            holder.aliasField.setText(alias.getAlias());
            holder.aliasField.setSelection(holder.aliasField.getText().toString().length());
        } else {
            // The hidden state is set directly, without animation, to clear any open save area
            // left on a recycled holder.
            holder.saveLayout.setVisibility(View.GONE);
            holder.aliasField.setActivated(false);
            holder.aliasField.clearFocus();
        }

        // Listeners are replaced on every bind, so their lambdas capture this item and not the one
        // the holder showed before.
        holder.aliasField.setOnFocusChangeListener((view, hasFocus) ->
                onFocusChanged(holder, view, hasFocus));

        holder.saveButton.setOnClickListener((view) ->
                onSaveClicked(holder, view));
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }
}
