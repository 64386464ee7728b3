/* Stand-in for the host web framework's event handler: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;

public class TemplateEventHandler {
  private final String eventName;
  private final _FunctionTypes._void_P0_E0 handler;

  public TemplateEventHandler(String eventName, _FunctionTypes._void_P0_E0 handler) {
    this.eventName = eventName;
    this.handler = handler;
  }

  public String getEventName() {
    return eventName;
  }

  public void handle() {
    handler.invoke();
  }
}
