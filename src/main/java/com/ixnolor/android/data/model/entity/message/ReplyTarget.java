/*
 * A mutable pair whose two fields start null and change only through the setters; unlike most
 * models here, it is not Serializable.
 */
package com.ixnolor.android.data.model.entity.message;

import android.view.View;

/**
 * Holds a reply together with its view.
 */
public class ReplyTarget {

    private Reply reply;
    private View view;

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
