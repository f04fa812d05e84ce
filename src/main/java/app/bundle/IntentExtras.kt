package app.bundle

fun <T> lazyExtra(extraName: String): LazyIntentExtraProperty<T?> = LazyIntentExtraProperty(extraName, null)

/**
 * Usage:
 * val someData: Object by extra("key")
 */
fun <T> extra(extraName: String): IntentExtraProperty<T?> = IntentExtraProperty(extraName, null)

/**
 * Usage:
 * val defaultValue = ...
 * val someData: Object by extraWithDefault("key", defaultValue)
 */
fun <T> extraWithDefault(extraName: String, defaultValue: T): IntentExtraProperty<T?> = IntentExtraProperty(extraName, defaultValue)

/**
 * Usage:
 * val defaultValue = ...
 * val someData: Object by lazyExtraWithDefault("key", defaultValue)
 */
fun <T> lazyExtraWithDefault(extraName: String, defaultValue: T): LazyIntentExtraProperty<T?> = LazyIntentExtraProperty(extraName, defaultValue)
