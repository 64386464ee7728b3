/*
 * Checks the localized help texts and the newline string chosen from the browser's user agent.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.mps.webr.runtime.templateComponent.TemplateHost;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WikiUtilTest {

  @BeforeAll
  static void registerBeans() {
    // The help texts come from the localizer bean, so it is registered before any test.
    ServiceLocator.registerBean("localizer", new Localizer("wiki.messages"));
  }

  @Test
  void givesTheLocalizedHelpTexts() {
    String codeHelp = WikiUtil.getCodeHelpText();
    assertTrue(codeHelp.startsWith("Code highlighter<br/><br/><div style=\"font-size: x-small;\">By default, the code highlighter supports C, C++, C#,"), codeHelp);
    assertTrue(codeHelp.contains("languages. To enable highlighting for additional languages, use the <em>'lang=&lt;langname&gt;'</em> attribute"
      + " of the <em>code</em> macro. Supported additional languages: apollo (AGC/AEA Assembly Language), css,"), codeHelp);
    assertTrue(WikiUtil.getSampleHtml().endsWith("<b><i>Agile Issue and Project Tracker</i></b>\n</div>"));
    // The first help entry's title is "HTML text".
    assertEquals("HTML text", HtmlTextCallerProcessor.getInstance().getHelp().get(0).text.invoke());
  }

  @Test
  void newLineDependsOnTheBrowser() {
    // Trident and MSIE agents get CR LF and other agents get a br tag; the finally block clears
    // the agent so later tests see the default.
    try {
      TemplateHost.setUserAgent("Mozilla/5.0 (Windows NT 6.1; Trident/7.0; rv:11.0) like Gecko");
      assertEquals("\r\n", WikiUtil.newLine());
      TemplateHost.setUserAgent("Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1)");
      assertEquals("\r\n", WikiUtil.newLine());
      TemplateHost.setUserAgent("Mozilla/5.0 (X11; Linux x86_64) Firefox/120.0");
      assertEquals("<br/>", WikiUtil.newLine());
    } finally {
      TemplateHost.setUserAgent(null);
    }
    // With no user agent set, the br tag is used.
    assertEquals("<br/>", WikiUtil.newLine());
  }
}
