package app.data;

public class NotificationItem {
  public final String body;
  public int count;
  public final String sender;
  public final int timestamp;
  public final String title;

  /**
   * The fifth argument is accepted but not stored.
   */
  public NotificationItem(String title, String body, String sender, int count, int ignored, int timestamp) {
    this.title = title;
    this.body = body;
    this.count = count;
    this.timestamp = timestamp;
    this.sender = sender;
  }
}
