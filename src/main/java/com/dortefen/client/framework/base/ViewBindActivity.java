package com.dortefen.client.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen shown through its view binding: onCreate inflates the binding class that the screen
 * names (ViewBindActivity&lt;XxxBinding&gt;) and shows its root; the screen reads its views from
 * binding.
 */
public class ViewBindActivity<VB extends ViewBinding> extends RxActivity {

    public VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        if (binding != null) {
            setContentView(binding.getRoot());
        }
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Class<?> clz = getClass();
        // The walk goes up from the runtime class, so a subclass of a screen still finds the
        // binding named further up. Example: A extends ViewBindActivity<ActivityABinding> gives
        // ActivityABinding.
        while (clz != null) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // The first ViewBinding class argument wins. A type variable is not a Class
                    // and is skipped.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            // This calls the binding's static inflate(LayoutInflater), with no
                            // parent.
                            return (VB) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class)
                                    .invoke(null, getLayoutInflater());
                        } catch (ReflectiveOperationException e) {
                            // A binding class without that method fails at once, instead of
                            // leaving the screen blank.
                            throw new IllegalStateException("cannot inflate " + arg, e);
                        }
                    }
                }
            }
            clz = clz.getSuperclass();
        }
        // With no binding named, binding stays null and no content view is set, so the screen sets
        // its own.
        return null;
    }
}
