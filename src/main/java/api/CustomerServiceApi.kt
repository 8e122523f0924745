/*
 * Declares the HTTP endpoints of a customer self-service backend as a Retrofit interface: Retrofit
 * builds the implementation at runtime, and each method only describes a request's verb, path
 * template, query parameters and body. Most calls are scoped by an account number path segment,
 * and many also by an msisdn segment, which Retrofit URL-encodes before substituting. Results are
 * RxJava 2 types: a Completable reports only success or failure, and a Single emits the converted
 * body. Nothing is sent until subscription, and every subscription issues a fresh request. No
 * state is held here; callers chain and combine these streams themselves.
 */
package api

import app.contract.password.ContractPasswordResponse
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.ActiveCoreServicesResponse
import lv.tele2.app.entities.AvailableCoreServicesResponse
import lv.tele2.app.entities.CancelInsuranceRequest
import lv.tele2.app.entities.ChangeAddressRequest
import lv.tele2.app.entities.ChangeAliasRequest
import lv.tele2.app.entities.ChangeContactPhoneRequest
import lv.tele2.app.entities.ChangeEmailRequest
import lv.tele2.app.entities.ChangeInvoiceEmailRequest
import lv.tele2.app.entities.ChangePasswordRequest
import lv.tele2.app.entities.ChangePremiumLimitRequest
import lv.tele2.app.entities.ChangeSpendingLimitRequest
import lv.tele2.app.entities.ClaimStatusResponse
import lv.tele2.app.entities.ContactInfo
import lv.tele2.app.entities.ContactInformationResponse
import lv.tele2.app.entities.CoreActivateRequest
import lv.tele2.app.entities.CoreDisableRequest
import lv.tele2.app.entities.CreditLimit
import lv.tele2.app.entities.CurrentUserResponse
import lv.tele2.app.entities.ExternalAuthProvidersResponse
import lv.tele2.app.entities.InsuranceResponse
import lv.tele2.app.entities.InvoiceDeliveryTypesResponse
import lv.tele2.app.entities.InvoiceInsuranceResponse
import lv.tele2.app.entities.MarketingMessagesResponse
import lv.tele2.app.entities.MsisdnAccountsResponse
import lv.tele2.app.entities.OrderInsuranceRequest
import lv.tele2.app.entities.OrderPricePlanRequest
import lv.tele2.app.entities.OutstandingPaymentAmount
import lv.tele2.app.entities.PaymentInfo
import lv.tele2.app.entities.PaymentInfoRequest
import lv.tele2.app.entities.PaymentProvidersResponse
import lv.tele2.app.entities.ReactToMarketMessageRequest
import lv.tele2.app.entities.ReactToMarketingMessageResponse
import lv.tele2.app.entities.SpendingLimit
import lv.tele2.app.entities.address.AutocompleteAddressResponse
import lv.tele2.app.entities.address.AutocompleteFlatResponse
import lv.tele2.app.entities.address.AutocompleteHouseResponse
import lv.tele2.app.entities.availableplans.AvailablePlansResponse
import lv.tele2.app.entities.availableplans.PlanDetailsResponse
import lv.tele2.app.entities.consents.ConsentsResponse
import lv.tele2.app.entities.consents.SaveConsentsRequestItem
import lv.tele2.app.entities.customersupport.SupportTicketsResponse
import lv.tele2.app.entities.customersupport.SupportUnreadMessagesResponse
import lv.tele2.app.entities.customersupport.TicketCreationStepsResponse
import lv.tele2.app.entities.customersupport.TicketDetailsResponse
import lv.tele2.app.entities.databuckets.DataBucketsResponse
import lv.tele2.app.entities.devicecreditlimit.DeviceCreditLimitResponse
import lv.tele2.app.entities.devices.PrivateCustomerDevicesResponse
import lv.tele2.app.entities.torderia.NetSecurityActivePlansResponse
import lv.tele2.app.entities.torderia.NetSecurityDomainPermissionRequest
import lv.tele2.app.entities.torderia.NetSecurityFiltersResponse
import lv.tele2.app.entities.torderia.NetSecurityIncidentsOverall
import lv.tele2.app.entities.torderia.NetSecurityIncidentsResponse
import lv.tele2.app.entities.torderia.NetSecurityNotificationSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityOffersResponse
import lv.tele2.app.entities.torderia.NetSecurityRulesDto
import lv.tele2.app.entities.torderia.NetSecurityRulesDtoItem
import lv.tele2.app.entities.invoice.BtInvoicesResponse
import lv.tele2.app.entities.invoice.ChangeInvoiceDeliveryTypeRequest
import lv.tele2.app.entities.invoiceinsurance.OfferDetailsBaseResponse
import lv.tele2.app.entities.plan.BtActivePricePlan
import lv.tele2.app.entities.plan.PlanBinding
import lv.tele2.app.entities.sim.SimCardResponse
import lv.tele2.app.entities.smarttv.OfferDetailsResponse
import lv.tele2.app.entities.smarttv.SmartTvActivePlansResponse
import lv.tele2.app.entities.smarttv.SmartTvBindingInfoResponse
import lv.tele2.app.entities.smarttv.SmartTvOffersResponse
import lv.tele2.app.entities.smarttv.SmartTvPlanCancelRequest
import lv.tele2.app.entities.smarttv.SmartTvPlanOrderRequest
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersRequest
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersResponse
import lv.tele2.app.entities.warmbilling.WarmbillingResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with a slash resolve against the host root of the Retrofit base URL, so any
 * path segment in the base URL is dropped for them. A path without the slash resolves relative to
 * the base URL's own path instead.
 */
interface CustomerServiceApi {

    /**
     * Completes on any 2xx status and errors with an HttpException otherwise. The body is
     * discarded, so the only output is whether the server answered successfully.
     */
    @GET("/check")
    fun checkStatus(): Completable

    /**
     * The body is serialized by whichever converter the Retrofit instance registers. A non-2xx
     * status reaches the subscriber as an error rather than as a response value.
     */
    @POST("/checkNumberOwnership")
    fun checkNumberOwnership(@Body request: CheckTele2CustomersRequest): Single<CheckTele2CustomersResponse>

    /**
     * clientName goes out as ?clientName=..., URL-encoded by Retrofit, so spaces or symbols in it
     * are safe to pass.
     */
    @GET("/paymentProviders")
    fun getPaymentProviders(@Query("clientName") clientName: String, ): Single<PaymentProvidersResponse>

    /**
     * Declared as a property, with the use-site get: target putting the annotation on the
     * generated getter. Each read returns a new cold Single, and each subscription sends its own
     * GET.
     */
    @get:GET("/user") val currentUser: Single<CurrentUserResponse>

    /**
     * Same getter form as currentUser: reading the property twice and subscribing to both results
     * sends two requests.
     */
    @get:GET("/accounts") val accounts: Single<MsisdnAccountsResponse>

    /**
     * Unlike most writes here, this one returns a Single, so the caller receives the PaymentInfo
     * the server produces for the posted request.
     */
    @POST("/{accountNo}/payments")
    fun createPayment(@Path("accountNo") accountNo: String, @Body request: PaymentInfoRequest): Single<PaymentInfo>

    /**
     * Path values are matched to placeholders by name, not by argument position. No body is sent
     * with this DELETE.
     */
    @DELETE("/{accountNo}/{msisdn}/userRegistration")
    fun deleteUserRegistration(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Completable

    @GET("/{accountNo}/invoices/outstanding")
    fun getOutstandingPayment(@Path("accountNo") accountNo: String): Single<OutstandingPaymentAmount>

    @GET("/{accountNo}/invoices/deliverysettings")
    fun getInvoiceDeliveryTypes(@Path("accountNo") accountNo: String): Single<InvoiceDeliveryTypesResponse>

    /**
     * Writes with PUT to the same URL that getInvoiceDeliveryTypes reads. The response body is
     * dropped, and only success or failure reaches the caller.
     */
    @PUT("/{accountNo}/invoices/deliverysettings")
    fun changeInvoiceDeliveryType(@Path("accountNo") accountNo: String, @Body request: ChangeInvoiceDeliveryTypeRequest): Completable

    /**
     * language is non-null, so it is always appended as ?language=...; every localized read in
     * this interface takes it the same way.
     */
    @GET("/{accountNo}/{msisdn}/priceplans/active")
    fun getActivePricePlan(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<BtActivePricePlan>

    @POST("/{accountNo}/{msisdn}/changepassword")
    fun changePassword(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ChangePasswordRequest): Completable

    @GET("/{accountNo}/{msisdn}/contractPassword")
    fun getContractPassword(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<ContractPasswordResponse>

    @POST("/{accountNo}/{msisdn}/offers/{offerId}")
    fun activateOffer(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("offerId") offerId: Long): Completable

    @GET("/externalAuthProviders")
    fun getExternalAuthProviders(): Single<ExternalAuthProvidersResponse>

    @GET("/{accountNo}/{msisdn}/simCard")
    fun getSimCard(@Path ("accountNo") accountNo: String, @Path ("msisdn") msisdn: String): Single<SimCardResponse>

    /**
     * Commercial consents are read per account, but saveCommercialConsents writes them per account
     * and msisdn, so a save needs an msisdn that this read does not.
     */
    @GET("/{accountNo}/commercialSettings")
    fun getCommercialConsents(@Path("accountNo") accountNo: String): Single<ConsentsResponse>

    @GET("/{accountNo}/settings/gdprConsents")
    fun getGdprConsents(@Path("accountNo") accountNo: String): Single<ConsentsResponse>

    /**
     * ArrayList is invariant, so the JVM parameter type carries no wildcard. Retrofit rejects
     * parameter types containing wildcards, which is worth checking before changing this to a
     * covariant List.
     */
    @PUT("/{accountNo}/{msisdn}/commercialSettings")
    fun saveCommercialConsents(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ArrayList<lv.tele2.app.entities.consents.SaveConsentsRequestItem>): Completable

    /**
     * Takes the same item type as saveCommercialConsents; the two calls differ only in path.
     */
    @PUT("/{accountNo}/{msisdn}/settings/gdprConsents")
    fun saveGdprConsents(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ArrayList<lv.tele2.app.entities.consents.SaveConsentsRequestItem>): Completable

    /**
     * Hits the same URL as getContactInformation and differs only in the type the converter
     * produces, so both types must stay readable from one server response.
     */
    @GET("/{accountNo}/contactinformation")
    fun getContactInfo(@Path("accountNo") accountNo: String): Single<ContactInfo>

    @GET("/{accountNo}/{msisdn}/offers")
    fun getAvailablePlans(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<AvailablePlansResponse>

    /**
     * Combines a path id with a query value, e.g. offerId 42 gives
     * /{accountNo}/{msisdn}/offers/42?language=...
     */
    @GET("/{accountNo}/{msisdn}/offers/{offerId}")
    fun getPlanDetails(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("offerId") offerId: Long, @Query(value = "language") language: String): Single<PlanDetailsResponse>

    @POST("/{accountNo}/{msisdn}/priceplans/order")
    fun orderPricePlan(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: OrderPricePlanRequest): Completable

    @GET("/{accountNo}/{msisdn}/priceplans/active/binding")
    fun getPlanBinding(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<PlanBinding>

    @GET("/{accountNo}/{msisdn}/devices")
    fun getCustomerDevices(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<PrivateCustomerDevicesResponse>

    @GET("/{accountNo}/{msisdn}/invoices")
    fun getBtInvoices(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<BtInvoicesResponse>

    @GET("/{accountNo}/{msisdn}/insuranceProducts/invoice")
    fun getInvoiceInsurance(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<InvoiceInsuranceResponse>

    /**
     * offerType is a free string placed in the path. Retrofit percent-encodes reserved characters
     * in it, so a slash stays inside one segment instead of adding a level.
     */
    @GET("/{accountNo}/{msisdn}/insuranceProducts/offers/{offerType}")
    fun getInsuranceOfferDetails(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("offerType") offerType: String): Single<OfferDetailsBaseResponse>

    @GET("/{accountNo}/{msisdn}/insuranceProducts/mobileInsurance")
    fun getMobileInsurance(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<InsuranceResponse>

    /**
     * Takes two path segments and three query parameters, which are appended as
     * ?id=...&policyNumber=...&language=... in declaration order.
     */
    @GET("/{accountNo}/{msisdn}/insuranceProducts/mobileInsurance/claimStatus")
    fun getClaimStatus(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "id") id: String, @Query(value = "policyNumber") policyNumber: String, @Query(value = "language") language: String): Single<ClaimStatusResponse>

    @POST("/{accountNo}/{msisdn}/insuranceProducts/order")
    fun orderInsurance(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: OrderInsuranceRequest): Completable

    @POST("/{accountNo}/{msisdn}/insuranceProducts/invoice/cancel")
    fun cancelInvoiceInsurance(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: CancelInsuranceRequest): Completable

    /**
     * Uses the same request type as cancelInvoiceInsurance, but its path has no insuranceProducts
     * segment.
     */
    @POST("/{accountNo}/{msisdn}/mobileInsurance/cancel")
    fun cancelMobileInsurance(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: CancelInsuranceRequest): Completable

    @Multipart
    @POST("/{accountNo}/{msisdn}/insuranceProducts/mobileInsurance/claim")
    fun submitMobileInsuranceClaim(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>, @Part images: MultipartBody.Part?): Completable

    @GET("/{accountNo}/{msisdn}/coreServices/available")
    fun getAvailableCoreServices(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<AvailableCoreServicesResponse>

    @GET("/{accountNo}/{msisdn}/coreServices/active")
    fun getActiveCoreServices(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<ActiveCoreServicesResponse>

    @POST("/{accountNo}/{msisdn}/coreServices/{id}")
    fun activateCoreService(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("id") id: String, @Body request: CoreActivateRequest): Completable

    @HTTP(method = "DELETE", path = "/{accountNo}/{msisdn}/coreServices/{id}", hasBody = true)
    fun deactivateCoreService(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("id") id: String, @Body request: CoreDisableRequest): Completable

    /**
     * Unlike its neighbours, this path has no leading slash, so it resolves relative to the base
     * URL's path. Both forms reach the same URL only when the base URL has no path segment.
     */
    @GET("{accountNo}/{msisdn}/buckets/offers")
    fun getDataBucketOffers(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<DataBucketsResponse>

    /**
     * Returns the raw body with no conversion, so the caller parses it and owns it. The body must
     * be read fully or closed so the connection is released.
     */
    @GET("/{accountNo}/{msisdn}/buckets")
    fun getDataBuckets(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<ResponseBody>

    /**
     * Wrapping the body in Response means a non-2xx status does not become an error. The caller
     * checks the code and reads body() or errorBody() itself, and only transport failures arrive
     * as errors. The POST sends an empty body.
     */
    @POST("/{accountNo}/{msisdn}/buckets/{planId}/order")
    fun orderDataBucket(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("planId") planId: String): Single<Response<ResponseBody>>

    /**
     * The same URL per type is read here, written by addDomainPermission with POST and removed by
     * deleteDomainPermission with DELETE, so the three differ only in verb.
     */
    @GET("/{accountNo}/{msisdn}/whalebone/domains/{type}")
    fun getDomainPermissions(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("type") type: String): Single<List<String>>

    @POST("/{accountNo}/{msisdn}/whalebone/domains/{type}")
    fun addDomainPermission(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("type") type: String, @Body request: NetSecurityDomainPermissionRequest): Completable

    @GET("/{accountNo}/devices")
    fun getDevices(@Path("accountNo") accountNo: String): Single<PrivateCustomerDevicesResponse>

    @GET("/{accountNo}/{msisdn}/whalebone/notifications")
    fun getNetSecurityNotificationSettings(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<NetSecurityNotificationSettingsResponse>

    /**
     * Sends the same type that getNetSecurityNotificationSettings returns, so a fetched value can
     * be edited and sent back whole.
     */
    @PUT("/{accountNo}/{msisdn}/whalebone/notifications")
    fun updateNetSecurityNotificationSettings(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: NetSecurityNotificationSettingsResponse): Completable

    @GET("/{accountNo}/{msisdn}/bindings/Go3Service")
    fun getSmartTvBindingInfo(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "priceId") priceId: String): Single<SmartTvBindingInfoResponse>

    /**
     * category is nullable; when it is null Retrofit leaves the parameter out entirely, and the
     * URL then carries only language.
     */
    @GET("/{accountNo}/{msisdn}/go3/offers/{offerId}")
    fun getSmartTvOfferDetails(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("offerId") offerId: String, @Query(value = "category") category: String?, @Query(value = "language") language: String): Single<OfferDetailsResponse>

    @GET("/{accountNo}/{msisdn}/go3/active")
    fun getActiveSmartTvPlans(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<SmartTvActivePlansResponse>

    @GET("/{accountNo}/{msisdn}/go3/offers")
    fun getSmartTvOffers(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<SmartTvOffersResponse>

    @POST("/{accountNo}/{msisdn}/go3/cancel")
    fun cancelSmartTvPlan(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: SmartTvPlanCancelRequest): Completable

    @POST("/{accountNo}/{msisdn}/go3/order")
    fun orderSmartTvPlan(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: SmartTvPlanOrderRequest): Completable

    /**
     * Each contact field has its own PUT under /contactinformation, so changing several fields
     * takes several calls, and each succeeds or fails on its own.
     */
    @PUT("/{accountNo}/contactinformation/phone")
    fun changeContactPhone(@Path("accountNo") accountNo: String, @Body request: ChangeContactPhoneRequest): Completable

    @PUT("/{accountNo}/contactinformation/email/contact")
    fun changeContactEmail(@Path("accountNo") accountNo: String, @Body request: ChangeEmailRequest): Completable

    @PUT("/{accountNo}/contactinformation/email/invoice")
    fun changeInvoiceEmail(@Path("accountNo") accountNo: String, @Body request: ChangeInvoiceEmailRequest): Completable

    @PUT("/{accountNo}/contactinformation/address")
    fun changeAddress(@Path("accountNo") accountNo: String, @Body request: ChangeAddressRequest): Completable

    @GET("/{accountNo}/{msisdn}/spendinglimit")
    fun getSpendingLimit(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<SpendingLimit>

    /**
     * Reads use GET and writes use POST on the same URL, unlike the contact fields, which are
     * written with PUT.
     */
    @POST("/{accountNo}/{msisdn}/spendinglimit")
    fun changeSpendingLimit(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ChangeSpendingLimitRequest): Completable

    @GET("/{accountNo}/hardwareLimit")
    fun getDeviceCreditLimit(@Path("accountNo") accountNo: String): Single<DeviceCreditLimitResponse>

    /**
     * Returns the same SpendingLimit type as getSpendingLimit, so both limits arrive in one shape.
     */
    @GET("/{accountNo}/{msisdn}/premiumlimit")
    fun getPremiumLimit(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<SpendingLimit>

    @POST("/{accountNo}/{msisdn}/premiumlimit")
    fun changePremiumLimit(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ChangePremiumLimitRequest):Completable

    @GET("/{accountNo}/{msisdn}/creditlimit")
    fun getCreditLimit(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<CreditLimit>

    /**
     * page is nullable: null omits the page parameter, while category is always sent, e.g. page 2
     * gives ?page=2&category=...
     */
    @GET("/{accountNo}/sr/all/list")
    fun getSupportTickets(@Path("accountNo") accountNo: String, @Query(value = "page") page: Int?, @Query(value = "category") category: String): Single<@JvmSuppressWildcards SupportTicketsResponse>

    /**
     * Not scoped by account: only the step path segment and the language query select the result.
     */
    @GET("/sr/step/{step}")
    fun getTicketCreationSteps(@Path("step") step: String, @Query(value = "language") language: String): Single<TicketCreationStepsResponse>

    @Multipart
    @POST("/{accountNo}/{msisdn}/sr/create")
    fun createSupportTicket(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Part parts: List<MultipartBody.Part>, @Part files: List<MultipartBody.Part>): Single<ResponseBody>

    @GET("/{accountNo}/sr/{srNumber}/view")
    fun getTicketDetails(@Path("accountNo") accountNo: String, @Path("srNumber") srNumber: String): Single<TicketDetailsResponse>

    /**
     * comments is a single non-null part, so the multipart body always has at least one part even
     * when files is empty.
     */
    @Multipart
    @POST("/{accountNo}/{msisdn}/sr/{srNumber}")
    fun updateSupportTicket(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("srNumber") srNumber: String, @Part comments: MultipartBody.Part, @Part files: List<MultipartBody.Part>): Completable

    @GET("/{accountNo}/sr/all/unread")
    fun getUnreadSupportMessages(@Path("accountNo") accountNo: String): Single<SupportUnreadMessagesResponse>

    @GET("/{accountNo}/{msisdn}/whalebone/offers")
    fun getNetSecurityOffers(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<NetSecurityOffersResponse>

    @POST("/{accountNo}/{msisdn}/whalebone/order/{vasId}")
    fun orderNetSecurityVas(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("vasId") vasId: String): Completable

    @POST("/{accountNo}/{msisdn}/whalebone/cancel/{vasId}")
    fun cancelNetSecurityVas(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("vasId") vasId: String): Completable

    @GET("/{accountNo}/{msisdn}/whalebone/incidents")
    fun getNetSecurityIncidents(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<NetSecurityIncidentsResponse>

    @GET("/{accountNo}/{msisdn}/whalebone/incidents/overall")
    fun getNetSecurityIncidentsOverall(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<NetSecurityIncidentsOverall>

    @GET("/{accountNo}/{msisdn}/whalebone/filters/exceptions")
    fun getFilterExceptions(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<NetSecurityRulesDto>

    /**
     * Takes an ArrayList, like the consent savers, so the JVM parameter type has no wildcard; the
     * whole list goes out in one PUT body.
     */
    @PUT("/{accountNo}/{msisdn}/whalebone/filters/exceptions")
    fun updateFilterExceptions(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ArrayList<NetSecurityRulesDtoItem>): Completable

    @GET("/{accountNo}/{msisdn}/whalebone/active/list")
    fun getActiveNetSecurityPlans(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<NetSecurityActivePlansResponse>

    @GET("/{accountNo}/{msisdn}/whalebone/filters")
    fun getNetSecurityFilters(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<NetSecurityFiltersResponse>

    /**
     * Sends the same type that getNetSecurityFilters returns, so a fetched value can be modified
     * and put back as a whole.
     */
    @PUT("/{accountNo}/{msisdn}/whalebone/filters")
    fun updateNetSecurityFilters(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: NetSecurityFiltersResponse): Completable

    /**
     * domain is sent as ?domain=... rather than in the path, so a host name is not split into path
     * segments. The DELETE carries no body.
     */
    @DELETE("/{accountNo}/{msisdn}/whalebone/domains/{type}")
    fun deleteDomainPermission(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("type") type: String, @Query(value = "domain") domain: String): Completable

    @GET("/{accountNo}/{msisdn}/compliments")
    fun getMarketingMessages(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Query(value = "language") language: String): Single<MarketingMessagesResponse>

    /**
     * Same URL and body as submitMarketingReaction, but the response body is discarded and only
     * success or failure is reported.
     */
    @POST("/{accountNo}/{msisdn}/compliments/submitAction")
    fun reactToMarketMessage(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ReactToMarketMessageRequest): Completable

    /**
     * Same POST as reactToMarketMessage, except that the response is converted into a
     * ReactToMarketingMessageResponse and emitted.
     */
    @POST("/{accountNo}/{msisdn}/compliments/submitAction")
    fun submitMarketingReaction(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ReactToMarketMessageRequest): Single<ReactToMarketingMessageResponse>

    /**
     * Shares its URL with getContactInfo; only the converted result type differs.
     */
    @GET("/{accountNo}/contactinformation")
    fun getContactInformation(@Path("accountNo") accountNo: String): Single<ContactInformationResponse>

    @POST("/{accountNo}/{msisdn}/alias")
    fun changeAlias(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Body request: ChangeAliasRequest): Completable

    /**
     * None of the address lookups is scoped by account. term is URL-encoded into ?term=..., so
     * partial input with spaces can be passed as typed.
     */
    @GET("/autocompleteaddress")
    fun autocompleteAddress(@Query(value = "term") term: String): Single<AutocompleteAddressResponse>

    @GET("/autocompleteaddress/flat")
    fun getAutocompleteFlat(@Query(value = "houseId") houseId: Int): Single<AutocompleteFlatResponse>

    /**
     * The house lookup is keyed by a street id and the flat lookup by a house id; both are Ints
     * sent as decimal text, e.g. streetId 17 gives /autocompleteaddress/house?streetId=17.
     */
    @GET("/autocompleteaddress/house")
    fun getAutocompleteHouse(@Query(value = "streetId") streetId: Int): Single<AutocompleteHouseResponse>

    /**
     * Like orderDataBucket, this returns the whole Response, so the caller must check the status
     * code itself because non-2xx answers do not error. The POST sends an empty body.
     */
    @POST("/{accountNo}/{msisdn}/invoices/{invoiceId}/bill/pdf/order")
    fun orderInvoicePdf(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String, @Path("invoiceId") invoiceId: String): Single<Response<ResponseBody>>

    /**
     * Keyed only by account and msisdn, with no language parameter, unlike most reads under the
     * same prefix.
     */
    @GET("/{accountNo}/{msisdn}/warmbilling")
    fun getWarmbilling(@Path("accountNo") accountNo: String, @Path("msisdn") msisdn: String): Single<WarmbillingResponse>

}
