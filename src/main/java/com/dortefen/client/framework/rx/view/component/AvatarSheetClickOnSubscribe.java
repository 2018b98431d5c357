/*
 * Turns clicks on a BottomMenuActionSheet into an Observable of the clicked view ids, with the
 * camera and gallery buttons placed behind runtime permission requests. Subscribing installs a
 * menu click listener. The top button asks for camera and storage permissions, the bottom button
 * asks for storage only, and any other button's id is emitted at once. Each path that emits also
 * dismisses the sheet. The stream never completes on its own: unsubscribing clears the listener
 * and dismisses the sheet.
 */
package com.dortefen.client.framework.rx.view.component;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class AvatarSheetClickOnSubscribe implements Observable.OnSubscribe<Integer> {
    
    private BottomMenuActionSheet actionSheet;
    
    public AvatarSheetClickOnSubscribe(BottomMenuActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }
    
    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        // With a null sheet nothing is installed, so the subscriber receives no items and no
        // terminal event.
        if (actionSheet != null) {
            actionSheet.setMenuClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // The emitted value is the view id itself, so
                                                     // downstream code compares it with the R.id
                                                     // constants of the sheet's layout.
                                                     if (v != null) {
                                                         if (v.getId() == R.id.layout_action_sheet_pos_top_btn) {
                                                             guideGrantCameraPermission(subscriber, v);
                                                         } else if (v.getId() == R.id.layout_action_sheet_pos_bottom_btn) {
                                                             guideGrantStoragePermission(subscriber, v);
                                                         } else {
                                                             subscriber.onNext(v.getId());
                                                             actionSheet.dismiss();
                                                         }
                                                     }
                                                 }
                                             }
            );
            
            // MainThreadSubscription runs this cleanup on the main thread. Clearing the listener
            // stops further emissions to a subscriber that has left.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    actionSheet.setMenuClickListener(null);
                    actionSheet.dismiss();
                }
            });
        }
    }

    /**
     * Requests camera plus both storage permissions, and the cast requires the clicked view's
     * context to be a FragmentActivity. On grant the id is emitted. On refusal nothing is emitted:
     * the sheet closes, and PermissionAllowDialog either leads to system settings or shows a toast
     * naming the missing permissions.
     */
    public void guideGrantCameraPermission(final Subscriber<? super Integer> subscriber, final View v) {
        ZCMPermissions.with((FragmentActivity) v.getContext()).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                subscriber.onNext(v.getId());
                actionSheet.dismiss();
            }

            @Override
            public void noPermission(List<PermissionState> permissionStateList) {
                actionSheet.dismiss();
                // A null view means the user chose to open the settings page
                PermissionAllowDialog.show(v.getContext(), view -> {
                    if (view == null) {
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "imagesoursecamera");
                        ZCMPermissions.gotoPermissionSettings(v.getContext());
                    } else {
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "imagesoursecamera");
                        IMCustomToast.makeText(v.getContext(), ZCMPermissionTextUtils.getPermissionStr(permissionStateList), IMCustomToast.TYPE_ALERT).show();
                    }
                }, ZCMPermissionTextUtils.getPermissionStr(permissionStateList));
            }
        });
    }

    /**
     * Unlike the camera path, both outcomes emit the id and close the sheet, so a refused storage
     * permission still lets the gallery choice through.
     */
    public void guideGrantStoragePermission(final Subscriber<? super Integer> subscriber, final View v) {
        ZCMPermissions.with((FragmentActivity) v.getContext()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                subscriber.onNext(v.getId());
                actionSheet.dismiss();
            }

            @Override
            public void noPermission(List<PermissionState> permissionStateList) {
                subscriber.onNext(v.getId());
                actionSheet.dismiss();
            }
        });
    }
}
