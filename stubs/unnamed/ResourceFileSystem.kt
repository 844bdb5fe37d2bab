// Stand-in for okio's internal ResourceFileSystem: FileSystem's static init builds one over this
// class's class loader and discards it, so all it holds is that loader.
package unnamed

class ResourceFileSystem(val classLoader: ClassLoader)
