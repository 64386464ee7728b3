/*
 * Registers the localizer and type converter beans, then runs the command named by the first
 * argument. The five processor commands read all of standard input, build one processor over it,
 * run it into a fresh builder context and print the result. "help" prints the rendered reference
 * page, then replays four sandbox events in order and prints the responses to each. The beans are
 * registered before any processor or page is built, as the tests also do before rendering.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;
import jetbrains.mps.internationalization.runtime.Localizer;
import jetbrains.mps.webr.runtime.component.CommandResponse;
import jetbrains.mps.webr.runtime.converter.TypeConvertManager;
import jetbrains.mps.webr.runtime.templateComponent.TemplateComponent;
import jetbrains.mps.webr.runtime.templateComponent.TemplateHost;
import jetbrains.mps.webr.wiki.processor.runtime.HighlightProcessorMarkup;
import jetbrains.mps.webr.wiki.processor.runtime.HtmlTextCallerProcessor;
import jetbrains.mps.webr.wiki.processor.runtime.IWikiProcessor;
import jetbrains.mps.webr.wiki.processor.runtime.StackTraceProcessorJavaRemoveMarkup;
import jetbrains.mps.webr.wiki.processor.runtime.StackTraceProcessorNetRemoveMarkup;
import jetbrains.mps.webr.wiki.processor.runtime.WikiHelp_HtmlTemplateComponent;
import jetbrains.springframework.configuration.runtime.ServiceLocator;

/**
 * The example host: runs one processor over standard input, or renders the wiki reference page and
 * clicks through its sandbox as a browser would.
 */
public class WikiExample {
  /**
   * Printed to standard error for a missing or unknown command, just before the exit with status
   * 2.
   */
  private static final String USAGE = "usage: WikiExample highlight|java-trace|net-trace|html|html-text < wiki text\n"
    + "       WikiExample help [typed text]";

  public static void main(String[] args) throws IOException {
    ServiceLocator.registerBean("localizer", new Localizer("wiki.messages"));
    ServiceLocator.registerBean("typeConvertManager", new TypeConvertManager());
    // With no arguments the command is the empty String, which matches no case and reaches the
    // usage branch.
    String command = args.length > 0 ? args[0] : "";
    switch (command) {
      case "highlight":
        HighlightProcessorMarkup highlighter = HighlightProcessorMarkup.create(readInput());
        // This is the only command that asks for the prewrapped div; the tests show that a plain
        // create writes no wrapper.
        highlighter.setWrapWithDiv(true);
        print(highlighter);
        break;
      case "java-trace":
        print(StackTraceProcessorJavaRemoveMarkup.create(readInput()));
        break;
      case "net-trace":
        print(StackTraceProcessorNetRemoveMarkup.create(readInput()));
        break;
      case "html":
        print(HtmlTextCallerProcessor.getInstance().createProcessor(readInput()));
        break;
      case "html-text":
        print(HtmlTextCallerProcessor.getInstance().createRemoveMarkupProcessor(readInput()));
        break;
      case "help":
        // The optional second argument is the text typed into the sandbox; when it is absent, an
        // empty String is typed.
        help(args.length > 1 ? args[1] : "");
        break;
      default:
        System.err.println(USAGE);
        System.exit(2);
    }
  }

  /**
   * Reads until end of input and decodes as UTF-8, so empty input gives "" rather than null.
   */
  private static String readInput() throws IOException {
    return new String(System.in.readAllBytes(), StandardCharsets.UTF_8);
  }

  /**
   * processSafe writes into the context and returns "", so the return value is ignored. Errors are
   * logged rather than thrown, so a failure still prints whatever was written before it.
   */
  private static void print(IWikiProcessor processor) {
    TBaseBuilderContext context = new TBaseBuilderContext();
    processor.processSafe(context);
    System.out.println(context);
  }

  /**
   * The order matters: clicking Try on row 0 opens the sandbox with that row's sample, and the
   * typing, clearing and closing events then act on that open sandbox.
   */
  private static void help(String typed) {
    Map<String, Object> parameters = TemplateComponent.newParamsMap();
    parameters.put("processor", HtmlTextCallerProcessor.getInstance());
    WikiHelp_HtmlTemplateComponent page = new WikiHelp_HtmlTemplateComponent(parameters);
    System.out.println(TemplateHost.render(page));
    // The sandbox widgets' ref paths come from the child component registered under "sandbox".
    TemplateComponent sandbox = TemplateComponent.getChildrenTemplateComponents(page).get("sandbox");
    print("Try row 0", TemplateHost.sendEvent(page, page.getRefPath("try"), "click", Map.of("p0", "0")));
    print("Type", TemplateHost.sendEvent(page, sandbox.getRefPath("textEditor"), "valuechange", Map.of("value", typed)));
    print("Clear", TemplateHost.sendEvent(page, sandbox.getRefPath("clearSandboxLink"), "click", Map.of()));
    print("Close", TemplateHost.sendEvent(page, sandbox.getRefPath("closeSandboxLink"), "click", Map.of()));
  }

  /**
   * Prints a header, then one line per response with its command and element id, and its HTML when
   * there is any; an "unload" response carries null HTML.
   */
  private static void print(String action, List<CommandResponse> responses) {
    System.out.println("== " + action);
    for (CommandResponse response : responses) {
      System.out.println(response.command() + " #" + response.elementId());
      if (response.html() != null) {
        System.out.println(response.html());
      }
    }
  }
}
