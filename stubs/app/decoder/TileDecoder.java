package app.decoder;

/**
 * Stand-in for the map engine's vector tile decoder. No tile is decoded here.
 */
public class TileDecoder {
}
