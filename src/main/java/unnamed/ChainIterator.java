/*
 * Walks a linked list from its head, returning each entry itself, with beforeStart marking the
 * position before the head. When the current entry is removed mid-walk, the iterator steps back to
 * the previous entry, so iteration continues.
 */
package unnamed;

import java.util.Iterator;

public final class ChainIterator extends RemovalObserver implements Iterator {
  public LinkedEntry current;
  public final LinkedEntryMap list;
  public boolean beforeStart;

  public ChainIterator(LinkedEntryMap list) {
    this.list = list;
    this.beforeStart = true;
  }

  @Override
  public final void onRemove(LinkedEntry node) {
    LinkedEntry current = this.current;
    // Stepping back, or to before the start when there is no previous entry, makes the next call
    // yield the entry that followed the removed one.
    if (node == current) {
      this.current = current.previous;
      this.beforeStart = this.current == null;
    }
  }

  @Override
  public final boolean hasNext() {
    if (this.beforeStart) {
      return list.head != null;
    } else {
      LinkedEntry current = this.current;
      return current != null && current.next != null;
    }
  }

  @Override
  public final Object next() {
    LinkedEntry current = null;
    if (this.beforeStart) {
      this.beforeStart = false;
      current = list.head;
    } else {
      current = this.current;
      current = current != null ? current.next : null;
    }
    this.current = current;
    return current;
  }
}
