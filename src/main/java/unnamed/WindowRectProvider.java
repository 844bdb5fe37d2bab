/*
 * Supplies an activity's window bounds as a Rect, with a shared default instance; implementations
 * may fail with reflection-related checked exceptions.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

public interface WindowRectProvider {
  public static final WindowRectProviderDefaults DEFAULT_PROVIDER = WindowRectProviderDefaults.INSTANCE;

  Rect getWindowRect(Activity activity) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}
