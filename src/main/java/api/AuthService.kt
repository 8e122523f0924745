package api

/**
 * Created on the main API's Retrofit by AppModule.provideAuthService. The log-in and token calls
 * themselves live in BrandtierApi; no caller invokes a method on this service.
 */
interface AuthService
