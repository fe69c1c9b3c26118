/*
 * Builds frame animations from a sprite-sheet Bitmap and re-encodes single bitmaps. The four
 * animation builders follow one path. FrameAnimationUtil cuts the sheet into ImagePiece frames
 * with splitImage or splitImage2. The pieces from index start up to end are optionally mirrored
 * left to right, wrapped as BitmapDrawables and added to a new AnimationDrawable. The plain
 * builders show each frame for 150 ms; the fast ones use 90 ms and append a caller-supplied still
 * Drawable as the final frame. compressImage stands apart and round-trips one bitmap through JPEG.
 */
package cn.garteno.dylan.step.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.garteno.dylan.step.model.ImagePiece;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片的通用工具类
 */
public class DrawableUtil {

    /**
     * 根据运行时的画面，计算出一张帧动画
     * @param bmpleft   图片对象
     * @param w         图片的宽度
     * @param h         图片的高度
     * @param start     开始的帧位置
     * @param end       结束的帧位置
     * @param scale
     * @return
     */
    public static AnimationDrawable calDrawable(
            Bitmap bmpleft, int w, int h, int start, int end, boolean scale) {

        List<ImagePiece> imagePieces = FrameAnimationUtil.splitImage(bmpleft,w,h);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // end is exclusive: start 2 and end 6 add pieces 2, 3, 4 and 5, four frames lasting 600 ms
        // at 150 ms each. An end beyond the piece count makes get throw IndexOutOfBoundsException.
        for (int i=start ; i<end ;i++) {
            ImagePiece imagePiece = imagePieces.get(i);
            Bitmap bitmap = imagePiece.getBitmap();
            if (scale){ //左右翻转
                int mWidth=bitmap.getWidth();
                int mHeight=bitmap.getHeight();
                Matrix matrix = new Matrix();
                // Scale -1 on x mirrors the frame horizontally; createBitmap returns a new
                // filtered bitmap and leaves the piece's own bitmap as it was.
                matrix.setScale(-1, 1);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight,matrix, true);
            }
            Drawable drawable = new BitmapDrawable(bitmap);
            // The AnimationDrawable is not set to one-shot here, so by default it loops through
            // these frames.
            animationDrawable.addFrame(drawable, 150);
        }
        return animationDrawable;
    }

    /**
     * 根据运行时的画面，计算出一张帧动画
     * @param bmpleft   图片对象
     * @param w         图片的宽度
     * @param h         图片的高度
     * @param start     开始的帧位置
     * @param end       结束的帧位置
     * @param scale
     * @return
     */
    public static AnimationDrawable calDrawable2(
            Bitmap bmpleft, int w, int h, int start, int end, boolean scale) {

        // Same as calDrawable except that the sheet is cut by splitImage2, so the frame indices
        // follow that method's layout.
        List<ImagePiece> imagePieces = FrameAnimationUtil.splitImage2(bmpleft,w,h);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i=start ; i<end ;i++) {
            ImagePiece imagePiece = imagePieces.get(i);
            Bitmap bitmap = imagePiece.getBitmap();
            if (scale){
                int mWidth=bitmap.getWidth();
                int mHeight=bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.setScale(-1, 1);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight,matrix, true);
            }
            Drawable drawable = new BitmapDrawable(bitmap);
            animationDrawable.addFrame(drawable, 150);
        }
        return animationDrawable;
    }


    /**
     * 压缩图片
     * @param image 图片对象
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return image;
        }
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 is JPEG's highest setting but still lossy, and JPEG has no alpha
            // channel, so transparency does not survive into the decoded copy.
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);  //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            byte[] bytes = baos.toByteArray();
            ByteArrayInputStream isBm = new ByteArrayInputStream(bytes);
            // decodeStream builds a new Bitmap from the JPEG bytes, or returns null if they cannot
            // be decoded.
            bitmap = BitmapFactory.decodeStream(isBm);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // 内存不足时返回null
        } finally {
            // The close runs on both the success path and the out-of-memory path; closing a
            // ByteArrayOutputStream has no effect on its data.
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
        }

        // Reached only after an OutOfMemoryError was caught, with bitmap still null, so the caller
        // gets null.
        return bitmap;
    }

    /**
     * 根据运行时的图像，生成帧动画
     * @param bmpleft 图片资源对象
     * @param w 图片宽
     * @param h 图片高
     * @param start 开始的帧
     * @param end 结束的帧
     * @param scale 是否翻转
     * @param drawable2 最后一帧显示的静止图片
     * @return 帧动画
     */
    public static AnimationDrawable calfastDrawable(
            Bitmap bmpleft, int w, int h, int start, int end, boolean scale, Drawable drawable2) {

        List<ImagePiece> imagePieces = FrameAnimationUtil.splitImage(bmpleft,w,h);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i=start ; i<end ;i++) {
            ImagePiece imagePiece = imagePieces.get(i);
            Bitmap bitmap = imagePiece.getBitmap();
            if (scale){
                int mWidth=bitmap.getWidth();
                int mHeight=bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.setScale(-1, 1);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight,matrix, true);
            }
            Drawable drawable = new BitmapDrawable(bitmap);
            // Fast variant: each frame lasts 90 ms instead of 150.
            animationDrawable.addFrame(drawable, 90);
        }
        // drawable2 goes after the loop, so with start 0 and end 4 a cycle has five frames and
        // lasts 450 ms, ending on the still image.
        animationDrawable.addFrame(drawable2, 90);
        return animationDrawable;
    }

    /**
     * 根据运行时的图像，生成帧动画
     * @param bmpleft 图片资源对象
     * @param w 图片宽
     * @param h 图片高
     * @param start 开始的帧
     * @param end 结束的帧
     * @param scale 是否翻转
     * @param drawable2 最后一帧显示的静止图片
     * @return 帧动画
     */
    public static AnimationDrawable calfastDrawable2(
            Bitmap bmpleft, int w, int h, int start, int end, boolean scale, Drawable drawable2) {

        // Same as calfastDrawable but the sheet is cut with splitImage2.
        List<ImagePiece> imagePieces = FrameAnimationUtil.splitImage2(bmpleft,w,h);
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i=start ; i<end ;i++) {
            ImagePiece imagePiece = imagePieces.get(i);
            Bitmap bitmap = imagePiece.getBitmap();
            if (scale){
                int mWidth=bitmap.getWidth();
                int mHeight=bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.setScale(-1, 1);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight,matrix, true);
            }
            Drawable drawable = new BitmapDrawable(bitmap);
            animationDrawable.addFrame(drawable, 90);
        }
        // drawable2 is added as given and is not mirrored, even when scale is true.
        animationDrawable.addFrame(drawable2, 90);
        return animationDrawable;
    }
}
