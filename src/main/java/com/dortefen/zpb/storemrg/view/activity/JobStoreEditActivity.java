package com.dortefen.zpb.storemrg.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.Interface.imageupload.JobStoreImageConfig;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreItemDataVo;
import com.dortefen.zpb.storemrg.bean.JobStoreMainInfoVo;
import com.dortefen.zpb.storemrg.bean.JobStoreScaleListVo;
import com.dortefen.zpb.storemrg.bean.JobStoreTypeListVo;
import com.dortefen.zpb.storemrg.bean.address.JobAreaVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreInfoTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreScaleTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreSaveMainInfoTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreTypeTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.JsonUtils;
import com.dortefen.zpb.storemrg.utils.rxbus.RxBus;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreScaleDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits one store of the management list, opened with its "storeId". It shows the store as the
 * server has it; its type and scale are picked on a wheel and saved at once, and each photo slot
 * (door, ambience, dorm) opens the album editor of its pictures. The store is loaded
 * again whenever a change is saved ("store_main_update") or the screen comes back.
 */
public final class JobStoreEditActivity extends BaseActivity {
    /**
     * Request code of the address picker, matched in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1;
    /**
     * Stays -1 when the intent has no "storeId", and the requests then carry -1.
     */
    private long storeId = -1L;
    /**
     * The last store the server returned. Until the first load it is null, so the pickers start
     * with nothing selected and the address picker starts empty.
     */
    private JobStoreMainInfoVo lastMainVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_store_edit);
        storeId = getIntent().getLongExtra("storeId", -1L);
        JobStoreHeadBar headBar = findViewById(R.id.headbar_store);
        headBar.setTitle("编辑门店");
        headBar.enableDefaultBackEvent(this);
        findViewById(R.id.layout_type_store).setOnClickListener(v -> editType());
        findViewById(R.id.layout_scale_store).setOnClickListener(v -> editScale());
        findViewById(R.id.layout_address_store).setOnClickListener(v -> editAddress());
        // Subscribed once and disposed with the screen's other subscriptions. A save here or in
        // the album editor reloads this page through this subscription.
        addDisposable(RxBus.getInstance().toObservableOnMain("store_main_update")
                .subscribe(event -> requestDataFromServer()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this covers the first load as well as every
        // return to the screen.
        requestDataFromServer();
    }

    private void requestDataFromServer() {
        setOnBusy(true);
        addDisposable(new JobStoreGetStoreInfoTask()
                .setStoreId(storeId)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    // An empty reply leaves the page and lastMainVo as they were.
                    if (response != null && response.getData() != null) {
                        lastMainVo = response.getData();
                        showStore(lastMainVo);
                    }
                }, error -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(error);
                }));
    }

    /**
     * The store types on a wheel, the store's own one first in view.
     */
    private void editType() {
        setOnBusy(true);
        addDisposable(new JobStoreGetStoreTypeTask()
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    ArrayList<JobStoreItemDataVo> items = new ArrayList<>();
                    if (response != null && response.getData() != null && response.getData().list != null) {
                        for (JobStoreTypeListVo.StoreTypeItemVo type : response.getData().list) {
                            items.add(item(type.shopType, type.name));
                        }
                    }
                    // -1 when the store has no type yet, and then no listed id matches, so nothing
                    // starts selected.
                    int current = lastMainVo == null || lastMainVo.storeType == null ? -1 : lastMainVo.storeType.shopType;
                    showPicker(items, current, JobStoreScaleDialog.STORE_TYPE_TYPE, "门店类型");
                }, error -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(error);
                }));
    }

    private void editScale() {
        setOnBusy(true);
        addDisposable(new JobStoreGetStoreScaleTask()
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    ArrayList<JobStoreItemDataVo> items = new ArrayList<>();
                    if (response != null && response.getData() != null && response.getData().list != null) {
                        for (JobStoreScaleListVo.StoreTypeItemVo scale : response.getData().list) {
                            items.add(item(scale.scaleId, scale.name));
                        }
                    }
                    // -1 when the store has no scale yet, as for the type.
                    int current = lastMainVo == null || lastMainVo.storeScale == null ? -1 : lastMainVo.storeScale.scaleId;
                    showPicker(items, current, JobStoreScaleDialog.STORE_TYPE_SCALE, "门店规模");
                }, error -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(error);
                }));
    }

    /**
     * The address row opens the map picker on the store's address (none when it has no city yet);
     * the address picked there is saved at once.
     */
    private void editAddress() {
        JobAreaVo area = new JobAreaVo();
        JobStoreMainInfoVo.StoreAddressVo address = lastMainVo == null ? null : lastMainVo.storeAddressInfo;
        // A store without a city name opens the picker empty, even when its other fields are set.
        if (address != null && !TextUtils.isEmpty(address.cityName)) {
            area.cityId = address.cityId;
            area.cityName = address.cityName;
            area.dispLocalId = address.localId;
            area.dispLocalName = address.localName;
            area.bussId = address.sqId;
            area.bussName = address.sqName;
            area.address = address.address;
            // Both coordinates share one try, so a latitude that does not parse also skips the
            // longitude. The rest of the address still goes to the picker.
            try {
                if (!TextUtils.isEmpty(address.latitude)) {
                    area.latitude = Double.parseDouble(address.latitude);
                }
                if (!TextUtils.isEmpty(address.longitude)) {
                    area.longitude = Double.parseDouble(address.longitude);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        JobStoreAreaSelectorActivity.start(this, REQUEST_ADDRESS, area, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing extra reads as null, which fails the instanceof, so the cast below cannot
        // throw.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("resultVo") instanceof JobAreaVo) {
            saveAddress((JobAreaVo) data.getSerializableExtra("resultVo"));
        }
    }

    /**
     * The picked address goes to the server as the store's "addressInfo" (JSON), then the store is
     * loaded again.
     */
    private void saveAddress(JobAreaVo area) {
        JobStoreMainInfoVo.StoreAddressVo address = new JobStoreMainInfoVo.StoreAddressVo();
        address.cityId = area.cityId;
        address.cityName = area.cityName;
        address.localId = area.dispLocalId;
        address.localName = area.dispLocalName;
        address.sqId = area.bussId;
        address.sqName = area.bussName;
        // Coordinates are sent as text: 31.23 becomes "31.23".
        address.latitude = "" + area.latitude;
        address.longitude = "" + area.longitude;
        address.address = area.address;
        Map<String, Object> params = new HashMap<>();
        // The whole address travels as one JSON string under "addressInfo", not as separate
        // fields.
        params.put("addressInfo", JsonUtils.toJson(address));
        params.put("storeId", storeId);
        setOnBusy(true);
        addDisposable(new JobStoreSaveMainInfoTask(params)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    // The reload comes through the bus subscription made in onCreate, so every
                    // other listener of the event refreshes too.
                    RxBus.getInstance().postEmptyEvent("store_main_update");
                }, error -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(error);
                }));
    }

    private static JobStoreItemDataVo item(int id, String name) {
        JobStoreItemDataVo item = new JobStoreItemDataVo();
        // Ids are stored as text, and showPicker compares String.valueOf of the current id against
        // them.
        item.setId(String.valueOf(id));
        item.setData(name);
        return item;
    }

    /**
     * An empty list shows no picker; the item whose id is currentId starts selected.
     */
    private void showPicker(ArrayList<JobStoreItemDataVo> items, int currentId, String scaleType, String title) {
        // A reply with no items ends here without a dialog and without a message.
        if (items.isEmpty()) {
            return;
        }
        int selected = -1;
        for (int i = 0; i < items.size(); i++) {
            // There is no break, so when ids repeat, the last match wins. If nothing matches, the
            // selection stays -1.
            if (String.valueOf(currentId).equals(items.get(i).getId())) {
                selected = i;
            }
        }
        JobStoreScaleDialog dialog = new JobStoreScaleDialog(this);
        // The dialog gets storeId so that the choice is saved for this store.
        dialog.updateStoreScaleData(items, selected, scaleType, storeId);
        dialog.show();
        dialog.setTitle(title);
    }

    /**
     * Fills each section the response carries; the photos need all three slots (door, ambience,
     * dorm).
     */
    private void showStore(JobStoreMainInfoVo vo) {
        showBasic(vo.storeName, R.id.tv_name_store_name, R.id.tv_name_store);
        showBasic(vo.storeType, R.id.tv_type_store_name, R.id.tv_type_store);
        showBasic(vo.storeScale, R.id.tv_scale_store_name, R.id.tv_scale_store);
        if (vo.storeIntroduction != null) {
            setText(R.id.tv_introduce_store_name, vo.storeIntroduction.title);
            setText(R.id.tv_introduce_store, vo.storeIntroduction.introduction);
        }
        if (vo.storeAddressInfo != null) {
            setText(R.id.tv_address_store_name, vo.storeAddressInfo.title);
            setText(R.id.tv_address_store, vo.storeAddressInfo.address);
        }
        if (vo.storeImages != null) {
            setText(R.id.tv_photo_store_name, vo.storeImages.title);
            List<JobStoreMainInfoVo.StoreImage> images = vo.storeImages.images;
            // With fewer than three images, all three slots keep their layout defaults. Otherwise
            // the first three fill door, ambience and dorm, in that order.
            if (images != null && images.size() >= 3) {
                showImage(images.get(0), R.id.sd_doorphoto_store, R.id.tv_doorphoto_store);
                showImage(images.get(1), R.id.sd_ambience_store, R.id.tv_ambience_store);
                showImage(images.get(2), R.id.sd_dorm_store, R.id.tv_dorm_store);
            }
        }
    }

    private void showBasic(JobStoreMainInfoVo.StoreBasicVo basic, int titleId, int nameId) {
        if (basic != null) {
            setText(titleId, basic.title);
            setText(nameId, basic.name);
        }
    }

    private void showImage(JobStoreMainInfoVo.StoreImage image, int pictureId, int textId) {
        // A name of "Door" with size 3 shows as "Door(3)".
        setText(textId, String.format("%s(%d)", image.name, image.size));
        // A null url counts as empty. A url containing "http" is used as is; any other is a path,
        // so "/a.jpg" becomes the picture base followed by "/a.jpg".
        String url = image.url == null ? "" : image.url;
        ((SimpleDraweeView) findViewById(pictureId)).setImageURI(
                Uri.parse(url.contains("http") ? url : JobStoreImageConfig.getTargetDownloadUrl() + url));
        ((View) findViewById(pictureId).getParent()).setOnClickListener(v -> openAlbum(image));
    }

    /**
     * A photo slot opens its album editor; a saved album posts "store_main_update", which reloads
     * this page.
     */
    private void openAlbum(JobStoreMainInfoVo.StoreImage image) {
        Intent intent = new Intent(this, JobStoreImgUploadActivity.class);
        // The editor receives the image as JSON together with the store id.
        intent.putExtra(JobStoreImgUploadActivity.KEY_COMPANY_PIC_DATA, JsonUtils.toJson(image));
        intent.putExtra(JobStoreImgUploadActivity.KEY_COMP_STORE_ID, storeId);
        startActivity(intent);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
