package app.maps.options;

/** Supplies the tile images of a tile overlay. */
public interface TileProvider
{
  Tile getTile(int x, int y, int zoom);
}
