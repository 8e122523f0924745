/*
 * Adds a footer row to the VAS list: it reuses the VasItem plumbing but shows only an info block.
 * The list calls p to create a FooterViewHolder, and that holder binds its views through
 * ButterKnife. The list then calls m, which connects the info block's more button to whatever
 * listener setMoreClickListener stored last.
 */
package lv.tele2.app.ui.vaslist;

import android.view.View;

import bg.c_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.ui.infoblock.InfoBlockView;

class FooterVasItem extends VasItem {
    private View.OnClickListener moreClickListener;

    public FooterVasItem() {
        // A footer has no VAS, so vas is null and the item is built with false for the active
        // flag.
        super(null, false);
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int d() {
        return R.layout.item_vas_footer;
    }

    /**
     * Every footer equals every other footer. This override is required because the inherited
     * check calls vas.getId(), and a footer's vas is null.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FooterVasItem;
    }

    @Override
    public c_2 p(View view, wf.b_2<zf.e_2> adapter) {
        return new FooterViewHolder(view, adapter);
    }

    @Override
    public void m(wf.b_2<zf.e_2> adapter, c_2 viewHolder, int position, List<Object> payloads) {
        FooterViewHolder holder = (FooterViewHolder) viewHolder;
        // The listener is set again on every bind, so a recycled holder picks up the current
        // listener. A null listener simply leaves the button with no click handler.
        holder.infoBlock.getMoreButton().setOnClickListener(moreClickListener);
    }

    static class FooterViewHolder extends c_2 {

        @BindView(R.id.infoBlock)
        InfoBlockView infoBlock;

        public FooterViewHolder(View view, wf.b_2 adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
