/*
 * Lists four constant choices: no hash, SHA1, CRC32 and PBKDF2.
 */
package unnamed;

public enum DialogData {
  NO_HASH,
  SHA1,
  CRC32,
  PBKDF2
}
