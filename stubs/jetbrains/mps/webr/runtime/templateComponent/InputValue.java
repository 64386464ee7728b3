/* Stand-in for the host web framework's input value: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

public class InputValue {
  private final String value;

  public InputValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
