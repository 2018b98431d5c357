/*
 * Keeps the meeting's participants in one list keyed by SDK user id and splits it into screen
 * pages. Index 0 holds the main-screen user and forms page 0 alone; later users fill pages of
 * four, so page n covers indices 4n-3 to 4n. Mutating and paging methods synchronize on the
 * instance, and changeToMain and remove(String) rearrange slot 0 so that the main user stays
 * first.
 */
package com.ellaria.call.common.utils;

import android.text.TextUtils;

import com.ellaria.call.common.MeetingManager;
import com.ellaria.call.common.bean.MeetingUserBean;
import com.ellaria.call.common.bean.MeetingUserBeanWrapper;

import java.util.ArrayList;

public class UserArrayList {

    private ArrayList<MeetingUserBeanWrapper> mList;

    public UserArrayList() {
        mList = new ArrayList<>();
    }

    /**
     * 判断用户是否存在
     */
    public synchronized boolean isExist(String sdkUid) {
        if (mList == null || mList.size() == 0) {
            return false;
        }
        for (MeetingUserBeanWrapper bean : mList) {
            if (TextUtils.equals(bean.getSdkUid(), sdkUid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加
     */
    public synchronized boolean add(MeetingUserBeanWrapper user) {

        // A wrapper with the same id is replaced in place, keeping its page position; otherwise
        // the user is appended. Returns true in both cases.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getSdkUid().equals(user.getSdkUid())) {
                mList.remove(i);
                mList.add(i, user);
                return true;
            }
        }
        mList.add(user);
        return true;

    }

    /**
     * 更新
     */
    public synchronized MeetingUserBeanWrapper update(MeetingUserBean user) {
        // Matches the stored SDK id against the bean's client id and copies only name, room id and
        // room code; returns the updated wrapper, or null when none matches.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getSdkUid().equals(user.getClientId())) {
                mList.get(i).setUserName(user.getUserName());
                mList.get(i).setRoomId(user.getRoomId());
                mList.get(i).setRoomCode(user.getRoomCode());
                return mList.get(i);
            }
        }

        return null;
    }

    /**
     * 删除
     */
    public synchronized boolean remove(MeetingUserBeanWrapper order) {
        if (order == null) {
            return false;
        }
        mList.remove(order);
        return true;
    }

    /**
     * 删除
     */
    public synchronized boolean remove(String user) {
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        int size = mList.size();
        // Removing the current main user first promotes MeetingManager's main user to slot 0.
        // changeToMain moves the old main user into that user's former slot, where the loop below
        // finds and removes it; changeToMain leaves the list size unchanged, so the captured size
        // stays valid.
        if (size > 0 && user.equals(mList.get(0).getSdkUid())) {
            changeToMain(MeetingManager.getInstance().getMainUser());
        }
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getSdkUid().equals(user)) {
                mList.remove(i);
                return true;
            }
        }
        return false;
    }

    public int size() {
        if (mList.isEmpty()) {
            return 0;
        }
        // Page count is one page for index 0 plus the rest divided by four, rounded up. With 6
        // users, size is 5, giving 5/4 + 1 + 1 = 3 pages: [0], [1-4] and [5].
        int size = mList.size() - 1;
        return size / 4 + 1 + (size % 4 == 0 ? 0 : 1);
    }

    public synchronized ArrayList<MeetingUserBeanWrapper> get(int index) {
        ArrayList<MeetingUserBeanWrapper> list = new ArrayList<>();
        // Page 0 is only the main user; on an empty list this throws IndexOutOfBoundsException.
        if (index == 0) {
            list.add(mList.get(index));
            return list;
        }

        int size = mList.size();
        int temp = index * 4;
        // Example: with 6 users, index 2 gives temp 8, max min(9, 6) = 6 and start 5, so the page
        // holds index 5 only.
        int max = (temp + 1) > size ? size : (temp + 1);

        int start = temp - 3;
        for (int i = start; i < max; i++) {
            list.add(mList.get(i));
        }

        return list;
    }

    /**
     * 更新某个用户摄像头状态
     */
    public boolean updateUserBeanCamera(String user, boolean cameraOpen) {
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getSdkUid().equals(user)) {
                mList.get(i).setCameraOpen(cameraOpen);
                return true;
            }
        }
        return false;
    }

    /**
     * 更新某个用户麦克风状态
     */
    public boolean updateUserBeanMic(String user, boolean micEnable) {
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getSdkUid().equals(user)) {
                mList.get(i).setMicEnable(micEnable);
                return true;
            }
        }
        return false;

    }

    /**
     * 用户排序，指定为主屏幕
     */
    public synchronized boolean changeToMain(MeetingUserBeanWrapper bean) {
        if (mList.size() == 0 || TextUtils.isEmpty(mList.get(0).getSdkUid())) {
            return false;
        }
        // Returns false without changes when the list is empty, slot 0 has no id, or bean is
        // already the main user.
        if (bean.getSdkUid().equals(mList.get(0).getSdkUid())) {
            return false;
        }
        int size = mList.size();
        boolean isChange = false;
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getSdkUid().equals(bean.getSdkUid())) {
                // The outgoing main user takes the promoted user's old slot and is flagged as
                // changed and shown on the current page.
                MeetingUserBeanWrapper item = mList.get(0);
                item.setChange(true);
                item.setMainPager(false);
                item.setCurPager(true);
                item.setMediaOverlay(true);
                mList.remove(i);
                mList.add(i, item);
                isChange = true;
                break;
            }
        }
        // 无论是否在列表中找到，都替换为主屏幕用户
        bean.setChange(false);
        // If bean was not in the list, the old main user is dropped; the return value reports only
        // whether bean was already present.
        bean.setMainPager(false);
        mList.remove(0);
        mList.add(0, bean);
        return isChange;
    }

    public synchronized void updateCurPager(int pager, boolean isCurPager) {
        // Pages at or beyond the page count are ignored. get returns a new list that holds the
        // stored wrappers, so the flags set here change the live entries.
        if (size() <= pager) {
            return;
        }
        ArrayList<MeetingUserBeanWrapper> data = get(pager);
        int size = data.size();
        for (int i = 0; i < size; i++) {
            data.get(i).setCurPager(isCurPager);
            data.get(i).setMediaOverlay(isCurPager);
        }
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it alter this instance.
     */
    public synchronized ArrayList<MeetingUserBeanWrapper> getUserData() {
        return mList;
    }
}
