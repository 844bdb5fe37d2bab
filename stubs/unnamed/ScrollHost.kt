// Stand-ins for Compose foundation's internal bring-into-view scrolling as its animation frame
// (EditDispatcher kind 2) reads it: the content-in-view node (its scrolling logic and whether its
// direction is reversed) and the nested-scroll scope of the running scroll (its scrolling logic).
package unnamed

class ScrollHost(@JvmField val scrollController: ScrollController, @JvmField val reversed: Boolean)

class ScrollRef(@JvmField val controller: ScrollController)
