package lv.tele2.app.entities

import ce.c_2

/**
 * Its only field is named culture, whereas CoreActivateRequest uses language.
 */
data class CoreDisableRequest(
    @c_2("culture") val culture: String
)
