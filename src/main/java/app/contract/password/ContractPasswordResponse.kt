package app.contract.password

import ce.c_2

/**
 * contractPassword is nullable, so a missing value must be handled.
 */
data class ContractPasswordResponse(
    @field:c_2("contractPassword")
    val contractPassword: String?
)
