/*
 * Drives the reference page as a browser would, sending events through TemplateHost and checking
 * the command responses. The sandbox starts as an empty div. Clicking Try on row 0 refreshes it
 * with a textarea holding the sample, the live preview and a focus script. Typing refreshes only
 * the preview, clearing refreshes the sandbox with an empty textarea, and closing unloads it. A
 * row without a block gives no responses.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import jetbrains.mps.gtext.runtime.BaseHtmlStringUtil;
import jetbrains.mps.gtext.runtime.TBaseBuilderContext;
import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.mps.webr.runtime.component.CommandResponse;
import jetbrains.mps.webr.runtime.converter.TypeConvertManager;
import jetbrains.mps.webr.runtime.templateComponent.TemplateComponent;
import jetbrains.mps.webr.runtime.templateComponent.TemplateHost;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WikiHelpTest {
  /**
   * Element ids are the labels of the page and the sandbox joined with dots.
   */
  private static final String SANDBOX_ID = "WikiHelp.sandbox.TryWikiPopup";
  /**
   * The id of the preview's WikiText element inside the sandbox.
   */
  private static final String PREVIEW_ID = "WikiHelp.sandbox.w.WikiText";

  private WikiHelp_HtmlTemplateComponent page;
  private String pageHtml;
  private String sample;

  @BeforeAll
  static void registerBeans() {
    ServiceLocator.registerBean("localizer", new Localizer("wiki.messages"));
    ServiceLocator.registerBean("typeConvertManager", new TypeConvertManager());
  }

  /**
   * Each test gets a freshly rendered page, so sandbox state opened by one test never reaches
   * another.
   */
  @BeforeEach
  void renderPage() {
    Map<String, Object> parameters = TemplateComponent.newParamsMap();
    parameters.put("processor", HtmlTextCallerProcessor.getInstance());
    page = new WikiHelp_HtmlTemplateComponent(parameters);
    pageHtml = TemplateHost.render(page);
    sample = HtmlTextCallerProcessor.getInstance().getHelp().get(0).sample.invoke();
  }

  private static String rendered(String text) {
    TBaseBuilderContext context = new TBaseBuilderContext();
    HtmlTextCallerProcessor.getInstance().createProcessor(text).processSafe(context);
    return context.toString();
  }

  /**
   * The row index is passed as event parameter p0, matching the p0 attribute on the rendered Try
   * link.
   */
  private List<CommandResponse> clickTry(String row) {
    return TemplateHost.sendEvent(page, page.getRefPath("try"), "click", Map.of("p0", row));
  }

  private List<CommandResponse> sandboxEvent(String widget, String type, Map<String, String> parameters) {
    TemplateComponent sandbox = TemplateComponent.getChildrenTemplateComponents(page).get("sandbox");
    return TemplateHost.sendEvent(page, sandbox.getRefPath(widget), type, parameters);
  }

  @Test
  void rendersTheReferencePage() {
    assertTrue(pageHtml.startsWith("<h1>Wiki Reference</h1>\n<table class=\"wikiTable\">\n"), pageHtml);
    // The Try link for row 0 carries the ref path, p0="0", a localized title and a
    // javascript:void(0) href.
    assertTrue(pageHtml.contains("<a cn=\"" + page.getRefPath("try") + "\" p0=\"0\" id=\"WikiHelp.try.0\" title=\"Try in sandbox\""
      + " href=\"javascript:void(0)\">\nHTML text      </a>"), pageHtml);
    // Each row shows its sample twice: escaped inside a pre element, and rendered by the same
    // processor in the 30em cell.
    assertTrue(pageHtml.contains("<pre>" + BaseHtmlStringUtil.html(sample) + "</pre>"), pageHtml);
    assertTrue(pageHtml.contains("<td style=\"width: 30em\">" + rendered(sample) + "</td>"), pageHtml);
    assertTrue(pageHtml.endsWith("</table>\n<div id=\"" + SANDBOX_ID + "\"></div>\n"), pageHtml);
  }

  @Test
  void triesASampleAndClosesTheSandbox() {
    List<CommandResponse> responses = clickTry("0");
    assertEquals(1, responses.size());
    assertEquals("refresh", responses.get(0).command());
    assertEquals(SANDBOX_ID, responses.get(0).elementId());
    String html = responses.get(0).html();
    // The textarea has 5 rows when it holds the sample, and 4 once it is cleared.
    assertTrue(html.contains(" rows=\"5\" class=\"jt-input wikiPopupTextTool\">" + BaseHtmlStringUtil.html(sample) + "</textarea>"), html);
    assertTrue(html.contains("<div id=\"" + PREVIEW_ID + "\">" + rendered(sample) + "</div>"), html);
    // The focus call on the text editor is the last thing in the refreshed HTML.
    assertTrue(html.endsWith("cr.findGlobal(\"WikiHelp.sandbox.textEditor\", []).focus();\n"), html);

    // Closing gives a single unload response with null HTML, and the page renders its empty
    // sandbox div again.
    assertEquals(List.of(new CommandResponse("unload", SANDBOX_ID, null)), sandboxEvent("closeSandboxLink", "click", Map.of()));
    assertTrue(TemplateHost.render(page).endsWith("<div id=\"" + SANDBOX_ID + "\"></div>\n"));
  }

  @Test
  void rowWithoutABlockChangesNothing() {
    // Row 1 has no block, so the click gives no responses and leaves the rendered page byte for
    // byte the same.
    assertEquals(List.of(), clickTry("1"));
    assertEquals(pageHtml, TemplateHost.render(page));
  }

  @Test
  void editsAndClearsTheSandbox() {
    clickTry("0");
    List<CommandResponse> edit = sandboxEvent("textEditor", "valuechange", Map.of("value", "{html}<b onclick=\"x()\">typed</b>{html}"));
    // The typed text passes through the same processor, so onclick is dropped, and only the
    // preview div is refreshed, with a trailing newline.
    assertEquals(List.of(new CommandResponse("refresh", PREVIEW_ID,
      "<div id=\"" + PREVIEW_ID + "\"><div class=\"wiki text prewrapped\"><b>typed</b></div></div>\n")), edit);

    List<CommandResponse> clear = sandboxEvent("clearSandboxLink", "click", Map.of());
    assertEquals(1, clear.size());
    assertEquals(SANDBOX_ID, clear.get(0).elementId());
    String html = clear.get(0).html();
    assertTrue(html.contains(" rows=\"4\" class=\"jt-input wikiPopupTextTool\"></textarea>"), html);
    assertTrue(html.contains("<div id=\"" + PREVIEW_ID + "\"></div>"), html);
  }
}
