/*
 * Single entry point for login pages. It is a lazily created, process-wide instance that forwards
 * every page request to one ComponmentManager. Because that manager is shared, a factory installed
 * through setComponmentFactory affects every later page request from any caller.
 */
package com.dortefen.loginsdk.router;

import androidx.fragment.app.Fragment;

public class Router {
    private static Router instance;

    public static Router get(){
        // Double-checked creation: the outer check skips locking once an instance exists, and the
        // inner check under the class lock stops two threads from each creating one.
        if(instance == null){
            synchronized (Router.class){
                if(instance == null){
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    private ComponmentManager componmentManager;

    /**
     * Private, so get() is the only way to obtain a router.
     */
    private Router(){
        componmentManager = new ComponmentManager();
    }

    public Fragment getThirdBindRegisterPage(String thirdLoginToken, String thirdLoginType, String authToken, String mobileShouldBePhoneNumber) {
        return componmentManager.getThirdBindRegisterPage(thirdLoginToken,thirdLoginType,authToken,mobileShouldBePhoneNumber);
    }


    public Fragment getTelVerifyPage(String loginToken, String phoneNumber, String authtoken, String mPriceTickets, String from_code, boolean mIsOverSea, String onkeyFlag, String appKey, String difNum) {
        // Values are forwarded by position, so the manager's parameter order (mobile, token,
        // nickName and so on), not the names here, decides what each one becomes.
        return componmentManager.getTelVerifyPage(loginToken,phoneNumber,authtoken,mPriceTickets,from_code,mIsOverSea,onkeyFlag,appKey,difNum);
    }

    public Fragment getPassportSafeGuardFragment(String mobile, String token, String mTempTokenCode, String infoString, boolean mFinishWhenBack, String loginToken, String registerType, String providerId){
        return componmentManager.getPassportSafeGuardFragment(mobile,token,mTempTokenCode,infoString,mFinishWhenBack,loginToken,registerType,providerId);
    }

    public Fragment getPhoneBindFragment(String mWarnKey) {
        return componmentManager.getPhoneBindFragment(mWarnKey);
    }

    public Fragment getPhoneRetrievePasswordPage(){
        return componmentManager.getPhoneRetrievePasswordPage();
    }

    public  Fragment getPhoneSafeGuardFragmentPage(String mPhoneNumber, String token, String mTempTokenCode, String infoString, String areaCode){
        return componmentManager.getPhoneSafeGuardFragmentPage(mPhoneNumber,token,mTempTokenCode,infoString,areaCode);
    }

    public void setComponmentFactory(ComponmentFactory factory){
        this.componmentManager.setComponmentFactory(factory);
    }

    public Fragment getGatewayLoginFragmentPage(){
        return componmentManager.getGatewayLoginFragmentPage();
    }

    public Fragment getRessurePasswordPage(String mobile, String infoString, String mTempTokenCode) {
        // Also forwarded by position: infoString becomes the manager's token and mTempTokenCode
        // its loginToken.
        return componmentManager.getRessurePasswordPage(mobile,infoString,mTempTokenCode);
    }
}
