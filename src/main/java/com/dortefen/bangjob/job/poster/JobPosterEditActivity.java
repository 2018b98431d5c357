/*
 * Screen where the user picks a poster template and up to two jobs, sees them laid out on the
 * poster, then previews or shares the result. onCreate injects the route fields and takes the
 * template list from WeakCache. It then builds the views and starts the award check and the paged
 * job-list load before selecting a default template. Template and job taps update selectedTemplate
 * and selectedJob, and both feed updatePosterJob, which rebinds the two job slots drawn on the
 * poster. Sharing asks the server for a QR code for the chosen info ids and downloads it into the
 * poster, then snapshots the poster view into a JPEG and opens the share screen with that file.
 */
package com.dortefen.bangjob.job.poster;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.holder.PosterJobListViewHolder;
import com.dortefen.bangjob.job.poster.holder.PosterJobViewHolder;
import com.dortefen.bangjob.job.poster.holder.PosterTemplateViewHolder;
import com.dortefen.bangjob.job.poster.task.GetPosterAwardTask;
import com.dortefen.bangjob.job.poster.task.GetPosterJobListTask;
import com.dortefen.bangjob.job.poster.task.GetPosterQRTask;
import com.dortefen.bangjob.job.poster.vo.AwardVo;
import com.dortefen.bangjob.job.poster.vo.ListResponse;
import com.dortefen.bangjob.job.poster.vo.PosterJobVo;
import com.dortefen.bangjob.job.poster.vo.PosterTemplateVo;
import com.dortefen.bangjob.job.poster.vo.QRVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ILoadMore;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.utils.ImageUtils;
import com.dortefen.client.framework.utils.WeakCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

@Route(path = "/jobposter/edit")
public class JobPosterEditActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    @Autowired(name = "info_id")
    String infoId;

    /**
     * 0 means no template was requested, so selectDefTemplate falls back to the first template in
     * the list.
     */
    @Autowired(name = "template_id")
    int templateId;

    /**
     * Key into WeakCache for the template list; onCreate pops it and stores the list again under a
     * fresh key.
     */
    @Autowired(name = "list_key")
    String listKey;

    private NestedScrollView scrollView;

    private GetPosterAwardTask getPosterAwardTask;
    private View btnRecevitAward;
    private AwardVo awardVo;

    /**
     * Null when no list_key was passed; then no template is ever selected and updatePosterJob
     * returns early.
     */
    private List<PosterTemplateVo> list;


    private BaseRecyclerAdapter<PosterTemplateVo> templateAdapter;
    private RecyclerView templateRecyclerView;
    private PosterTemplateVo selectedTemplate;

    private View layoutPoster;
    private View layoutPosterImg;
    private SimpleDraweeView imgPoster;
    private ImageView imgPosterQr;

    /**
     * The two fixed job slots on the poster: slot 0 shows the first selected job and slot 1 the
     * second, or null when fewer are chosen.
     */
    private PosterJobViewHolder jobHolder0;
    private PosterJobViewHolder jobHolder1;
    /**
     * Selected jobs keyed by their item position in the job list. onJobItemClick keeps at most
     * two, and since SparseArray keeps keys in ascending order, valueAt(0) is the job nearer the
     * top.
     */
    private final SparseArray<PosterJobVo> selectedJob = new SparseArray<>();

    private HeaderAndFooterRecyclerAdapter<PosterJobVo> jobAdapter;
    private RecyclerView jobRecyclerView;

    private LoadingHelper loadingHelper;
    private GetPosterJobListTask getPosterJobListTask;
    private RecyclerLoadMoreHelper<PosterJobVo> loadMoreHelper;
    private View layoutJobList;
    /**
     * Starting estimate of the content height above the job list; the runnable posted in initView
     * replaces it with the measured value.
     */
    private int headerHeight = ScreenUtils.dp2px(Docker.getApplication(), 489);
    private View layoutPosterJobs;
    /**
     * Height in pixels of the header part of the poster image, set in initView; the job slots are
     * placed below it.
     */
    private int imgHeadHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listKey check, because injection is what fills listKey.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(listKey)) {
            // pop removes the entry, so the list is put back under a new key for a recreated
            // activity to read again.
            list = (List<PosterTemplateVo>) WeakCache.pop(listKey);
            getIntent().putExtra("list_key", WeakCache.put(list));
        }
        // initView must come before the loads below, since loadJobListData uses loadingHelper and
        // loadMoreHelper created there.
        setContentView(R.layout.activity_job_poster_edit);
        initView();
        getPosterAwardTask = new GetPosterAwardTask();
        getPosterJobListTask = new GetPosterJobListTask(infoId);
        loadAwardData();
        loadJobListData();
        // Runs last because onTemplateItemClick needs templateAdapter, imgPoster and the job
        // holders built by initView.
        selectDefTemplate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-queries the award whenever the screen comes back to the foreground, so the receive
        // button reflects the current award state.
        loadAwardData();
    }

    private void initView() {
        ((IMHeadBar) findViewById(R.id.head_bar)).setOnBackClickListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        layoutPoster = findViewById(R.id.layout_poster);
        layoutPosterImg = findViewById(R.id.layout_poster_img);
        imgPoster = (SimpleDraweeView) findViewById(R.id.img_poster);
        jobHolder0 = new PosterJobViewHolder(findViewById(R.id.layout_job_poster_job_0));
        jobHolder1 = new PosterJobViewHolder(findViewById(R.id.layout_job_poster_job_1));
        layoutPosterJobs = findViewById(R.id.layout_poster_jobs);
        imgPosterQr = (ImageView) findViewById(R.id.img_poster_qr);

        templateRecyclerView = (RecyclerView) findViewById(R.id.template_recycler_view);
        templateRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        (templateAdapter = new BaseRecyclerAdapter<PosterTemplateVo>(pageInfo(), this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_job_poster_template_small, parent, false);
                PosterTemplateViewHolder holder = new PosterTemplateViewHolder(view);
                holder.setOnItemClickListener(JobPosterEditActivity.this::onTemplateItemClick);
                return holder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                PosterTemplateViewHolder vh = (PosterTemplateViewHolder) holder;
                vh.setSelected(isSelected(vh));
            }

            private boolean isSelected(PosterTemplateViewHolder vh) {
                // Before any template is chosen, getSelectedTemplateId returns the route
                // templateId, so the requested template is highlighted from the start.
                return vh.getData().id == JobPosterEditActivity.this.getSelectedTemplateId();
            }
        }).setData(list);
        templateRecyclerView.setAdapter(templateAdapter);

        layoutJobList = findViewById(R.id.layout_job_list);
        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.loading_container), new LoadingHelper.DefaultInflateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to the first page makes loadJobListData show the full loading state
                // again and lets the first page replace the list.
                getPosterJobListTask.resetPageIndex();
                loadJobListData();
            }
        }) {
            @Override
            protected void onNoneDataLayoutInflate(LoadingHelper loadingHelper, View view, int appearance) {
                super.onNoneDataLayoutInflate(loadingHelper, view, appearance);
                TextView tv = (TextView) view.findViewById(R.id.txt_none_data);
                tv.setText("您没有可选择的职位！");
            }
        });

        jobRecyclerView = (RecyclerView) findViewById(R.id.job_recycler_view);
        // Starts disabled; the scroll listener below enables it only after the header area has
        // scrolled past.
        jobRecyclerView.setNestedScrollingEnabled(false);
        jobRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        jobAdapter = new HeaderAndFooterRecyclerAdapter<PosterJobVo>(pageInfo(), this) {

            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_job_poster_list_job, parent, false);
                PosterJobListViewHolder holder = new PosterJobListViewHolder(view);
                holder.setOnItemClickListener((view1, position, vo) -> JobPosterEditActivity.this.onJobItemClick(view1, position, vo));
                return holder;
            }

            @Override
            protected void onBindNormalViewHolder(BaseViewHolder holder, int adapterPosition, int itemPosition) {
                super.onBindNormalViewHolder(holder, adapterPosition, itemPosition);
                PosterJobListViewHolder jobViewHolder = (PosterJobListViewHolder) holder;
                // itemPosition excludes header rows, which matches the keys used in selectedJob.
                jobViewHolder.setSelected(isJobSelected(itemPosition));
            }

        };
        // Each load-more call fetches whatever page the task currently points to; loadJobListData
        // advances it after each non-empty page.
        loadMoreHelper = new RecyclerLoadMoreHelper<PosterJobVo>(jobRecyclerView, jobAdapter, new ILoadMore() {
            @Override
            public void loadMore() {
                loadJobListData();
            }
        });
        loadMoreHelper.moreViewHolder.setTextNoneMore("没有更多职位了");
        jobRecyclerView.setAdapter(jobAdapter);

        btnRecevitAward = findViewById(R.id.txt_receive_award);
        btnRecevitAward.setVisibility(View.GONE);
        btnRecevitAward.setOnClickListener(v -> {
            onReceiveAwardClick(v);
        });
        findViewById(R.id.txt_share).setOnClickListener(v -> onShareClick(v));
        findViewById(R.id.txt_preview).setOnClickListener(v -> onPreviewClick(v));

        // Poster image keeps the template's 1125 x 2733 aspect ratio; its header part is 900 high
        int imgWidth = ScreenUtils.getWidthPixels(this) - ScreenUtils.dp2px(this, 30);
        // Example: on a 1080 px wide screen at density 3, imgWidth = 1080 - 90 = 990, imgHeight =
        // 990 * 2733 / 1125 = 2405 after integer division, and imgHeadHeight = 990 * 900 / 1125 =
        // 792.
        int imgHeight = imgWidth * 2733 / 1125;
        imgHeadHeight = imgWidth * 900 / 1125;
        ViewGroup.LayoutParams lp = imgPoster.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgHeight;
        ((ViewGroup.MarginLayoutParams) layoutPosterJobs.getLayoutParams()).topMargin = imgHeadHeight;

        // Posted so it runs after the first layout pass, when view bounds are known. headerHeight
        // becomes the scroll content's height minus the job list's height. The job list is then
        // made exactly one viewport tall, so it fills the screen once scrolled into place.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View scrollChild = scrollView.getChildAt(0);
                headerHeight = (scrollChild.getBottom() - scrollChild.getTop()) - (layoutJobList.getBottom() - layoutJobList.getTop());
                int scrollH = Math.abs(scrollView.getBottom() - scrollView.getTop());
                layoutJobList.getLayoutParams().height = scrollH;
                layoutJobList.requestLayout();
            }
        });
        // The job list only scrolls on its own once the content above it has scrolled out of view
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean scrolledToEnd = Math.abs(scrollView.getScrollY()) >= headerHeight;
                jobRecyclerView.setNestedScrollingEnabled(scrolledToEnd);
                // The outer scroll view does the scrolling here, so load-more has to be driven
                // from its scroll events.
                loadMoreHelper.onNestedScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    private void selectDefTemplate() {
        // With no templates nothing is selected, and the poster's job slots stay unbound.
        if ((this.list == null) || list.isEmpty()) {
            return;
        }
        // Picks the template whose id matches templateId; if none matches, or templateId is 0,
        // falls through to the first template. The null view marks a programmatic selection.
        if (templateId != 0) {
            for (int i = 0; i < list.size(); i++) {
                PosterTemplateVo vo = list.get(i);
                if (vo.id == templateId) {
                    onTemplateItemClick(null, i, vo);
                    return;
                }
            }
        }
        PosterTemplateVo vo = list.get(0);
        onTemplateItemClick(null, 0, vo);
    }

    private void loadAwardData() {
        getPosterAwardTask.exec(getCompositeSubscription(), new SimpleSubscriber<AwardVo>() {
            @Override
            public void onNext(AwardVo vo) {
                awardVo = vo;
                // The button shows only when an award is present; awardVo is kept for
                // onReceiveAwardClick, which also checks its awardid.
                if ((vo != null) && vo.hasAward()) {
                    btnRecevitAward.setVisibility(View.VISIBLE);
                } else {
                    btnRecevitAward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                btnRecevitAward.setVisibility(View.GONE);
            }
        });
    }

    private void loadJobListData() {
        // The full-screen loading state is shown only for the first page; later pages rely on the
        // load-more footer.
        if (getPosterJobListTask.isFirstPage()) {
            loadingHelper.onLoading();
        }
        getPosterJobListTask.exec(getCompositeSubscription(), new SimpleSubscriber<ListResponse<PosterJobVo>>() {
            @Override
            public void onError(Throwable e) {
                loadingHelper.onFailed();
                ErrorResultHelper.showErrorMsg(e);
            }

            @Override
            public void onNext(ListResponse<PosterJobVo> response) {
                // Read before nextPageIndex runs below, so it describes the page just received.
                boolean isFirst = getPosterJobListTask.isFirstPage();
                boolean isEmpty = isEmpty(response);
                // The third argument tells the helper whether more may follow, so an empty page
                // ends paging.
                loadMoreHelper.onSucceed(response.list, isFirst, !isEmpty);
                jobAdapter.notifyDataSetChanged();
                if (isFirst) {
                    if (isEmpty) {
                        loadingHelper.onNoneData();
                    } else {
                        loadingHelper.onSucceed();
                        // Only the first job of the first page is checked for a server-side
                        // preselection.
                        PosterJobVo vo = response.list.get(0);
                        if (vo.isSelected()) {
                            onJobItemClick(null, 0, vo);
                        }
                    }
                }
                // The page index advances only after a non-empty page, so an empty or failed load
                // leaves it in place and the same page is requested next time.
                if (!isEmpty) {
                    getPosterJobListTask.nextPageIndex();
                }
            }

            private boolean isEmpty(ListResponse<PosterJobVo> list) {
                return (list == null) || (list.list == null) || list.list.isEmpty();
            }
        });
    }

    private void onPreviewClick(View v) {
        // At least one job must be chosen; the template slot may be null, and the preview receives
        // whatever the two holders currently hold.
        if (selectedJob.size() == 0) {
            IMCustomToast.showFail(this, "请选择职位");
            return;
        }
        JobPosterPreviewActivity.start(this, selectedTemplate, jobHolder0.getData(), jobHolder1.getData());
    }

    private void onReceiveAwardClick(View view) {
        if ((awardVo == null) || TextUtils.isEmpty(awardVo.awardid)) {
            return;
        }
        JobPosterAddrActivity.start(this, awardVo.awardid);
    }

    private void onShareClick(View v) {
        if (selectedJob.size() == 0) {
            IMCustomToast.showFail(this, "请选择职位");
            return;
        }
        if (selectedTemplate == null) {
            return;
        }
        // Stays busy until the QR request fails or the download succeeds or fails.
        setOnBusy(true);
        // Computed once and captured, so the QR request and the share screen receive the same ids
        // even if the selection changes meanwhile.
        final String infoids = getInfoIds();
        new GetPosterQRTask(infoids).exec(getCompositeSubscription(), new SimpleSubscriber<QRVo>() {
            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                ErrorResultHelper.showErrorMsg(e);
            }

            @Override
            public void onNext(QRVo vo) {
                FrescoUtils.download(vo.url, new FrescoUtils.DownloadListener() {
                    @Override
                    public void onFail(String url) {
                        IMCustomToast.showFail(mContext, "获取二维码失败");
                        setOnBusy(false);
                    }

                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // The folder is emptied before each save, so only the newest poster JPEG
                        // is kept there.
                        File file = new File(getExternalCacheDir(), "JobPoster");
                        cleanDir(file);
                        // The QR bitmap is set on the poster before the snapshot, so the saved
                        // image includes it.
                        imgPosterQr.setImageBitmap(bitmap);
                        file = new File(file, "job_poster_" + System.currentTimeMillis() + ".jpg");
                        file = savePosterToImage(file);
                        setOnBusy(false);
                        JobPosterShareActivity.start(mContext, selectedTemplate.id, infoids, file);
                    }
                });
            }
        });
        // Traced on every click that passes the checks, before any QR result arrives.
        ZCMTrace.trace(pageInfo(), "bjob_job_poster_share_click", String.valueOf(selectedTemplate.id));
    }

    /**
     * Deletes everything inside dir but keeps dir itself, recursing into subfolders first so they
     * are empty when deleted. A missing dir is created instead.
     */
    private void cleanDir(File dir) {
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
            return;
        }
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    cleanDir(file);
                    file.delete();
                }
            }
        }
    }

    private File savePosterToImage(File file) {
        // Renders layoutPoster as it currently looks, including the template image, both job slots
        // and the QR code.
        Bitmap bitmap = ImageUtils.createBitmap(layoutPoster);
        ImageUtils.saveBitmap(bitmap, file);
        bitmap.recycle();
        try {
            // Also copies the file into the system image gallery. A FileNotFoundException is only
            // logged, and the file is still returned.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getPath(), file.getName(), "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Joins the chosen info ids with a comma in list-position order. For example, position 1 with
     * infoid 22 and position 3 with infoid 11 give "22,11". With no jobs it returns an empty
     * string; both callers check the size first.
     */
    private String getInfoIds() {
        if (selectedJob.size() > 1) {
            int k0 = selectedJob.keyAt(0);
            int k1 = selectedJob.keyAt(1);
            PosterJobVo v0 = selectedJob.valueAt(0);
            PosterJobVo v1 = selectedJob.valueAt(1);
            if (k0 > k1) {
                return String.format("%d,%d", v1.getInfoid(), v0.getInfoid());
            } else {
                return String.format("%d,%d", v0.getInfoid(), v1.getInfoid());
            }
        } else if (selectedJob.size() > 0) {
            return String.valueOf(selectedJob.valueAt(0).getInfoid());
        } else {
            return "";
        }
    }

    private int getSelectedTemplateId() {
        // Falls back to the route templateId until a template has been chosen.
        return selectedTemplate == null ? templateId : selectedTemplate.id;
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Also called by selectDefTemplate with a null view, which gives the default choice the same
     * effects as a tap.
     */
    public void onTemplateItemClick(View view, int position, PosterTemplateVo vo) {
        selectedTemplate = vo;
        templateAdapter.notifyDataSetChanged();
        imgPoster.setImageURI(vo.imageurl);
        updatePosterJob();
    }

    private void onJobItemClick(View view, int position, PosterJobVo vo) {
        // Tapping a chosen job unselects it. The header count is added to turn the item position
        // into an adapter position for the redraw.
        if (isJobSelected(position)) {
            selectedJob.remove(position);
            jobAdapter.notifyItemChanged(position + jobAdapter.getHeadersCount());
            updatePosterJob();
            return;
        }
        // A third job is refused with a toast; the user must unselect one first.
        if (selectedJob.size() > 1) {
            IMCustomToast.showFail(mContext, "只能添加两条");
            return;
        }
        selectedJob.put(position, vo);
        jobAdapter.notifyItemChanged(position);
        updatePosterJob();
    }

    private void updatePosterJob() {
        // Does nothing until a template is chosen, since the job holders need its setting.
        if (selectedTemplate == null) {
            return;
        }
        // Each slot is styled by the template's setting and then bound to its job, or to null,
        // which clears a slot no longer in use.
        jobHolder0.setSetting(selectedTemplate.setting);
        jobHolder0.onBind(getSelectedJob(0), 0);

        jobHolder1.setSetting(selectedTemplate.setting);
        jobHolder1.onBind(getSelectedJob(1), 1);

        // Posted so the poster height is measured only after the holders' new content has been
        // laid out.
        layoutPoster.post(new Runnable() {
            @Override
            public void run() {
                updateLayoutPosterHeight();
            }
        });
    }

    private void updateLayoutPosterHeight() {
        int layoutPosterH = layoutPoster.getBottom() - layoutPoster.getTop();
        // The poster background container is sized to the job slots' height plus the header
        // height. For example, slots 600 px tall under a 792 px header give 1392 px.
        int layoutPosterJobsH = (layoutPosterJobs.getBottom() - layoutPosterJobs.getTop()) + imgHeadHeight;
        layoutPosterImg.getLayoutParams().height = layoutPosterJobsH;
        layoutPosterImg.requestLayout();

        int imgPosterH = imgPoster.getBottom() - imgPoster.getTop();
        System.out.println("layoutPoster height1:" + layoutPosterH);
        System.out.println("imgPoster height:" + imgPosterH);
    }

    private PosterJobVo getSelectedJob(int index) {
        // Index 0 is the selected job nearest the top of the list and index 1 the next; a slot
        // with no job gets null.
        return selectedJob.size() > index ? selectedJob.valueAt(index) : null;
    }

    /**
     * A position counts as selected only when it has an entry in selectedJob.
     */
    private boolean isJobSelected(int position) {
        return selectedJob.get(position) != null;
    }
}
