/*
 * Checks the rules of OrderSuccessUseCase for the success screen: the SIM order link is built only
 * for a residential customer when the second argument is true, it ends in a query carrying the
 * number and the sim type, and a SIM without 4G adds the 3G flag to the redirect URL.
 */
package app.simcard.ordersuccess

import lv.tele2.app.entities.enums.CustomerLegalType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderSuccessUseCaseTest {

    @Test
    fun simChangeLinkOnlyForResidentialOwners() {
        val owner = OrderSuccessUseCase.create(null, true, CustomerLegalType.RESIDENTIAL, "29000001")
        assertTrue(owner.isSimOrderVisible)
        assertTrue(owner.simOrderLink.endsWith("?nr=29000001&type=sim"))

        // A business account, or a residential one with false as the second argument, gets an
        // empty link and no visible SIM order.
        val business = OrderSuccessUseCase.create(null, true, CustomerLegalType.BUSINESS, "29000001")
        assertFalse(business.isSimOrderVisible)
        assertEquals("", business.simOrderLink)

        val user = OrderSuccessUseCase.create(null, false, CustomerLegalType.RESIDENTIAL, "29000001")
        assertFalse(user.isSimOrderVisible)
        assertEquals("", user.simOrderLink)
    }

    @Test
    fun simWithout4gAsksForA3gSim() {
        assertTrue(OrderSuccessUseCase.buildRedirectUrl(false, "29000001").endsWith("type=sim&sim3g=1"))
    }
}
