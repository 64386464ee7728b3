/* Stand-in for the host web framework's placeholder component: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

import java.util.Map;

import webr.framework.textBuilder.TBuilderContext;

/**
 * Stands where a child of that name may not exist yet; its widgets have the real child's names.
 */
public class FakeTemplateComponent extends TemplateComponent {

  private FakeTemplateComponent(TemplateComponent parent, String name) {
    super(null, parent, name);
  }

  public static TemplateComponent getChild(TemplateComponent parent, String name) {
    return new FakeTemplateComponent(parent, name);
  }

  protected void initEventHandlers() {
  }

  protected void renderTemplate(Map<String, Object> rootMap, TBuilderContext builderContext) {
  }

  protected void doBuildComponentTree(Map<String, Object> rootMap, TBuilderContext builderContext) {
  }
}
