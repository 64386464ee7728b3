/* Stand-in for the host framework's collection helpers: not the framework's code. */
package jetbrains.mps.internal.collections.runtime;

import java.util.AbstractList;
import java.util.List;

/**
 * A List over the given list.
 */
public class ListSequence<T> extends AbstractList<T> {
  private final List<T> list;

  private ListSequence(List<T> list) {
    this.list = list;
  }

  public static <T> ListSequence<T> fromList(List<T> list) {
    return new ListSequence<T>(list);
  }

  @Override
  public T get(int index) {
    return list.get(index);
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public void add(int index, T element) {
    list.add(index, element);
  }

  public T addElement(T element) {
    list.add(element);
    return element;
  }

  /**
   * The element at the index, or null for an index outside the list.
   */
  public T getElement(int index) {
    return index >= 0 && index < list.size() ? list.get(index) : null;
  }
}
