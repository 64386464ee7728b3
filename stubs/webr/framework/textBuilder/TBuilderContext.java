/* Stand-in for the host web framework's template builder context: not the framework's code. */
package webr.framework.textBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;
import jetbrains.mps.webr.runtime.templateComponent.TemplateComponent;

/**
 * A text builder that knows the component being built and keeps named content blocks apart from
 * the markup.
 */
public class TBuilderContext extends TBaseBuilderContext {
  private TemplateComponent currentTemplateComponent;
  private final Map<String, StringBuilder> contentBlocks = new LinkedHashMap<String, StringBuilder>();
  private StringBuilder markup;

  public TemplateComponent getCurrentTemplateComponent() {
    return currentTemplateComponent;
  }

  public void setCurrentTemplateComponent(TemplateComponent component) {
    currentTemplateComponent = component;
  }

  /**
   * The current component's existing child of that name, so that its state survives a refresh.
   */
  public TemplateComponent getOldChildTemplateComponent(String name) {
    return currentTemplateComponent == null ? null : TemplateComponent.getChildrenTemplateComponents(currentTemplateComponent).get(name);
  }

  public String checkId(String attribute, String id) {
    return id;
  }

  public String checkId(String attribute, String id, int index) {
    return id + "." + index;
  }

  public void startContentBlock(String name) {
    markup = out;
    out = contentBlocks.computeIfAbsent(name, k -> new StringBuilder());
  }

  public void endContentBlock() {
    out = markup;
  }

  public String getContentBlocks() {
    return String.join("", contentBlocks.values());
  }
}
