/*
 * Shows the progress of a car insurance flow as four step icons and highlights each step that an
 * XML flag marks as reached. The constructor inflates widget_insurance_state into this view, binds
 * the icons through InsuranceStateView_ViewBinding, and only then reads the flags, so binding must
 * come first or the icon fields are still null. The state is set once at inflation, and nothing in
 * the class changes it afterwards.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;


/**
 * Кастомная вьюха для отображения состояния страхования авто
 */
public class InsuranceStateView extends LinearLayout {

    @BindView(R.id.add_car_icon)
    ImageView addCarIcon;
    @BindView(R.id.offer_icon)
    ImageView offerIcon;
    @BindView(R.id.photo_icon)
    ImageView photoIcon;
    @BindView(R.id.confirm_icon)
    ImageView confirmIcon;

    public InsuranceStateView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public InsuranceStateView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        inflate(getContext(), R.layout.widget_insurance_state, this);
        ButterKnife.bind(this, this);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.INSURANCE_STATE_VIEW_ATTRS, 0, 0);

        // Each flag is read by its index in INSURANCE_STATE_VIEW_ATTRS, so the indices follow that
        // array's order rather than the icon order. A missing or false flag leaves the icon with
        // its layout background.
        try {
            boolean isAdded = ta.getBoolean(0, false);
            if (isAdded) {
                addCarIcon.setBackgroundResource(R.drawable.ic_circle_white);
            }

            boolean hasOffer = ta.getBoolean(2, false);
            if (hasOffer) {
                offerIcon.setBackgroundResource(R.drawable.ic_circle_white);
            }

            boolean isPhoto = ta.getBoolean(3, false);
            if (isPhoto) {
                photoIcon.setBackgroundResource(R.drawable.ic_circle_white);
            }

            boolean isAccept = ta.getBoolean(1, false);
            if (isAccept) {
                confirmIcon.setBackgroundResource(R.drawable.ic_circle_white);
            }
        } finally {
            ta.recycle();
        }
    }
}
