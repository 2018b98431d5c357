package com.dortefen.bangjob.operations.core.strategy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.view.OpViewHolder;

/**
 * Description:操作位的默认显示: a slot that is switched on and has a picture shows it; a tap on
 * the picture opens the slot's link, a tap on the close button hides the slot. A slot that is
 * off, or has no picture, is closed.
 */
public class BaseViewShow implements ViewShowStrategy {

    protected final Context mContext;

    public BaseViewShow(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void handleShow(Advertisement ad, OpViewHolder holder) {
        // With any of these null, nothing happens at all, and the slot is not closed either.
        if (ad == null || holder == null || holder.parent == null) {
            return;
        }
        // The constant comes first, so a null getOn() counts as off. An empty or null picture also
        // closes the slot.
        if (!Advertisement.SWITCH_ON.equals(ad.getOn()) || TextUtils.isEmpty(ad.getPicUrl())) {
            holder.parent.opClose();
            return;
        }
        loadImage(ad, holder);
    }

    protected void loadImage(Advertisement ad, OpViewHolder holder) {
        // The image is requested before show(), so a subclass that declines in show() has still
        // started the load.
        holder.image.setImageURI(Uri.parse(ad.getPicUrl()));
        show(ad, holder);
    }

    protected void show(final Advertisement ad, final OpViewHolder holder) {
        // The taps are wired before the slot becomes visible.
        handleClick(ad, holder);
        holder.parent.opShow();
        holder.parent.onOpShow(ad.getType());
    }

    /**
     * Wires the taps of a slot: the picture opens the link, the close button closes the slot.
     */
    protected void handleClick(final Advertisement ad, final OpViewHolder holder) {
        final String type = ad.getType();
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported even when the slot has no link.
                holder.parent.onOpClick(type);
                if (!TextUtils.isEmpty(ad.getLinkUrl())) {
                    // The manager gets the application context, while the page is opened from the
                    // slot view's own context.
                    OperationManager.getInstance(mContext.getApplicationContext())
                            .skipPage(holder.parent.getContext(), type, ad.getLinkUrl());
                }
            }
        });
        // A slot need not have a close button.
        if (holder.close != null) {
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close(ad, holder);
                }
            });
        }
    }

    protected void close(Advertisement ad, OpViewHolder holder) {
        holder.parent.opClose();
        holder.parent.onOpCloseClick(ad.getType());
    }

    /**
     * The slot is not shown this time (switched off, shown enough today, or nowhere to show it).
     */
    protected void dontShow(String type, OpViewHolder holder) {
        // Null-safe, unlike close(), because callers may lack a holder. The base class ignores
        // type.
        if (holder != null && holder.parent != null) {
            holder.parent.opClose();
        }
    }

    /**
     * The slot has no picture to show yet.
     */
    protected void noImageData(Advertisement ad, OpViewHolder holder) {
        // A null ad passes a null type.
        dontShow(ad == null ? null : ad.getType(), holder);
    }
}
