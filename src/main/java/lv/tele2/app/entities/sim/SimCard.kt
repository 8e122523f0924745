/*
 * Display model of a SIM card. fromResponse builds it from SimCardResponse, turns null text fields
 * into empty strings and spaces the card number in groups of NUMBER_PART_LENGTH.
 */
package lv.tele2.app.entities.sim

data class SimCard(
    val pinCode: String,
    val pukCode: String,
    val simCardNumber: String,
    val type: SimCardType,
    val is4GSupported: Boolean
) {

    companion object {

        /**
         * Every text field shows "-", the type is SIM and 4G is marked supported.
         */
        fun asEmpty(): SimCard {
            return SimCard(
                pinCode = "-",
                pukCode = "-",
                simCardNumber = "-",
                type = SimCardType.SIM,
                is4GSupported = true
            )
        }

        fun fromResponse(response: SimCardResponse): SimCard {
            return SimCard(
                pinCode = response.pinCode ?: "",
                pukCode = response.pukCode ?: "",
                simCardNumber = formatSimNumber(response.simCardNumber ?: ""),
                type = SimCardType.fromValue(response.type ?: ""),
                is4GSupported = response.is4GSupported
            )
        }

        // Groups the number into blocks of NUMBER_PART_LENGTH digits separated by spaces
        fun formatSimNumber(simNumber: String): String {
            // Numbers of four or fewer characters, including an empty one, come back unchanged.
            if (simNumber.length <= NUMBER_PART_LENGTH) return simNumber

            return buildString {
                for ((i, c) in simNumber.withIndex()) {
                    append(c)
                    val pos = i + 1
                    // The index check stops a trailing space, so 12345678 gives 1234 5678 and
                    // 123456789 gives 1234 5678 9.
                    if (pos % NUMBER_PART_LENGTH == 0 && i < simNumber.length - 1) {
                        append(' ')
                    }
                }
            }
        }

        const val NUMBER_PART_LENGTH = 4
    }
}
