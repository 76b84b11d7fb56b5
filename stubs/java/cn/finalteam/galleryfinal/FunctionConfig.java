/*
 * Stand-in for FunctionConfig of the GalleryFinal library (cn.finalteam.galleryfinal), which is not
 * served. Written for this project: the crop settings PickActivity applies.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final int cropWidth;
    private final int cropHeight;
    private final boolean cropSquare;
    private final boolean forceCrop;

    private FunctionConfig(Builder builder) {
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        cropSquare = builder.cropSquare;
        forceCrop = builder.forceCrop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public static class Builder {
        private int cropWidth;
        private int cropHeight;
        private boolean cropSquare;
        private boolean forceCrop;

        /** Accepted for the callers' sake: the stand-in has no edit screen. */
        public Builder setEnableEdit(boolean enableEdit) {
            return this;
        }

        /** Accepted for the callers' sake: the stand-in crops only as setCropSquare/setForceCrop say. */
        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public Builder setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
