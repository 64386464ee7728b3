/*
 * Checks the HTML block processor in both modes. Rendering wraps the output in the prewrapped div,
 * turns newlines outside blocks into br tags, escapes text outside blocks, and keeps markup
 * between {html} markers minus handlers and script URLs. The plain-text mode strips tags but keeps
 * the text. The localizer is registered once before all tests because the help sample is
 * localized.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;
import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HtmlTextCallerProcessorTest {
  private static final HtmlTextCallerProcessor PROCESSOR = HtmlTextCallerProcessor.getInstance();

  @BeforeAll
  static void registerBeans() {
    ServiceLocator.registerBean("localizer", new Localizer("wiki.messages"));
  }

  private static String render(String text) {
    TBaseBuilderContext context = new TBaseBuilderContext();
    // Also checks the contract that processSafe returns an empty String.
    assertEquals("", PROCESSOR.createProcessor(text).processSafe(context));
    return context.toString();
  }

  private static String plainText(String text) {
    TBaseBuilderContext context = new TBaseBuilderContext();
    PROCESSOR.createRemoveMarkupProcessor(text).processSafe(context);
    return context.toString();
  }

  @Test
  void rendersAnHtmlBlock() {
    // Worked case: class=x is quoted and title='say "hi"' becomes title="say 'hi'". onmouseover is
    // dropped, while &amp; and the newline inside the block stay as they are. The newlines outside
    // the block become br tags.
    assertEquals("<div class=\"wiki text prewrapped\">a &amp; b<br/><p class=\"x\" title=\"say 'hi'\">c &amp; d\n<br/></p><br/>e</div>",
      render("a & b\n{html}<p class=x title='say \"hi\"' onmouseover=\"go()\">c &amp; d\n<br/></p>{html}\ne"));
  }

  @Test
  void takesAnHtmlBlockToPlainText() {
    // The br tag inside the block leaves nothing, and entities stay encoded, so the output is the
    // line break after d followed by the one after the closing marker.
    assertEquals("a & b\nc &amp; d\n\ne", plainText("a & b\n{html}<p class=x title='a > b'>c &amp; d\n<br/></p>{html}\ne"));
  }

  @Test
  void rendersTheHelpSampleWithItsAttributes() {
    String html = render(PROCESSOR.getHelp().get(0).sample.invoke());
    assertEquals("<div class=\"wiki text prewrapped\">\n" + WikiUtil.getSampleHtml() + "\n</div>", html);
  }

  @Test
  void dropsHandlersAndScriptValues() {
    // The onclick attribute and the javascript: href are removed. So is the src whose scheme is
    // hidden behind a leading space and a character reference; a bare alt becomes alt="".
    assertEquals("<div class=\"wiki text prewrapped\"><a title=\"t\">x</a><img alt=\"\"/></div>",
      render("{html}<a onclick=\"go()\" href=\"javascript:go()\" title=t>x</a><img src=\" &#106;avascript:go()\" alt/>{html}"));
  }

  @Test
  void escapesTextOutsideBlocksAndAnUnclosedMarker() {
    // A marker with no closing marker is written literally and everything after it is escaped as
    // ordinary text.
    assertEquals("<div class=\"wiki text prewrapped\">&lt;b&gt;<br/>{html}&lt;i&gt;&quot;x&quot;</div>", render("<b>\n{html}<i>\"x\""));
    assertEquals("<b>\n{html}<i>", plainText("<b>\n{html}<i>"));
  }

  @Test
  void dropsCarriageReturns() {
    // Each CR LF counts as a single newline, both inside and outside the block.
    assertEquals("<div class=\"wiki text prewrapped\">a<br/><b>x\ny</b><br/>b</div>", render("a\r\n{html}<b>x\r\ny</b>{html}\r\nb"));
    assertEquals("a\nx\ny\nb", plainText("a\r\n{html}<b>x\r\ny</b>{html}\r\nb"));
  }
}
