/*
 * Contract for a named payload that exposes a byte buffer and its length.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface PayloadSource {
   enum PayloadType {
      MULTIPART,
      URL,
      ECP,
      INVALID
   }

   ByteBuffer getBuffer();

   int getLength();

   String getName();
}
