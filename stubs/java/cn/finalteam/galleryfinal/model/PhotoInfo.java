/*
 * Stand-in for PhotoInfo of the GalleryFinal library (cn.finalteam.galleryfinal), which is not
 * served. Written for this project: the path of a picture PickActivity saved.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
