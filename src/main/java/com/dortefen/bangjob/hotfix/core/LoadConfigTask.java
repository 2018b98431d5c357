package com.dortefen.bangjob.hotfix.core;

import android.text.TextUtils;
import android.util.Xml;
import android.webkit.URLUtil;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.hotfix.request.HotfixInfo;
import com.dortefen.bangjob.hotfix.util.DownloadUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the hotfix config (XML) and reads the patch it names:
 * {@code <hotfix><token/><url/><md5/><appVersion/><channel/><minSdk/><maxSdk/></hotfix>}.
 * Without an address of its own it reads the app's (string hotfix_config_url).
 */
public class LoadConfigTask extends HotfixBaseTask<HotfixInfo> {

    private final String configUrl;

    public LoadConfigTask(String configUrl) {
        this.configUrl = configUrl;
    }

    @Override
    public Observable<HotfixInfo> exeForObservable() {
        // The work runs in map at subscription, and anything thrown in it reaches the subscriber
        // as onError with its HotfixException code.
        return Observable.just(configUrl).map(new Func1<String, HotfixInfo>() {
            @Override
            public HotfixInfo call(String url) {
                // A null or empty address falls back to the app's string resource.
                if (TextUtils.isEmpty(url)) {
                    url = App.getApp().getString(R.string.hotfix_config_url);
                }
                // Only http and https addresses pass; anything else fails before a download
                // starts.
                if (!URLUtil.isNetworkUrl(url)) {
                    throw new HotfixException("config url Invalid: " + url, HotfixException.CODE_LOAD_CONFIG_URL_ERR);
                }
                String content;
                try {
                    content = DownloadUtils.downloadContent(url);
                } catch (Exception e) {
                    // A failed download and an empty body share one code; only a parse failure has
                    // its own, so the two stages can be told apart.
                    throw new HotfixException(e, HotfixException.CODE_LOAD_CONFIG_XML_CONTEXT_ERR);
                }
                if (TextUtils.isEmpty(content)) {
                    throw new HotfixException("config is empty", HotfixException.CODE_LOAD_CONFIG_XML_CONTEXT_ERR);
                }
                try {
                    return parse(content);
                } catch (Exception e) {
                    throw new HotfixException(e, HotfixException.CODE_LOAD_CONFIG_XML_CONTEXT_PARSER_ERR);
                }
            }
        });
    }

    private static HotfixInfo parse(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        HotfixInfo info = new HotfixInfo();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Depth 2 means the children of the root element. The root tag and anything nested
            // deeper are skipped.
            if (event != XmlPullParser.START_TAG || parser.getDepth() != 2) {
                continue;
            }
            String name = parser.getName();
            // nextText leaves the parser on the END_TAG, so the loop's next() moves past the
            // element. A child element holding further tags makes nextText throw, which becomes
            // the parser error.
            String value = parser.nextText().trim();
            switch (name) {
                case "token": info.setTargetToken(value); break;
                case "url": info.setUrl(value); break;
                case "md5": info.setMd5(value); break;
                case "appVersion": info.setAppVersion(value); break;
                case "channel": info.setChannel(value); break;
                // A value that is not a number throws and fails the whole config. A missing tag
                // leaves 0, which means no bound. A repeated tag keeps its last value.
                case "minSdk": info.setMinSdk(Integer.parseInt(value)); break;
                case "maxSdk": info.setMaxSdk(Integer.parseInt(value)); break;
                default: break;
            }
        }
        return info;
    }
}
