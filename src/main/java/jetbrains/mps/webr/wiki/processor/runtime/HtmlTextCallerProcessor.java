/*
 * Supplies the wiki processors for the html-text caller block through one shared instance. Both
 * factory methods first strip carriage returns from the input with clean, then pass the result to
 * the markup or remove-markup processor. getHelp builds a one-entry help list on its first call
 * and returns that same list on every later call, from any thread.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import java.util.ArrayList;
import java.util.List;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;
import jetbrains.mps.internal.collections.runtime.ListSequence;
import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

public class HtmlTextCallerProcessor implements WikiProcessor {
  /**
   * Built once by getHelp and then handed to every caller as the same list object.
   */
  private static List<WikiBlockHelp> HELP;
  private static volatile boolean HELP_READY;
  private static HtmlTextCallerProcessor INSTANCE;

  private HtmlTextCallerProcessor() {
  }

  public String clean(String arg) {
    if (arg == null) {
      return null;
    }
    // cut \r
    {
      // Counting the non-'\r' characters first sizes the array exactly; for "a\r\nb" the count is
      // 3 and the result is "a\nb".
      int count = 0;
      for (int i = 0; i < arg.length(); i++) {
        count += ((arg.charAt(i) == '\r') ? 0 : 1);
      }
      char[] chars = new char[count];
      int index = 0;
      for (int i = 0; i < arg.length(); i++) {
        if (arg.charAt(i) != '\r') {
          chars[index++] = arg.charAt(i);
        }
      }
      return new String(chars);
    }
  }

  @Override
  public IWikiProcessor createProcessor(String text) {
    HtmlTextCallerProcessorMarkup result = HtmlTextCallerProcessorMarkup.create(clean(text));
    // Only the markup processor is told to wrap its output in a div; the remove-markup processor
    // below is returned as created.
    result.setWrapWithDiv(true);
    return result;
  }

  @Override
  public IWikiProcessor createRemoveMarkupProcessor(String text) {
    return HtmlTextCallerProcessorRemoveMarkup.create(clean(text));
  }

  @Override
  public List<WikiBlockHelp> getHelp() {
    // Double-checked flag: HELP is filled inside the class lock and the volatile HELP_READY is set
    // only after the list is complete, so a thread that sees it true sees the whole list.
    if (!(HELP_READY)) {
      synchronized (HtmlTextCallerProcessor.class) {
        if (!(HELP_READY)) {
          HELP = ListSequence.fromList(new ArrayList<WikiBlockHelp>());
          // Both texts are wrapped in functions, so the localizer lookup and the sample building
          // run only when those functions are invoked, not while the class lock is held.
          ListSequence.fromList(HELP).addElement(new WikiBlockHelp(new _FunctionTypes._return_P0_E0<String>() {
            @Override
            public String invoke() {
              return ((Localizer) ServiceLocator.getBean("localizer")).localizedMsg("HtmlText.HtmlTextCaller");
            }
          }, new _FunctionTypes._return_P0_E0<String>() {
            @Override
            public String invoke() {
              return HtmlTextCallerProcessor.concat("{html}\n" + WikiUtil.getSampleHtml() + "\n{html}");
            }
          }, true));

          HELP_READY = true;
        }
      }
    }
    return HELP;
  }

  public static HtmlTextCallerProcessor getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new HtmlTextCallerProcessor();
    }
    return INSTANCE;
  }

  private static String concat(String... strings) {
    StringBuilder sb = new StringBuilder();
    // With a single argument, as in getHelp, the string comes back unchanged; with "a" and "b" the
    // result is "a\nb", since no separator follows the last part.
    for (int i = 0; i < strings.length; i++) {
      sb.append(strings[i]);
      if (i < strings.length - 1) {
        sb.append('\n');
      }
    }
    return sb.toString();
  }
}
