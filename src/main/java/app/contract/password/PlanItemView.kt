/*
 * Defines a plan list item that takes title, subtitle and description text, a whole plan, a
 * visibility value and a reset.
 */
package app.contract.password

import lv.tele2.app.entities.plan.BtActivePricePlan

interface PlanItemView {

  fun setTitle(title: String)

  fun setSubtitle(subtitle: String)

  fun setDescription(description: String)

  fun setData(plan: BtActivePricePlan)

  fun setVisibility(visibility: Int)

  fun clear()

}
