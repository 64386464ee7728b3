/* Stand-in for the host framework's closure types: not the framework's code. */
package jetbrains.mps.baseLanguage.closures.runtime;

public class _FunctionTypes {

  public interface _return_P0_E0<R> {
    R invoke();
  }

  public interface _void_P0_E0 {
    void invoke();
  }

  public interface _void_P1_E0<T> {
    void invoke(T t);
  }
}
