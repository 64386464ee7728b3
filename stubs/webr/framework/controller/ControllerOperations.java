/* Stand-in for the host web framework's controller helpers: not the framework's code. */
package webr.framework.controller;

import jetbrains.mps.webr.runtime.templateComponent.TemplateHost;

public class ControllerOperations {

  /**
   * The current request's parameter, converted to the type: an int, or a String as it is.
   */
  @SuppressWarnings("unchecked")
  public static <T> T getEventParameter(String name, Class<T> type) {
    String value = TemplateHost.getParameter(name);
    if (value != null && (type == int.class || type == Integer.class)) {
      return (T) Integer.valueOf(value);
    }
    return (T) value;
  }
}
