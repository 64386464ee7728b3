/*
 * Renders a single div whose id is this component's full labeled name for "WikiText", and records
 * that id as the refresh target. A refresh therefore replaces the whole div; in the sandbox tests
 * the preview refresh response is exactly this div. The content is the output of the "processor"
 * parameter's createProcessor run over the "text" parameter.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import java.util.Map;

import jetbrains.mps.webr.runtime.templateComponent.TemplateActionController;
import jetbrains.mps.webr.runtime.templateComponent.TemplateComponent;

import webr.framework.function.HtmlStringUtil;
import webr.framework.textBuilder.TBuilderContext;

/**
 * Live preview of the sandbox: its "text" parameter rendered by its "processor" parameter, inside
 * one element that a refresh replaces.
 */
public class WikiText_HtmlTemplateComponent extends TemplateComponent {

  public WikiText_HtmlTemplateComponent(TemplateComponent parentTemplateComponent, String templateName, Map<String, Object> templateParameters) {
    super(null, parentTemplateComponent, templateName, templateParameters);
  }

  public WikiText_HtmlTemplateComponent(TemplateActionController templateActionController, TemplateComponent parentTemplateComponent, String templateName, Map<String, Object> templateParameters) {
    super(templateActionController, parentTemplateComponent, templateName, templateParameters);
  }

  public WikiText_HtmlTemplateComponent(Map<String, Object> templateParameters) {
    // The root form: template name "WikiText", with no controller and no parent.
    super(null, null, "WikiText", templateParameters);
  }

  protected void initEventHandlers() {
  }

  protected void renderTemplate(Map<String, Object> rootMap, TBuilderContext builderContext) {
    String id = builderContext.getCurrentTemplateComponent().getFullLabeledInputName("WikiText");
    // Recorded before any markup is written, so a later refresh targets this exact element id.
    setRefreshElementId(id);
    builderContext.appendIndent();
    builderContext.append("<div");
    builderContext.append(" id=\"");
    builderContext.append(HtmlStringUtil.html(builderContext.checkId("id", id)));
    builderContext.append("\"");
    builderContext.append(">");
    // Null text gives a processor with no reader, which writes nothing.
    builderContext.append(((WikiProcessor) getTemplateParameters().get("processor")).createProcessor((String) getTemplateParameters().get("text")).processSafe(builderContext));
    // The processor has already written its output into builderContext inside processSafe, and the
    // empty String it returned appended nothing, so the output lies between the opening and
    // closing tags.
    builderContext.append("</div>");
    builderContext.appendNewLine();
  }

  protected void doBuildComponentTree(Map<String, Object> rootMap, TBuilderContext builderContext) {
  }
}
