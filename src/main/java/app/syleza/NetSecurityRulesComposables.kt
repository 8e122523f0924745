/*
 * Holds reusable Compose content for net security rule screens: lazy-list item slots for an empty
 * view and two spacer heights, pencil and trash icons, and two self-contained hosts for
 * TimePeriodSelector and NetSecurityRuleEditView. Each host keeps its own state with remember and
 * passes setters as callbacks, so a choice feeds back into the next recomposition; lambda7 and
 * lambda9 place those hosts inside a Surface.
 */
package app.syleza

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.HourPickerTime
import lv.tele2.app.entities.torderia.AppDayOfWeek
import lv.tele2.app.entities.torderia.DayPeriod
import lv.tele2.app.entities.torderia.TimePeriod
import app.ui.composecommon.LocalAppColors

object NetSecurityRulesComposables {

    /**
     * Typed as LazyItemScope extensions so each can be passed straight to an item call in a lazy
     * list.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = { NetSecurityRulesEmptyView() }

    val lambda2: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }

    val lambda3: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(40.dp)) }

    /**
     * A null contentDescription marks the icon as decorative for accessibility, and the tint is
     * read from LocalAppColors where the icon is composed.
     */
    val lambda4 = @Composable {
        Icon(
            painterResource(id = R.drawable.ic_pencil2), modifier = Modifier.size(24.dp),
            contentDescription = null, tint = LocalAppColors.current.iconTint
        )
    }

    val lambda5 = @Composable {
        Icon(
            painterResource(id = R.drawable.ic_trash), modifier = Modifier.size(24.dp),
            contentDescription = null, tint = LocalAppColors.current.iconTint
        )
    }

    val lambda6 = @Composable {
        // onSelected writes back into this remembered state, so a chosen period survives
        // recomposition instead of resetting to NONE.
        var timePeriod by remember { mutableStateOf(TimePeriod.NONE) }
        TimePeriodSelector(
            timeFrom = HourPickerTime(10),
            timeTo = HourPickerTime(11),
            onSelected = { timePeriod = it },
            selectedPeriod = timePeriod
        )
    }

    val lambda7 = @Composable {
        // Surface supplies background and content colors from the theme around lambda6.
        Surface(content = lambda6)
    }

    val lambda8 = @Composable {
        var timePeriod by remember { mutableStateOf(TimePeriod.NONE) }
        // Declared with val and paired with a no-op onDayPeriodSelected, so DAILY never changes
        // here.
        val dayPeriod by remember { mutableStateOf(DayPeriod.DAILY) }
        // remember keeps one map instance across recompositions, so onSelectedDay writes into the
        // same map the view reads.
        val days = remember {
            AppDayOfWeek.validValuesAsMap
        }
        // Both times are vals with empty selection callbacks, so the view keeps showing these two
        // values.
        val startTime by remember { mutableStateOf(HourPickerTime(16, 0)) }
        val endTime by remember { mutableStateOf(HourPickerTime(19, 0)) }
        NetSecurityRuleEditView(
            timePeriod = timePeriod,
            onTimePeriodSelected = { timePeriod = it },
            dayPeriod = dayPeriod,
            onDayPeriodSelected = {},
            selectedDays = days,
            onSelectedDay = { day, isChecked -> days[day] = isChecked },
            timeFrom = startTime,
            onTimeFromSelected = { },
            timeTo = endTime,
            onTimeToSelected = {},
            onSaveClicked = {},
            isEditing = true,
            showCancel = true,
            onCancelEditingClicked = {}
        )
    }

    val lambda9 = @Composable {
        // Wraps lambda8 in a Surface the same way lambda7 wraps lambda6.
        Surface(content = lambda8)
    }
}
