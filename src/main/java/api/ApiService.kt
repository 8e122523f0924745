package api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.AppSetting
import lv.tele2.app.entities.CancelVasResponseEntity
import lv.tele2.app.entities.Feedback
import lv.tele2.app.entities.InsuranceVasResponceObject
import lv.tele2.app.entities.VASDeactivation
import lv.tele2.app.entities.hor.VehiclePolicyResponse
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.entities.prisatra.RepairFollowRequest
import lv.tele2.app.entities.prisatra.RepairResponse
import lv.tele2.app.entities.prisatra.RepairSubscriptionResponse
import lv.tele2.app.entities.promotion.PromotionResponse
import lv.tele2.app.entities.referral.ReferralCodesResponseItem
import lv.tele2.app.entities.sim.ESimOrderRequest
import lv.tele2.app.entities.sim.SimActivationRequest
import lv.tele2.app.entities.sim.SimPrepareOrderRequest
import lv.tele2.app.entities.store.EShopCategoriesResponse
import lv.tele2.app.entities.store.EShopProductResponse
import lv.tele2.app.entities.store.FilterEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The main API's calls that are not tied to an account number: settings, push tokens, feedback,
 * shop, promotions, repairs, SIM orders, referral codes, insurance policies and vehicles. It also
 * serves the translations, so a TranslationsRepository can be built on it.
 */
interface ApiService : TranslationsApi {

    @GET("/settings")
    fun getSettings(): Single<List<AppSetting>>

    /**
     * The registration values travel as a JSON object of strings; the body comes back unparsed.
     */
    @POST("/push/{msisdn}/tokens")
    fun registerToken(@Path("msisdn") msisdn: String, @Body params: Map<String, String>): Single<ResponseBody>

    @HTTP(method = "DELETE", path = "/push/{msisdn}/tokens/{token}")
    fun unregisterToken(@Path("msisdn") msisdn: String, @Path("token") token: String): Single<ResponseBody>

    @POST("/feedback")
    fun sendFeedback(@Body feedback: Feedback): Completable

    /**
     * The address of the list is given whole by the caller.
     */
    @GET
    fun getPosList(@Url url: String): Single<List<PosListResponseEntity>>

    /**
     * type is "device" or "service".
     */
    @GET("/promotions")
    fun getPromotions(@Query("type") type: String): Single<List<PromotionResponse>>

    @GET("/repairs/{deviceIdentifier}")
    fun getRepair(@Path("deviceIdentifier") deviceIdentifier: String): Single<RepairResponse>

    @POST("/repairs/subscriptions")
    fun followRepair(@Body request: RepairFollowRequest): Single<RepairResponse>

    @HTTP(method = "DELETE", path = "/repairs/subscriptions", hasBody = true)
    fun unfollowRepair(@Body request: RepairFollowRequest): Single<RepairSubscriptionResponse>

    @get:GET("/repairs/subscriptions") val subscribedRepairs: Single<List<RepairResponse>>

    @GET("/eshop/categories")
    fun eStoreCategories(): Single<List<EShopCategoriesResponse>>

    @GET("/eshop/filters")
    fun getProductFilters(@Query("type") type: String): Single<List<FilterEntity>>

    /**
     * A null price bound is left out of the query; each manufacturer and type is sent as its own
     * parameter, so empty lists ask for every product.
     */
    @GET("/eshop/products")
    fun getStoreProducts(
        @Query("minMonthlyPrice") monthlyPriceMin: Int?,
        @Query("maxMonthlyPrice") monthlyPriceMax: Int?,
        @Query("minSimfreePrice") fullPriceMin: Int?,
        @Query("maxSimfreePrice") fullPriceMax: Int?,
        @Query("manufacturer") manufacturers: List<String>,
        @Query("type") deviceTypes: List<String>
    ): Single<List<EShopProductResponse>>

    @POST("/sim/prepare")
    fun prepareSim(@Body request: SimPrepareOrderRequest): Completable

    @POST("/sim/activate")
    fun activateSim(@Body request: SimActivationRequest): Completable

    @POST("/sim/esim/order")
    fun orderEsim(@Body request: ESimOrderRequest): Completable

    @GET("/{msisdn}/referral/codes")
    fun getReferralCodes(@Path("msisdn") msisdn: String): Single<List<ReferralCodesResponseItem>>

    @POST("/{msisdn}/referral/codes/{id}/used")
    fun markCodeAsUsed(@Path("msisdn") msisdn: String, @Path("id") id: String): Completable

    @GET("/insurance/policies")
    fun getInsurancePolicies(): Observable<List<InsuranceVasResponceObject>>

    /**
     * Ends the insurance policy with the given id.
     */
    @POST("/insurance/policies/{id}/deactivate")
    fun deactivateInsurancePolicy(@Path("id") id: Long, @Body request: VASDeactivation): Observable<CancelVasResponseEntity>

    /**
     * The vehicle insurance policies of the customer with the given personal ID code.
     */
    @GET("/vehicles/policies")
    fun getVehiclePolicies(@Query("idCode") idCode: String): Single<VehiclePolicyResponse>
}
