/*
 * Immutable record pairing a chunk index and offset with the ChunkSource they refer to.
 */
package unnamed;

public final class ChunkPointer {

  public final int index;
  public final int offset;
  public final ChunkSource source;

  public ChunkPointer(int index, int offset, ChunkSource source) {
    this.index = index;
    this.offset = offset;
    this.source = source;
  }
}
