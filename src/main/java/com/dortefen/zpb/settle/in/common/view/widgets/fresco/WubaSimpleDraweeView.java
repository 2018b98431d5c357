/*
 * A GenericDraweeView base class that makes sure Fresco is initialized and fetches one pipeline
 * controller builder per view in each constructor. setImageURI builds and installs a controller
 * from that builder, reusing the existing controller. Subclasses reach the same builder through
 * getControllerBuilder.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.GenericDraweeView;

/**
 * 最上层的 fresco view
 */
public class WubaSimpleDraweeView extends GenericDraweeView {

    /**
     * The builder is fetched once in init and reused for every controller this view builds. It
     * stays null when the view is created in edit mode.
     */
    private PipelineDraweeControllerBuilder mSimpleDraweeControllerBuilder;

    public WubaSimpleDraweeView(Context context) {
        super(context);
        init(context);
    }

    public WubaSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WubaSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WubaSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor's preview, Fresco is neither initialized nor queried.
        // getControllerBuilder then returns null.
        if (isInEditMode()) {
            return;
        }

        // Fresco is initialized from the view's context only if the app has not done so already,
        // because the builder supplier below needs it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }

        mSimpleDraweeControllerBuilder = Fresco.getDraweeControllerBuilderSupplier().get();
        // A null builder fails at construction with NullPointerException, instead of failing later
        // when an image is set.
        Preconditions.checkNotNull(mSimpleDraweeControllerBuilder, "WubaSimpleDraweeView init mSimpleDraweeControllerBuilder is null");
    }

    public PipelineDraweeControllerBuilder getControllerBuilder() {
        return mSimpleDraweeControllerBuilder;
    }

    /**
     * 设置ImageURI
     *
     * @param uri           图片的URI
     */
    @Override
    public void setImageURI(Uri uri) {
        // In WubaDraweeView this two-argument overload is overridden, so the call dispatches to
        // the subclass's resize path.
        setImageURI(uri, null);
    }

    /**
     * 设置ImageURI
     *
     * @param uri           图片的URI
     * @param callerContext 调用方上下文
     */
    public void setImageURI(Uri uri, Object callerContext) {
        // The caller context and the Uri are set on the shared builder. setOldController lets
        // Fresco reuse the current controller when it can.
        setController(mSimpleDraweeControllerBuilder.setCallerContext(callerContext).setUri(uri).setOldController(getController()).build());
    }
}
