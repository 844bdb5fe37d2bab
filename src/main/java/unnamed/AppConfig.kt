package unnamed

/** A feature switch of the app: whether the feature is on. */
data class AppConfig(val enabled: Boolean = true)
