/* Stand-in for the host's bean registry: not the framework's code. */
package jetbrains.springframework.configuration.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * The beans that the host registered by name.
 */
public class ServiceLocator {
  private static final Map<String, Object> BEANS = new HashMap<String, Object>();

  public static void registerBean(String name, Object bean) {
    BEANS.put(name, bean);
  }

  public static Object getBean(String name) {
    Object bean = BEANS.get(name);
    if (bean == null) {
      throw new IllegalStateException("No bean named '" + name + "' is registered");
    }
    return bean;
  }
}
