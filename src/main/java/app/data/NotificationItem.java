/*
 * Holder for an item's title, size text, path and file count, which are final, plus an icon
 * resource that can be changed. The constructor's fifth argument is not stored.
 */
package app.data;

public class NotificationItem {
  public final String size;
  public int iconRes;
  public final String path;
  public final int fileCount;
  public final String title;

  public NotificationItem(String title, String size, String path, int iconRes, int ignored, int fileCount) {
    this.title = title;
    this.size = size;
    this.iconRes = iconRes;
    this.fileCount = fileCount;
    this.path = path;
  }
}
