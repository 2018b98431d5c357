/*
 * Turns a JSON object into an AnimationSet. Set-level attributes are applied first. Then each
 * entry of "animationList" becomes a translate, alpha, rotate or scale animation with its own
 * attributes and is added to the set. A listener on the set forwards start, end and repeat events
 * to ProtocolManager.onNativeExecute, tagged with the revokeType, activityName, fragmentName and
 * sessionId from the same JSON. All numbers arrive as strings and are parsed here, so a bad value
 * in one entry drops only that animation.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * animation类型 转化器
 */
public class AnimationConverter implements Converter<Animation> {
    @Override
    public Animation convert(String animationStr) {
        AnimationSet animationSet = null;
        JSONObject animationSetJson = null;
        try {
            // Kept in a variable outside the try so the listener below can read the routing fields
            // from it, or from an empty object after a failure.
            animationSetJson = new JSONObject(animationStr);
            String sharePolator = animationSetJson.optString("shareInterpolator");
            // Only the exact string "true" makes the children share the set's interpolator; a
            // missing key gives an empty string and so false.
            animationSet = new AnimationSet("true".equals(sharePolator));
            initAnimationAttr(animationSet, animationSetJson);
            JSONArray animationListArray = animationSetJson.optJSONArray("animationList");
            if (animationListArray != null) {
                for (int i = 0, l = animationListArray.length(); i < l; i++) {
                    try {
                        JSONObject animationJson = animationListArray.optJSONObject(i);
                        // Non-object entries are skipped without stopping the loop.
                        if (animationJson == null) {
                            continue;
                        }
                        Animation animation = null;
                        String type = animationJson.optString("type");
                        if ("TranslateAnimation".equals(type)) {
                            String fromXType = animationJson.optString("fromXType");
                            String fromXValue = animationJson.optString("fromXValue");
                            String toXType = animationJson.optString("toXType");
                            String toXValue = animationJson.optString("toXValue");
                            String fromYType = animationJson.optString("fromYType");
                            String fromYValue = animationJson.optString("fromYValue");
                            String toYType = animationJson.optString("toYType");
                            String toYValue = animationJson.optString("toYValue");
                            // Each type field must be the integer value of one of Animation's
                            // dimension types, such as Animation.RELATIVE_TO_SELF; a missing field
                            // gives an empty string, whose parse throws NumberFormatException and
                            // skips this entry through the inner catch.
                            animation = new TranslateAnimation(Integer.parseInt(fromXType), Float.parseFloat(fromXValue),
                                    Integer.parseInt(toXType), Float.parseFloat(toXValue), Integer.parseInt(fromYType), Float.parseFloat(fromYValue),
                                    Integer.parseInt(toYType), Float.parseFloat(toYValue));
                        } else if ("AlphaAnimation".equals(type)) {
                            String fromAlpha = animationJson.optString("fromAlpha");
                            String toAlpha = animationJson.optString("toAlpha");
                            animation = new AlphaAnimation(Float.parseFloat(fromAlpha), Float.parseFloat(toAlpha));
                        } else if ("RotateAnimation".equals(type)) {
                            String fromDegrees = animationJson.optString("fromDegrees");
                            String toDegrees = animationJson.optString("toDegrees");
                            // Built with the two-argument constructor, so the rotation pivots on
                            // the view's top-left corner.
                            animation = new RotateAnimation(Float.parseFloat(fromDegrees), Float.parseFloat(toDegrees));
                        } else if ("ScaleAnimation".equals(type)) {
                            String fromX = animationJson.optString("fromX");
                            String toX = animationJson.optString("toX");
                            String fromY = animationJson.optString("fromY");
                            String toY = animationJson.optString("toY");
                            String pivotXType = animationJson.optString("pivotXType");
                            String pivotXValue = animationJson.optString("pivotXValue");
                            String pivotYType = animationJson.optString("pivotYType");
                            String pivotYValue = animationJson.optString("pivotYValue");
                            // Unlike the rotate case, the scale pivot is read from JSON; for
                            // example, pivotXType "1" (RELATIVE_TO_SELF) with pivotXValue "0.5"
                            // centres the pivot horizontally on the view.
                            animation = new ScaleAnimation(Float.parseFloat(fromX), Float.parseFloat(toX), Float.parseFloat(fromY), Float.parseFloat(toY),
                                    Integer.parseInt(pivotXType), Float.parseFloat(pivotXValue), Integer.parseInt(pivotYType), Float.parseFloat(pivotYValue));
                        } else {
                            // An unrecognised or missing type ends the whole loop, so later
                            // entries in animationList are not added even if they are valid.
                            break;
                        }
                        // Per-animation attributes are set before the animation is added, using
                        // the same keys as at set level.
                        initAnimationAttr(animation, animationJson);
                        animationSet.addAnimation(animation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure outside a single entry, such as invalid JSON or a bad set-level
            // attribute, discards the partial set and returns an empty one whose listener carries
            // empty routing strings.
            animationSet = new AnimationSet(true);
            animationSetJson = new JSONObject();
            e.printStackTrace();
        }
        // The anonymous listener needs an effectively final reference.
        final JSONObject finalAnimationSetJson = animationSetJson;
        animationSet.setAnimationListener(new Animation.AnimationListener() {


            // The routing fields are read once, when the listener is created; missing keys become
            // empty strings and are passed on as they are.
            private String revokeType = finalAnimationSetJson.optString("revokeType");
            private String activityName = finalAnimationSetJson.optString("activityName");
            private String fragmentName = finalAnimationSetJson.optString("fragmentName");
            private String sessionId = finalAnimationSetJson.optString("sessionId");

            @Override
            public void onAnimationStart(Animation animation) {
                ProtocolManager.onNativeExecute(revokeType, activityName, fragmentName, sessionId, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ProtocolManager.onNativeExecute(revokeType, activityName, fragmentName, sessionId, "onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ProtocolManager.onNativeExecute(revokeType, activityName, fragmentName, sessionId, "onAnimationRepeat");
            }
        });
        return animationSet;
    }

    @Override
    public Class getType(String animationStr) {
        return Animation.class;
    }

    /**
     * Applies optional attributes from JSON and skips each key whose value is empty or missing. A
     * value that does not parse throws to the caller, which then discards the current entry or, at
     * set level, the whole set.
     */
    private void initAnimationAttr(Animation animation, JSONObject jsonObject) {
        if (animation == null || jsonObject == null) {
            return;
        }
        String duration = jsonObject.optString("duration");
        if (DUStringUtils.isNotEmpty(duration)) {
            // Milliseconds, e.g. "300" gives a 300 ms animation.
            animation.setDuration(Long.parseLong(duration));
        }
        String fillAfter = jsonObject.optString("fillAfter");
        if (DUStringUtils.isNotEmpty(fillAfter)) {
            animation.setFillAfter(Boolean.parseBoolean(fillAfter));
        }
        String fillBefore = jsonObject.optString("fillBefore");
        if (DUStringUtils.isNotEmpty(fillBefore)) {
            animation.setFillBefore(Boolean.parseBoolean(fillBefore));
        }
        String fillEnabled = jsonObject.optString("fillEnabled");
        if (DUStringUtils.isNotEmpty(fillEnabled)) {
            animation.setFillEnabled(Boolean.parseBoolean(fillEnabled));
        }
        String repeatCount = jsonObject.optString("repeatCount");
        if (DUStringUtils.isNotEmpty(repeatCount)) {
            // For example, "-1" is Animation.INFINITE; repeatMode likewise takes Animation.RESTART
            // or Animation.REVERSE as integers.
            animation.setRepeatCount(Integer.parseInt(repeatCount));
        }
        String repeatMode = jsonObject.optString("repeatMode");
        if (DUStringUtils.isNotEmpty(repeatMode)) {
            animation.setRepeatMode(Integer.parseInt(repeatMode));
        }
        String startOffset = jsonObject.optString("startOffset");
        if (DUStringUtils.isNotEmpty(startOffset)) {
            animation.setStartOffset(Long.parseLong(startOffset));
        }
        String startTime = jsonObject.optString("startTime");
        if (DUStringUtils.isNotEmpty(startTime)) {
            animation.setStartTime(Long.parseLong(startTime));
        }
        String zAdjustment = jsonObject.optString("zAdjustment");
        if (DUStringUtils.isNotEmpty(zAdjustment)) {
            animation.setZAdjustment(Integer.parseInt(zAdjustment));
        }
        String backgroundColor = jsonObject.optString("backgroundColor");
        if (DUStringUtils.isNotEmpty(backgroundColor)) {
            // Accepts what Color.parseColor accepts, such as "#80FF0000"; an unknown color name
            // throws IllegalArgumentException.
            animation.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        String detachWallpaper = jsonObject.optString("detachWallpaper");
        if (DUStringUtils.isNotEmpty(detachWallpaper)) {
            animation.setDetachWallpaper(Boolean.parseBoolean(detachWallpaper));
        }
    }
}
