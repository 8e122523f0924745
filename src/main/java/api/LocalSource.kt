package api

/**
 * A local store a data source can read from instead of the network.
 */
interface LocalSource
