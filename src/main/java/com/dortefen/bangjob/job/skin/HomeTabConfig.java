/*
 * Shared constants for the home tab skin: the storage folder under the app's external files
 * directory, the skin JSON file name, the saved-theme preference key, and top-area ids.
 */
package com.dortefen.bangjob.job.skin;

import com.dortefen.bangjob.App;

public interface HomeTabConfig {
    String TAB_IMAGE_STORAGE_PATH = App.getApp().getExternalFilesDir("") + "/skin/home/";
    String SKIN_JSON = "skin_json.json";
    String TAB_JSON_THEME_KEY = "tab_json_theme_key";
    String HOME_TOP_VIDEO_ID = "job_top_video";
    String HOME_TOP_INVITE_DATA_ID = "job_top_invite";
    String HOME_TOP_RESUME_LIST_ID = "job_top_resume";
    String HOME_TOP_TALENT_RECOMMEND_ID = "job_top_recommend";
    String HOME_TOP_INTEREST_ME_ID = "job_top_interest";
}
