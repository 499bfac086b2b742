/*
 * One watched key and its status string, stored as JSON by WatcherFragment.
 */
package app.data;

public class WatchedKey {
  public String key;
  public String status;
}
