/*
 * Renders a wiki reference page with a heading, then a table that has one row per help block taken
 * from the "processor" template parameter, then a child "sandbox" popup. Each row shows a
 * clickable entry, the block's sample source and that sample's processed output. onEnter must run
 * before rendering, because it fills the help list that renderTemplate walks and that the "try"
 * handler indexes into. Each entry link carries its list position as p0, so a click pushes that
 * block's sample into the sandbox. renderTemplate and doBuildComponentTree both attach the
 * sandbox, reusing an older one when the context has it, and a second handler unloads the sandbox
 * when its close link is clicked.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import java.util.List;
import java.util.Map;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;
import jetbrains.mps.internal.collections.runtime.ListSequence;
import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.mps.webr.htmlComponent.runtime.HtmlComponentUtil;
import jetbrains.mps.webr.runtime.component.HtmlTemplate;
import jetbrains.mps.webr.runtime.converter.TypeConvertManager;
import jetbrains.mps.webr.runtime.templateComponent.AbstractWrapper;
import jetbrains.mps.webr.runtime.templateComponent.FakeTemplateComponent;
import jetbrains.mps.webr.runtime.templateComponent.TemplateActionController;
import jetbrains.mps.webr.runtime.templateComponent.TemplateComponent;
import jetbrains.mps.webr.runtime.templateComponent.TemplateEventHandler;
import jetbrains.mps.webr.runtime.templateComponent.Widget;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

import webr.framework.function.HtmlStringUtil;
import webr.framework.textBuilder.TBuilderContext;

@SuppressWarnings("Duplicates")
public class WikiHelp_HtmlTemplateComponent extends TemplateComponent {

  /**
   * Help blocks from the processor, filled by onEnter; a block's position in this list is the
   * index its link sends and the try handler reads back.
   */
  private List<WikiBlockHelp> help;
  private String text;

  /**
   * The constructors differ only in which of action controller and parent they receive; any that
   * is omitted is passed as null, and the two without a name parameter use the template name
   * "WikiHelp".
   */
  @SuppressWarnings("all")
  public WikiHelp_HtmlTemplateComponent(final TemplateComponent parentTemplateComponent, final String templateName, final Map<String, Object> templateParameters) {
    super(null, parentTemplateComponent, templateName, templateParameters);
  }

  @SuppressWarnings("all")
  public WikiHelp_HtmlTemplateComponent(final TemplateComponent parentTemplateComponent, final String templateName) {
    super(null, parentTemplateComponent, templateName);
  }

  @SuppressWarnings("all")
  public WikiHelp_HtmlTemplateComponent(final TemplateActionController templateActionController, final String templateName, final Map<String, Object> templateParameters) {
    super(templateActionController, null, templateName, templateParameters);
  }

  @SuppressWarnings("all")
  public WikiHelp_HtmlTemplateComponent(final TemplateActionController templateActionController, final TemplateComponent parentTemplateComponent, final String templateName, final Map<String, Object> templateParameters) {
    super(templateActionController, parentTemplateComponent, templateName, templateParameters);
  }

  @SuppressWarnings("all")
  public WikiHelp_HtmlTemplateComponent(final Map<String, Object> templateParameters) {
    super(null, null, "WikiHelp", templateParameters);
  }

  @SuppressWarnings("all")
  public WikiHelp_HtmlTemplateComponent() {
    super(null, null, "WikiHelp");
  }

  /**
   * Event names come from the widgets, so they match the cn attributes that renderTemplate writes
   * on the links.
   */
  protected void initEventHandlers() {
    addEventHandler(new TemplateEventHandler(this.getWidget("try").getEventName("click"), new _FunctionTypes._void_P0_E0() {
      public void invoke() {
        // Parameter 0 is the p0 attribute written in renderTemplate, the block's index in help;
        // for example, clicking the third row sends 2 and selects the third block.
        WikiBlockHelp currentBlock = ListSequence.fromList(WikiHelp_HtmlTemplateComponent.this.help).getElement((Integer) HtmlComponentUtil.getParameter(0, int.class));
        // Only a found block updates the sandbox; the child is looked up under "sandbox", cast to
        // the popup type, and given the block's sample text.
        if (currentBlock != null) {
          ((TryWikiPopup_HtmlTemplateComponent) TemplateComponent.getChildrenTemplateComponents(WikiHelp_HtmlTemplateComponent.this).get("sandbox")).setText(currentBlock.sample.invoke());
        }
      }
    }));

    // The close link belongs to the sandbox child, so its event name is taken from that child's
    // widget and not from this component.
    addEventHandler(new TemplateEventHandler(FakeTemplateComponent.getChild(this, "sandbox").getWidget("closeSandboxLink").getEventName("click"), new _FunctionTypes._void_P0_E0() {
      public void invoke() {
        // Adds the sandbox's unload command to the response through addCommandResponseSafe,
        // targeting the same child the try handler fills.
        Widget.addCommandResponseSafe(TemplateComponent.getChildrenTemplateComponents(WikiHelp_HtmlTemplateComponent.this).get("sandbox"), HtmlTemplate.unload(TemplateComponent.getChildrenTemplateComponents(WikiHelp_HtmlTemplateComponent.this).get("sandbox")));
      }
    })
    );
  }

  protected void onEnter() {
    // The processor is read again on each entry; a missing parameter ends in a
    // NullPointerException at getHelp, and a parameter of another type ends in a
    // ClassCastException.
    help = ((WikiProcessor) getTemplateParameters().get("processor")).getHelp();
  }

  protected void renderTemplate(final Map<String, Object> rootMap, final TBuilderContext builderContext) {
    builderContext.appendIndent();
    builderContext.append("<h1>");
    ((Localizer) ServiceLocator.getBean("localizer")).localizedMsgForTemplateContent("WikiHelp.Wiki_Reference", builderContext);
    builderContext.append("</h1>");
    builderContext.appendNewLine();
    builderContext.appendIndent();
    builderContext.append("<table class=\"wikiTable\">");
    builderContext.appendNewLine();
    builderContext.increaseIndent();
    // Rows follow list order, with three cells each: the link text, the escaped sample, and the
    // sample rendered by the processor.
    for (WikiBlockHelp h : help) {
      builderContext.appendIndent();
      builderContext.append("<tr>");
      builderContext.appendNewLine();
      builderContext.increaseIndent();
      builderContext.appendIndent();
      builderContext.append("<td>");
      builderContext.appendNewLine();
      builderContext.increaseIndent();
      builderContext.appendIndent();
      builderContext.append("<a");
      builderContext.append(" cn=\"");
      // cn carries the try widget's reference path, so a click on this link reaches the handler
      // registered in initEventHandlers.
      builderContext.append(builderContext.getCurrentTemplateComponent().getRefPath("try"));
      builderContext.append("\"");
      builderContext.append(" p0=\"");
      // indexOf returns the first equal block, so p0 equals the row position only while blocks are
      // distinct; the index is converted to text and HTML-escaped.
      builderContext.append(HtmlStringUtil.html(((TypeConvertManager) ServiceLocator.getBean("typeConvertManager")).toString(ListSequence.fromList(help).indexOf(h))));
      builderContext.append("\"");
      HtmlComponentUtil.addTemplateParamAttributes(builderContext);
      builderContext.append(" id=\"");
      // The element id is checked and built from the try input name with the same index, so each
      // row's link gets an id tied to its position.
      builderContext.append(HtmlStringUtil.html(builderContext.checkId("id", builderContext.getCurrentTemplateComponent().getFullLabeledInputName("try"), ListSequence.fromList(help).indexOf(h))));
      builderContext.append("\"");
      builderContext.append(" title=\"");
      builderContext.append(HtmlStringUtil.html(((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("WikiHelp.Try_in_sandbox", builderContext)));
      builderContext.append("\"");
      builderContext.append(" href=\"javascript:void(0)\">");
      builderContext.appendNewLine();
      builderContext.increaseIndent();
      // toEscape chooses between HTML-escaping the block's text and appending it as markup
      // unchanged.
      if (h.toEscape) {
        builderContext.append(HtmlStringUtil.html(h.text.invoke()));
      } else {
        builderContext.append(h.text.invoke());
      }
      builderContext.decreaseIndent();
      builderContext.appendIndent();
      builderContext.append("</a>");
      builderContext.appendNewLine();
      builderContext.decreaseIndent();
      builderContext.appendIndent();
      builderContext.append("</td>");
      builderContext.appendNewLine();
      builderContext.appendIndent();
      builderContext.append("<td style=\"width: 30em\">");
      builderContext.appendNewLine();
      builderContext.increaseIndent();
      builderContext.appendIndent();
      builderContext.append("<pre>");
      // The sample is escaped inside pre, so its wiki markup shows literally next to the rendered
      // cell.
      builderContext.append(HtmlStringUtil.html(h.sample.invoke()));
      builderContext.append("</pre>");
      builderContext.appendNewLine();
      builderContext.decreaseIndent();
      builderContext.appendIndent();
      builderContext.append("</td>");
      builderContext.appendNewLine();
      builderContext.appendIndent();
      builderContext.append("<td style=\"width: 30em\">");
      // A processor created from the template's processor renders the same sample, so each row
      // pairs source with result; whatever processSafe returns is appended to the cell.
      builderContext.append(((WikiProcessor) builderContext.getCurrentTemplateComponent().getTemplateParameters().get("processor")).createProcessor(h.sample.invoke()).processSafe(builderContext));
      builderContext.append("</td>");
      builderContext.appendNewLine();
      builderContext.decreaseIndent();
      builderContext.appendIndent();
      builderContext.append("</tr>");
      builderContext.appendNewLine();
    }
    builderContext.decreaseIndent();
    builderContext.appendIndent();
    builderContext.append("</table>");
    builderContext.appendNewLine();
    // After the table, the sandbox gets a fresh parameter map that holds only the processor.
    final Map<String, Object> childTemplateParameters = TemplateComponent.newParamsMap();
    childTemplateParameters.put("processor", builderContext.getCurrentTemplateComponent().getTemplateParameters().get("processor"));
    final TemplateComponent currentTemplateComponent = builderContext.getCurrentTemplateComponent();
    TemplateComponent childTemplateComponent;
    if (currentTemplateComponent != null) {
      final String childTemplateName = "sandbox";

      // try to find existing component
      childTemplateComponent = builderContext.getOldChildTemplateComponent(childTemplateName);
      // Without an older sandbox from a previous build a new popup is created; otherwise the old
      // one is kept and only its parameters are replaced.
      if (childTemplateComponent == null) {
        // create new component
        childTemplateComponent = new TryWikiPopup_HtmlTemplateComponent(currentTemplateComponent, childTemplateName, childTemplateParameters);
      } else {
        childTemplateComponent.setTemplateParameters(childTemplateParameters);
      }
    } else {
      // call root
      childTemplateComponent = new TryWikiPopup_HtmlTemplateComponent(null, null, null, childTemplateParameters);
    }
    // Sets the ref name to "sandbox", the same key the event handlers use to look this child up.
    childTemplateComponent.setRefName("sandbox");

    // add new component to current component
    final TemplateComponent parentTemplateComponent = builderContext.getCurrentTemplateComponent();
    // The child is registered under its template name; in the root case there is no parent and the
    // child is only built.
    if (parentTemplateComponent != null) {
      parentTemplateComponent.addChildTemplateComponent(childTemplateComponent.getTemplateName(), childTemplateComponent);
    }
    final AbstractWrapper childWrapper = new AbstractWrapper(childTemplateComponent) {
      public boolean shouldRenderUnWrapped(TBuilderContext builderContext) {
        return true;
      }
    };
    // Building the child writes the popup after the table into the same builder context.
    TemplateComponent.buildTemplateComponent(childTemplateComponent, builderContext);
  }

  /**
   * Repeats renderTemplate's sandbox lookup, reuse and registration for the tree-building pass,
   * with the same processor-only parameter map.
   */
  protected void doBuildComponentTree(final Map<String, Object> rootMap, final TBuilderContext builderContext) {
    final Map<String, Object> childTemplateParameters = TemplateComponent.newParamsMap();
    childTemplateParameters.put("processor", builderContext.getCurrentTemplateComponent().getTemplateParameters().get("processor"));
    final TemplateComponent currentTemplateComponent = builderContext.getCurrentTemplateComponent();
    TemplateComponent childTemplateComponent;
    if (currentTemplateComponent != null) {
      final String childTemplateName = "sandbox";

      // try to find existing component
      childTemplateComponent = builderContext.getOldChildTemplateComponent(childTemplateName);
      if (childTemplateComponent != null) {
        childTemplateComponent.setTemplateParameters(childTemplateParameters);
      } else {
        // create new component
        childTemplateComponent = new TryWikiPopup_HtmlTemplateComponent(currentTemplateComponent, childTemplateName, childTemplateParameters);
      }

      // add new component to current component
      currentTemplateComponent.addChildTemplateComponent(childTemplateComponent.getTemplateName(), childTemplateComponent);
    } else {
      // call root
      childTemplateComponent = new TryWikiPopup_HtmlTemplateComponent(childTemplateParameters);
    }
    // In the root case the popup is created from the parameters alone and attached to no parent
    // before its tree is built.
    TemplateComponent.buildComponentTree(childTemplateComponent, builderContext);
  }

}
