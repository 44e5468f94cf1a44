/*
 * Integer result codes, with -1 for no result and 0 for success.
 */
package unnamed;

public interface ResultCodes {
   int CODE_CANCELED = 1;
   int CODE_FAILED = 2;
   int CODE_NONE = -1;
   int CODE_OK = 0;
   int CODE_RETRY = 3;
}
