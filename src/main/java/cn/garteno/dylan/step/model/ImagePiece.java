package cn.garteno.dylan.step.model;

import android.graphics.Bitmap;

/**
 * One frame cut from a sprite sheet, with its position in the sheet.
 */
public class ImagePiece {

    private int index;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
