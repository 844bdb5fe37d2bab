package unnamed

/** The query as the search screen shows it (in the input box and the results title): trimmed. */
object QueryDisplay {
    @JvmStatic
    fun format(query: String, @Suppress("UNUSED_PARAMETER") composer: UiComposer): String = query.trim()
}
