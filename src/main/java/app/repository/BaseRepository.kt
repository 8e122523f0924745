package app.repository

import api.ApiService
import app.rx.AppSchedulers

/**
 * Base of the repositories that call ApiService: keeps the api and the schedulers their calls
 * subscribe and observe on.
 */
abstract class BaseRepository(
    protected val api: ApiService,
    protected val schedulers: AppSchedulers
)
