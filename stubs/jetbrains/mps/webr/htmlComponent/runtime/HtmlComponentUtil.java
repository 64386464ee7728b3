/* Stand-in for the host web framework's component helpers: not the framework's code. */
package jetbrains.mps.webr.htmlComponent.runtime;

import webr.framework.controller.ControllerOperations;
import webr.framework.textBuilder.TBuilderContext;

public class HtmlComponentUtil {

  /**
   * The event's parameter p&lt;index&gt;, converted to the type.
   */
  public static <T> T getParameter(int index, Class<T> type) {
    return ControllerOperations.getEventParameter("p" + index, type);
  }

  /**
   * The stand-in keeps its components between requests, so an element needs no template parameter
   * attributes.
   */
  public static void addTemplateParamAttributes(TBuilderContext builderContext) {
  }
}
