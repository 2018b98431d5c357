/*
 * Creates ViewModels for fragments and activities through one shared AndroidViewModelFactory bound
 * to the Docker application. The factory is built lazily on first use and then reused. Each getVM
 * call makes a new ViewModelProvider, but provider.get returns the ViewModel that the owner's
 * store already holds for that class and creates it only the first time.
 */
package com.dortefen.client.framework.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dortefen.client.framework.docker.Docker;

public final class ViewModelHelper {

    private ViewModelHelper() {

    }

    private static ViewModelProvider.Factory sFactory = null;

    /**
     * @return ViewModel通用工厂
     */
    private static ViewModelProvider.Factory getFactory() {
        // The field is checked once outside the lock and again inside it, so concurrent first
        // calls create only one factory.
        if (sFactory == null) {
            synchronized (ViewModelHelper.class) {
                if (sFactory == null) {
                    sFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                            Docker.getApplication()
                    );
                }
            }
        }

        return sFactory;
    }

    public static <T extends ViewModel> T getVM(Fragment fragment, Class<T> clazz) {
        final ViewModelProvider provider = new ViewModelProvider(fragment, getFactory());
        return provider.get(clazz);
    }

    public static <T extends ViewModel> T getVM(FragmentActivity activity, Class<T> clazz) {
        final ViewModelProvider provider = new ViewModelProvider(activity, getFactory());
        return provider.get(clazz);
    }


}
