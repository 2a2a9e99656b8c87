/*
 * Holds one app shown in the grid: its card title, its store id and the thumbnail address Glide
 * loads; the empty constructor leaves all three null.
 */
package app.owner;

/**
 * appId is what OpenStoreListener puts into the store link when the thumbnail is tapped.
 */
public class AppRecord {

    public String title;
    public String appId;
    public String imageUrl;

    public AppRecord() {
    }

    public AppRecord(String title, String appId, String imageUrl) {
        this.title = title;
        this.appId = appId;
        this.imageUrl = imageUrl;
    }
}
