/*
 * Holds one shared SVGAParser for decoding SVGA animations from assets or URLs. init must run
 * first: it creates the parser, installs the HTTP response cache and sets the SVGA cache to file
 * mode. Until then, parser is null.
 */
package app.common;

import android.content.Context;
import android.net.http.HttpResponseCache;

import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import x.lib.toast.XToast;

public class SvgaLoader {
    public SVGAParser parser;
    public static SvgaLoader instance = new SvgaLoader();

    public void loadAsset(String name, SVGAParser.ParseCompletion completion) {
        parser.decodeFromAssets(name, completion);
    }

    public void loadUrl(String url, SVGAParser.ParseCompletion completion) {
        try {
            parser.decodeFromURL(new URL(url), completion);
        } catch (MalformedURLException e) {
            // A malformed URL never reaches the parser; the caller hears about it through onError
            // instead.
            completion.onError();
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        this.parser = new SVGAParser(context.getApplicationContext());
        try {
            // The cache lives in an "http" folder under the app cache dir, with a limit of 128 *
            // 1024 * 1024 = 134217728 bytes.
            HttpResponseCache.install(new File(context.getCacheDir(), "http"), 128 * 1024 * 1024);
        } catch (IOException e) {
            XToast.showToast(e.getMessage());
            e.printStackTrace();
        }
        SVGACache.INSTANCE.onCreate(context.getApplicationContext(), SVGACache.Type.FILE);
    }
}
