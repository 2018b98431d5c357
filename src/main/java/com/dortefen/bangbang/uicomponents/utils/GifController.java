/*
 * Fluent helper that loads an animated image into a Fresco drawee view and limits how many times
 * it loops. Callers set the view, a resource id or URL, and optionally a loop count, then call
 * showGif. showGif builds an auto-playing controller whose listener replaces the loaded
 * animation's backend with one that reports the chosen loop count.
 */
package com.dortefen.bangbang.uicomponents.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

public class GifController {

    private SimpleDraweeView view;
    private Uri uri;
    /**
     * With the default of one, a loaded animation plays a single time unless setLoopCount is
     * called first.
     */
    private int loopCount = 1;

    public GifController setView(SimpleDraweeView view) {

        this.view = view;
        return this;
    }

    public GifController setGif(int resId) {

        // Builds a res-scheme URI whose path is the numeric resource id, the form Fresco's
        // pipeline reads for local resources.
        uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
        return this;
    }

    public GifController setGif(String url) {

        uri = Uri.parse(url);
        return this;
    }

    public GifController setLoopCount(int loopCount) {

        this.loopCount = loopCount;
        return this;
    }

    public void showGif(Context context) {

        // If the view, the source or the context is missing, nothing loads and no error is raised;
        // calling again after the missing setter has run works normally.
        if (view == null || uri == null || context == null) return;
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) //自动播放gif动画，fresco会帮我们自动释放和重新申请。
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable anim) {//设置循环次数
                        // Only AnimatedDrawable2 exposes a replaceable backend; static images and
                        // other animatables keep their own looping.
                        if (anim != null && anim instanceof AnimatedDrawable2) {
                            AnimatedDrawable2 animatable = (AnimatedDrawable2) anim;
                            animatable.setAnimationBackend(new LoopCountModifyingBackend(animatable.getAnimationBackend(), loopCount));
                        }
                    }
                })
                .build();
        view.setController(draweeController);
    }

    private static class LoopCountModifyingBackend extends AnimationBackendDelegate<AnimationBackend> {
        private int mLoopCount;

        public LoopCountModifyingBackend(AnimationBackend animationBackend, int loopCount) {
            super(animationBackend);
            mLoopCount = loopCount;
        }

        @Override
        public int getLoopCount() {
            return mLoopCount;
        }
    }
}
