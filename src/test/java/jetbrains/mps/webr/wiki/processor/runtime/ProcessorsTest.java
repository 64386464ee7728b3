/*
 * Covers the code highlighter, the Java and .NET stack trace plain-text processors, the link
 * writer, the cut block and attribute cleaning. run checks that processSafe returns "" and gives
 * back what was written.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;
import jetbrains.mps.webr.wiki.processor.runtime.utils.HtmlAttribute;

import org.junit.jupiter.api.Test;

class ProcessorsTest {
  private static final String DIV = "<div class=\"wiki text prewrapped\">";
  /**
   * A tab is written as four non-breaking spaces inside a tab span.
   */
  private static final String TAB = "<span class=\"wiki tab\">&nbsp;&nbsp;&nbsp;&nbsp;</span>";

  private static String run(IWikiProcessor processor) {
    TBaseBuilderContext context = new TBaseBuilderContext();
    assertEquals("", processor.processSafe(context));
    return context.toString();
  }

  @Test
  void highlightsACodeBlock() {
    HighlightProcessorMarkup processor = HighlightProcessorMarkup.create("x = a < b && c > \"d\" 'e';\n if (y)\t {color:red}z{color}");
    processor.setWrapWithDiv(true);
    // Trace of the input: < > & " and ' are escaped, the newline becomes a br tag and if gets the
    // keyword span. The tab becomes TAB, and {color:red}z{color} becomes a red font element.
    assertEquals(DIV + "x = a &lt; b &amp;&amp; c &gt; &quot;d&quot; &#39;e&#39;;<br/> <span class=\"keyword\">if</span> (y)"
      + TAB + " <font color=\"red\">z</font></div>", run(processor));
  }

  @Test
  void highlightsOnlyKeywordsAndColorsOnlyText() {
    // The leading space is kept, and value is not a keyword, so only int is wrapped.
    assertEquals(" <span class=\"keyword\">int</span> value;", run(HighlightProcessorMarkup.create(" int value;")));
    // An empty color block writes nothing, which leaves both surrounding spaces next to each
    // other.
    assertEquals("a  b", run(HighlightProcessorMarkup.create("a {color:red}{color} b")));
    // Keywords are still highlighted inside a color block.
    assertEquals("<font color=\"blue\">a <span class=\"keyword\">new</span> b</font>", run(HighlightProcessorMarkup.create("{color:blue}a new b{color}")));
  }

  @Test
  void writesEachLineBreakOfARun() {
    assertEquals("a<br/>(b", run(HighlightProcessorMarkup.create("a\n(b")));
    // Three newlines in a row give three br tags; they are not merged.
    assertEquals("a<br/><br/><br/>b", run(HighlightProcessorMarkup.create("a\n\n\nb")));
  }

  @Test
  void processorFromNullWritesNothing() {
    // Null text writes nothing at all, not even the div asked for here.
    HighlightProcessorMarkup processor = HighlightProcessorMarkup.create(null);
    processor.setWrapWithDiv(true);
    assertEquals("", run(processor));
    assertEquals("", run(StackTraceProcessorJavaRemoveMarkup.create(null)));
  }

  @Test
  void javaStackTraceToPlainText() {
    String trace = "java.lang.IllegalStateException: <a> & \"b\"\n"
      + "\tat com.SomeClass.someMethod(SomeClass.java:20)\n"
      + "\tat com.SomeClass$Inner.run(SomeClass.java:10)\n"
      + "Caused by: java.io.IOException\n"
      + "\t... 3 more";
    // The Java trace comes out unchanged except for one added trailing newline, and in this mode
    // the markup characters are not escaped.
    assertEquals(trace + "\n", run(StackTraceProcessorJavaRemoveMarkup.create(trace)));
  }

  @Test
  void netStackTraceToPlainText() {
    String trace = "System.Exception: outer ---> System.ArgumentException: inner\n"
      + "   at A.B.C() in c:\\src\\B.cs:line 42\n"
      + "   at A.B.D(Int32 x)\n";
    // Each " ---> " starts a new line beginning with "---> ", and the three-space indent before at
    // becomes a tab. The output ends with one extra blank line.
    assertEquals("System.Exception: outer\n---> System.ArgumentException: inner\n"
      + "\tat A.B.C() in c:\\src\\B.cs:line 42\n"
      + "\tat A.B.D(Int32 x)\n\n", run(StackTraceProcessorNetRemoveMarkup.create(trace)));
  }

  @Test
  void netStackTraceCascadesAndSections() {
    String trace = "E1: a --> E2: b ---> E3: c\n"
      + "   at X.Y() in /src/a b/Y.cs:line 7\n"
      + "   --- End of inner exception stack trace ---\n";
    // The two-dash "-->" is also split into a "---> " line, and a path containing a space
    // survives. The end-of-inner-exception line keeps its three leading spaces.
    assertEquals("E1: a\n---> E2: b\n---> E3: c\n"
      + "\tat X.Y() in /src/a b/Y.cs:line 7\n"
      + "   --- End of inner exception stack trace ---\n\n", run(StackTraceProcessorNetRemoveMarkup.create(trace)));
  }

  @Test
  void writesLinks() {
    TBaseBuilderContext context = new TBaseBuilderContext();
    LinkAppender links = new LinkAppender();
    // The base differs only in case from the host of the second link, and that link is still
    // written as internal, with no onclick.
    links.init(context, false, "https://Wiki.Example/base");
    links.appendLink("http://other.example/a b?x=1&y=2", "Other", false);
    links.appendLink("https://wiki.example/base/page", "<b>Page</b>", false);
    links.appendMailToLink("me@wiki.example");
    // The external link has its & escaped in href, and its onclick opens the URI-encoded address
    // in a new window with opener cleared. The link text is written unescaped.
    assertEquals("<a href=\"http://other.example/a b?x=1&amp;y=2\" onclick=\"window.open(window.decodeURIComponent('"
      + "http%3A%2F%2Fother.example%2Fa%20b%3Fx%3D1%26y%3D2'), '_blank').opener=null; return false;\">Other</a>"
      + "<a href=\"https://wiki.example/base/page\"><b>Page</b></a>"
      + "<a href=\"mailto:me@wiki.example\">me@wiki.example</a>", context.toString());
  }

  @Test
  void externalLinkWithoutScriptOnMobileAndASecondInit() {
    TBaseBuilderContext context = new TBaseBuilderContext();
    LinkAppender links = new LinkAppender();
    // With the mobile flag set, an external link gets rel="external" instead of the script.
    links.init(context, true, "wiki.example");
    links.appendLink("http://other.example/", "Other", true);
    assertEquals("<a rel=\"external\" href=\"http://other.example/\">Other</a>", context.toString());
    // A second init on the same appender throws IllegalStateException.
    assertThrows(IllegalStateException.class, () -> links.init(context, false, ""));
  }

  @Test
  void writesTheCutBlock() {
    TBaseBuilderContext context = new TBaseBuilderContext();
    // The cut title is written raw and the body escaped; the onclick on the plus sign appears only
    // when the last argument is false.
    new WikiUtil(context).appendCutMarkup("<i>More</i>", "a < b", HighlightProcessorMarkup.create(""), false);
    assertEquals("<span class=\"wiki-plus\" onclick=\"WikiUtil.wikiCollapse(this)\"></span>"
      + "<span class=\"wiki-cut-title\"><i>More</i></span><span class=\"wiki-hellip\">&hellip;</span>"
      + "<div class=\"wiki-hidden\">a &lt; b</div>", context.toString());

    TBaseBuilderContext noJs = new TBaseBuilderContext();
    new WikiUtil(noJs).appendCutMarkup("More", "b", HighlightProcessorMarkup.create(""), true);
    assertEquals("<span class=\"wiki-plus\"></span><span class=\"wiki-cut-title\">More</span>"
      + "<span class=\"wiki-hellip\">&hellip;</span><div class=\"wiki-hidden\">b</div>", noJs.toString());
  }

  @Test
  void cleansHtmlAttributes() {
    // The value is trimmed, and its double quotes become single quotes.
    HtmlAttribute plain = new HtmlAttribute("title", " say \"hi\" ");
    assertEquals("title", plain.getKey());
    assertEquals("say 'hi'", plain.getValue());
    HtmlAttribute bare = new HtmlAttribute("checked", null);
    assertEquals("checked", bare.getKey());
    assertNull(bare.getValue());
    // An event handler attribute is rejected, with a null key, whatever its case.
    assertNull(new HtmlAttribute("OnClick", "go()").getKey());
    // Script schemes are caught regardless of case, an embedded tab or a character reference, and
    // a data: URL in src is rejected too.
    assertNull(new HtmlAttribute("href", "JavaScript:alert(1)").getKey());
    assertNull(new HtmlAttribute("href", "java\tscript:alert(1)").getKey());
    assertNull(new HtmlAttribute("href", "&#106;avascript:alert(1)").getKey());
    assertNull(new HtmlAttribute("src", "data:text/html,x").getKey());
  }
}
