/* Stand-in for the host web framework's widget: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

import jetbrains.mps.webr.runtime.component.CommandResponse;

/**
 * A named element of a component.
 */
public class Widget {
  private final TemplateComponent component;
  private final String name;

  public Widget(TemplateComponent component, String name) {
    this.component = component;
    this.name = name;
  }

  /**
   * The name of the event of this type on an element whose cn attribute is the given ref path.
   */
  public static String eventName(String refPath, String type) {
    return refPath + "/" + type;
  }

  public String getEventName(String type) {
    return eventName(component.getRefPath(name), type);
  }

  public static String getWidgetId(Widget widget) {
    return widget.component.getFullLabeledInputName(widget.name);
  }

  /**
   * Adds to the responses of the event being handled; outside one it does nothing.
   */
  public static void addCommandResponseSafe(TemplateComponent component, CommandResponse response) {
    TemplateHost.addResponse(response);
  }
}
