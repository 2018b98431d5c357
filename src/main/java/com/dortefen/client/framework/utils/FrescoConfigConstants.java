/*
 * Builds one Fresco ImagePipelineConfig on first use and reuses it afterwards. The config has a
 * main disk cache and a small-image disk cache under the external cache dir when external storage
 * is mounted, and under the internal cache dir otherwise. It also sets downsampling, RGB_565
 * bitmaps and a memory-cache parameter supplier. Its custom key factory drops the host from URLs
 * on the configured CDN hosts, so one image fetched from different CDN hosts maps to a single
 * cache entry.
 */
package com.dortefen.client.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.dortefen.client.framework.protoconfig.constant.config.Config;

import java.io.File;

import okhttp3.OkHttpClient;

public class FrescoConfigConstants {

    private final static String IMAGE_PIPELINE_CACHE_DIR = "fresco_images";
    private final static String IMAGE_PIPELINE_SMALL_CACHE_DIR = "fresco_images_small";

    /**
     * Disk limits in bytes. Fresco switches to the low or very-low tier as free disk space
     * shrinks.
     */
    public static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB;

    public static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * ByteConstants.MB;

    /**
     * Read once when the class loads. With a 256 MB heap, the memory cache size below is 64 MB.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;

    private static ImagePipelineConfig sImagePipelineConfig = null;
    private static MyCacheKeyFactory myCacheKeyFactory = new MyCacheKeyFactory();

    private FrescoConfigConstants() {
    }

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // A null context builds nothing and returns whatever is cached, which is null until a
        // non-null context has been passed once.
        if (sImagePipelineConfig == null && context != null) {
            sImagePipelineConfig = configureCaches(context);
        }
        return sImagePipelineConfig;
    }

    private static ImagePipelineConfig configureCaches(Context context) {
        File file = null;
        // "mounted" is the value of Environment.MEDIA_MOUNTED. If asking for the external cache
        // dir throws, the internal cache dir is used instead.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                file = context.getExternalCacheDir();
            } catch (Exception e) {
                e.printStackTrace();
                file = context.getCacheDir();
            }
        } else {
            file = context.getCacheDir();
        }
        // The small-image cache uses a normal limit of 50 MB, 10 MB when disk space is low and 5
        // MB when it is very low. It shares the base directory with the main cache but uses a
        // separate subdirectory name.
        DiskCacheConfig smallImageDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(file)
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .build(); //小图硬盘缓存

        // The main cache uses 50 MB, 30 MB and 10 MB for the normal, low and very-low tiers.
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(file)
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .build(); //大图硬盘缓存

        return MyOkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient())
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(context))
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setSmallImageDiskCacheConfig(smallImageDiskCacheConfig)
                .setCacheKeyFactory(myCacheKeyFactory)
                .build();
    }

    /**
     * Every key this factory builds starts from getCacheKeySource, so two CDN URLs that differ
     * only in host share entries in both the memory and disk caches.
     */
    private static class MyCacheKeyFactory implements CacheKeyFactory {

        @Override
        public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
            // The postprocessor key and name are null here, so a plain bitmap is cached apart from
            // any postprocessed version of the same source.
            return new BitmapMemoryCacheKey(
                    getCacheKeySource(request.getSourceUri()),
                    request.getResizeOptions(),
                    request.getRotationOptions(),
                    request.getImageDecodeOptions(),
                    null,
                    null,
                    callerContext);
        }

        @Override
        public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request,
                                                       Object callerContext) {
            Postprocessor postprocessor = request.getPostprocessor();
            String postprocessorName = null;
            CacheKey postprocessorCacheKey = null;
            // The postprocessor's key and class name become part of the key, so each
            // postprocessor's output is cached separately.
            if (postprocessor != null) {
                postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
                postprocessorName = postprocessor.getClass().getName();
            }

            return new BitmapMemoryCacheKey(
                    getCacheKeySource(request.getSourceUri()),
                    request.getResizeOptions(),
                    request.getRotationOptions(),
                    request.getImageDecodeOptions(),
                    postprocessorCacheKey,
                    postprocessorName,
                    callerContext);
        }

        @Override
        public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
            // Encoded (disk) keys use only the source string, so resize, rotation and decode
            // options never split the disk cache.
            return new SimpleCacheKey(getCacheKeySource(request.getSourceUri()));
        }

        @Override
        public CacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri,
                                           Object callerContext) {
            return new SimpleCacheKey(getCacheKeySource(sourceUri));
        }

        /**
         * A host counts as CDN when any configured entry contains it as a substring. For such a
         * host, path "/p/a.jpg" with query "w=1" gives the key "/p/a.jpgw=1", with no '?' between
         * them. Other URIs, and URIs without a host, use the full Uri string.
         */
        private String getCacheKeySource(Uri sourceUri) {
            String host = sourceUri.getHost();
            if (!TextUtils.isEmpty(host)) {
                for (String cdnUrl : Config.PIC_DOWN_58CDNS) {
                    if (cdnUrl.contains(host)) {
                        String path = sourceUri.getPath();
                        String query = sourceUri.getQuery();
                        return path + (TextUtils.isEmpty(query) ? "" : query);
                    }
                }
            }
            return sourceUri.toString();
        }
    }

}
