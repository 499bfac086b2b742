/*
 * Plain pair of a string key and an int value, with no behavior.
 */
package app.data;

public class Config {
    public String key;

    public int value;
}
