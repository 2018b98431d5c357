/*
 * Static emoji tables and a resolver for storage directories. FACE_TEXT maps 33 keys, face0 to
 * face32, to text labels. FACE_IMAGE, FACE_IMAGE_RES and FACE_DATA describe the same 16 image
 * faces, face1001 to face1016, as a label map, a drawable map and an ordered array. getDir chooses
 * between a shared public folder and a folder scoped to the logged-in user name.
 */
package com.dortefen.bangjob.common.model.config;

import android.os.Environment;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.vo.FaceInfo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.User;

import java.io.File;
import java.util.HashMap;

public class ConfigUtil {
    
    /**
     * Built with double-brace initialisation, which creates an anonymous HashMap subclass, and the
     * serialVersionUID belongs to that subclass. A lookup by key gives the label, and any key
     * outside face0 to face32 gives null.
     */
    public static final HashMap<String, String> FACE_TEXT = new HashMap<String, String>(){
        private static final long serialVersionUID = 1L;
        {
            put("face0","可怜");
            put("face1","汗");
            put("face2","亲亲");
            put("face3","无视");
            put("face4","不会吧");
            put("face5","哈哈");
            put("face6","顶"); 
            put("face7","火箭");
            put("face8","阿弥陀佛");
            put("face9","生气");
            put("face10","蛋糕");
            put("face11","啦啦啦");
            put("face12","嗯？");
            put("face13","吓死你");
            put("face14","发工资了");
            put("face15","囧");
            put("face16","喝");
            put("face17","跑");
            put("face18","不高兴");
            put("face19","啥");
            put("face20","黑");
            put("face21","额");
            put("face22","挨打");
            put("face23","哭");
            put("face24","嘻嘻");
            put("face25","惊讶");
            put("face26","大哭");
            put("face27","蝙蝠侠");
            put("face28","睡");
            put("face29","害怕");
            put("face30","色");
            put("face31","不知道");
            put("face32","晕");
        }};
    
     /**
      * Labels can repeat, since face1009 and face1014 share one, so a label cannot be turned back
      * into a unique key.
      */
     public static final HashMap<String, String> FACE_IMAGE = new HashMap<String, String>(){
        {
            put("face1001","你好");
            put("face1002","吃惊");
            put("face1003","可爱");
            put("face1004","无语");
            put("face1005","凄凉");
            put("face1006","色");
            put("face1007","得意");
            put("face1008","生气");
            put("face1009","大笑");
            put("face1010","开心");
            put("face1011","么么");
            put("face1012","冷笑");
            put("face1013","疑问");
            put("face1014","大笑");
            put("face1015","晕");
            put("face1016","晚安");
        }};
    
     /**
      * Uses the same keys as FACE_IMAGE, each mapped to a drawable resource id. Key faceN maps to
      * drawable face(N-1000), so face1005 maps to face5.
      */
     public static final HashMap<String, Integer> FACE_IMAGE_RES = new HashMap<String, Integer>(){
        {
            put("face1001",R.drawable.face1);
            put("face1002",R.drawable.face2);
            put("face1003",R.drawable.face3);
            put("face1004",R.drawable.face4);
            put("face1005",R.drawable.face5);
            put("face1006",R.drawable.face6);
            put("face1007",R.drawable.face7);
            put("face1008",R.drawable.face8);
            put("face1009",R.drawable.face9);
            put("face1010",R.drawable.face10);
            put("face1011",R.drawable.face11);
            put("face1012",R.drawable.face12);
            put("face1013",R.drawable.face13);
            put("face1014",R.drawable.face14);
            put("face1015",R.drawable.face15);
            put("face1016",R.drawable.face16);
        }};
    
    

    
    /**
     * Holds the same key-to-drawable pairs as FACE_IMAGE_RES, but in a fixed order from face1001
     * to face1016 for callers that need positions. Adding or changing a face means repeating the
     * change in FACE_IMAGE, FACE_IMAGE_RES and here.
     */
    public static final FaceInfo[] FACE_DATA = new FaceInfo[] {
        new FaceInfo("face1001",R.drawable.face1),
        new FaceInfo("face1002",R.drawable.face2),
        new FaceInfo("face1003",R.drawable.face3),
        new FaceInfo("face1004",R.drawable.face4),
        new FaceInfo("face1005",R.drawable.face5),
        new FaceInfo("face1006",R.drawable.face6),
        new FaceInfo("face1007",R.drawable.face7),
        new FaceInfo("face1008",R.drawable.face8),
        new FaceInfo("face1009",R.drawable.face9),
        new FaceInfo("face1010",R.drawable.face10),
        new FaceInfo("face1011",R.drawable.face11),
        new FaceInfo("face1012",R.drawable.face12),
        new FaceInfo("face1013",R.drawable.face13),
        new FaceInfo("face1014",R.drawable.face14),
        new FaceInfo("face1015",R.drawable.face15),
        new FaceInfo("face1016",R.drawable.face16),
     
       
    };
    public static File getDir(String subDir){
    	// These two names resolve to a public directory named exactly subDir and shared by all
    	// users, whoever is logged in.
    	if ("58bangjob".equals(subDir) || Config.DIR_CACHE.equals(subDir)){ // 不区分用户
    		return Environment.getExternalStoragePublicDirectory(subDir);
    	} else {
    		String userName = User.getInstance().getUserName();
    		if (!StringUtils.isNullOrEmpty(userName)){
        		// A subDir that holds the %1$s placeholder is formatted with the user name and
        		// resolved from the external storage root, so "app/%1$s/img" with user "amy" gives
        		// root/app/amy/img.
        		if (!StringUtils.isNullOrEmpty(subDir) && subDir.contains("%1$s")){
        			return new File(Environment.getExternalStorageDirectory(), String.format(subDir, userName));
        		} else {
    				// Otherwise the user name becomes a folder under the shared public directory,
    				// so user amy with subDir photo gives that directory/amy/photo.
    				return new File(Environment.getExternalStoragePublicDirectory("58bangjob"), userName + File.separator + subDir);
        		}
        	}
        	// When no user name is set, every non-shared subDir falls back to the same Log folder,
        	// and subDir is ignored.
        	return new File(Environment.getExternalStoragePublicDirectory("58bangjob"), "Log");
    	}
    }
}
