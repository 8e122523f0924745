/*
 * A plain ArrayList of rule items under a concrete, non-generic class name.
 */
package lv.tele2.app.entities.torderia

import java.util.ArrayList

class NetSecurityRulesDto : ArrayList<NetSecurityRulesDtoItem>()
