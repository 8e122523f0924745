/*
 * Lists the actions a view-model effect can ask the controller to perform on a plan.
 */
package ui.smarttv.plansandoffers

enum class PlanAction {
    CANCEL, OPEN_ORDER_DETAILS
}
