/* Stand-in for the host web framework's component commands: not the framework's code. */
package jetbrains.mps.webr.runtime.component;

import jetbrains.mps.webr.runtime.templateComponent.TemplateComponent;
import jetbrains.mps.webr.runtime.templateComponent.TemplateHost;

public class HtmlTemplate {

  /**
   * Shows the component and renders it again for its element.
   */
  public static CommandResponse refresh(TemplateComponent component) {
    component.setShown(true);
    String html = TemplateHost.render(component);
    return new CommandResponse("refresh", component.getRefreshElementId(), html);
  }

  /**
   * Hides the component and removes its element.
   */
  public static CommandResponse unload(TemplateComponent component) {
    component.setShown(false);
    return new CommandResponse("unload", component.getRefreshElementId(), null);
  }
}
