/*
 * Immutable value for the state of one split install session: its id, status, error code, two byte
 * counts, two nullable string lists, a nullable resolution intent and nullable split file intents.
 * equals and hashCode both use all nine fields, and toString prints all of them. The getters
 * return the stored references.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.List;

/** POJO that contains information about split request state. */
public final class SplitSessionState extends SplitSessionStateBase {

  public final int sessionId;
  public final int status;
  public final int errorCode;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  /**
   * The constructor stores the lists and intents as passed in without copying them, so a caller
   * that later changes a list also changes this state's equality and hash.
   */
  @Nullable public final List<String> moduleNames;
  @Nullable public final List<String> languages;
  @Nullable public final PendingIntent resolutionIntent;
  @Nullable public final List<Intent> splitFileIntents;

  /**
   * The annotations limit status and errorCode to the constant sets of SplitInstallSessionStatus
   * and SplitInstallErrorCode.
   */
  public SplitSessionState(
      int sessionId,
      @SplitInstallSessionStatus int status,
      @SplitInstallErrorCode int errorCode,
      long bytesDownloaded,
      long totalBytesToDownload,
      @Nullable List<String> moduleNames,
      @Nullable List<String> languages,
      @Nullable PendingIntent resolutionIntent,
      @Nullable List<Intent> splitFileIntents) {
    this.sessionId = sessionId;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.moduleNames = moduleNames;
    this.languages = languages;
    this.resolutionIntent = resolutionIntent;
    this.splitFileIntents = splitFileIntents;
  }

  @Override
  @Nullable
  public final List<String> getModuleNames() {
    return this.moduleNames;
  }

  @Override
  @Nullable
  public final List<String> getLanguages() {
    return this.languages;
  }

  @Override
  public final long getBytesDownloaded() {
    return this.bytesDownloaded;
  }

  @Override
  @Nullable
  public final List<Intent> getSplitFileIntents() {
    return this.splitFileIntents;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Any SplitSessionStateBase is compared through its getters, so an instance of another
    // subclass with equal values counts as equal. A null obj fails this test and gives false. A
    // null field matches only a null value.
    if (obj instanceof SplitSessionStateBase) {
      SplitSessionStateBase that = (SplitSessionStateBase) obj;
      return (this.sessionId == that.getSessionId())
          && (this.status == that.getStatus())
          && (this.errorCode == that.getErrorCode())
          && (this.bytesDownloaded == that.getBytesDownloaded())
          && (this.totalBytesToDownload == that.getTotalBytesToDownload())
          && ((this.moduleNames == null)
              ? (that.getModuleNames() == null)
              : this.moduleNames.equals(that.getModuleNames()))
          && ((this.languages == null)
              ? (that.getLanguages() == null)
              : this.languages.equals(that.getLanguages()))
          && ((this.resolutionIntent == null)
              ? (that.getResolutionIntent() == null)
              : this.resolutionIntent.equals(that.getResolutionIntent()))
          && ((this.splitFileIntents == null)
              ? (that.getSplitFileIntents() == null)
              : this.splitFileIntents.equals(that.getSplitFileIntents()));
    }
    return false;
  }

  @Override
  @SplitInstallErrorCode
  public final int getErrorCode() {
    return this.errorCode;
  }

  @Override
  @Deprecated
  @Nullable
  public final PendingIntent getResolutionIntent() {
    return this.resolutionIntent;
  }

  @Override
  public final int getSessionId() {
    return this.sessionId;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs the field in, wrapping as
    // int arithmetic. For example, sessionId 5 makes the first step 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.sessionId;
    h$ *= 1000003;
    h$ ^= this.status;
    h$ *= 1000003;
    h$ ^= this.errorCode;
    h$ *= 1000003;
    // Folds the long into an int by XORing its high and low 32 bits. For example, 2^32 + 7 gives 1
    // ^ 7 = 6.
    h$ ^= (int) ((this.bytesDownloaded >>> 32) ^ this.bytesDownloaded);
    h$ *= 1000003;
    h$ ^= (int) ((this.totalBytesToDownload >>> 32) ^ this.totalBytesToDownload);
    h$ *= 1000003;
    // Null references add 0, which matches equals treating two nulls as equal.
    h$ ^= (this.moduleNames == null) ? 0 : this.moduleNames.hashCode();
    h$ *= 1000003;
    h$ ^= (this.languages == null) ? 0 : this.languages.hashCode();
    h$ *= 1000003;
    h$ ^= (this.resolutionIntent == null) ? 0 : this.resolutionIntent.hashCode();
    h$ *= 1000003;
    h$ ^= (this.splitFileIntents == null) ? 0 : this.splitFileIntents.hashCode();
    return h$;
  }

  @Override
  @SplitInstallSessionStatus
  public final int getStatus() {
    return this.status;
  }

  @Override
  public final long getTotalBytesToDownload() {
    return this.totalBytesToDownload;
  }

  @Override
  public final String toString() {
    // Nulls print as "null" through String.valueOf. The two list fields are labelled
    // moduleNamesNullable and languagesNullable, and the prefix reads SplitInstallSessionState.
    return "SplitInstallSessionState{"
        + "sessionId="
        + this.sessionId
        + ", "
        + "status="
        + this.status
        + ", "
        + "errorCode="
        + this.errorCode
        + ", "
        + "bytesDownloaded="
        + this.bytesDownloaded
        + ", "
        + "totalBytesToDownload="
        + this.totalBytesToDownload
        + ", "
        + "moduleNamesNullable="
        + String.valueOf(this.moduleNames)
        + ", "
        + "languagesNullable="
        + String.valueOf(this.languages)
        + ", "
        + "resolutionIntent="
        + String.valueOf(this.resolutionIntent)
        + ", "
        + "splitFileIntents="
        + String.valueOf(this.splitFileIntents)
        + "}";
  }
}
