package jetbrains.mps.webr.wiki.processor.runtime;

import java.util.List;

/**
 * The processors of one kind of wiki block, with its help entries.
 */
public interface WikiProcessor {

  IWikiProcessor createProcessor(String text);

  IWikiProcessor createRemoveMarkupProcessor(String text);

  List<WikiBlockHelp> getHelp();
}
