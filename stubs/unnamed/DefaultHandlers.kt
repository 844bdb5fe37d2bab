// The `{}` default of a Function1 parameter (Compose's do-nothing transform callback).
package unnamed

object DefaultHandlers {
    @JvmField val NO_OP: Function1<Any?, Unit> = {}
}
