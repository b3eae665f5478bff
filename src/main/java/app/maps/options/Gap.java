package app.maps.options;

public final class Gap
  extends PatternItem
{
  public final float length;
  
  /**
   * Negative lengths are clamped to 0, so Gap(-3f) has length 0.0. NaN stays NaN because Math.max
   * propagates it.
   */
  public Gap(float paramFloat)
  {
    super(2, Math.max(paramFloat, 0.0F));
    float f = Math.max(paramFloat, 0.0F);
    length = f;
  }
  
  public String toString()
  {
    float f = length;
    return "[Gap: length=" + f + "]";
  }
}
