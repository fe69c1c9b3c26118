package cn.garteno.dylan.step.utils;

import android.graphics.Bitmap;

import cn.garteno.dylan.step.model.ImagePiece;

import java.util.ArrayList;
import java.util.List;

/**
 * 帧动画图片的切割工具类
 * A sprite sheet is a grid of equal frames, xPiece columns by yPiece rows. Both methods return
 * xPiece * yPiece pieces whose index is their place in the list; they differ only in the order.
 */
public class FrameAnimationUtil {

    /**
     * 按行切割图片：从左到右，再从上到下
     * For a sheet of 8 columns and 4 rows, pieces 0-7 are the first row and 8-15 the second.
     * @param bitmap 图片
     * @param xPiece 列数
     * @param yPiece 行数
     * @return 切好的图片
     */
    public static List<ImagePiece> splitImage(Bitmap bitmap, int xPiece, int yPiece) {
        List<ImagePiece> pieces = new ArrayList<>(xPiece * yPiece);
        int pieceWidth = bitmap.getWidth() / xPiece;
        int pieceHeight = bitmap.getHeight() / yPiece;
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                pieces.add(piece(bitmap, i * xPiece + j, j * pieceWidth, i * pieceHeight, pieceWidth, pieceHeight));
            }
        }
        return pieces;
    }

    /**
     * 按列切割图片：从上到下，再从左到右（竖向排列的特效图）
     * For a sheet of 5 columns and 4 rows, pieces 0-3 are the first column and 4-7 the second.
     * @param bitmap 图片
     * @param xPiece 列数
     * @param yPiece 行数
     * @return 切好的图片
     */
    public static List<ImagePiece> splitImage2(Bitmap bitmap, int xPiece, int yPiece) {
        List<ImagePiece> pieces = new ArrayList<>(xPiece * yPiece);
        int pieceWidth = bitmap.getWidth() / xPiece;
        int pieceHeight = bitmap.getHeight() / yPiece;
        for (int j = 0; j < xPiece; j++) {
            for (int i = 0; i < yPiece; i++) {
                pieces.add(piece(bitmap, j * yPiece + i, j * pieceWidth, i * pieceHeight, pieceWidth, pieceHeight));
            }
        }
        return pieces;
    }

    private static ImagePiece piece(Bitmap bitmap, int index, int x, int y, int width, int height) {
        ImagePiece imagePiece = new ImagePiece();
        imagePiece.setIndex(index);
        imagePiece.setBitmap(Bitmap.createBitmap(bitmap, x, y, width, height));
        return imagePiece;
    }
}
