/*
 * Read-only accessors for a media item: its text details and path, its size, a start and an end
 * time, and several boolean state flags such as lock, selection and playback.
 */
package unnamed;

public interface MediaItemInfo
{
	public boolean isLocked();
	public boolean isVisible();
	public boolean isAvailable();
	public String getTitle();
	public long getSize();
	public long getStartTime();
	public boolean isFavorite();
	public String getSubtitle();
	public String getPath();
	public boolean isSelected();
	public long getEndTime();
	public boolean isDownloaded();
	public String getMimeType();
	public boolean isPlaying();
}
