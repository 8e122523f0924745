package api

/**
 * The body of a failed car insurance (Kasko) call, as KaskoIOException carries it.
 */
class KaskoResponse
