package com.dortefen.zpb.settle.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangjob.common.view.actionsheet.SelectJobView;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist.NoneSort;
import com.dortefen.zpb.settle.in.helper.SettleInHelper;
import com.dortefen.zpb.settle.in.userguide.industry.bean.IndustryItem;
import com.dortefen.zpb.settle.in.userguide.industry.inter.IIndustrySelect;
import com.dortefen.zpb.settle.in.userguide.industry.view.JobBIndustrySelectView;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.City;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobAreaVo;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobDistrictVo;
import com.dortefen.zpb.settle.in.userguide.selectcity.view.CityLetterSortView;
import com.dortefen.zpb.settle.in.userguide.selectcity.view.SelectCityDialog;
import com.dortefen.zpb.settle.in.userguide.staffscale.bean.JobStaffScaleItemVo;
import com.dortefen.zpb.settle.in.userguide.staffscale.helper.StaffScaleHelper;
import com.dortefen.zpb.settle.in.userguide.staffscale.view.JobStaffScaleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Job 32: the settle-in pickers of a new recruiter (work city and district, staff scale,
 * industries, job category). Their lists come from servers that have no address setting, so the
 * tests stay before the network: the main looper is not run, so the pickers' posted requests
 * never start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettleInTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // The host app's trace service (registered by the app's service index): accepts every trace.
        Field cache = ServiceProvider.class.getDeclaredField("instanceCache");
        cache.setAccessible(true);
        ((Map<Class, Object>) cache.get(null)).put(ITraceSupport.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ITraceSupport.class}, (p, m, a) -> null));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void cityPickerOpensOnTheCurrentCityAndHandsBackTheChosenDistrict() {
        JobAreaVo current = new JobAreaVo();
        current.cityId = 1;
        current.cityName = "北京";
        List<JobAreaVo> chosen = new ArrayList<>();
        SettleInHelper.showCityPickerDialog(activity, current, chosen::add);

        SelectCityDialog dialog = (SelectCityDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已选：北京", ((TextView) dialog.findViewById(R.id.selected_city)).getText().toString());

        JobDistrictVo district = new JobDistrictVo();
        district.setDistrictId(1142);
        district.setDistrictName("朝阳");
        district.setCommerialGroupId(7);
        district.setCommerialGroupName("望京");
        dialog.selectCityAndArea(new City("1", "北京", "B"), district);

        assertEquals(1, chosen.size());
        JobAreaVo area = chosen.get(0);
        assertEquals(1, area.cityId);
        assertEquals("北京", area.cityName);
        assertEquals(1142, area.dispLocalId);
        assertEquals("朝阳", area.dispLocalName);
        assertEquals(7, area.bussId);
        assertEquals("望京", area.bussName);
        assertFalse(dialog.isShowing());

        // A city whose id is not a number gives the caller nothing, and the picker still closes.
        SettleInHelper.showCityPickerDialog(activity, null, chosen::add);
        SelectCityDialog second = (SelectCityDialog) ShadowDialog.getLatestDialog();
        second.selectCityAndArea(new City("bj", "北京", "B"), district);
        assertEquals(1, chosen.size());
        assertFalse(second.isShowing());
    }

    /** A tap on the city list's header (the located and hot cities) picks no city. */
    @Test
    public void aTapOnTheCityListHeaderPicksNothing() {
        List<JobAreaVo> chosen = new ArrayList<>();
        SettleInHelper.showCityPickerDialog(activity, null, chosen::add);
        SelectCityDialog dialog = (SelectCityDialog) ShadowDialog.getLatestDialog();
        CityLetterSortView<LetterSortEntity> cities = dialog.findViewById(R.id.city_sortview);
        LetterSortEntity beijing = new LetterSortEntity();
        beijing.setContent("北京");
        beijing.setFirstLetter("B");
        cities.loadData(activity, Arrays.asList(beijing), new NoneSort<>());

        ListView list = cities.getLetterSortListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(dialog.isShowing());
        assertTrue(chosen.isEmpty());
    }

    /** The onboarding job picker's hot entry stays out of the cached categories that a later picker reads. */
    @Test
    public void aLaterJobPickerWithoutHotJobsShowsNoHotEntry() {
        JobClassVo sales = new JobClassVo();
        sales.setId("13");
        sales.setJobTypeContent("销售");
        JobCache.getInstance().setJobClass("9224", new ArrayList<>(Arrays.asList(sales)));
        RxActivity screen = Robolectric.buildActivity(RxActivity.class).setup().get();
        SelectJobView withHots = new SelectJobView(screen, null, "", null);
        withHots.update(null);
        withHots.addJobClassVos(new ArrayList<>(Arrays.asList(new JobClassVo())));

        SelectJobView later = new SelectJobView(screen, null, "", null);
        later.update(null);
        ListAdapter left = ((ListView) later.findViewById(com.dortefen.bangjob.R.id.job_district_selector_list)).getAdapter();
        JobCache.getInstance().setJobClass("9224", null);
        assertEquals(1, left.getCount());
        assertEquals("销售", ((JobClassVo) left.getItem(0)).getJobTypeContent());
    }

    @Test
    public void staffScaleSaveGivesTheItemUnderTheWheel() {
        ArrayList<JobStaffScaleItemVo> scales = new ArrayList<>(Arrays.asList(
                scale("1", "0-20人"), scale("2", "20-99人"), scale("3", "100-499人")));
        // The current value is found by id; an unknown or empty id is no choice (-1).
        assertEquals(1, StaffScaleHelper.getSelectedIndex(scales, scale("2", null)));
        assertEquals(-1, StaffScaleHelper.getSelectedIndex(scales, scale("9", null)));
        assertEquals(-1, StaffScaleHelper.getSelectedIndex(scales, scale("", null)));
        assertEquals(-1, StaffScaleHelper.getSelectedIndex(scales, null));

        assertEquals("20-99人", saveOn(scales, 1).getData());
        // With no current value the wheel starts on the first size.
        assertEquals("0-20人", saveOn(scales, -1).getData());
    }

    @Test
    public void industryGridTogglesChoicesByIdAndSaveHandsThemOver() {
        IndustryItem preselected = industry("10", "餐饮");
        List<List<IndustryItem>> saved = new ArrayList<>();
        List<String> taps = new ArrayList<>();
        SettleInHelper.showIndustryPickerDialog(activity, new ArrayList<>(Arrays.asList(preselected)), new IIndustrySelect() {
            @Override
            public void onSave(ArrayList<IndustryItem> selected) {
                saved.add(new ArrayList<>(selected));
            }

            @Override
            public void onSelectItem(IndustryItem item) {
                taps.add(item.id + (item.selected ? "+" : "-"));
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        JobBIndustrySelectView grid = (JobBIndustrySelectView) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0);

        // The list as the server gives it (the posted request is not run here).
        IndustryItem food = industry("10", "餐饮");
        food.selected = true;
        IndustryItem retail = industry("11", "零售");
        grid.getAdapter().setItems(Arrays.asList(food, retail));
        tap(grid, 1);
        tap(grid, 0);

        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals(Arrays.asList("11+", "10-"), taps);
        assertEquals(1, saved.size());
        // Deselecting food removed the preselected entry of the same id; retail was added.
        assertEquals(1, saved.get(0).size());
        assertEquals("11", saved.get(0).get(0).id);
        assertFalse(dialog.isShowing());
    }

    private JobStaffScaleItemVo saveOn(ArrayList<JobStaffScaleItemVo> scales, int selectedIndex) {
        List<JobStaffScaleItemVo> picked = new ArrayList<>();
        JobStaffScaleDialog dialog = new JobStaffScaleDialog(activity);
        dialog.updateCompanyScaleData(scales, selectedIndex);
        dialog.setOnSelectCompanyScaleListener(picked::add);
        dialog.show();
        dialog.findViewById(R.id.zpb_settle_in_alert_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, picked.size());
        assertNotNull(picked.get(0));
        return picked.get(0);
    }

    private static void tap(JobBIndustrySelectView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(grid.getContext()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    private static JobStaffScaleItemVo scale(String id, String text) {
        JobStaffScaleItemVo vo = new JobStaffScaleItemVo();
        vo.setId(id);
        vo.setData(text);
        return vo;
    }

    private static IndustryItem industry(String id, String name) {
        IndustryItem item = new IndustryItem();
        item.id = id;
        item.name = name;
        return item;
    }
}
