/* Stand-in for the unserved RichText library (com.zzhoujay.richtext:richtext): renders an HTML string into a TextView
 * through android.text.Html (images are not fetched). Only the members this app calls. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    /** Read by nothing here; kept because the app sets it. */
    public static boolean debugMode;

    private RichText() {
    }

    /** Nothing is cached on disk, so there is no cache folder to set. */
    public static void initCacheDir(Context context) {
    }

    /** Nothing is kept per tag, so there is nothing to release. */
    public static void clear(Object tag) {
    }

    public static RichTextConfigBuild from(String html) {
        return new RichTextConfigBuild(html);
    }

    public static class RichTextConfigBuild {
        private final String mHtml;
        private boolean mClickable = true;

        RichTextConfigBuild(String html) {
            mHtml = html != null ? html : "";
        }

        /** Ties the text to a tag for clear(tag); nothing is kept. */
        public RichTextConfigBuild bind(Object tag) {
            return this;
        }

        /** Image borders: images are not drawn. */
        public RichTextConfigBuild showBorder(boolean showBorder) {
            return this;
        }

        /** Image size: images are not drawn. */
        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        /** Whether links in the text can be tapped. */
        public RichTextConfigBuild clickable(boolean clickable) {
            mClickable = clickable;
            return this;
        }

        public void into(TextView textView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(mHtml));
            }
            if (mClickable) textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
