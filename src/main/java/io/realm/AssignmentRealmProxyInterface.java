/*
 * Declares getter and setter pairs for reply, gradedTimestamp and comments, which the proxy's copy
 * and insert methods call.
 */
package io.realm;

import com.ixnolor.android.data.model.db.ReplyItem;

public interface AssignmentRealmProxyInterface {

    public void setReply(ReplyItem value);
    public void setGradedTimestamp(Long value);
    public void setComments(String value);
    public ReplyItem getReply();
    public Long getGradedTimestamp();
    public String getComments();
}
