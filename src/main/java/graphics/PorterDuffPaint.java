/*
 * Paint subclass whose mode-taking constructors install a PorterDuffXfermode, so everything drawn
 * with it is composited by that blend mode. The flag constructors pass their flags to Paint
 * unchanged.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class PorterDuffPaint extends Paint {

  public PorterDuffPaint() {

  }

  // Text locale changes are ignored.
  @Override
  public void setTextLocales(LocaleList localeList) {

  }

  public PorterDuffPaint(int flags) {
    super(flags);
  }

  public PorterDuffPaint(int flags, PorterDuff.Mode mode) {
    super(flags);
    setXfermode(new PorterDuffXfermode(mode));
  }

  public PorterDuffPaint(PorterDuff.Mode mode) {
    super();
    setXfermode(new PorterDuffXfermode(mode));
  }

}
