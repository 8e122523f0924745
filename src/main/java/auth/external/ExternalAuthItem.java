/*
 * Represents one external login provider as a list row in a FlexibleAdapter, showing only the
 * provider's login-type logo. The adapter inflates the row from getLayoutRes, wraps the view
 * through createViewHolder, and fills the logo in bindViewHolder.
 */
package auth.external;

import android.view.View;
import android.widget.ImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.binding.ImageOnlyBinding;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.entities.ExternalAuthProvider;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import eu.davidea.viewholders.FlexibleViewHolder;

public class ExternalAuthItem extends AbstractFlexibleItem<ExternalAuthItem.ViewHolder> {

    private final ExternalAuthProvider provider;

    public ExternalAuthItem(ExternalAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bank_login;
    }

    @Override
    public boolean equals(Object other) {
        // Items compare equal when their providers have the same id, whatever their other provider
        // fields; null and other types are never equal.
        if (other instanceof ExternalAuthItem) {
            ExternalAuthItem item = (ExternalAuthItem) other;
            return item.provider.getId() == this.provider.getId();
        } else {
            return false;
        }
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ExternalAuthItem.ViewHolder holder, int position, List<Object> payloads) {
        // Each bind, partial or full, sets the logo from the drawable of the provider's login
        // type.
        holder.logoView.setImageResource(provider.getLoginType().getDrawableId());
    }

    @Override
    public ViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(ImageOnlyBinding.bind(v), adapter);
    }

    public ExternalAuthProvider getProvider() {
        return provider;
    }

    static class ViewHolder extends FlexibleViewHolder {
        ImageView logoView;

        private ImageOnlyBinding binding;

        public ViewHolder(ImageOnlyBinding binding, FlexibleAdapter adapter) {
            super(binding.getRoot(), adapter);
            this.binding = binding;
            // logoView is a shortcut to the binding's image view, which bindViewHolder writes to.
            logoView = binding.imageView;
        }
    }

}
