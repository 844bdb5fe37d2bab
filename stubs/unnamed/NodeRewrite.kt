package unnamed

/**
 * Stand-ins for the unidentified library node tree that EditDispatcher's default kind rewrites: a [Node]
 * is a [NodeA] around a [Tree] or a [NodeB] owned by a tree with a [Factory]; a [Subtree] is a tree too.
 */
open class Tree

class Subtree : Tree()

interface Node

class NodeA(@JvmField val tree: Tree) : Node

class NodeB(@JvmField val owner: Tree, @JvmField val factory: Factory) : Node

/** Makes the nodes of a [NodeB]; [child] may be a [Leaf]. */
class Factory(@JvmField val child: Any?)

class Leaf
