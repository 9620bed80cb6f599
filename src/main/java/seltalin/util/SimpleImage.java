/*
 * Holds an image as a flat row-major int array of packed pixels, filled from another SimpleImage
 * or a BufferedImage and compared pixel by pixel. Every size change goes through ensureSize, which
 * only grows the array, so the buffer can stay longer than width * height until tightenSpace trims
 * it.
 */
package seltalin.util;

import java.awt.image.BufferedImage;

public class SimpleImage {
    /**
     * Pixel (x, y) sits at index y * width + x; the length is at least width * height but may be
     * larger.
     */
    private int[] data;
    private int width;
    private int height;
    
    public SimpleImage() {
        this.data = new int[0];
    }
    
    public SimpleImage(int width, int height) {
        this.width = width;
        this.height = height;
        ensureSize();
    }
    
    public void setSize(SimpleImage image) {
        setSize(image.width, image.height);
    }
    
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        ensureSize();
    }
    
    public void set(SimpleImage image) {
        setSize(image);
        // Copies only width * height entries, so spare capacity in the source array is not carried
        // over.
        System.arraycopy(image.data, 0, this.data, 0, this.height * this.width);
    }
    
    public void set(BufferedImage image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
        ensureSize();
        // Reads packed ARGB ints with a scan stride equal to width, so the rows land back to back
        // in data.
        image.getRGB(0, 0, this.width, this.height, this.data, 0, this.width);
    }
    
    public void set(int x, int y, int value) {
        // With width 4, pixel (1, 2) maps to index 2 * 4 + 1 = 9.
        this.data[y * this.width + x] = value;
    }
    
    public int get(int x, int y) {
        return this.data[y * this.width + x];
    }
    
    public int getHeight() {
        return this.height;
    }
    
    public int getWidth() {
        return this.width;
    }
    
    public void tightenSpace() {
        // Shrinks the array to exactly width * height and keeps the leading pixels.
        if (this.data != null && this.data.length > this.height * this.width) {
            int[] newData = new int[this.height * this.width];
            System.arraycopy(this.data, 0, newData, 0, this.height * this.width);
            this.data = newData;
        }
    }
    
    public void ensureSize() {
        // Grows only: an array that is already big enough is kept as is. On growth the old
        // contents are copied to the start of the new array, so pixel positions shift if the width
        // changed.
        if (this.data == null || this.data.length < this.height * this.width) {
            int[] newData = new int[this.height * this.width];
            if (this.data != null) {
                System.arraycopy(this.data, 0, newData, 0, this.data.length);
            }
            this.data = newData;
        }
    }
    
    // Per-channel absolute RGB difference; the alpha channel is dropped.
    public void difference(SimpleImage other, SimpleImage result) {
        // With mismatched sizes the method returns early and leaves result untouched.
        if (getHeight() != other.getHeight() || getWidth() != other.getWidth()) return;
        result.setSize(getWidth(), getHeight());
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                int color = get(x, y);
                int otherColor = other.get(x, y);
                // For 0xFF102030 against 0x00205010 the channel differences are 0x10, 0x30 and
                // 0x10, so the stored pixel is 0x103010 with zero alpha.
                int rDiff = Math.abs(((color >> 16) & 0xFF) - ((otherColor >> 16) & 0xFF));
                int gDiff = Math.abs(((color >> 8) & 0xFF) - ((otherColor >> 8) & 0xFF));
                int bDiff = Math.abs(((color >> 0) & 0xFF) - ((otherColor >> 0) & 0xFF));
                result.set(x, y, (rDiff << 16) | (gDiff << 8) | (bDiff << 0));
            }
        }
    }
    
    public SimpleImage difference(SimpleImage other) {
        // Returns null on a size mismatch before any result is allocated.
        if (getHeight() != other.getHeight() || getWidth() != other.getWidth()) return null;
        SimpleImage result = new SimpleImage(getWidth(), getHeight());
        difference(other, result);
        return result;
    }
}
