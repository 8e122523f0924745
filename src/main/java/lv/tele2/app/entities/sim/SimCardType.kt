/*
 * Maps each SIM card kind to a text title and parses titles back, defaulting to SIM.
 */
package lv.tele2.app.entities.sim

enum class SimCardType(val title: String) {
    SIM("Sim"),
    E_SIM("ESim");

    companion object {
        fun fromValue(value: String): SimCardType {
            // Matching is exact and case-sensitive, so any unrecognised title yields SIM.
            return when(value) {
                SIM.title -> SIM
                E_SIM.title -> E_SIM
                else -> SIM
            }
        }
    }
}
