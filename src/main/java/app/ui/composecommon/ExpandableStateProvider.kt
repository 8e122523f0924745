package app.ui.composecommon

import a1.d2_2
import a1.e3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import s.l_2

/**
 * Getters are composable, so each state is obtained and observed inside composition.
 */
interface ExpandableStateProvider {
    @Composable
    fun getTextStyleState(): State<l_2>

    @Composable
    fun getTextColorState(): State<e3_2>

    @Composable
    fun getIconState(): State<d2_2>

    @Composable
    fun isExpandedState(): State<Boolean>
}
