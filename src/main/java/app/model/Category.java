/*
 * Plain data for one category: id, display name, thumbnail file name.
 */
package app.model;

public class Category {
    public String id;
    public String name;
    public String thumbnail;
}
