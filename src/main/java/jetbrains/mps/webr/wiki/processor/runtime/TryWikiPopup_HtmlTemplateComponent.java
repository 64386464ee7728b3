/*
 * Renders and drives a sandbox popup: the user types wiki text into a textarea and sees it
 * rendered by a child WikiText component named "w". Before each render the textarea height is
 * derived from the text. renderTemplate writes the panel markup, the textarea and the child, and
 * adds a script that focuses the textarea; doBuildComponentTree builds the same child without
 * writing markup. A valuechange event passes the typed value to the child and refreshes only the
 * child, while the clear link and setText change the text and refresh the whole popup. The
 * "processor" template parameter is passed to the child as it is.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import java.util.Map;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;
import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.mps.webr.htmlComponent.runtime.HtmlComponentUtil;
import jetbrains.mps.webr.javascript.runtime.escape.JsStringUtil;
import jetbrains.mps.webr.runtime.component.HtmlTemplate;
import jetbrains.mps.webr.runtime.templateComponent.InputValue;
import jetbrains.mps.webr.runtime.templateComponent.TemplateActionController;
import jetbrains.mps.webr.runtime.templateComponent.TemplateComponent;
import jetbrains.mps.webr.runtime.templateComponent.TemplateEventHandler;
import jetbrains.mps.webr.runtime.templateComponent.Widget;
import jetbrains.mps.webr.runtime.util.ParameterUtil;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

import webr.framework.controller.ControllerOperations;
import webr.framework.function.HtmlStringUtil;
import webr.framework.textBuilder.TBuilderContext;

public class TryWikiPopup_HtmlTemplateComponent extends TemplateComponent {

  /**
   * Set by setText or cleared by the clear link; written into the textarea and passed to the child
   * as its "text" parameter.
   */
  private String text;
  /**
   * Recomputed by the before-render handler and read while the textarea is written.
   */
  private int rows;

  /**
   * Each constructor passes straight to TemplateComponent; those without a name use
   * "TryWikiPopup", and those without a controller or parent pass null.
   */
  public TryWikiPopup_HtmlTemplateComponent(TemplateComponent parentTemplateComponent, String templateName, Map<String, Object> templateParameters) {
    super(null, parentTemplateComponent, templateName, templateParameters);
  }

  public TryWikiPopup_HtmlTemplateComponent(TemplateComponent parentTemplateComponent, String templateName) {
    super(null, parentTemplateComponent, templateName);
  }

  public TryWikiPopup_HtmlTemplateComponent(TemplateActionController templateActionController, String templateName, Map<String, Object> templateParameters) {
    super(templateActionController, null, templateName, templateParameters);
  }

  public TryWikiPopup_HtmlTemplateComponent(TemplateActionController templateActionController, TemplateComponent parentTemplateComponent, String templateName, Map<String, Object> templateParameters) {
    super(templateActionController, parentTemplateComponent, templateName, templateParameters);
  }

  public TryWikiPopup_HtmlTemplateComponent(Map<String, Object> templateParameters) {
    super(null, null, "TryWikiPopup", templateParameters);
  }

  public TryWikiPopup_HtmlTemplateComponent() {
    super(null, null, "TryWikiPopup");
  }

  protected void initEventHandlers() {
    // The anonymous handlers use me to reach this component's fields and to pass it to the refresh
    // call.
    final TryWikiPopup_HtmlTemplateComponent me = this;
    beforeRenderHandler = new _FunctionTypes._void_P1_E0<TBuilderContext>() {
      @Override
      public void invoke(TBuilderContext builderContext) {
        String currentText = text;
        // Newline characters are counted, not lines: "a\nb" gives 1.
        int lineCount = 0;
        if (currentText != null) {
          for (int i = 0; i < currentText.length(); i++) {
            if (currentText.charAt(i) == '\n') {
              lineCount++;
            }
          }
        }
        // At least four rows are shown: null text or text with two newlines gives 4, and text with
        // nine newlines gives 9.
        rows = Math.max(lineCount, 4);
      }
    };
    // Clearing drops the text and refreshes the whole popup, so the textarea and the preview are
    // both rendered from null.
    addEventHandler(new TemplateEventHandler(getWidget("clearSandboxLink").getEventName("click"), new _FunctionTypes._void_P0_E0() {
      public void invoke() {
        me.text = null;
        Widget.addCommandResponseSafe(me, HtmlTemplate.refresh(me));
      }
    }));
    addEventHandler(new TemplateEventHandler(getWidget("textEditor").getEventName("valuechange"), new _FunctionTypes._void_P0_E0() {
      public void invoke() {
        // The child is found under the key "w", the name under which renderTemplate and
        // doBuildComponentTree register it; the cast requires that child to be a WikiText
        // component.
        WikiText_HtmlTemplateComponent w = (WikiText_HtmlTemplateComponent) getChildrenTemplateComponents(me).get("w");
        // Only the child's "text" parameter receives the typed value, and only the child is
        // refreshed. This component's text field is left unchanged, and the textarea being typed
        // in is not rendered again.
        w.getTemplateParameters().put("text", ControllerOperations.getEventParameter("value", String.class));
        Widget.addCommandResponseSafe(w, HtmlTemplate.refresh(w));
      }
    }));
  }

  protected void renderTemplate(Map<String, Object> rootMap, TBuilderContext builderContext) {
    // The element id comes from an "id" parameter when one is given, and otherwise from the full
    // labeled input name. The same id is recorded as the element to replace on refresh.
    String id = ParameterUtil.getParameterString("id", builderContext.getCurrentTemplateComponent().getFullLabeledInputName("TryWikiPopup"));
    setRefreshElementId(id);
    // When tryRenderHidden reports it has handled the render, nothing more is written.
    if (tryRenderHidden(rootMap, builderContext, id)) {
      return;
    }
    builderContext.appendIndent();
    builderContext.append("<div");
    builderContext.append(" cn=\"");
    builderContext.append(builderContext.getCurrentTemplateComponent().getRefPath("TryWikiPopup"));
    builderContext.append("\"");
    HtmlComponentUtil.addTemplateParamAttributes(builderContext);
    builderContext.append(" id=\"");
    builderContext.append(HtmlStringUtil.html(builderContext.checkId("id", builderContext.getCurrentTemplateComponent().getFullLabeledInputName("TryWikiPopup"))));
    builderContext.append("\"");
    builderContext.append(" class=\"jt-panel tryWikiPopup jt-dialog\"");
    builderContext.append(">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    // The three tool anchors use "javascript:void(0)" as href, so a click does not navigate and
    // only reaches the event handlers.
    builderContext.append("<div class=\"jt-tools\">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    builderContext.append("<a");
    builderContext.append(" cn=\"");
    builderContext.append(builderContext.getCurrentTemplateComponent().getRefPath("getFocus"));
    builderContext.append("\"");
    HtmlComponentUtil.addTemplateParamAttributes(builderContext);
    builderContext.append(" id=\"");
    builderContext.append(HtmlStringUtil.html(builderContext.checkId("id", builderContext.getCurrentTemplateComponent().getFullLabeledInputName("getFocus"))));
    builderContext.append("\"");
    builderContext.append(" class=\"jt-dialod-focus\"");
    builderContext.append(" href=\"javascript:void(0)\"></a>");
    builderContext.appendNewLine();
    builderContext.appendIndent();
    builderContext.append("<a");
    builderContext.append(" cn=\"");
    builderContext.append(builderContext.getCurrentTemplateComponent().getRefPath("clearSandboxLink"));
    builderContext.append("\"");
    HtmlComponentUtil.addTemplateParamAttributes(builderContext);
    builderContext.append(" id=\"");
    builderContext.append(HtmlStringUtil.html(builderContext.checkId("id", builderContext.getCurrentTemplateComponent().getFullLabeledInputName("clearSandboxLink"))));
    builderContext.append("\"");
    builderContext.append(" class=\"wikiPopupClearTool\"");
    builderContext.append(" href=\"javascript:void(0)\">");
    ((Localizer) ServiceLocator.getBean("localizer")).localizedMsgForTemplateContent("TryWikiPopup.Clear", builderContext);
    builderContext.append("</a>");
    builderContext.appendNewLine();
    builderContext.appendIndent();
    builderContext.append("<a");
    builderContext.append(" cn=\"");
    builderContext.append(builderContext.getCurrentTemplateComponent().getRefPath("closeSandboxLink"));
    builderContext.append("\"");
    HtmlComponentUtil.addTemplateParamAttributes(builderContext);
    builderContext.append(" id=\"");
    builderContext.append(HtmlStringUtil.html(builderContext.checkId("id", builderContext.getCurrentTemplateComponent().getFullLabeledInputName("closeSandboxLink"))));
    builderContext.append("\"");
    builderContext.append(" class=\"wikiPopupCloseTool\"");
    builderContext.append(" href=\"javascript:void(0)\">&nbsp;</a>");
    builderContext.appendNewLine();
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.appendIndent();
    builderContext.append("<div class=\"jt-panel-title\">");
    builderContext.append(((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("TryWikiPopup.Sandbox", builderContext));
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.appendIndent();
    builderContext.append("<div class=\"jt-bl-wrapper\">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    builderContext.append("<div class=\"jt-bl-center\" style=\"width: 100%\">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    builderContext.append("<div");
    builderContext.append(" class=\"jt-panel\"");
    builderContext.append(">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    builderContext.append("<div class=\"jt-panel-content\">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    // The textarea's name comes from the post-direct parameter for "textEditor", and its content
    // is the text registered as an input value under that same input name.
    builderContext.append("<textarea");
    builderContext.append(" name=\"");
    builderContext.append(HtmlStringUtil.html(ParameterUtil.getParameterStringWithPostDirect(builderContext.getCurrentTemplateComponent().getFullLabeledInputName("textEditor"))));
    builderContext.append("\"");
    builderContext.append(" cn=\"");
    builderContext.append(builderContext.getCurrentTemplateComponent().getRefPath("textEditor"));
    builderContext.append("\"");
    HtmlComponentUtil.addTemplateParamAttributes(builderContext);
    builderContext.append(" id=\"");
    builderContext.append(HtmlStringUtil.html(builderContext.checkId("id", builderContext.getCurrentTemplateComponent().getFullLabeledInputName("textEditor"))));
    builderContext.append("\"");
    builderContext.append(" rows=\"");
    // rows was set by the before-render handler, so it matches the text as it stands for this
    // render.
    builderContext.append(HtmlStringUtil.html(rows));
    builderContext.append("\"");
    builderContext.append(" class=\"jt-input wikiPopupTextTool\"");
    builderContext.append(">");
    // The registered value is HTML-escaped, so markup typed into the sandbox shows as plain
    // characters inside the textarea.
    builderContext.append(HtmlStringUtil.html(builderContext.getCurrentTemplateComponent().registerInputValue(new InputValue(((TryWikiPopup_HtmlTemplateComponent) builderContext.getCurrentTemplateComponent()).text), ParameterUtil.getParameterStringWithPost(builderContext.getCurrentTemplateComponent().getFullLabeledInputName("textEditor"), true), false)));
    builderContext.append("</textarea>");
    builderContext.appendNewLine();
    // A new map is built for each render, carrying the processor parameter this popup was given
    // and the current text.
    Map<String, Object> childTemplateParameters = newParamsMap();
    childTemplateParameters.put("processor", builderContext.getCurrentTemplateComponent().getTemplateParameters().get("processor"));
    childTemplateParameters.put("text", ((TryWikiPopup_HtmlTemplateComponent) builderContext.getCurrentTemplateComponent()).text);
    {
      TemplateComponent currentTemplateComponent = builderContext.getCurrentTemplateComponent();
      TemplateComponent childTemplateComponent;
      if (currentTemplateComponent != null) {
        String childTemplateName = "w";
        // A child kept from the previous build is reused and only given the new parameters;
        // otherwise a new child is created under this component with the name "w".
        childTemplateComponent = builderContext.getOldChildTemplateComponent(childTemplateName);
        if (childTemplateComponent == null) {
          childTemplateComponent = new WikiText_HtmlTemplateComponent(currentTemplateComponent, childTemplateName, childTemplateParameters);
        } else {
          childTemplateComponent.setTemplateParameters(childTemplateParameters);
        }
      } else {
        // With no current component the child gets no controller, parent or name, and it is not
        // registered below.
        childTemplateComponent = new WikiText_HtmlTemplateComponent(null, null, null, childTemplateParameters);
      }
      childTemplateComponent.setRefName("w");
      currentTemplateComponent = builderContext.getCurrentTemplateComponent();
      if (currentTemplateComponent != null) {
        // The child is registered under its template name, which for a child created here is "w";
        // the valuechange handler looks it up by that key.
        currentTemplateComponent.addChildTemplateComponent(childTemplateComponent.getTemplateName(), childTemplateComponent);
      }
      // The child renders in place, so its preview markup follows the textarea inside the panel
      // content.
      buildTemplateComponent(childTemplateComponent, builderContext);
    }
    builderContext.appendIndent();
    builderContext.appendNewLine();
    // The focus call goes into the "__JAVASCRIPT_CONTENT__" block rather than inline, and
    // stringLiteral turns the widget id into a valid JavaScript string.
    builderContext.startContentBlock("__JAVASCRIPT_CONTENT__");
    builderContext.appendIndent();
    builderContext.append("cr.findGlobal(\"");
    builderContext.append(JsStringUtil.stringLiteral(Widget.getWidgetId(TemplateComponent.getWidget(builderContext.getCurrentTemplateComponent(), "textEditor"))));
    builderContext.append("\", []).focus();");
    builderContext.appendNewLine();
    builderContext.endContentBlock();
    // These four closes end, in order, the panel content, the panel, the center region and the
    // wrapper, matching the increaseIndent calls above. The south div that follows is a sibling of
    // the wrapper inside the outer popup div.
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.appendIndent();
    // The south region holds only a panel with an empty content div.
    builderContext.append("<div class=\"jt-bl-south\" style=\"text-align: right\">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    builderContext.append("<div");
    builderContext.append(" class=\"jt-panel\"");
    builderContext.append(">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.appendIndent();
    builderContext.append("<div class=\"jt-panel-content\">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
    // This last decrease and close end the outer popup div, bringing the indent back to where the
    // render started.
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</div>");
    builderContext.appendNewLine();
  }

  /**
   * Builds the component tree without writing markup. Child "w" is created or reused with the same
   * processor and text parameters as in renderTemplate, so both paths leave one child under the
   * key the valuechange handler reads.
   */
  protected void doBuildComponentTree(Map<String, Object> rootMap, TBuilderContext builderContext) {
    {
      Map<String, Object> childTemplateParameters = newParamsMap();
      childTemplateParameters.put("processor", builderContext.getCurrentTemplateComponent().getTemplateParameters().get("processor"));
      childTemplateParameters.put("text", ((TryWikiPopup_HtmlTemplateComponent) builderContext.getCurrentTemplateComponent()).text);
      {
        TemplateComponent currentTemplateComponent = builderContext.getCurrentTemplateComponent();
        TemplateComponent childTemplateComponent;
        if (currentTemplateComponent != null) {
          String childTemplateName = "w";
          childTemplateComponent = builderContext.getOldChildTemplateComponent(childTemplateName);
          if (childTemplateComponent != null) {
            childTemplateComponent.setTemplateParameters(childTemplateParameters);
          } else {
            childTemplateComponent = new WikiText_HtmlTemplateComponent(currentTemplateComponent, childTemplateName, childTemplateParameters);
          }
          currentTemplateComponent.addChildTemplateComponent(childTemplateComponent.getTemplateName(), childTemplateComponent);
        } else {
          // With no current component the child uses the parameters-only constructor and is not
          // registered.
          childTemplateComponent = new WikiText_HtmlTemplateComponent(childTemplateParameters);
        }
        buildComponentTree(childTemplateComponent, builderContext);
      }
    }
  }

  /**
   * Stores the text and adds a refresh of the whole popup to the response; the before-render
   * handler then recomputes rows from the new text.
   */
  public void setText(String text) {
    this.text = text;
    Widget.addCommandResponseSafe(this, HtmlTemplate.refresh(this));
  }
}
