/*
 * Accessor contract for type, text and attachment, used by the proxy's copy and insert code.
 */
package io.realm;

import com.ixnolor.android.data.model.db.Attachment;

public interface AssignmentReplyRealmProxyInterface {
  public void setType(String value);
  public String getType();
  public void setText(String value);
  public String getText();
  public void setAttachment(Attachment value);
  public Attachment getAttachment();
}
