/* Stand-in for the host web framework's component wrapper: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

import webr.framework.textBuilder.TBuilderContext;

public abstract class AbstractWrapper {
  protected final TemplateComponent component;

  public AbstractWrapper(TemplateComponent component) {
    this.component = component;
  }

  public abstract boolean shouldRenderUnWrapped(TBuilderContext builderContext);
}
