/*
 * Screen that lists warning type strings and marks one of them as selected. Each time it is
 * attached it posts a toolbar title event, reads the list, the selected position and the request
 * code from its view stack arguments, and wraps each string in a row item. The rows go into a
 * single adapter that is built on the first attach and reused afterwards, and the stored position
 * is then toggled into the selection.
 */
package lv.tele2.app.main.overview.credit.listselector;

import android.os.Bundle;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import app.events.ToolbarTitleEvent;

import java.util.ArrayList;
import java.util.Iterator;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.utils.DefaultEventBus;

import app.mvp.BaseFrameView;

public class WarnTypeSelectView extends BaseFrameView {
    @BindView(R.id.recycler_view)
    RecyclerEmptyView recyclerEmptyView;
    private FlexibleAdapter<WarnTypeItem> adapter;
    private ArrayList<String> dataList;
    private int requestCode;
    private int selectedPosition;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DefaultEventBus.getInstance().accept(new ToolbarTitleEvent(R.string.title_alert_way));
        Bundle bundle = getViewStack().getArguments(this);
        this.dataList = bundle.getStringArrayList("key_data_list");
        // Bundle.getInt returns 0 when the key is absent, so in that case the first row is
        // selected.
        this.selectedPosition = bundle.getInt("key_selected_position");
        this.requestCode = bundle.getInt("key_request_code");
        ArrayList arrayList = new ArrayList();
        Iterator iterator = this.dataList.iterator();
        while (iterator.hasNext()) {
            arrayList.add(new WarnTypeItem((String) iterator.next()));
        }
        // Built only once; later attaches just replace the data set of the same adapter.
        if (this.adapter == null) {
            this.adapter = new FlexibleAdapter<>(new ArrayList<WarnTypeItem>());
            this.recyclerEmptyView.setAdapter(this.adapter);
        }
        this.adapter.updateDataSet(arrayList);
        this.adapter.toggleSelection(this.selectedPosition);
    }

    protected WarnTypeSelectView() {
        super(null, null);
    }
}
