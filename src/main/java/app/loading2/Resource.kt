package app.loading2

/**
 * Simple resource model used to wrap data together with an optional load [status] and an optional [error].
 */
data class Resource<M>(val status: LoadParams? = null, val data: M? = null, val error: Throwable? = null) {

    /**
     * Access [error] if it exists.
     */
    inline fun onError(action: (error: Throwable) -> Unit): Resource<M> = this.apply { if (hasError()) action(error!!) }

    /**
     * Access [data] when there is no error.
     */
    inline fun onSuccess(action: (data: M?) -> Unit): Resource<M> = this.apply { if (isSuccess()) action(data) }

    fun hasError() = error != null
    fun isSuccess() = error == null

    companion object {
        fun <M> success(data: M?): Resource<M> = Resource(data = data)
        fun <M> failure(e: Throwable): Resource<M> = Resource(error = e)
        fun <M> failureWithStatus(status: LoadParams?, e: Throwable): Resource<M> = Resource(status = status, error = e)
        fun <M> successWithStatus(status: LoadParams?, data: M?): Resource<M> = Resource(status = status, data = data)
    }
}
