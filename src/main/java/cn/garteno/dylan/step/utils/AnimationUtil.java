package cn.garteno.dylan.step.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画的操作工具类
 */
public class AnimationUtil {

    /**
     * 设置view在水平方向上的位移
     * @param view 需要位移的对象
     * @param fromX 开始的位置
     * @param toX 结束的位置
     * @param milliseconds 持续的时间
     */
    public static void translateAnimation(View view ,int fromX ,int toX,int milliseconds){

        // ofFloat widens the int positions to float. translationX is an offset from the view's
        // layout position, not an absolute screen coordinate.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                "translationX", fromX, toX);
        anim.setDuration(milliseconds);
        anim.setTarget(view);
        // start() returns at once, and the view moves over the given milliseconds. A call made
        // while an earlier animation on the same view is still running starts a second animator.
        anim.start();

    }

    /**
     * 设置view在垂直方向上的位移
     * @param view 需要位移的对象
     * @param fromY 开始的位置
     * @param toY 结束的位置
     * @param milliseconds 持续的时间
     */
    public static void translateAnimationy(View view ,int fromY ,int toY,int milliseconds){

        ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                "translationY", fromY, toY);
        anim.setDuration(milliseconds);
        anim.setTarget(view);
        anim.start();

    }

    /**
     * 设置view在水平方向上的缩放
     * @param view 被操作的对象
     * @param fromx
     * @param tox
     */
    public static void scaleAnimationx(View view ,float fromx ,float tox){

        // Duration is fixed at 500 ms here and in scaleAnimationy, so callers cannot change it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", fromx, tox);
        anim.setDuration(500);
        anim.setTarget(view);
        anim.start();

    }

    /**
     * 设置view在垂直方向上的缩放
     * @param view 被操作的对象
     * @param fromy
     * @param toy
     */
    public static void scaleAnimationy(View view ,float fromy ,float toy){
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY", fromy, toy);
        anim.setDuration(500);
        anim.setTarget(view);
        anim.start();
    }

    /**
     * 设置透明度的变化
     * @param view 被操作对象
     * @param fromA
     * @param toA
     * @param milliseconds 持续时间
     */
    public static void alphAnimationy(View view ,int fromA ,int toA ,int milliseconds){

        // fromA and toA are ints, so only the endpoints 0 (transparent) and 1 (opaque) make sense.
        // Fractional alpha values cannot be passed.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                "alpha", fromA, toA);
        anim.setDuration(milliseconds);
        anim.setTarget(view);
        anim.start();
    }

}
