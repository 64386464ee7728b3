/* Stand-in for the host web framework's request parameters: not the framework's code. */
package jetbrains.mps.webr.runtime.util;

import jetbrains.mps.webr.runtime.templateComponent.TemplateHost;

public class ParameterUtil {

  public static String getParameterString(String name, String defaultValue) {
    String value = TemplateHost.getParameter(name);
    return value != null ? value : defaultValue;
  }

  /**
   * The value posted under the name, or null.
   */
  public static String getParameterStringWithPost(String name, boolean flag) {
    return TemplateHost.getParameter(name);
  }

  /**
   * The name under which an input's value is posted.
   */
  public static String getParameterStringWithPostDirect(String name) {
    return name;
  }
}
