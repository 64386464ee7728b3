/* Stand-in for the host framework's localizer: not the framework's code. */
package jetbrains.mps.internationalization.runtime;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;

/**
 * Messages by key from a properties bundle.
 */
public class Localizer {
  private final ResourceBundle bundle;

  public Localizer(String bundleName) {
    bundle = ResourceBundle.getBundle(bundleName);
  }

  public String localizedMsg(String key, Object... args) {
    return MessageFormat.format(bundle.getString(key), args);
  }

  public void localizedMsgForTemplateContent(String key, TBaseBuilderContext context) {
    context.append(localizedMsg(key));
  }
}
