package app.maps.options;

/** One map tile image: its size in pixels and its encoded image data. */
public final class Tile
{
  public final int width;
  public final int height;
  public final byte[] data;

  public Tile(int paramInt1, int paramInt2, byte[] paramArrayOfByte)
  {
    width = paramInt1;
    height = paramInt2;
    data = paramArrayOfByte;
  }
}
