/*
 * Loads the advertisement for one operation position type, shows it or hands it to a callback, and
 * refreshes it from the network. Each load first checks the in-memory store in OperationManager,
 * then the disk cache, and reports any hit at once. It then asks OperationsProxy for fresh data
 * and parses the response with mParser. A non-empty result is written to both stores and shown
 * again, while an empty result clears the disk entry. The fields ad and isPreLoad are shared by
 * every call and callback on one instance, so a preLoad that finishes before the next load lets
 * that load skip its request.
 */
package com.dortefen.bangjob.operations.core.strategy;

import android.content.Context;
import android.util.Log;

import com.dortefen.bangjob.operations.callback.LoadDataCallback;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.model.OperationItem;
import com.dortefen.bangjob.operations.operate.AdCacheAsyn;
import com.dortefen.bangjob.operations.operate.ICache;
import com.dortefen.bangjob.operations.operate.IParser;
import com.dortefen.bangjob.operations.operate.OperationsProxy;
import com.dortefen.bangjob.operations.operate.OperationsXmlParser;
import com.dortefen.bangjob.operations.operate.ProxyResponse;
import com.dortefen.bangjob.operations.view.OpViewHolder;

import java.util.ArrayList;

/**
 * Description:
 * <p>
 * 此类主要用于包含缓存的操作位型的数据获取和数据刷新
 */
public class ViewDataAsyn implements ViewDataStrategy {
    public static final String TAG = "OperationsData";
    /**
     * Disk cache keyed by the type string; reads, writes and clears here always use either the
     * requested type or the parsed advertisement's own type.
     */
    ICache<Advertisement> dataCache;
    OperationsProxy mProxy;
    /**
     * Last advertisement seen by any load or reload on this instance. Callbacks compare against
     * its value when they run, not its value when the request was sent.
     */
    Advertisement ad;
    IParser mParser;

    /**
     * Set to true only by a preLoad response holding exactly one item, and set back to false at
     * the end of every load. Only one load skips its request for each successful preLoad.
     */
    boolean isPreLoad = false;


    public ViewDataAsyn(Context context) {
        mProxy = new OperationsProxy(context);
        mParser = new OperationsXmlParser();
        this.dataCache = AdCacheAsyn.from(context);
    }

    /**
     * Shows whatever is stored locally, then fetches unless a finished preLoad already refreshed
     * the data. The view is redrawn only when the fetched advertisement differs from the one
     * already shown.
     */
    @Override
    public void load(final String type, final ViewShowStrategy showStrategy, final OpViewHolder holder) {
        Log.d(TAG, "load() called with: type = [" + type + "]");
        final OperationManager manager = OperationManager.getInstance();
        //我们把内存缓存和本地缓存全部缓存到一个缓存中
        ad = manager.getAdvertisement(type);
        // On a memory miss the disk copy is read and copied into the manager, so the next lookup
        // for this type is served from memory.
        if (ad == null) {
            ad = dataCache.readData(type);
            if (ad != null) {
                manager.setAdvertisement(type, ad);
            }
        }
        // Shows cached content at once, so the view has something on screen before the network
        // answers.
        if (ad != null) {
            Log.d(TAG, "[ViewDataAsyn]  load   handleShow");
            showStrategy.handleShow(ad, holder);
        }
        // Example: if preLoad has succeeded and a local ad exists, no request is sent. If nothing
        // is stored locally, the request is always sent, whatever the flag says.
        if (ad == null || !isPreLoad) {
            Log.d(TAG, "[ViewDataAsyn]  ad==== >  null");
            mProxy.getOperationsByType(new ProxyResponse() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "[ViewDataAsyn]  onResponse ==== > " + response);
                    // The loop below logs the parsed items only when the parser returned a list.
                    ArrayList<Advertisement> advertisementList = mParser.parse(response);
                    if (advertisementList != null) {
                        for (Advertisement item : advertisementList) {
                            Log.d(TAG, "[ViewDataAsyn] parsed ===> " + item.toString());
                        }
                    }

                    // An empty or missing list clears only the disk entry. The manager's memory
                    // entry for this type is left as it was.
                    if (advertisementList == null || advertisementList.size() < 1) {
                        dataCache.clearCache(type);
                    } else {
                        // Only the first parsed item is used; any further items are ignored.
                        Advertisement advertisement = advertisementList.get(0);
                        if (type.equals(advertisement.getType())) {
                            manager.setAdvertisement(advertisement.getType(), advertisement);
                            dataCache.writeData(advertisement.getType(), advertisement);
                            // equals compares on, picUrl, linkUrl, type, interval and textTip. If
                            // only version or isclick differ, the stores are still updated but the
                            // view is not redrawn.
                            if (ad == null || !ad.equals(advertisement)) {
                                Log.d(TAG, "Operations " + advertisement.getType() + " changed");
                                ad = advertisement;
                                showStrategy.handleShow(advertisement, holder);
                            } else {
                                Log.d(TAG, "Operations " + advertisement.getType() + " dont change");
                            }
                        } else {
                            // A response for another type counts as no data for the requested
                            // type.
                            dataCache.clearCache(type);
                        }
                    }
                }

                @Override
                public void onFailed(Exception error) {
                    // The failure is only logged, so anything already shown from the cache stays
                    // on screen.
                    Log.d("Operations", "load " + type + " error");
                }

            }, manager.getLat(), manager.getLon(), manager.getUid(), type);
        }
        isPreLoad = false;
    }

    /**
     * Works like the view variant but reports an OperationItem to the callback. A disk hit is not
     * copied into the manager, and a fetched item is always reported, even when it equals the
     * cached one. The callback can therefore fire twice for one call.
     */
    @Override
    public void load(final String type, final LoadDataCallback callback) {
        Log.d(TAG, "load() called with: type = [" + type + "]");
        final OperationManager manager = OperationManager.getInstance();
        ad = manager.getAdvertisement(type);
        if (ad == null) {
            ad = dataCache.readData(type);
        }
        if (ad != null) {
            callback.onLoadComplete(ad.getType(), OperationItem.change(ad));
        }
        if (ad == null || !isPreLoad) {
            Log.d(TAG, "[ViewDataAsyn] ==== >  getOperationsByType");
            mProxy.getOperationsByType(new ProxyResponse() {
                @Override
                public void onResponse(String response) {
                    ArrayList<Advertisement> advertisementList = mParser.parse(response);
                    if (advertisementList == null || advertisementList.size() < 1) {
                        dataCache.clearCache(type);
                    } else {
                        Advertisement advertisement = advertisementList.get(0);
                        // A response of another type is ignored here: the disk entry is neither
                        // written nor cleared.
                        if (type.equals(advertisement.getType())) {
                            ad = advertisement;
                            manager.setAdvertisement(advertisement.getType(), advertisement);
                            dataCache.writeData(advertisement.getType(), advertisement);
                            callback.onLoadComplete(advertisement.getType(), OperationItem.change(advertisement));
                        }
                    }
                }

                @Override
                public void onFailed(Exception error) {
                    Log.d("OperationsData", "load " + type + " error");
                }

            }, manager.getLat(), manager.getLon(), manager.getUid(), type);
        }
        isPreLoad = false;
    }


    /**
     * Fetches in the background without reading or showing anything. It stores the result only
     * when exactly one item comes back; an empty list, an error or several items leave both stores
     * untouched.
     */
    @Override
    public void preLoad(final String type) {
        final OperationManager manager = OperationManager.getInstance();
        Log.d(TAG, "[ViewDataAsyn] preLoad ==== >  getOperationsByType");
        mProxy.getOperationsByType(new ProxyResponse() {
            @Override
            public void onResponse(String response) {
                ArrayList<Advertisement> advertisementList = mParser.parse(response);
                if (advertisementList != null && advertisementList.size() == 1) {
                    Advertisement advertisement = advertisementList.get(0);
                    // The item is stored under its own type, which may differ from the requested
                    // type.
                    manager.setAdvertisement(advertisement.getType(), advertisement);
                    dataCache.writeData(advertisement.getType(), advertisement);
                    isPreLoad = true;
                }
            }

            @Override
            public void onFailed(Exception error) {
                Log.d("Operations", "load " + type + " error");
            }

        }, manager.getLat(), manager.getLon(), manager.getUid(), type);

    }

    /**
     * Always sends a request, whatever isPreLoad says, and it leaves the flag unchanged. Cached
     * data is shown first, and the fetched item is then always stored and shown without checking
     * its type or whether it changed.
     */
    @Override
    public void reload(final String type, final ViewShowStrategy showStrategy, final OpViewHolder holder) {
        Log.d(TAG, "reload() called with: type = [" + type + "]");
        final OperationManager manager = OperationManager.getInstance();
        ad = manager.getAdvertisement(type);
        if (ad == null) {
            ad = dataCache.readData(type);
        }
        if (ad != null) {
            Log.d(TAG, "[ViewDataAsyn]  reload   handleShow ");
            showStrategy.handleShow(ad, holder);
        }
        Log.d("lzq", "[ViewDataAsyn]  reload ==== >  getOperationsByType");
        mProxy.getOperationsByType(new ProxyResponse() {
            @Override
            public void onResponse(String response) {
                ArrayList<Advertisement> advertisementList = mParser.parse(response);
                // As in load, an empty result clears only the disk entry for the requested type.
                if (advertisementList == null || advertisementList.size() < 1) {
                    dataCache.clearCache(type);
                } else {
                    Advertisement advertisement = advertisementList.get(0);
                    {
                        ad = advertisement;
                        manager.setAdvertisement(advertisement.getType(), advertisement);
                        dataCache.writeData(advertisement.getType(), advertisement);
                        Log.d(TAG, "[ViewDataAsyn]  reload   onResponse 4");
                        showStrategy.handleShow(advertisement, holder);
                    }
                }
            }

            @Override
            public void onFailed(Exception error) {
                // On failure the cached content shown earlier is left in place.
                Log.d("Operations", "reload " + type + " error");
            }

        }, manager.getLat(), manager.getLon(), manager.getUid(), type);
    }


}
