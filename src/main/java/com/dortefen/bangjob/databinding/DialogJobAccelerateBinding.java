/*
 * Binds a dialog layout with a linear-layout root, a button, a text view and two image views to
 * typed final fields. Both inflate overloads build the tree and pass its root to bind. bind finds
 * the four children by id and throws naming the first absent one; otherwise it builds the
 * instance.
 */
package com.dortefen.bangjob.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobAccelerateBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts it to IMLinearLayout once all four children are found.
     */
    @NonNull
    private final IMLinearLayout rootView;
    
    @NonNull
    public final IMButton btnOk;
    
    @NonNull
    public final IMTextView des;
    
    @NonNull
    public final IMImageView imgBgHeader;
    
    @NonNull
    public final IMImageView imgClose;
    
    private DialogJobAccelerateBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMButton btnOk,
            @NonNull IMTextView des,
            @NonNull IMImageView imgBgHeader,
            @NonNull IMImageView imgClose) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.des = des;
        this.imgBgHeader = imgBgHeader;
        this.imgClose = imgClose;
    }
    
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static DialogJobAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static DialogJobAccelerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout's own root rather than the
        // parent; the parent only supplies layout parameters, and attachToParent true requires it
        // to be non-null.
        View root = inflater.inflate(R.layout.dialog_job_accelerate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @SuppressLint("ResourceType")
    @NonNull
    public static DialogJobAccelerateBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported if it is missing
        String name;
        // Each lookup sets id and name before its null check, so a break leaves them on the first
        // absent view for the throw below.
        missingId: {
            id = R.id.btn_ok;
            name = "btnOk";
            // A wrong view class under this id throws ClassCastException at the cast, before the
            // null check.
            @SuppressLint("ResourceType") IMButton btnOk = (IMButton) rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }
            
            id = R.id.des;
            name = "des";
            @SuppressLint("ResourceType") IMTextView des = (IMTextView) rootView.findViewById(id);
            if (des == null) {
                break missingId;
            }
            
            id = R.id.img_bg_header;
            name = "imgBgHeader";
            @SuppressLint("ResourceType") IMImageView imgBgHeader = (IMImageView) rootView.findViewById(id);
            if (imgBgHeader == null) {
                break missingId;
            }
            
            id = R.id.img_close;
            name = "imgClose";
            @SuppressLint("ResourceType") IMImageView imgClose = (IMImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }
            
            return new DialogJobAccelerateBinding((IMLinearLayout) rootView, btnOk, des,
                    imgBgHeader, imgClose);
        }
        // Example: btnOk and des found but no img_bg_header gives Missing required view with ID:
        // imgBgHeader.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
