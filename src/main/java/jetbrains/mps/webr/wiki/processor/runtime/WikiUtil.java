/*
 * Helpers for wiki rendering: an instance wraps a builder context and writes collapsible cut
 * blocks into it, while the static methods return sample texts, a line break that depends on the
 * browser, and localized help snippets. Each localized string is fetched through ServiceLocator
 * from the "localizer" bean at the time of the call.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;
import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.mps.webr.runtime.util.UserAgentUtil;
import jetbrains.mps.webr.runtime.util.UserBrowser;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

public class WikiUtil {

  /**
   * A fixed multi-line stack trace for use as sample text, with its frames tab-indented below the
   * exception name.
   */
  private static final String SAMPLE_STACKTRACE = "java.lang.NullPointerException\n" +
    "\tat com.SomeClass.someMethod(SomeClass.java:20)\n" +
    "\tat com.SomeClass.someMethod2(SomeClass.java:10)";

  /**
   * Fragments of a cut block that appendCutMarkup writes in order, placing the head and the
   * processed body between them; index 1 holds only the onclick attribute, so it can be skipped.
   */
  private static String[] cutMarkup = new String[]{
    "<span class=\"wiki-plus",
    "\" onclick=\"WikiUtil.wikiCollapse(this)",
    "\"></span><span class=\"wiki-cut-title\">",
    "</span><span class=\"wiki-hellip\">&hellip;</span>" + "<div class=\"wiki-hidden\">",
    "</div>"
  };

  /**
   * Sample input that mixes a {code} block with a lang option and two fenced blocks, one naming a
   * language and one without.
   */
  public static final String codeHelpSample1 =
    "{code lang=hs}\n" +
    "-- Point-free style\n" +
    "fib :: Integer -> Integer\n" +
    "fib = (fibs !!)\n" +
    "       where fibs = 0 : scanl (+) 1 fibs\n" +
    " \n" +
    "-- Explicit\n" +
    "fib :: Integer -> Integer\n" +
    "fib n = fibs !! n\n" +
    "        where fibs = 0 : scanl (+) 1 fibs\n" +
    "{code}\n" +
    "\n" +
    "```css\n" +
    ".wikicode {\n" +
    "  background-color: #f9f9f9;\n" +
    "  border: 1px dashed  #2f6fab;\n" +
    "  color: black;\n" +
    "  line-height: 140%;\n" +
    "  padding: 5px 10px;\n" +
    "  overflow-x: auto;\n" +
    "}\n" +
    "```\n" +
    "\n" +
    "```\n" +
    "input.translate(string.maketrans(\"ATGC\", \"TACG\"))[::-1]\n" +
    "```";
  /**
   * Sample with colon-introduced options separated by a pipe; unlike the first sample, it has no
   * newline after the opening tag or before the closing one.
   */
  public static final String codeHelpSample2 =
    "{code:lang=scala|title=Code}" +
    "object HelloWorld {\n" +
    "  def main(args: Array[String]) {\n" +
    "    println(\"Hello, world!\")\n" +
    "  }\n" +
    "}" +
    "{code}";

  public static final String PLAIN_TEXT = "text";


  private TBaseBuilderContext builderContext;

  public WikiUtil(TBaseBuilderContext bc) {
    builderContext = bc;
  }

  /**
   * Head is appended as it stands, while body goes through a clone of the processor; noJs true
   * drops the onclick, and a null noJs throws on unboxing. Example: head "Details" with noJs false
   * gives the plus span with onclick, a title span holding Details, the ellipsis, then the hidden
   * div with the processed body, then the closing div.
   */
  public void appendCutMarkup(String head, String body, IWikiProcessor processor,  Boolean noJs) {
    builderContext.append(cutMarkup[0]);
    if (!noJs) builderContext.append(cutMarkup[1]);
    builderContext.append(cutMarkup[2]);
    builderContext.append(head);
    builderContext.append(cutMarkup[3]);
    // The cloned processor writes the body straight into the shared builder context, between the
    // hidden div's opening and closing fragments.
    processor.clone(body).processSafe(builderContext);
    builderContext.append(cutMarkup[4]);
  }

  public static String getSampleStackTrace() {
    return SAMPLE_STACKTRACE;
  }

  /**
   * Returns a CRLF pair when the user agent is detected as INTERNET_EXPLORER and an HTML break tag
   * for every other browser.
   */
  public static String newLine() {
    return UserAgentUtil.getUserBrowser() == UserBrowser.INTERNET_EXPLORER
      ? "\r\n"
      : "<br/>";
  }

  /**
   * Joins the localized messages and a fixed list of language names inside a small-font div; one
   * message receives the lang option markup and the code tag markup as its arguments.
   */
  public static String getCodeHelpText() {
    return ((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("WikiUtil.Code_highlighter")
           + "<br/><br/>"
           + "<div style=\"font-size: x-small;\">"
           + ((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("WikiUtil.By_default_code_highlighter_supports_C_C_C#_Java_JavaScript_Perl_Python_Ruby_and_SH_languages")
           + ((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("WikiUtil.To_enable_highlighting_for_additional_languages_use", " <em>'lang=&lt;langname&gt;'</em> ", " <em>code</em> ")
           + ((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("WikiUtil.Supported_additional_languages")
           + "apollo (AGC/AEA Assembly Language), css, hs (Haskell), lisp, lua, ml, scala, sql, vb, vhdl, wiki, yaml, tex, xq," +
           " tcl, proto, pascal, n (Nemerle), mumps, matlab, llvm, erlang, dart, clj (Clojure), basic, kt (Kotlin)" +
           "</div>";
  }

  /**
   * Builds a fixed bordered HTML block, appends a localized caption inside bold italics, then
   * closes the div.
   */
  public static String getSampleHtml() {
    StringBuilder b = new StringBuilder("<div style=\"border-left: #0066cc solid 2px; padding-left: 6px\">\n" +
                                        "    <a href=\"http://www.vendor.example/tracker/\" target=\"blank\"><h4 style=\"margin:5px\">YouTrack</h4></a>\n" +
                                        "    <b><i>");
    b.append(((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("WikiUtil.Agile_Issue_Project_Tracker"));
    b.append("</i></b>\n</div>");
    return b.toString();
  }

}
