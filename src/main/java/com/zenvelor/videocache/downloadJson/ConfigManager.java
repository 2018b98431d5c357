/*
 * Keeps a table of downloaded byte ranges for each cached file in a ConfigDataBase, and merges
 * each newly written range into the stored ones so the table holds disjoint spans. Writers call
 * insertElement with a range. Readers ask whether an offset is cached, fetch the span holding it,
 * list all spans, or check whether one span from 0 reaches the source length. Each read and merge
 * runs inside synchronized(configDataBase), so managers sharing that object do not interleave a
 * read with another manager's delete-and-reinsert.
 */
package com.zenvelor.videocache.downloadJson;

import android.database.Cursor;
import android.util.Pair;

import com.zenvelor.videocache.HttpProxyCacheServer;
import com.zenvelor.videocache.ProxyCacheException;
import com.zenvelor.videocache.Source;
import com.zenvelor.videocache.log.Logger2;
import com.zenvelor.videocache.file.FileCache;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    public static String DBNAME;
    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes, i.e. 100 MiB.
     */
    public static final int MIN_CACHE = 1024 * 1024 * 100;
    private Source source;
    private FileCache cache;
    private String tableName;
    private ConfigDataBase configDataBase;
    public static final String LOG_TAG = "ConfigManager";

    /**
     * The table name is "bt" plus the cache file name, so each cached file gets its own range
     * table. HttpProxyCacheServer.mContext must already be set, because its application context is
     * dereferenced to obtain the ConfigDataBase.
     */
    public ConfigManager(FileCache cache, Source source) {
        this.source = source;
        this.cache = cache;
        tableName = "bt" + cache.getFileName();
        configDataBase = ConfigDataBase.getInstance(HttpProxyCacheServer.mContext.getApplicationContext());
        Logger2.info(LOG_TAG, "ConfigManager" + " tableName:" + tableName + " " + "this:" + this);
    }

    /**
     * Routes to insertElement3, which deletes the old rows in one batch and writes the merged list
     * back in one call.
     */
    public void insertElement(long start, long end) {
        insertElement3(start, end);
    }

    /**
     * Ignores empty or reversed ranges (start >= end). It reads every row with "start" as the
     * ordering argument and deletes each row by _ID as it is read. It then merges the new range
     * into the collected list and inserts each resulting span separately. Exceptions are logged
     * and not rethrown.
     */
    public void insertElement2(long start, long end) {
        if (start >= end) {
            return;
        }
        Logger2.info(LOG_TAG, "insertElement2" + " begin start:" + start + " end:" + end + " fileName:" + tableName + " " + "this:" + this);
        Cursor cursor = null;
        List<Span> currentList = new ArrayList<Span>();
        {
            synchronized (configDataBase) {
                try {
                    cursor = configDataBase.getAll(null, "start", tableName);
                    while (cursor != null && cursor.moveToNext()) {
                        currentList.add(new Span(configDataBase.getStart(cursor), configDataBase.getEnd(cursor)));
                        configDataBase.del("_ID=?", String.valueOf(configDataBase.getID(cursor)), tableName);
                    }
                    Logger2.info(LOG_TAG, "insertElement2" + " del" + " currentList count :" + currentList.size() + " fileName:" +tableName +  " this:" + this);
                    List<Span> resultList = insert(currentList, new Span(start, end));
                    Logger2.info(LOG_TAG, "insertElement2" + " merge" + " resultList count:" + resultList.size() + " fileName:" + tableName + " this:" + this);
                    for (Span e : resultList) {
                        configDataBase.insert(e.start, e.end, tableName);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.info(LOG_TAG, "insertElement2 Exception :" + e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    Logger2.info(LOG_TAG, "insertElement2" + " end start:" + start + " end:" + end + " fileName:" + tableName + " " + "this:" + this);
                }
            }
        }
    }

    /**
     * Does the same read-merge-rewrite as insertElement2, but collects the _IDs and removes them
     * with a single delete call, then writes the merged list with a single insert call. The whole
     * sequence holds the configDataBase lock, so other methods here that lock the same object
     * cannot run between the delete and the reinsert. Exceptions are logged and not rethrown.
     */
    public void insertElement3(long start, long end) {
        if (start >= end) {
            return;
        }
        Logger2.info(LOG_TAG, "insertElement3" + " begin start:" + start + " " + "end:" + end + " fileName:" + tableName + " this:" + this);
        Cursor cursor = null;
        List<Pair<Long, Long>> currentList = new ArrayList<>();
        {
            synchronized (configDataBase) {
                try {
                    cursor = configDataBase.getAll(null, "start", tableName);
                    int count = cursor.getCount();
                    Logger2.info(LOG_TAG, "insertElement3" + " getAll" + " " + "cursor.getCount :" + cursor.getCount() + " fileName:" + tableName + " this:" + this);
                    ArrayList<String> deleteIds = new ArrayList<>();
                    while (cursor != null && cursor.moveToNext()) {
                        currentList.add(new Pair<Long, Long>(configDataBase.getStart(cursor), configDataBase.getEnd(cursor)));
                        deleteIds.add(String.valueOf(configDataBase.getID(cursor)));
                    }
                    // When the table is empty there is nothing to delete, and the merge then
                    // returns just the new range.
                    if (deleteIds.size() > 0) {
                        configDataBase.delete("_ID=?", deleteIds, tableName);
                    }
                    Logger2.info(LOG_TAG, "insertElement3" + " del" + " " + "currentList count :" + currentList.size() + " fileName:" +tableName +  " this:" + this);
                    List<Pair<Long, Long>> resultList = insert(currentList, new Pair<Long, Long>(start, end));
                    Logger2.info(LOG_TAG, "insertElement3" + " merge" + " " + "resultList count:" + resultList.size() + " fileName:" + tableName + " this:" + this);
                    configDataBase.insert(resultList, tableName);

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(LOG_TAG, "insertElement3 Exception :" + e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    Logger2.info(LOG_TAG, "insertElement3" + " end start:" + start + " " + "end:" + end + " fileName:" + tableName + " this:" + this);
                }
            }
        }
    }

    /**
     * Leaves deletion, merging and reinsertion to ConfigDataBase.mergeElement, passing it the row
     * ids, the stored spans and the new bounds.
     */
    public void insertElement4(long start, long end) {
        if (start >= end) {
            return;
        }
        Logger2.info(LOG_TAG, "insertElement4" + " begin start:" + start + " end:" + end + " fileName:" + tableName + " this:" + this);
        Cursor cursor = null;
        List<Pair<Long, Long>> currentList = new ArrayList<>();
        {
            synchronized (configDataBase) {
                try {
                    cursor = configDataBase.getAll(null, "start", tableName);
                    int count = cursor.getCount();
                    Logger2.info(LOG_TAG, "insertElement4" + " getAll cursor.getCount :" + cursor.getCount() + " fileName:" + tableName + " this:" + this);
                    ArrayList<String> deleteIds = new ArrayList<>();
                    while (cursor != null && cursor.moveToNext()) {
                        currentList.add(new Pair<Long, Long>(configDataBase.getStart(cursor), configDataBase.getEnd(cursor)));
                        deleteIds.add(String.valueOf(configDataBase.getID(cursor)));
                    }
                    configDataBase.mergeElement(deleteIds, currentList, tableName, start, end);

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(LOG_TAG, "insertElement4 Exception :" + e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    Logger2.info(LOG_TAG, "insertElement4" + " end start:" + start + " end:" + end + " fileName:" + tableName + " this:" + this);
                }
            }
        }
    }

    /**
     * Merges tar into currentList, which must be ordered by start and disjoint, and returns a list
     * of the same shape. Spans ending before tar are copied as they are. The first span starting
     * after tar ends makes tar get emitted, and that span becomes the carried value. Any other
     * span overlaps tar or touches it and widens it, so [0,10] and [10,20] become [0,20]. Example:
     * [0,10],[20,30] with tar [12,15] gives [0,10],[12,15],[20,30]; with tar [5,25] it gives
     * [0,30].
     */
    public List<Span> insert(List<Span> currentList, Span tar) {
        //没有交叉的，加到 resultList
        List<Span> resultList = new ArrayList<Span>();
        for (Span ele : currentList) {
            if (ele.end < tar.start) {
                resultList.add(ele);
            } else if (ele.start > tar.end) {
                resultList.add(tar);
                tar = ele;
            } else if (ele.end < tar.start && ele.start > tar.end) {
                // unreachable after the two checks above
            } else {
                long start = Math.min(ele.start, tar.start);
                long end = Math.max(tar.end, ele.end);
                tar = new Span(start, end);
            }
        }
        // The carried span is still pending after the loop, so the result always has at least one
        // element, even when currentList is empty.
        resultList.add(tar);
        return resultList;
    }

    /**
     * This is the Pair<Long, Long> form of the Span merge, with first as start and second as end.
     * The comparisons unbox the Long values, so a null bound would throw NullPointerException.
     */
    public List<Pair<Long, Long>> insert(List<Pair<Long, Long>> currentList, Pair<Long, Long> tar) {
        //没有交叉的，加到 resultList
        List<Pair<Long, Long>> resultList = new ArrayList<>();
        for (Pair<Long, Long> ele : currentList) {
            if (ele.second < tar.first) {
                resultList.add(ele);
            } else if (ele.first > tar.second) {
                resultList.add(tar);
                tar = ele;
            } else if (ele.second < tar.first && ele.first > tar.second) {
                // unreachable after the two checks above
            } else {
                long start = Math.min(ele.first, tar.first);
                long end = Math.max(tar.second, ele.second);
                tar = new Pair<>(start, end);
            }
        }
        resultList.add(tar);
        return resultList;
    }

    /**
     * Returns true only when a stored span starts at 0 and ends at or beyond source.length(); with
     * merged spans, that one span covers the whole file. A null source gives false. A
     * ProxyCacheException from source.length() propagates after the cursor is closed.
     */
    public boolean isDownloadComplete() throws ProxyCacheException {
        synchronized (configDataBase) {
            Cursor cursor = null;
            try {
                cursor = configDataBase.getAll(null, "start", tableName);
                while (cursor != null && cursor.moveToNext()) {
                    if (configDataBase.getStart(cursor) == 0) {
                        if (source != null && configDataBase.getEnd(cursor) >= source.length()) {
                            return true;
                        }
                    }
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return false;
        }
    }

    public void deleteTable() {
        configDataBase.clean(tableName);
    }

    /**
     * Treats each stored span as half-open [start, end): with a row [0,100), offset 99 counts as
     * cached and 100 does not. It stops at the first match, and an empty table gives false.
     */
    public boolean isDownloadOffset(long offsetLeft) throws ProxyCacheException {
        synchronized (configDataBase) {
            Cursor cursor = null;
            try {
                cursor = configDataBase.getAll(null, "start", tableName);
                StringBuilder b = new StringBuilder();
                while (cursor != null && cursor.moveToNext()) {
                    if (offsetLeft >= configDataBase.getStart(cursor) && offsetLeft < configDataBase.getEnd(cursor)) {
                        return true;
                    }
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return false;
        }

    }

    // cursor close
    public CacheSpan getCacheElement(long offsetLeft) throws ProxyCacheException {
        // Returns a new CacheSpan copied from the first row whose half-open range holds
        // offsetLeft. It returns null when no row matches or when reading fails. The rows scanned
        // up to that point are logged as {start,end} entries.
        synchronized (configDataBase) {
            Cursor cursor = null;
            try {
                cursor = configDataBase.getAll(null, "start", tableName);
                CacheSpan cacheSpan = new CacheSpan();
                StringBuilder b = new StringBuilder();
                while (cursor != null && cursor.moveToNext()) {
                    b.append("{start:" + configDataBase.getStart(cursor) + "," + "end:" + configDataBase.getEnd(cursor) + "}");
                    if (offsetLeft < configDataBase.getStart(cursor) || offsetLeft >= configDataBase.getEnd(cursor)) {
                        continue;
                    }
                    Logger2.info(LOG_TAG, "getCacheElement, bs:" + b);
                    cacheSpan.start = configDataBase.getStart(cursor);
                    cacheSpan.end = configDataBase.getEnd(cursor);
                    return cacheSpan;
                }
                Logger2.info(LOG_TAG, "getCacheElement, bs:" + b);

            } catch (Exception e) {
                Logger2.error(LOG_TAG, "getCacheElement exception:" + e.toString());
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return null;
        }

    }

    /**
     * The cached ranges, in order of their start.
     */
    public List<ConfigElement> getCachedElementList() {
        // The list is built fresh on each call. If reading fails, the error is logged and an empty
        // or partial list is returned instead of throwing.
        List<ConfigElement> elements = new ArrayList<>();
        synchronized (configDataBase) {
            Cursor cursor = null;
            try {
                cursor = configDataBase.getAll(null, "start", tableName);
                while (cursor != null && cursor.moveToNext()) {
                    elements.add(new ConfigElement(configDataBase.getStart(cursor), configDataBase.getEnd(cursor)));
                }
            } catch (Exception e) {
                Logger2.error(LOG_TAG, "getCachedElementList exception:" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return elements;
    }

    public void close() {
        configDataBase.close();
    }

    /**
     * Mutable range used by the Span merge and insertElement2; as a non-static inner class, each
     * instance holds a reference to its ConfigManager.
     */
    public class Span {
        long start;
        long end;

        public Span(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }
}
