package om;

import java.math.BigDecimal;
import java.util.List;

import lv.tele2.app.entities.WarningType;

/**
 * The spending / premium limit screen as CreditLimitPresenter drives it: the choices, the current
 * values, the change buttons, the pending-change warning, progress and errors.
 */
public interface CreditLimitView {

    void setWarningTypes(List<WarningType> types);

    void setSpendingLimitValues(List<Integer> values);

    void setPremiumLimitValues(List<Integer> values);

    void setWarningType(WarningType value);

    void setSpendingLimit(Integer value);

    void setPremiumLimit(Integer value);

    void setCreditLimit(BigDecimal creditLimit);

    void setSpendingLimitButtonEnabled(boolean enabled);

    void setPremiumLimitButtonEnabled(boolean enabled);

    void showPendingWarning();

    void disableControls();

    void showLoading();

    void hideLoading();

    boolean showError(Throwable throwable, String message);
}
