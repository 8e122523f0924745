package lv.tele2.app.entities.customersupport

/**
 * The "main" ticket creation step shown as the category list: the page title, the title of its
 * step and the values of that step as the categories.
 */
data class TicketCategoriesItem(
    val title: String,
    val subTitle: String,
    val items: List<TicketStepValueItem>
) {

    companion object {

        /**
         * The categories are the values of the first step of the page; a page without steps gives
         * an empty list.
         */
        fun fromResponse(response: TicketCreationStepsResponse): TicketCategoriesItem {
            val step = response.stepItems.firstOrNull()
            return TicketCategoriesItem(
                title = response.title,
                subTitle = step?.title.orEmpty(),
                items = step?.itemValues.orEmpty().map { TicketStepValueItem.fromResponse(it) }
            )
        }
    }
}
