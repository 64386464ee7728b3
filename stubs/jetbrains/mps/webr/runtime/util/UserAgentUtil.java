/* Stand-in for the host web framework's browser detection: not the framework's code. */
package jetbrains.mps.webr.runtime.util;

import jetbrains.mps.webr.runtime.templateComponent.TemplateHost;

public class UserAgentUtil {

  /**
   * From the User-Agent of the current request: MSIE or Trident means Internet Explorer.
   */
  public static UserBrowser getUserBrowser() {
    String userAgent = TemplateHost.getUserAgent();
    return userAgent != null && (userAgent.contains("MSIE") || userAgent.contains("Trident"))
      ? UserBrowser.INTERNET_EXPLORER
      : UserBrowser.OTHER;
  }
}
