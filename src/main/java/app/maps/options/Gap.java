/*
 * A pattern item whose length is clamped to zero or more; new Gap(-3f) stores 0.
 */
package app.maps.options;

public final class Gap
  extends PatternItem
{
  public final float length;
  
  public Gap(float length)
  {
    super(2, Math.max(length, 0.0F));
    this.length = Math.max(length, 0.0F);
  }
  
  public String toString()
  {
    return "[Gap: length=" + length + "]";
  }
}
