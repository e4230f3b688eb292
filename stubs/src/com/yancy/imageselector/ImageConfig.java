// Stand-in for the yancy image selector's com.yancy.imageselector.ImageConfig.
package com.yancy.imageselector;

/**
 * How the picker runs: the loader that shows the pictures and how many may be chosen.
 */
public class ImageConfig {
    private final ImageLoader imageLoader;
    private final int maxSize;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        maxSize = builder.maxSize;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private int maxSize = 9;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
