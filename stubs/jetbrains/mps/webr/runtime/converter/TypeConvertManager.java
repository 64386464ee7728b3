/* Stand-in for the host web framework's type converter: not the framework's code. */
package jetbrains.mps.webr.runtime.converter;

public class TypeConvertManager {

  public String toString(Object value) {
    return value == null ? null : value.toString();
  }
}
