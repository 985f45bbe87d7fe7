/*
 * Immutable holder of one drawable resource id, read by the gallery adapter to draw each cell.
 */
package lockscreen.gpaddy.com.exescarywallpapers.model;

/**
 * One bundled picture, by its drawable resource id.
 */
public class ImageItem {
    private final int resourceId;

    public ImageItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
