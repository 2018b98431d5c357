/*
 * Shows a company's brands in a bottom sheet 60% of the screen tall, one card per brand with a
 * logo or coloured text label, name, URL and an introduction clipped to three lines until
 * expanded. The owner fills the list through setBrandVos. The nested ViewHolder reads state the
 * dialog holds: expandMap, the palette, screenWidth and padding. Tapping delete opens a
 * confirmation alert, and confirming posts the brand id to the server. On result code 0 the brand
 * is removed locally, the listener is told, and the sheet closes once the list is empty.
 */
package com.dortefen.jobb.information.view.widgets;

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
import com.dortefen.bangjob.permission.PrintStreamProxy;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySetBrandTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.jobb.information.view.widgets.base.RxBottomSheetDialog;
import com.dortefen.jobb.information.vo.DeleteBrandBean;
import com.dortefen.jobb.information.vo.protoconfig.CompanyBrandVo;
import com.dortefen.wand.spi.android.ServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobCompanyBrandsDialog extends RxBottomSheetDialog {
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<CompanyBrandVo> mAdapter;
    /**
     * List shown by the adapter; updateList removes entries from it, and after setBrandVos it is
     * the caller's own list object unless null was passed.
     */
    private List<CompanyBrandVo> brandVoList = new ArrayList<>();
    private Context mContext;
    private BrandListener brandListener;
    /**
     * Label background palette for brands without a logo, picked by adapter position in onBind.
     */
    public static int[] colors = new int[]{
            Color.parseColor("#FF9500"),
            R.color.jobb_primary_color,
            Color.parseColor("#FF4952"),
            Color.parseColor("#5E94FD"),
            Color.parseColor("#6C84B5"),
            Color.parseColor("#6CB5B3"),
            Color.parseColor("#3BCC83"),
    };
    /**
     * Brand ids whose introduction the user has expanded. A missing or false entry makes setDesc
     * clip the text again. Entries are only added, so expanded state survives rebinding.
     */
    private Map<Long, Boolean> expandMap = new HashMap<>();
    /**
     * screenWidth and padding, both in pixels, are fixed at construction and feed the line-width
     * estimate in setDesc.
     */
    private int screenWidth;
    private int padding;

    /**
     * The adapter is built here, not in onCreate, so setBrandVos works before the dialog is first
     * shown.
     */
    public JobCompanyBrandsDialog(PageInfo pageInfo, Context context, BrandListener listener) {
        super(context);
        mContext = context;
        screenWidth = ScreenUtils.getScreenWidth(context);
        padding = ScreenUtils.dp2px(70);
        mAdapter = new BaseRecyclerAdapter<CompanyBrandVo>(pageInfo, context) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.zpb_information_comp_dtl_company_brand_dialog_item, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
            }
        };
        mAdapter.setData(brandVoList);
        brandListener = listener;
    }

    /**
     * A null list becomes an empty one, so the adapter and updateList never hold null.
     */
    public void setBrandVos(List<CompanyBrandVo> brandVos) {
        brandVoList = brandVos;
        if (brandVos == null) {
            brandVoList = new ArrayList<>();
        }
        mAdapter.setData(brandVoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zpb_information_comp_dtl_company_brand_dialog);
        Window window = getWindow();
        if (window != null) {
            // The window height matches the peek height that cancelDrag sets, so the collapsed
            // sheet already shows all of it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
        }
        // Runs after setContentView, because the design_bottom_sheet container it looks up exists
        // only once content is set.
        cancelDrag();
        initView();
    }

    private int getDialogHeight() {
        // Example: a 2400px tall screen gives 1440px.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.6f);
    }

    /**
     * A transparent container lets the layout's own background show. Because the sheet is not
     * hideable, dragging it down cannot hide it.
     */
    private void cancelDrag() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }


    private void initView() {
        recyclerView = findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        int spacingInPixels = ScreenUtils.dp2px(7.5f);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, 1));
    }


    /**
     * Binds one brand card and routes its delete and expand taps back to the enclosing dialog.
     */
    private class ViewHolder extends BaseViewHolder<CompanyBrandVo> {
        private SimpleDraweeView icon;
        private TextView brandLabel;
        private TextView brandName;
        private TextView brandDelete;
        private TextView brandUrl;
        private TextView brandDesc;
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
         * Records the brand as expanded so later binds skip clipping, then hides the button and
         * shows the full text.
         */
        private void expand(CompanyBrandVo item) {
            brandExpand.setVisibility(View.GONE);
            expandMap.put(item.id, true);
            brandDesc.setText(String.format("简介：%s", data.introduction));
        }
                /**
                 * data里面的简介设置到TextView上
                 * @param view
                 * @param item
                 */

        private void setDesc(TextView view, CompanyBrandVo item) {
            TextView brandExpand = this.brandExpand;
            if (TextUtils.isEmpty(item.introduction)) {
                view.setText("暂无简介");
            } else {
                String desc = String.format("简介：%s", item.introduction);
                view.setText(desc);
                // Only unexpanded brands are clipped; expanded ones keep the full text set just
                // above.
                if (!TextUtils.isEmpty(item.introduction) &&
                        (expandMap.get(item.id) == null || !expandMap.get(item.id))) {
                    Paint paint = view.getPaint();
                    // One wide CJK character is the unit: the ellipsis reserve is six of them, and
                    // one more is taken off the line width.
                    float charWidth = paint.measureText("我");
                    int ellipsisWidth = (int) (charWidth * 6);
                    // Example: on a 1080px screen at density 3 with charWidth 42, allowWidth is
                    // 1080 - 210 - 30 - 42 = 798.
                    int allowWidth = (int) (screenWidth - padding - ScreenUtils.dp2px(10) - charWidth);
                    int lineCount = 1;
                    int tempWidth = 0; // char累加
                    StringBuilder sb = new StringBuilder();
                    // On lines one and two, once the running width reaches allowWidth a newline
                    // goes in before the current character and the count restarts at zero. On line
                    // three the limit drops by ellipsisWidth. Reaching that limit appends "..."
                    // and leaves the loop with lineCount at 4, so the current character is
                    // dropped.
                    for (int i = 0; i < desc.length(); i++) {
                        char c = desc.charAt(i);
                        tempWidth += paint.measureText(String.valueOf(c));
                        if (lineCount == 3) {
                            if (tempWidth >= (allowWidth - ellipsisWidth)) {
                                sb.append("...");
                                lineCount++;
                                break;
                            }
                        } else {
                            if (tempWidth >= allowWidth) {
                                sb.append("\n");
                                lineCount++;
                                tempWidth = 0;
                            }
                        }
                        sb.append(c);
                        if (lineCount == 4) {
                            break;
                        }
                    }
                    PrintStreamProxy.println(System.out, String.format("lineCount:%s, sb:%s", lineCount, sb));
                    view.setText(sb);
                    // lineCount above 3 means the ellipsis was added, so the expand button shows.
                    // Text that fits in three lines hides it.
                    if (lineCount > 3) {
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
            // Without a logo, a text label stands in. A name of four or more characters is cut to
            // four and split two per line; a six-character name shows characters 1–2, a newline,
            // then 3–4.
            if (TextUtils.isEmpty(data.logo)) {
                brandLabel.setVisibility(View.VISIBLE);
                StringBuilder label = new StringBuilder(data.name);
                if (label.length() >= 4) {
                    label.setLength(4);
                    label.insert(2, "\n");
                }
                brandLabel.setText(label);
                // Positions 0 to 6 get their own entry; position 7 and beyond all use entry 0.
                int pos = position >= colors.length ? 0 : position;
                int color = colors[pos];
                // the array holds a color resource id here, resolve it to a color value
                if (color == R.color.jobb_primary_color) {
                    color = mContext.getResources().getColor(color);
                }
                brandLabel.setBackgroundColor(color);
            } else {
                brandLabel.setVisibility(View.GONE);
                icon.setImageURI(Uri.parse(data.logo));
            }
            brandName.setText(data.name);
            brandUrl.setText(data.url);
            // Listeners are reset on every bind so a recycled holder acts on its current brand.
            brandDelete.setOnClickListener(v -> {
                deleteBrandDialog(data.id);
            });
            setDesc(brandDesc, data);
            brandExpand.setOnClickListener(v -> {
                expand(data);
            });
        }
    }

    /**
     * Only the positive button deletes; cancel just closes the alert.
     */
    private void deleteBrandDialog(long brandId) {
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        builder.setTitle("你确认删除该品牌吗？删除后品牌无法找回");
        builder.setEditable(false);
        builder.setPositiveButton("确认删除", (dialog, which) -> {
            delete(brandId);
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * The reply is handled on the main thread, and the subscription goes to the dialog's
     * disposables.
     */
    private void delete(long id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("brandId", id);
        Disposable sub = new CompanySetBrandTask(param).method("POST").exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<DeleteBrandBean>>() {
                    @Override
                    public void accept(IBaseResponse<DeleteBrandBean> baseResponse) throws Exception {
                        setOnBusy(false);
                        // A null data body ends silently. Code 0 removes the brand locally; any
                        // other code shows the server's message.
                        if (baseResponse.getData() != null) {
                            if (baseResponse.getData().code == (long) 0) {
                                updateList(id);
                            } else {
                                ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(mContext,
                                        baseResponse.getData().msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
        addDisposable(sub);
    }

    /**
     * Removes the first brand with the id and redraws the whole list, then tells the listener. It
     * closes the dialog when no items remain. If no id matches, nothing is removed but the
     * listener is still called.
     */
    private void updateList(long id) {
        CompanyBrandVo vo = null;
        for (CompanyBrandVo temp : brandVoList) {
            if (id == temp.id) {
                vo = temp;
                break;
            }
        }
        brandVoList.remove(vo);
        mAdapter.notifyDataSetChanged();
        if (brandListener != null) {
            brandListener.delete(id);
        }
        if (mAdapter.getItemCount() == 0) {
            dismiss();
        }
    }

    /**
     * Owner callback, called after a brand has been deleted on the server.
     */
    public interface BrandListener {
        void delete(long id);
    }
}
