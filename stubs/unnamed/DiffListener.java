// Stand-in for an unidentified library listener type: DiffCallback only takes one in setListener.
package unnamed;

public interface DiffListener {
}
