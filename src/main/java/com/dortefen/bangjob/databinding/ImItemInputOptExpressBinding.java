/*
 * Wraps a layout whose root is itself a single IMTextView, so the binding has no child fields and
 * getRoot is its only accessor. inflate builds the view and hands it to bind, which casts it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImItemInputOptExpressBinding implements ViewBinding {
    private final IMTextView rootView;

    private ImItemInputOptExpressBinding(IMTextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMTextView getRoot() {
        return this.rootView;
    }

    public static ImItemInputOptExpressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImItemInputOptExpressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.im_item_input_opt_express, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ImItemInputOptExpressBinding bind(View view) {
        // There are no children to find, so the only check is for a null root, reported as
        // "rootView". A root of any other class fails the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ImItemInputOptExpressBinding((IMTextView) view);
    }
}
