/*
 * Shows a company's brands as a list in a bottom sheet that fills 60% of the screen and cannot be
 * swiped away. Each row shows a logo, or a coloured label made from the brand name, along with the
 * name, the URL and an introduction cut to three lines with an expand button. Deleting a row opens
 * a confirmation alert, then runs CompanySetBrandTask. On a zero result code the brand is removed
 * from the list, BrandListener is told, and the dialog closes once the list is empty. setBrandVos
 * may be called before the dialog is shown, because the adapter is built in the constructor and
 * only attached in onCreate.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.divider.SpacesItemDecoration;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySetBrandTask;
import com.dortefen.bangjob.permission.PrintStreamProxy;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.jobb.information.vo.protoconfig.CompanyBrandVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Result;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 品牌包的Dialog
 */
public class JobCompanyBrandsDialog extends RxBottomSheetDialog {
    /**
     * Background palette for rows without a logo, indexed by row position; rows past the last
     * index use the first colour.
     */
    public static int[] colors = {Color.parseColor("#FF9500"), Color.parseColor("#FF704F"),
            Color.parseColor("#FF4952"), Color.parseColor("#5E94FD"),
            Color.parseColor("#6C84B5"), Color.parseColor("#6CB5B3"),
            Color.parseColor("#3BCC83")};
    private BaseRecyclerAdapter<CompanyBrandVo> mAdapter;
    private RecyclerView recyclerView;
    private List<CompanyBrandVo> brandVoList = new ArrayList<>();
    private Context mContext;
    private CompanySetBrandTask companySetBrandTask = new CompanySetBrandTask();
    private BrandListener brandListener;
    /**
     * Screen width and the 70dp padding set the text width budget that setDesc uses to break the
     * introduction by hand.
     */
    private int screenWidth = UIDensityUtil.gettDisplayWidth(Docker.getApplication());
    private int padding = UIDensityUtil.dpTopx(70.0f);
    /**
     * Brand ids whose introductions the user expanded; rows keep their full text when they are
     * bound again after scrolling.
     */
    private Map<Long, Boolean> expandMap = new HashMap<>();

    public JobCompanyBrandsDialog(PageInfo pageInfo, Context context, BrandListener listener) {
        super(context);
        mContext = context;
        mAdapter = new BaseRecyclerAdapter<CompanyBrandVo>(pageInfo, context) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.cm_comp_dtl_company_brand_dialog_item,
                        parent,
                        false);
                return new ViewHolder(view);
            }
        };
        mAdapter.setData(brandVoList);
        brandListener = listener;
    }

    /**
     * A null list is replaced by an empty one, so the adapter and updateList always have a list to
     * work on.
     */
    public void setBrandVos(List<CompanyBrandVo> vos) {
        brandVoList = vos;
        if (brandVoList == null) {
            brandVoList = new ArrayList<>();
        }
        mAdapter.setData(brandVoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_company_brand_dialog);
        Window window = getWindow();
        if (window != null) {
            // The window is fixed to full width and 60% of the screen height, anchored at the
            // bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initView();
    }

    /**
     * 60% of screen height, e.g. 2000px gives 1200px; shared by the window size and the sheet's
     * peek height so the two match.
     */
    private int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.6f);
    }

    /**
     * 防止拖动，导致Dialog消失
     */
    private void cancelDrag() {
        // The sheet container's background is made transparent so only the dialog layout's own
        // background shows.
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            // Not hideable and peeking at the full dialog height, so the sheet opens fully and a
            // downward drag cannot dismiss it.
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // Items are spaced 7.5dp apart.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(
                Docker.getGlobalContext(),
                7.5f), 1));

    }

    private class ViewHolder extends BaseViewHolder<CompanyBrandVo> {
        //logo
        private SimpleDraweeView icon;
        //无logo时的显示品牌首字
        private TextView brandLabel;
        //品牌名称
        private TextView brandName;
        //删除品牌
        private TextView brandDelete;
        //品牌地址
        private TextView brandUrl;
        //品牌详情
        private TextView brandDesc;
        //展开全部
        private TextView brandExpand;


        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            brandLabel = itemView.findViewById(R.id.brand_label);
            brandName = itemView.findViewById(R.id.brand_name);
            brandDelete = itemView.findViewById(R.id.brand_delete);
            brandUrl = itemView.findViewById(R.id.brand_url);
            brandDesc = itemView.findViewById(R.id.brand_desc);
            brandExpand = itemView.findViewById(R.id.brand_expand);
        }

        /**
         * Records the id as expanded so later binds skip truncation, then shows the full
         * introduction and hides the expand button.
         */
        private void expand(CompanyBrandVo vo) {
            brandExpand.setVisibility(View.GONE);
            expandMap.put(vo.id, true);
            brandDesc.setText(String.format("简介：%s", data.introduction));
        }

        /**
         * Without an introduction the row shows a placeholder text. Otherwise, when the row is not
         * expanded, it inserts its own line breaks by measuring each character with the view's
         * Paint. Line three gets cut short with an ellipsis, and the expand button shows only when
         * that cut happened.
         */
        private void setDesc(TextView textView, CompanyBrandVo vo) {
            if (TextUtils.isEmpty(vo.introduction)) {
                textView.setText("暂无简介");
            } else {
                String desc = String.format("简介：%s", vo.introduction);
                textView.setText(desc);
                if (!TextUtils.isEmpty(vo.introduction) && (expandMap.get(vo.id) == null || !expandMap.get(
                        vo.id))) {
                    Paint paint = textView.getPaint();
                    //预留6个“我”的位置
                    float wSize = paint.measureText("我");
                    // Room kept on line three for the ellipsis; if one character measures 30px,
                    // dWidth is 180, so line three stops 180px earlier than lines one and two.
                    int dWidth = (int) (6 * wSize);
                    // Usable line width: screen width minus the 70dp padding, another 10dp and one
                    // character width of slack.
                    int maxWidth = (int) (screenWidth - padding - UIDensityUtil.dpTopx(10.0f) - wSize);
                    StringBuilder sb = new StringBuilder();
                    int leftWidth = 0;
                    int line = 1;
                    for (int i = 0; i < desc.length(); i++) {
                        char a = desc.charAt(i);
                        leftWidth += paint.measureText(String.valueOf(a));
                        // On line three, reaching the reduced width appends "..." and pushes line
                        // to 4, which is what marks the text as truncated.
                        if (line == 3) {
                            //如果第三行了，那么要跟最大宽度减预留的宽度比较了（因为要预留空间放入省略号）
                            if (leftWidth >= maxWidth - dWidth) {
                                sb.append("...");
                                line++;
                                break;
                            }
                        } else if (leftWidth >= maxWidth) {
                            sb.append("\n");
                            leftWidth = 0;
                            line++;
                        }
                        sb.append(a);
                        if (line == 4) {
                            break;
                        }
                    }
                    PrintStreamProxy.println(System.out,
                            String.format("lineCount:%s, sb:%s", line, sb));
                    textView.setText(sb);
                    // Line exceeds 3 only after the ellipsis was added, so short introductions
                    // keep the expand button hidden.
                    if (line > 3) {
                        brandExpand.setVisibility(View.VISIBLE);
                    } else {
                        brandExpand.setVisibility(View.GONE);
                    }
                    return;
                }
            }
            brandExpand.setVisibility(View.GONE);
        }

        @Override
        public void onBind(CompanyBrandVo data, int position) {
            if (TextUtils.isEmpty(data.logo)) {
                brandLabel.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder(data.name);
                //名称取前四个字，分两行显示
                if (sb.length() >= 4) {
                    sb.setLength(4);
                    sb.insert(2, "\n");
                }
                brandLabel.setText(sb);
                // Positions past the palette fall back to the first colour; with seven colours,
                // position 8 uses orange.
                position = position >= colors.length ? 0 : position;
                brandLabel.setBackgroundColor(colors[position]);
            } else {
                brandLabel.setVisibility(View.GONE);
                icon.setImageURI(Uri.parse(data.logo));
            }
            brandName.setText(data.name);
            brandUrl.setText(data.url);
            // Listeners are reset on every bind so a recycled row acts on the brand it currently
            // shows.
            brandDelete.setOnClickListener(v -> deleteBrandDialog(data.id));
            setDesc(brandDesc, data);
            brandExpand.setOnClickListener(v -> expand(data));
        }
    }

    /**
     * Deletion runs only from the positive button; the negative button just closes the alert.
     */
    private void deleteBrandDialog(long id) {
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        builder.setTitle("你确认删除该品牌吗？删除后品牌无法找回");
        builder.setEditable(false);
        builder.setPositiveButton("确认删除", (v, which) -> delete(id));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * The task request runs on the io scheduler and its result is handled on the main thread,
     * registered via addSubscription.
     */
    private void delete(long id) {
        companySetBrandTask.setBrandId(id);
        addSubscription(companySetBrandTask.exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper) {
                        super.onNext(wrapper);
                        // The busy state is cleared on every response, including one with no
                        // wrapper or result, in which case nothing else happens.
                        JobCompanyBrandsDialog.this.setOnBusy(false);
                        if (wrapper != null && wrapper.result != null) {
                            Result result = (Result) wrapper.result;
                            // Code 0 means the server deleted the brand; any other code shows the
                            // server's message and leaves the list unchanged.
                            if (result.code == 0) {
                                updateList(id);
                            } else {
                                IMCustomToast.showFail(Docker.getApplication(), result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        JobCompanyBrandsDialog.this.setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    /**
     * Finds the first brand with the matching id, removes it from brandVoList and refreshes the
     * adapter. It then tells the listener so the caller's list can follow, and dismisses the
     * dialog once no rows remain.
     */
    private void updateList(long id) {
        CompanyBrandVo companyBrandVo = null;
        for (CompanyBrandVo brandVo : brandVoList) {
            if (id == brandVo.id) {
                companyBrandVo = brandVo;
                break;
            }
        }
        brandVoList.remove(companyBrandVo);
        mAdapter.notifyDataSetChanged();
        if (brandListener != null) {
            brandListener.delete(id);
        }
        if (mAdapter.getItemCount() == 0) {
            dismiss();
        }
    }

    /**
     * 监听删除品牌操作，然后向列表同步操作结果
     */
    public interface BrandListener {
        /**
         * Called after the server confirms a deletion, with the id of the removed brand.
         */
        void delete(long id);
    }
}
