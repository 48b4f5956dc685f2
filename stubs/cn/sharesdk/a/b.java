// Stand-in for ShareSDK's one-key share builder (obfuscated as cn.sharesdk.a.b). Setters keep the
// usual order: a title, b title url, c text, d image url, e url, f comment, g site, h site url,
// i platform. a(Context) hands title, text and url to Android's ACTION_SEND chooser.
package cn.sharesdk.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class b {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private String platform;

    /** Turns off single sign-on; nothing to do without the SDK. */
    public void a() {
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void c(String text) {
        this.text = text;
    }

    public void d(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void e(String url) {
        this.url = url;
    }

    public void f(String comment) {
        this.comment = comment;
    }

    public void g(String site) {
        this.site = site;
    }

    public void h(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void i(String platform) {
        this.platform = platform;
    }

    /** Shows the system share chooser with title, text and url. */
    public void a(Context context) {
        // Image url, comment, site, site url and platform are stored but never sent here;
        // ShareSDK's builder passes them to the chosen platform.
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, url}) {
            if (part != null && part.length() > 0) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
