/*
 * A frame view whose payments list RecyclerView is bound by id through
 * PaymentsViewImpl_ViewBinding.
 */
package lv.tele2.app.main.bills.payments;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import app.mvp.BaseFrameView;

public class PaymentsViewImpl extends BaseFrameView {

    /**
     * Assigned when the binding is created and set back to null on unbind.
     */
    @BindView(R.id.payments_list) RecyclerView recyclerView;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        throw null;
    }

    protected PaymentsViewImpl() {
        super(null, null);
    }

}
