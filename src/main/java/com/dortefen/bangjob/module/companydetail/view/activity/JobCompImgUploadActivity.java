/*
 * Lets the user view, add, delete and label a company's album pictures, then saves the set to the
 * server. Pictures arrive from a parcelable extra and a JSON extra, both appended to imgData, and
 * onCreate shows either the picture layout or an empty guide. A horizontal thumbnail list, a
 * ViewPager of large images and an optional tag grid all index into imgData by position. On save,
 * entries whose url is an existing local file are uploaded first through the base class, then
 * replaced in onUploadSuccess by the returned urls before the comma-joined urls and label ids are
 * posted. A successful post returns imgData as the activity result and finishes.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDtlImgUpActBinding;
import com.dortefen.bangjob.module.companydetail.listener.OnAlbumItemClickListener;
import com.dortefen.bangjob.module.companydetail.listener.OnTagSelectedListener;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetPicTagTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveBaseInfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompAlbumPicAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompBigPicAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompPicTagAdapter;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.bangjob.module.companydetail.vo.CompanyPicTagVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.BasePicUploadActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompImgItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业详情 Image Upload activity
 *
 */
@Deprecated
public class JobCompImgUploadActivity extends BasePicUploadActivity<CmCompDtlImgUpActBinding> {
    /**
     * Working list of pictures. Its positions are the positions used by the thumbnail adapter, the
     * pager and the tag handlers, and its contents become the save parameters and the activity
     * result.
     */
    private ArrayList<CompanyAlbumPicVo> imgData = new ArrayList<>();
    // 标签新增 上传成功以后 重新赋值 删除没必要的图片
    private ArrayList<CompanyAlbumPicVo> uploadSuccessTempData = new ArrayList<>();

    /**
     * Filled only by the tag request's onNext. While it is empty, adding pictures triggers a new
     * tag request.
     */
    private List<CompanyPicTagVo> mTagData = new ArrayList<>();//标签数据

    private JobCompAlbumPicAdapter mAlbumAdapter;
    private JobCompPicTagAdapter mTagAdapter;
    private JobCompBigPicAdapter mBigPicAdapter;
    /**
     * Position of the picture to show. It is clamped to at least 0 in initData and to the last
     * index in checkDefaultSelect.
     */
    private int openIndex = 0;

    /**
     * Used as countLimit when no limit extra is given.
     */
    final private int MAX_PIC_SIZE = 9;
    /**
     * Passed to the picture picker dialog and the thumbnail adapter. A JSON extra overrides any
     * value read from the intent.
     */
    private int countLimit = 0;
    /**
     * When false, requestDataFromServer returns at once, so no tag grid is ever built.
     */
    private boolean isShowTag = true;

    private CompanyImgVo baseInfoImg;

    /**
     * Set by picking, deleting, tagging or a first-add JSON extra. Finish asks for save
     * confirmation only when this is true.
     */
    private boolean isHasChang = false;

    /**
     * When true, a successful save also commits a fixed task code through Docker before returning.
     */
    private boolean isFirstAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeadBar();
        initData();
        parseRouterParam();
        if (!imgData.isEmpty()) {
            initPicRoot();
        } else {
            initEmptyRoot();
        }
        initListener();
    }

    /**
     * Reads the parcelable extras. Only entries with a non-empty url are kept, and each is
     * unselected and of type 0.
     */
    private void initData() {
        if(getIntent().hasExtra("key_imglist")){
            baseInfoImg = getIntent().getParcelableExtra("key_imglist");
            isShowTag = baseInfoImg.isShowTag();
        }
        if(getIntent().hasExtra("key_img_index")){
            openIndex = getIntent().getIntExtra("key_img_index", 0);
        }

        if(getIntent().hasExtra("key_comp_img_count_limit")){
            countLimit = getIntent().getIntExtra("key_comp_img_count_limit", MAX_PIC_SIZE);
        }else {
            countLimit = MAX_PIC_SIZE;
        }

        // Only the lower bound is fixed here; checkDefaultSelect clamps the upper bound once
        // imgData is known.
        if(openIndex < 0){
            openIndex = 0;
        }

        if(baseInfoImg != null){
            for (CompImgItemVo imgVo:baseInfoImg.getCompanyUrls()) {
                if(!TextUtils.isEmpty(imgVo.getUrl())){
                    CompanyAlbumPicVo picVo = new CompanyAlbumPicVo();
                    picVo.setSeleted(false);
                    picVo.setType(0);
                    picVo.setUrl(imgVo.getUrlStr());
                    picVo.setLabelID(imgVo.getLabelId());
                    picVo.setLabelName(imgVo.getLabelName());
                    // An entry without its own domain falls back to the configured download
                    // domain.
                    if(TextUtils.isEmpty(imgVo.getDomain())){
                        picVo.setDomain(Config.getTargetDownloadUrl());
                    } else {
                        picVo.setDomain(imgVo.getDomain());
                    }
                    imgData.add(picVo);
                }
            }
        }
    }

    /**
     * Parses the JSON extra. Any exception is caught and printed, so the page still opens with
     * whatever initData produced.
     */
    private void parseRouterParam(){
        if(getIntent().hasExtra("key_company_pic_data")){
            String imgJson =  getIntent().getStringExtra("key_company_pic_data");
            if (!TextUtils.isEmpty(imgJson)){
                try {
                    CompanyImgUrlVo companyImgUrlVo = JsonUtils.getDataFromJson(imgJson,CompanyImgUrlVo.class);
                    if(companyImgUrlVo != null && companyImgUrlVo.getCompanyUrls() != null && !companyImgUrlVo.getCompanyUrls().isEmpty()){
                        for (CompanyImgUrlItemVo imgVo : companyImgUrlVo.getCompanyUrls()){
                            if(imgVo != null && !TextUtils.isEmpty(imgVo.getUrl())){
                                CompanyAlbumPicVo picVo = new CompanyAlbumPicVo();
                                picVo.setSeleted(false);
                                picVo.setType(0);
                                picVo.setUrl(imgVo.getUrl());
                                if (TextUtils.isEmpty(imgVo.getLabelId())) {
                                    // "-1" is the no-label marker. Tag selection, checkEditTag and
                                    // getSaveParams use the same value.
                                    picVo.setLabelID("-1");
                                } else {
                                    picVo.setLabelID(imgVo.getLabelId());
                                }
                                if (!TextUtils.isEmpty(imgVo.getLabelName())) {
                                    picVo.setLabelName(imgVo.getLabelName());
                                }
                                picVo.setDomain(Config.getTargetDownloadUrl());
                                imgData.add(picVo);
                            }
                        }
                    }

                    // A first add counts as a change, so leaving the page asks whether to save.
                    isFirstAdd = companyImgUrlVo.isFirstAdd();
                    if (isFirstAdd){
                        isHasChang = true;
                    }

                    isShowTag = companyImgUrlVo.isShowTag();
                    // Overrides countLimit even when a count-limit intent extra was supplied.
                    countLimit = companyImgUrlVo.getCountLimit();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 初始化 空页面
     */
    private void initEmptyRoot(){
        // Used at start with no pictures and again after the last picture is deleted. Tapping the
        // guide image opens the picker with countLimit.
        binding.vPicGuideTopMargin.setVisibility(View.GONE);
        binding.layoutCompRecycleView.setVisibility(View.GONE);
        binding.vPicGuideBtmMargin.setVisibility(View.GONE);
        binding.rlPicRoot.setVisibility(View.GONE);
        binding.rlPicEmptyRoot.setVisibility(View.VISIBLE);

        binding.ivEmpImgUpGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHasChang = true;
                openTakePicDialog(false,countLimit);
            }
        });
    }

    /**
     * 隐藏 空页面
     */
    private void hideEmptyRoot(){
        // Reverses initEmptyRoot. It is called whenever an add leaves imgData non-empty.
        binding.vPicGuideTopMargin.setVisibility(View.VISIBLE);
        binding.layoutCompRecycleView.setVisibility(View.VISIBLE);
        binding.vPicGuideBtmMargin.setVisibility(View.VISIBLE);
        binding.rlPicRoot.setVisibility(View.VISIBLE);
        binding.rlPicEmptyRoot.setVisibility(View.GONE);
    }

    @Override
    public void addJobCompanyPictureVoList(List<String> pictureList) {
        addNewPic2Data(pictureList,true);
        refreshTagSelect(imgData.size() + pictureList.size());
    }

    @Override
    public void onUploadSuccess(List<String> data) {
        updateNewPicData(data);
        saveResult2Server();
    }

    /**
     * Posts the current imgData. On success it sets the result and finishes; on error the busy
     * state is cleared, the error is shown and the page stays open.
     */
    private void saveResult2Server(){
        setOnBusy(true);
        addSubscription(new CompanySaveBaseInfoTask(getSaveParams()).exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        setOnBusy(false);
                        sendImgResult();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        showErrormsg(e);
                    }
                }));
    }

    @Override
    public int getCurrentPicCount() {
        // Every branch yields imgData.size() minus getSelectPicCount(), floored at 0. Example: 5
        // pictures and 2 selected give 3; 0 pictures give 0.
        int currentCount = 0;
        if(baseInfoImg == null || baseInfoImg.getCompanyUrls() == null){
            if(imgData == null || imgData.isEmpty()){
                return currentCount;
            }else {
                currentCount = imgData.size() - getSelectPicCount();
                if(currentCount < 0){
                    currentCount = 0;
                }
                return currentCount;
            }
        }else {
            if(baseInfoImg.getCompanyUrls() != null){
                currentCount = Math.max(imgData.size() - getSelectPicCount(), 0);
            }else{
                if(imgData == null || imgData.isEmpty()){
                    return currentCount;
                }else {
                    currentCount = imgData.size() - getSelectPicCount();
                    if(currentCount < 0){
                        currentCount = 0;
                    }
                    return currentCount;
                }
            }
            return currentCount;
        }
    }

    /**
     * An entry whose url is a local file with size above 0 counts as not yet uploaded. Such
     * entries move from imgData into uploadSuccessTempData, keeping their order.
     */
    private void clearUnuploadPic(){
        ArrayList<CompanyAlbumPicVo> deleteData = new ArrayList<>();
        for (CompanyAlbumPicVo vo : imgData){
            String url = vo.getUrl();
            long picSize = FileUtil.getFileSize(url);
            if(picSize > 0){
                // 本地存在的文件即为尚未上传的图片
                deleteData.add(vo);
            }
        }
        // The temp list is rebuilt on every call, so it only ever holds the latest batch of local
        // entries.
        uploadSuccessTempData.clear();
        uploadSuccessTempData.addAll(deleteData);
        if(!deleteData.isEmpty()){
            imgData.removeAll(deleteData);
        }
    }

    /**
     * Uses the same file-size test and order as clearUnuploadPic. That shared order is what lets
     * updateNewPicData pair returned urls with entries by index.
     */
    private ArrayList<String> getNeedUploadList(){
        ArrayList<String> uploadData = new ArrayList<>();
        for (CompanyAlbumPicVo vo : imgData){
            String url = vo.getUrl();
            long picSize = FileUtil.getFileSize(url);
            if(picSize > 0){
                // 本地存在的文件即为需要上传的图片
                uploadData.add(vo.getUrl());
            }
        }
        return uploadData;
    }

    /**
     * 返回页面都本地数据添加本地图 上传服务器后更新替换
     * @param pictureList 路径图
     */
    private void addNewPic2Data(List<String> pictureList,boolean refresh){
        // 上传之前先清空一下非上传的图片
        clearUnuploadPic();
        for(String pic : pictureList){
            if(!TextUtils.isEmpty(pic)){
                CompanyAlbumPicVo picVo = new CompanyAlbumPicVo();
                picVo.setSeleted(false);
                picVo.setType(0);
                picVo.setUrl(pic);
                picVo.setDomain(Config.getTargetDownloadUrl());
                imgData.add(picVo);
            }
        }
        // The newest picture becomes selected and current. Tags are requested here when the page
        // started empty, or when no tags have been loaded yet.
        if(imgData.size() > 0){
            hideEmptyRoot();
            checkPicSelect(imgData.size()-1);
            openIndex = imgData.size()-1;
            if(mTagData == null || mTagData.isEmpty()){
                requestDataFromServer();
            }
        }
        // Adapters are created lazily: a page opened empty builds the thumbnail list, pager and
        // delete button on its first add.
        if(refresh){
            if(mAlbumAdapter != null){
                mAlbumAdapter.refresh(imgData);
                binding.layoutCompRecycleView.smoothScrollToPosition(openIndex);
            }else{
                initPicAlbum();
            }
            if(mBigPicAdapter != null){
                mBigPicAdapter.refresh(imgData);
                binding.layoutCompVpBigPic.setCurrentItem(openIndex);
            }else{
                initBigPic();
                initDeleteBtn();
            }
        }
    }

    /**
     * 刷新本地数据 添加上传以后返回的图片路径
     */
    private void updateNewPicData(List<String> urlList){
        // 上传之前先清空一下非上传的图片
        clearUnuploadPic();
        // With no local entries there is nothing to replace.
        if (uploadSuccessTempData == null || uploadSuccessTempData.isEmpty()){
            return;
        }

        for (int i = 0; i < urlList.size(); i++){
            String url = urlList.get(i);
            CompanyAlbumPicVo picVo ;
            if (uploadSuccessTempData.size() > i){
                picVo = uploadSuccessTempData.get(i);
                if(picVo == null || TextUtils.isEmpty(url)){
                    return;
                }else{
                    CompanyAlbumPicVo picVo2 = new CompanyAlbumPicVo();
                    picVo2.setSeleted(picVo.isSeleted());
                    picVo2.setType(picVo.getType());
                    picVo2.setUrl(url);
                    picVo2.setDomain(Config.getTargetDownloadUrl());
                    picVo2.setLabelName(picVo.getLabelName());
                    picVo2.setLabelID(picVo.getLabelID());
                    imgData.add(picVo2);
                }
            }
        }

        if(imgData.size() > 0){
            hideEmptyRoot();
            checkPicSelect(imgData.size()-1);
            openIndex = imgData.size()-1;
        }
    }

    /**
     * Index must be a valid position in imgData.
     */
    private void checkPicSelect(int index){
        //只选中指定项
        for (CompanyAlbumPicVo vo : imgData){
            vo.setSeleted(false);
        }
        imgData.get(index).setSeleted(true);
    }

    /**
     * 初始化页面
     */
    private void initPicRoot() {
        // The tag request is started before the views are built; its result builds the tag grid
        // later.
        requestDataFromServer();
        checkDefaultSelect();

        if(imgData == null || imgData.isEmpty()){
            return;
        }
        initPicAlbum();
        initBigPic();
        initDeleteBtn();
    }

    //检查默认选中情况
    private void checkDefaultSelect(){
        // Example: openIndex 7 with 3 pictures becomes 2.
        if(openIndex > imgData.size() - 1){
            openIndex = imgData.size() - 1;
        }
        imgData.get(openIndex).setSeleted(true);
    }

    /**
     * 初始化标签
     */
    private void initTag(){
        // Runs only after tag data has arrived.
        initTagList();
        checkSaveBtnEnable();
    }

    private void checkSaveBtnEnable(){
    }

    private void initHeadBar() {
        // Routes the head-bar back button through the same confirmation as the system back key.
        if(binding.compHeader != null){
            binding.compHeader.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
                @Override
                public void onBackClick(View view) {
                    Finish();
                }
            });
        }
    }

    /**
     * 初始化删除按钮
     */
    private void initDeleteBtn(){
        // Any tap counts as a change, even if the dialog is then cancelled.
        binding.rlPicTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHasChang = true;
                showDeleteAlert();
            }
        });
    }

    private void showDeleteAlert(){
        new IMAlert.Builder(mContext)
                .setEditable(false)
                .setTitle(R.string.cm_comp_dtl_want_delete)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        // The position comes from the pager. Both adapters delete at it before
                        // imgData does, and the pager moves to the previous page. Example:
                        // deleting page 3 shows page 2; deleting page 0 stays on 0.
                        int pos = binding.layoutCompVpBigPic.getCurrentItem();
                        mAlbumAdapter.deletePic(pos);
                        int setCurrent = pos > 0 ? pos-1  : 0;
                        mBigPicAdapter.deletePic(pos);
                        binding.layoutCompVpBigPic.setCurrentItem(setCurrent);
                        CompanyAlbumPicVo picVo = imgData.remove(pos);
                        String picLocalUrl = picVo.getUrl();
                        removeSelectLocalPic(picLocalUrl);
                        refreshTagSelect(setCurrent);
                        // When the pager has no pages left, the page returns to the empty guide.
                        if(mBigPicAdapter.getCount() == 0){
                            initEmptyRoot();
                        }
                    }
                }).setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
            }
        }).create().show();
    }

    /**
     * 初始化编辑标签
     */
    private void checkEditTag(){
        // Marks the tag whose id matches the current picture's label as in edit state, so the grid
        // opens with it highlighted. Unlabelled pictures mark nothing.
        if (mTagData == null || mTagData.isEmpty() || imgData.isEmpty()){
            return;
        }
        int pos = binding.layoutCompVpBigPic.getCurrentItem();
        if(pos < imgData.size()){
            String labelId = imgData.get(pos).getLabelID();
            if(TextUtils.isEmpty(labelId) || "-1".equals(labelId)){
                return;
            }
            for (CompanyPicTagVo vo : mTagData){
                if(labelId.equals(vo.getLabelId())){
                    vo.setEdit(true);
                }
            }
        }
    }

    /**
     * Shows the tags in a five-column grid. The edit flags are set before the adapter is created.
     */
    private void initTagList(){
        if(mTagData == null || mTagData.isEmpty()){
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        binding.layoutTagRecycleView.setLayoutManager(layoutManager);
        checkEditTag();
        mTagAdapter = new JobCompPicTagAdapter(mTagData);
        binding.layoutTagRecycleView.setAdapter(mTagAdapter);
        mTagAdapter.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagSelected(int position) {
                isHasChang = true;
                CompanyPicTagVo vo = mTagAdapter.getItem(position);
                if(vo != null){
                    // The target picture is the thumbnail adapter's current selection, not the
                    // pager page.
                    int pos = mAlbumAdapter.getCurrentSelect();
                    if(pos < imgData.size()){
                        String id = "-1";
                        String name = "";
                        // If the tapped tag is in edit state after the tap, the picture takes its
                        // id and name. Otherwise the label resets to "-1" with an empty name.
                        if (vo.isEdit()){
                            id  = vo.getLabelId();
                            name = vo.getLabelName();
                        }
                        imgData.get(pos).setLabelID(id);
                        imgData.get(pos).setLabelName(name);
                    }
                    ZCMTrace.trace(pageInfo(),"bjob_compdtl_pic_tag_click");
                }
                checkSaveBtnEnable();
            }
        });
    }

    /**
     * 初始化大图
     */
    private void initBigPic() {
        // An offscreen limit of size-1 keeps every page alive. With one picture the limit is 0,
        // which ViewPager raises to its default of 1.
        mBigPicAdapter = new JobCompBigPicAdapter(imgData);
        binding.layoutCompVpBigPic.setAdapter(mBigPicAdapter);
        binding.layoutCompVpBigPic.setOffscreenPageLimit(imgData.size()-1);
        binding.layoutCompVpBigPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skips work when the thumbnail list already shows this position, for example
                // after a thumbnail click moved the pager.
                if(position == mAlbumAdapter.getCurrentSelect()){
                    return;
                }
                CompanyAlbumPicVo vo = mAlbumAdapter.getItem(position);
                if(vo != null){
                    openIndex = position;
                    mAlbumAdapter.refreshItem(position);
                    binding.layoutCompRecycleView.scrollToPosition(position);
                    refreshTagSelect(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.layoutCompVpBigPic.setCurrentItem(openIndex);
    }

    /**
     * An index outside imgData sends an empty label id to the tag adapter.
     */
    private void refreshTagSelect(int index){
        if(mTagAdapter != null){
            String labelId = "";
            if(index < imgData.size()){
                labelId = imgData.get(index).getLabelID();
            }
            mTagAdapter.refreshSelect(labelId);
        }
    }

    private void initListener(){
        // Both buttons run the same save path.
        binding.btnSaveImg.setOnClickListener(v -> {
            saveImgTag(v);
        });
        binding.btnUploadImg.setOnClickListener(v -> {
            saveImgTag(v);
        });
    }

    /**
     * With local files present, the upload goes first and the save follows in onUploadSuccess.
     * Otherwise the current list is posted directly.
     */
    private void saveImgTag(View view){
        ArrayList<String> uploadData = getNeedUploadList();
        if (uploadData.isEmpty()){
            saveResult2Server();
        } else{
            sendImg2Server(uploadData);
        }
        ZCMTrace.trace(pageInfo(),"bjob_compdtl_pic_save_click");
    }

    /**
     * 初始化缩略图
     */
    private void initPicAlbum(){
        // The thumbnail adapter gets countLimit along with imgData. A thumbnail click moves the
        // pager and the tag selection to that position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.layoutCompRecycleView.setLayoutManager(layoutManager);
        mAlbumAdapter = new JobCompAlbumPicAdapter(imgData,countLimit);
        mAlbumAdapter.setItemClickListener(new OnAlbumItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openIndex = position;
                mAlbumAdapter.refreshItem(position);
                binding.layoutCompVpBigPic.setCurrentItem(position);
                refreshTagSelect(position);
            }

            @Override
            public void onPicGuideClick() {
                isHasChang = true;
                openTakePicDialog(false,countLimit);
            }
        });
        binding.layoutCompRecycleView.setAdapter(mAlbumAdapter);
    }

    /**
     * 标题栏返回方法
     */
    private void Finish(){
        IMAlert alert = new IMAlert.Builder(this).setEditable(false).setTitle(R.string.cm_comp_dtl_str_back_confirm)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        //保存
                        ZCMTrace.trace(pageInfo(),"bjob_qyzl_savewindowyes_click");
                        saveImgTag(binding.btnUploadImg);
                    }
                }).setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        //取消
                        ZCMTrace.trace(pageInfo(),"bjob_qyzl_savewindowno_click");
                        finish();
                    }
                }).create();
        if(!isFinishing() && isHasChang){
            ZCMTrace.trace(pageInfo(),"bjob_qyzl_savewindow_show");
            alert.show();
        }else {
            finish();
        }
    }

    /**
     * 请求服务器标签数据
     */
    private void requestDataFromServer(){
        //是否开启标签,若关闭不需要请求此接口
        if(!isShowTag){
            return;
        }
        setOnBusy(true);
        addSubscription(new CompanyGetPicTagTask().exeForObservable()
                .subscribe(new SimpleSubscriber<List<CompanyPicTagVo>>(){
                    @Override
                    public void onNext(List<CompanyPicTagVo> vos) {
                        super.onNext(vos);
                        Logger.w(""+vos.size());
                        setOnBusy(false);
                        // A null or empty tag list leaves the grid unbuilt.
                        if(vos != null && !vos.isEmpty()){
                            mTagData.clear();
                            mTagData.addAll(vos);
                            initTag();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Returns imgData under the key "picLabels". The caller gets the urls and labels as they were
     * after getSaveParams ran.
     */
    private void sendImgResult(){
        if(isFirstAdd){
            Docker.getGlobalVisitor().commit2TaskManager("1034");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("picLabels",imgData);
        intent.putExtras(bundle);
        IMCustomToast.makeText(this,"保存成功", IMCustomToast.TYPE_SUCCESS).show();
        setResult(Activity.RESULT_OK,intent);
    }

    /**
     * Builds comma-joined urls and label ids in imgData order. Example: urls a,b with labels "3"
     * and empty give urls "a,b", picLabels "3,-1" and segmentkey "2". Empty labels are also set to
     * "-1" in imgData itself.
     */
    private Map<String,String> getSaveParams(){
        Map<String,String> params = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        for (CompanyAlbumPicVo picVo : imgData){
            builder.append(picVo.getUrl());
            builder.append(",");
        }
        if(builder.length() > 0){
            builder.deleteCharAt(builder.length()-1);
        }
        params.put("urls", builder.toString());
        builder.setLength(0);
        for (CompanyAlbumPicVo picVo : imgData){
            if(TextUtils.isEmpty(picVo.getLabelID())){
                picVo.setLabelID("-1");
            }
            builder.append(picVo.getLabelID());
            builder.append(",");
        }
        if(builder.length() > 0){
            builder.deleteCharAt(builder.length()-1);
        }
        params.put("picLabels", builder.toString());
        params.put("segmentkey", String.valueOf(2));
        builder.setLength(0);
        return params;
    }

    @Override
    public void onBackPressed() {
        Finish();
    }
}
