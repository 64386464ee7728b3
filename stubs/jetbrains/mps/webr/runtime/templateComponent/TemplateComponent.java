/* Stand-in for the host web framework's template component: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;

import webr.framework.function.HtmlStringUtil;
import webr.framework.textBuilder.TBuilderContext;

/**
 * A node of the component tree: its template parameters, children by template name, and the event
 * handlers it registers when it is made.
 */
public abstract class TemplateComponent {
  protected _FunctionTypes._void_P1_E0<TBuilderContext> beforeRenderHandler;
  private final TemplateComponent parent;
  private final String templateName;
  private Map<String, Object> templateParameters;
  private final Map<String, TemplateComponent> children = new LinkedHashMap<String, TemplateComponent>();
  private final List<TemplateEventHandler> eventHandlers = new ArrayList<TemplateEventHandler>();
  private String refName;
  private String refreshElementId;
  private boolean shown;

  public TemplateComponent(TemplateActionController templateActionController, TemplateComponent parent, String templateName, Map<String, Object> templateParameters) {
    this.parent = parent;
    this.templateName = templateName;
    this.templateParameters = templateParameters;
    initEventHandlers();
  }

  public TemplateComponent(TemplateActionController templateActionController, TemplateComponent parent, String templateName) {
    this(templateActionController, parent, templateName, newParamsMap());
  }

  protected abstract void initEventHandlers();

  protected void onEnter() {
  }

  protected abstract void renderTemplate(Map<String, Object> rootMap, TBuilderContext builderContext);

  protected abstract void doBuildComponentTree(Map<String, Object> rootMap, TBuilderContext builderContext);

  public void addEventHandler(TemplateEventHandler handler) {
    eventHandlers.add(handler);
  }

  public List<TemplateEventHandler> getEventHandlers() {
    return eventHandlers;
  }

  public Widget getWidget(String name) {
    return new Widget(this, name);
  }

  public static Widget getWidget(TemplateComponent component, String name) {
    return component.getWidget(name);
  }

  public static Map<String, TemplateComponent> getChildrenTemplateComponents(TemplateComponent component) {
    return component.children;
  }

  public void addChildTemplateComponent(String name, TemplateComponent child) {
    children.put(name, child);
  }

  public String getTemplateName() {
    return templateName;
  }

  public void setRefName(String refName) {
    this.refName = refName;
  }

  public Map<String, Object> getTemplateParameters() {
    return templateParameters;
  }

  public void setTemplateParameters(Map<String, Object> templateParameters) {
    this.templateParameters = templateParameters;
  }

  public static Map<String, Object> newParamsMap() {
    return new HashMap<String, Object>();
  }

  private String getPath() {
    return parent == null ? templateName : parent.getPath() + "." + templateName;
  }

  /**
   * What the component writes as an element's cn attribute, from its place in the tree.
   */
  public String getRefPath(String widget) {
    return getPath() + ":" + widget;
  }

  public String getFullLabeledInputName(String widget) {
    return getPath() + "." + widget;
  }

  /**
   * The posted value where there is one, else the InputValue's.
   */
  public String registerInputValue(InputValue inputValue, String postedValue, boolean flag) {
    return postedValue != null ? postedValue : inputValue.getValue();
  }

  public void setRefreshElementId(String id) {
    refreshElementId = id;
  }

  public String getRefreshElementId() {
    return refreshElementId;
  }

  public void setShown(boolean shown) {
    this.shown = shown;
  }

  /**
   * Until a refresh shows it, the component writes only an empty placeholder with its id.
   */
  public boolean tryRenderHidden(Map<String, Object> rootMap, TBuilderContext builderContext, String id) {
    if (shown) {
      return false;
    }
    builderContext.appendIndent();
    builderContext.append("<div id=\"" + HtmlStringUtil.html(id) + "\"></div>");
    builderContext.appendNewLine();
    return true;
  }

  public static void buildTemplateComponent(TemplateComponent component, TBuilderContext builderContext) {
    build(component, builderContext, true);
  }

  /**
   * Joins the children into the tree as a render would, writing nothing.
   */
  public static void buildComponentTree(TemplateComponent component, TBuilderContext builderContext) {
    build(component, builderContext, false);
  }

  private static void build(TemplateComponent component, TBuilderContext builderContext, boolean render) {
    TemplateComponent previous = builderContext.getCurrentTemplateComponent();
    builderContext.setCurrentTemplateComponent(component);
    try {
      component.onEnter();
      if (component.beforeRenderHandler != null) {
        component.beforeRenderHandler.invoke(builderContext);
      }
      Map<String, Object> rootMap = new HashMap<String, Object>();
      if (render) {
        component.renderTemplate(rootMap, builderContext);
      } else {
        component.doBuildComponentTree(rootMap, builderContext);
      }
    } finally {
      builderContext.setCurrentTemplateComponent(previous);
    }
  }
}
