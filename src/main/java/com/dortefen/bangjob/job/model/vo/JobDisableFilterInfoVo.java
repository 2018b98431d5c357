/*
 * Holds the current disability-job filter selection: disability type, disability level, city and
 * job, each as an id and a name, plus paging. initFilterInfo fills it from a JSON copy cached in
 * user preferences, falling back to a JobDisableSelectVo's options. The helpers mark list items
 * checked and turn them into filter entities.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

public class JobDisableFilterInfoVo {
    public String deformedTypeId;
    public String deformedTypeName;
    public String deformedLevelId;
    public String deformedLevelName;
    public String cityId;
    public String cityName;
    public String jobId;
    public String jobName;
    public int page = 1;
    public int pageSize = 20;

    public void initFilterInfo(JobDisableSelectVo vo) {
        // A null option object leaves every field unchanged.
        if (vo == null) {
            return;
        }
        String cacheJson = SpManager.getUserSp().getString("job_disable_people_select_filter_vo", "");
        JobDisableFilterInfoVo cacheVo = null;
        if (!TextUtils.isEmpty(cacheJson)) {
            try {
                // A cache that cannot be parsed, or that parses to null, has cacheJson reset to
                // empty, which sends control to the default branch below.
                cacheVo = JsonUtils.getDataFromJson(cacheJson, JobDisableFilterInfoVo.class);
            } catch (Exception e) {
                cacheJson = "";
            }
            if (cacheVo != null) {
                cityId = cacheVo.cityId;
                cityName = cacheVo.cityName;
                deformedTypeId = cacheVo.deformedTypeId;
                deformedTypeName = cacheVo.deformedTypeName;
                deformedLevelId = cacheVo.deformedLevelId;
                deformedLevelName = cacheVo.deformedLevelName;
                // The cached job is used only when both its id and name are non-empty. Otherwise
                // the job id becomes -1, unlike the empty id set by the default branch.
                if (!TextUtils.isEmpty(cacheVo.jobId) && !TextUtils.isEmpty(cacheVo.jobName)) {
                    jobId = cacheVo.jobId;
                    jobName = cacheVo.jobName;
                } else {
                    if (vo.jobType != null) {
                        jobId = "-1";
                        jobName = vo.jobType.title;
                    } else {
                        jobId = "-1";
                        jobName = "职位类型";
                    }
                }
            } else {
                cacheJson = "";
            }

        }

        // In the default branch, the city id is 0. Type and level ids come from getIdStr over each
        // option list's checked items; for example, checked ids 2 and 5 give "2,5".
        if (cacheJson == null || TextUtils.isEmpty(cacheJson)) {
            cityName = "城市不限";
            cityId = "0";
            if (vo.deformedType != null) {
                deformedTypeId = vo.deformedType.getIdStr();
                deformedTypeName = vo.deformedType.title;
            } else {
                deformedTypeId = "";
                deformedTypeName = "残障类型";
            }
            if (vo.deformedLevel != null) {
                deformedLevelId = vo.deformedLevel.getIdStr();
                deformedLevelName = vo.deformedLevel.title;
            } else {
                deformedLevelId = "";
                deformedLevelName = "残障级别";
            }
            if (vo.jobType != null) {
                jobId = "";
                jobName = vo.jobType.title;
            } else {
                jobId = "";
                jobName = "职位类型";
            }
        }

    }


    /**
     * Runs only when the list is non-null and a cached filter exists. Matching uses
     * String.contains on the whole levelValId, so with "12,3" an item with id "1" is checked too.
     * selectId is set to each item's position, and the same list is returned, changed in place.
     */
    public List<JobSelectFileItem> parseLevelList(String levelValId, List<JobSelectFileItem> list) {
        String cacheJson = SpManager.getUserSp().getString("job_disable_people_select_filter_vo", "");
        if (list != null && !TextUtils.isEmpty(cacheJson)) {
            for (int i = 0; i < list.size(); i++) {
                JobSelectFileItem fileItem = list.get(i);
                if (fileItem != null
                        && levelValId.contains(fileItem.id)) {
                    fileItem.isCheck = true;
                } else {
                    fileItem.isCheck = false;
                }
                fileItem.selectId = i;
            }
        }
        return list;
    }

    public List<BaseFilterEntity> parseEntityList(List<JobSelectFileItem> list) {
        List<BaseFilterEntity> entityList = new ArrayList<>();
        if (list == null) {
            return entityList;
        }
        for (JobSelectFileItem fileItem : list) {
            // Null items and items with empty text are skipped; a null list yields a new empty
            // list.
            if (fileItem == null || TextUtils.isEmpty(fileItem.text)) {
                continue;
            }
            entityList.add(new BaseFilterEntity(fileItem.id, fileItem.text));
        }
        return entityList;
    }

    /**
     * Returns "" when filterVo is null, otherwise the given text if it is non-empty, else the
     * filter's title.
     */
    public String currentFilterName(JobDisableFilterVo filterVo, String text) {
        if (filterVo == null) {
            return "";
        }
        if (TextUtils.isEmpty(text)) {
            return filterVo.title;
        } else {
            return text;
        }
    }
}
