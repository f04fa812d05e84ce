package app.loading2

/**
 * What a load was asked for; a [Resource] carries it as its status.
 */
interface LoadParams
