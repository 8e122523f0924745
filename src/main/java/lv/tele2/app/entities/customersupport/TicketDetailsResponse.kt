/*
 * Gson-mapped body of the ticket details call, where every field except activities is nullable;
 * the shown fromResponse reads neither source nor title.
 */
package lv.tele2.app.entities.customersupport

import com.google.gson.annotations.SerializedName as ApiValue

data class TicketDetailsResponse(

        @ApiValue("activities")
        val activities: List<TicketMessageResponse>,

        @ApiValue("created")
        val created: String?,

        @ApiValue("source")
        val source: String?,

        @ApiValue("srNumber")
        val srNumber: String?,

        @ApiValue("status")
        val status: String?,

        @ApiValue("title")
        val title: String?,

        @ApiValue("type")
        val type: String?,

        @ApiValue("isAnswerable")
        val isAnswerable: Boolean?
)
