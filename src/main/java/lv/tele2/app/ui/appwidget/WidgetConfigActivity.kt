/*
 * Configuration screen opened for one home-screen widget, where the user picks which services it
 * shows. onCreate reads the widget id, loads the saved choice into three checkboxes, and wires
 * click handlers that rebalance the ticks. Save stores the choice, asks the widget's provider to
 * redraw that widget, and returns the id as an OK result. A cancelled result is set first, so
 * leaving by any other path counts as cancellation.
 */
package lv.tele2.app.ui.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import mvp.BaseActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Tele2App
import lv.tele2.app.ui.widget.AppCheckBox

class WidgetConfigActivity : BaseActivity() {

    companion object

    @field:BindView(R.id.checkBoxData)
    lateinit var checkBoxData: AppCheckBox
    @field:BindView(R.id.checkBoxCall)
    lateinit var checkBoxCall: AppCheckBox
    @field:BindView(R.id.checkBoxSms)
    lateinit var checkBoxSms: AppCheckBox
    @field:BindView(R.id.saveButton)
    lateinit var saveButton: AppCompatButton

    /**
     * Holds 0 until onCreate reads the real id from the launching intent.
     */
    private var appWidgetId: Int = 0
    private lateinit var appWidgetConfigRepository: AppWidgetConfigRepository

    /**
     * The order data, call, sms decides which box the uncheck and check helpers change first.
     */
    private lateinit var checkboxes: List<AppCheckBox>

    private fun countChecked(): Int { return checkboxes.count { it.isChecked } }

    /**
     * Unchecks only the first checked box other than the given one, in list order. Example: with
     * data and call ticked, clicking sms makes the count 3, so data is unchecked.
     */
    private fun uncheckOtherBox(box: AppCheckBox) {
        for (b in checkboxes) {
            if (b === box) {
                continue
            }

            if (b.isChecked) {
                b.isChecked = false
                return
            }
        }
    }

    /**
     * Ticks only the first unticked box other than the given one. Example: with data and call
     * ticked, unticking call leaves 1; call is skipped, data is already ticked, so sms is ticked.
     */
    private fun checkOtherBox(box: AppCheckBox) {
        for (b in checkboxes) {
            if (b === box) {
                continue
            }

            if (!b.isChecked) {
                b.isChecked = true
                return
            }
        }
    }

    // Keeps exactly two services selected
    private fun adjustCheckBoxes(box: AppCheckBox) {
        // Runs after the click has toggled the box, so the count includes its new state; the
        // clicked box itself is never changed.
        val checkedCount = countChecked()

        if (checkedCount > 2) {
            uncheckOtherBox(box)
        } else if (checkedCount < 2) {
            checkOtherBox(box)
        }
    }

    override fun injectDependencies() = Tele2App.getAppComponent(this).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any early return, so backing out or failing below reports cancellation to the
        // widget host.
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.activity_appwidget_configure)
        ButterKnife.bind(this)

        // A missing extras bundle or a missing id both fall back to INVALID_APPWIDGET_ID.
        appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        appWidgetConfigRepository = AppWidgetConfigRepository.create(this)
        // Preferences are keyed by the widget id as a string, matching the key used by saveConfig.
        val enabledServices = appWidgetConfigRepository.getEnabledServices(appWidgetId.toString())

        checkboxes = listOf(checkBoxData, checkBoxCall, checkBoxSms)

        // Loaded values are shown as saved; the two-box rule is only applied on later clicks.
        checkBoxData.isChecked = AppWidgetConfigRepository.isDataEnabled(enabledServices)
        checkBoxCall.isChecked = AppWidgetConfigRepository.isCallEnabled(enabledServices)
        checkBoxSms.isChecked = AppWidgetConfigRepository.isSmsEnabled(enabledServices)

        checkBoxData.setOnClickListener { adjustCheckBoxes(checkBoxData) }
        checkBoxCall.setOnClickListener { adjustCheckBoxes(checkBoxCall) }
        checkBoxSms.setOnClickListener { adjustCheckBoxes(checkBoxSms) }

        val widgetProvider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)

        saveButton.setOnClickListener {
            appWidgetConfigRepository.saveConfig(
                    appWidgetId.toString(),
                    checkBoxData.isChecked, checkBoxCall.isChecked, checkBoxSms.isChecked)

            // Targets the widget's own provider component, so only it receives the update, and
            // only for this widget id.
            val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.component = widgetProvider.provider
            val widgetIds = intArrayOf(appWidgetId)
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            sendBroadcast(updateIntent)

            // Returning the widget id with RESULT_OK tells the host that configuration finished.
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(Activity.RESULT_OK, resultValue)
            finish()
        }
    }
}
