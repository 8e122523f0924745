/*
 * Backs the list in a balance app widget, turning bucket balances into one row each for data,
 * calls and SMS. onCreate must run first, because it injects every lateinit field the other
 * methods use. onDataSetChanged reads which services are enabled for this widget, then either
 * loads balances in the background and rebuilds items or clears them and shows a message on the
 * host layout. getCount and getViewAt read the shared items list to build each row, drawing all
 * text as bitmaps in the bundled fonts and showing a progress bar.
 */
package lv.tele2.app.ui.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.res.ResourcesCompat
import app.account.AccountStore
import app.albezo.BucketBalancesModel
import app.events2.LordeLioSums
import io.reactivex.disposables.Disposable
import app.language.ErrorMessageMapper
import app.language.StringResources
import app.widget.Item as UsageItem
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.bucketbalances.LordeLio
import lv.tele2.app.entities.bucketbalances.BucketType
import lv.tele2.app.entities.enums.UserType
import lv.tele2.app.utils.LordeLioFormatter
import lv.tele2.app.utils.ErrorReporter
import lv.tele2.app.utils.UnlimitedBucketFormatter
import lv.tele2.app.utils.ViewUtils
import com.npdconcept.android.tele2.postpaid.R

class BalanceWidgetFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    @Inject
    lateinit var translator: StringResources

    @Inject
    lateinit var usagesModel: BucketBalancesModel

    @Inject
    lateinit var unitsFormatter: LordeLioFormatter

    @Inject
    lateinit var errorHandler: ErrorMessageMapper

    @Inject
    lateinit var accountHelper: AccountStore

    /**
     * Falls back to INVALID_APPWIDGET_ID when the launching intent carries no id, and that id is
     * also the key for the enabled-services lookup.
     */
    private val appWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    /**
     * Used both as the host layout for partial updates of textEmpty and as the second argument of
     * notifyAppWidgetViewDataChanged.
     */
    private val layoutId: Int = intent.getIntExtra("layout_id", 0)
    /**
     * Written only by the load callbacks, the logged-out branch and onDestroy, and read by
     * getCount and getViewAt.
     */
    private val items: MutableList<UsageItem> = ArrayList()
    /**
     * Holds only the latest load, so an older load can't overwrite items once a newer one has
     * started.
     */
    private var subscription: Disposable? = null

    override fun onCreate() {
        Tele2App.getAppComponent(context).inject(this)
        usagesModel.setUseCache(false)
    }

    override fun onDataSetChanged() {
        // Read once per refresh, before subscribing, so the callback uses this snapshot even if
        // the settings change while the load runs.
        val config = configuredBuckets()
        if (accountHelper.userType == UserType.LOGGED_IN) {
            hideEmptyMessage()
            // Drops any load still running before a new one starts.
            subscription?.dispose()
            subscription = usagesModel.loadObservable()
                    .subscribe({ balances ->
                        items.clear()
                        // Rows appear in a fixed order of data, calls and SMS, whatever order the
                        // config set has, so the set {"sms", "data"} gives a data row and then an
                        // SMS row.
                        if (config.contains("data"))
                            // Data passes null units because createItem works out the data unit
                            // from the used amount.
                            items.add(createItem(balances, BucketType.DATA, translator.getString(R.string.widget_data), null))
                        if (config.contains("call"))
                            items.add(createItem(balances, BucketType.MIN, translator.getString(R.string.widget_calls), translator.getString(R.string.unit_type_min)))
                        if (config.contains("sms"))
                            items.add(createItem(balances, BucketType.SMS, translator.getString(R.string.widget_sms), translator.getString(R.string.unit_type_sms)))
                    }, { error ->
                        items.clear()
                        // A failed load leaves the list empty and shows the mapped error text in
                        // place of rows.
                        val message = errorHandler.toErrorMessage(error)
                        showMessage(message.message)
                        error.printStackTrace()
                    })
        } else {
            items.clear()
            showNotLoggedIn()
        }
        // Runs in both branches, right after subscribing, without waiting for the load callback.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, layoutId)
    }

    private fun configuredBuckets(): Set<String> {
        // Looked up by the widget id as a string.
        return AppWidgetConfigRepository.create(context).getEnabledServices(appWidgetId.toString())
    }

    private fun createItem(balances: List<LordeLio>, bucketType: BucketType, description: String, units: String?): UsageItem {
        val hasUnlimited = LordeLioSums.hasUnlimited(balances, bucketType)
        val allocated = LordeLioSums.sumAllocated(balances, bucketType)
        val used = LordeLioSums.sumUsed(balances, bucketType)

        val progress = calculateProgress(hasUnlimited, allocated, used)

        // The shown value is the used amount, not what remains.
        val value = unitsFormatter.formatBalance(bucketType, used, false)

        // Data takes its unit from the best unit for the used amount, while calls and SMS need
        // non-null units, or the !! throws.
        val finalUnits = if (bucketType == BucketType.DATA) {
            val data = UnlimitedBucketFormatter.toBestUnit(used.toFloat(), hasUnlimited)
            translator.getString(data.unitType.resId)
        } else {
            units!!
        }

        return UsageItem(description, value, finalUnits, progress)
    }

    override fun onDestroy() {
        subscription?.dispose()
        subscription = null
        items.clear()
    }

    override fun getCount(): Int = items.size

    override fun getViewAt(position: Int): RemoteViews? {
        val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_item)

        // Guards positions past the end of items, and the report adds the configured bucket count
        // for comparison. loadingView comes from getLoadingView, which returns null.
        if (position >= count) {
            val bucketSize: Int = configuredBuckets().size
            ErrorReporter.report(Exception("index out of bound, position: $position, count: $count, configSize $bucketSize"))
            return loadingView
        }

        val model = items[position]

        // All text is drawn into bitmaps in the bundled fonts rather than set as TextView text.
        // Labels use 12dp and the value uses 24dp.
        remoteViews.setImageViewBitmap(R.id.imgDescription, createTextBitmap(ViewUtils.dpToPx(context, 12), Color.WHITE, ResourcesCompat.getFont(context, R.font.tele2slab_regular), model.description))
        // A value of exactly "unlimited" shows the infinity image in place of a value bitmap.
        if (model.value.contentEquals("unlimited")) {
            remoteViews.setViewVisibility(R.id.imgInfinity, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.imgValue, View.GONE)
        } else {
            // INVISIBLE keeps the infinity image's space in the layout, while GONE on the value
            // removes it.
            remoteViews.setViewVisibility(R.id.imgInfinity, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.imgValue, View.VISIBLE)
            remoteViews.setImageViewBitmap(R.id.imgValue, createTextBitmap(ViewUtils.dpToPx(context, 24), Color.WHITE, ResourcesCompat.getFont(context, R.font.tele2slab_heavy), model.value))
        }
        remoteViews.setImageViewBitmap(R.id.imgUnits, createTextBitmap(ViewUtils.dpToPx(context, 12), Color.WHITE, ResourcesCompat.getFont(context, R.font.tele2slab_regular), model.units))

        // Only the last row hides its separator.
        if (count - 1 == position) {
            remoteViews.setViewVisibility(R.id.separator, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.separator, View.VISIBLE)
        }

        remoteViews.setViewVisibility(R.id.progressBar, View.VISIBLE)
        val progress: Int = model.remainingPercentage
        // For 1 to 94 the secondary bar sits 5 points ahead, so 40 gives 45 and 94 gives 99.
        // Values of 0, -1 or 95 and above get no secondary bar.
        if (progress in 1..94) {
            remoteViews.setInt(R.id.progressBar, "setSecondaryProgress", model.remainingPercentage + 5)
        } else {
            remoteViews.setInt(R.id.progressBar, "setSecondaryProgress", 0)
        }
        remoteViews.setProgressBar(R.id.progressBar, 100, model.remainingPercentage, false)

        return remoteViews
    }

    /**
     * Ids are positions, which hasStableIds reports as stable.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Each of these helpers changes only textEmpty on the host layout through a partial update,
     * leaving the list as it is.
     */
    private fun hideEmptyMessage() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, layoutId)
        remoteViews.setViewVisibility(R.id.textEmpty, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
    }

    private fun showMessage(message: String) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, layoutId)
        remoteViews.setViewVisibility(R.id.textEmpty, View.VISIBLE)
        remoteViews.setTextViewText(R.id.textEmpty, message)
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
    }

    private fun showNotLoggedIn() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, layoutId)
        remoteViews.setViewVisibility(R.id.textEmpty, View.VISIBLE)
        remoteViews.setTextViewText(R.id.textEmpty, translator.getString(R.string.widget_not_logged_in_text))
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
    }

    // Used share of the allocation in percent, or -1 when it can't be shown
    private fun calculateProgress(hasUnlimited: Boolean, allocated: BigDecimal, used: BigDecimal): Int =
            if (hasUnlimited || allocated <= BigDecimal.ZERO || used < BigDecimal.ZERO) -1
            else {
                // The ratio is rounded to two decimals before scaling. Used 3 of 8 gives 0.375,
                // which rounds to 0.38 and returns 38, and used above the allocation goes over
                // 100, as 12 of 10 gives 120.
                used.divide(allocated, 2, RoundingMode.HALF_UP).multiply(BigDecimal(100)).toInt()
            }

    companion object {
        // Draws the text into a bitmap sized to fit it
        fun createTextBitmap(textSizePx: Int, color: Int, typeface: Typeface?, text: String): Bitmap {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = textSizePx.toFloat()
            paint.color = color
            paint.typeface = typeface
            paint.textAlign = Paint.Align.LEFT

            // ascent is negative, so baseline is the positive distance from the bitmap's top edge
            // to where the text sits.
            val baseline = -paint.ascent()
            // Rounds the measured width to the nearest pixel, so 57.3 becomes 57 and 57.6 becomes
            // 58.
            val width = (paint.measureText(text) + 0.5f).toInt()
            // The height spans the ascent and descent of the font, so letters with descenders are
            // not clipped.
            val height = (baseline + paint.descent() + 0.5f).toInt()

            val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(image)
            // Drawn at x 0 with left alignment, so the text starts at the bitmap's left edge.
            canvas.drawText(text, 0f, baseline, paint)

            return image
        }
    }
}
