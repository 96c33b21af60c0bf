/*
 * A clickable text span that, when tapped, opens its url in whatever app handles a VIEW intent.
 * The link is drawn in plain blue with no underline.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import i.o.c.h_2;

public final class LinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        if (widget == null) {
            h_2.g("widget");
            throw null;
        }

        // Uri.parse takes the url as given. NEW_TASK lets startActivity run from any view's
        // context, including a non-activity one, and with CLEAR_TASK the target's existing task is
        // cleared first.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        widget.getContext().startActivity(intent);
    }

    // Change the default properties of the
    // ClickableSpan like color, underline and others
    @Override
    public void updateDrawState(TextPaint ds) {
        if (ds == null) {
            h_2.g("ds");
            throw null;
        }
        ds.setUnderlineText(false);
        ds.setColor(Color.BLUE);
    }

    public final String url;

    public LinkSpan(String url) {
        super();
        this.url = url;
    }
}
