/* Stand-in for the host web framework's request handling: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jetbrains.mps.webr.runtime.component.CommandResponse;

import webr.framework.textBuilder.TBuilderContext;

/**
 * The host's part: holds the current request, renders a component into a page, and delivers an
 * event as a browser sends it.
 */
public final class TemplateHost {
  private static String userAgent;
  private static Map<String, String> parameters = Collections.emptyMap();
  private static List<CommandResponse> responses;

  private TemplateHost() {
  }

  /**
   * The User-Agent of the requests that follow; null for none.
   */
  public static void setUserAgent(String value) {
    userAgent = value;
  }

  public static String getUserAgent() {
    return userAgent;
  }

  public static String getParameter(String name) {
    return parameters.get(name);
  }

  static void addResponse(CommandResponse response) {
    if (responses != null) {
      responses.add(response);
    }
  }

  /**
   * The component's markup, then the content blocks.
   */
  public static String render(TemplateComponent component) {
    TBuilderContext builderContext = new TBuilderContext();
    TemplateComponent.buildTemplateComponent(component, builderContext);
    return builderContext.toString() + builderContext.getContentBlocks();
  }

  /**
   * Delivers the event of this type on the element with the given cn attribute to the handler
   * registered for it anywhere in the tree, and returns the command responses.
   */
  public static List<CommandResponse> sendEvent(TemplateComponent root, String cn, String type, Map<String, String> eventParameters) {
    TemplateComponent.buildComponentTree(root, new TBuilderContext());
    TemplateEventHandler handler = findHandler(root, Widget.eventName(cn, type));
    parameters = eventParameters;
    responses = new ArrayList<CommandResponse>();
    try {
      if (handler != null) {
        handler.handle();
      }
      return responses;
    } finally {
      parameters = Collections.emptyMap();
      responses = null;
    }
  }

  private static TemplateEventHandler findHandler(TemplateComponent component, String eventName) {
    for (TemplateEventHandler handler : component.getEventHandlers()) {
      if (handler.getEventName().equals(eventName)) {
        return handler;
      }
    }
    for (TemplateComponent child : TemplateComponent.getChildrenTemplateComponents(component).values()) {
      TemplateEventHandler handler = findHandler(child, eventName);
      if (handler != null) {
        return handler;
      }
    }
    return null;
  }
}
