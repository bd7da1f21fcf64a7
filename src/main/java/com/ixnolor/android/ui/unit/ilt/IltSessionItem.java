/*
 * Holds one row of the sessions list: the session, the row's kind, and optional extras set by
 * whichever constructor is used. View state (the expanded flag and the session state) is changed
 * later through setters. For SESSION and SINGLE_SESSION rows, the session description is copied
 * into timeText at construction, and buildDescription turns it into styled text. getDescription
 * stays null until buildDescription is called.
 */
package com.ixnolor.android.ui.unit.ilt;

import android.text.Spanned;

import com.ixnolor.android.data.model.db.MultiSession;
import com.ixnolor.android.data.model.db.Session;
import com.ixnolor.android.data.model.entity.FormattedText;

public class IltSessionItem {

    private Session session;

    private ItemType type;

    private String label;

    private Spanned description;

    /**
     * Stays null unless the four-argument constructor sets it; IltDiffCallback compares it, so
     * null and false count as different values there.
     */
    private Boolean canRegister;

    private MultiSession registration;

    /**
     * Set only by the constructor that takes an Integer position, or by setPosition; otherwise
     * null.
     */
    private Integer position;

    /**
     * Stays empty for header and footer rows, so buildDescription on such a row formats the empty
     * string.
     */
    private String timeText = "";

    // Whether the item (session) is expanded
    private boolean expanded = false;

    private SessionsAdapter.SessionState sessionState;

    public IltSessionItem(Session session, ItemType type){
        this.session = session;
        this.type = type;
        loadTimeText();
    }

    public IltSessionItem(Session session, ItemType type, Integer position) {
        this.session = session;
        this.type = type;
        this.position = position;
        loadTimeText();
    }

    public IltSessionItem(Session session, ItemType type, Boolean canRegister, MultiSession registration) {
        this.registration = registration;
        this.session = session;
        this.type = type;
        this.canRegister = canRegister;
        loadTimeText();
    }

    public IltSessionItem(Session session, ItemType type, String label) {
        this.session = session;
        this.type = type;
        this.label = label;
        loadTimeText();
    }

    /**
     * Reads session only for SESSION and SINGLE_SESSION rows, so those rows need a non-null
     * session; other row types never read it here.
     */
    private void loadTimeText() {
        if (type == ItemType.SINGLE_SESSION || type == ItemType.SESSION) {
            this.timeText = session.getDescription();
        }
    }

    public Session getSession() {
        return session;
    }

    public ItemType getType() {
        return type;
    }

    public Boolean getCanRegister() {
        return canRegister;
    }

    public MultiSession getRegistration() {
        return registration;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public Spanned getDescription() {
        return description;
    }

    /**
     * Not run by any constructor, so it must be called before getDescription returns anything;
     * calling it again rebuilds the text from the same timeText.
     */
    public void buildDescription(){
        this.description = new FormattedText(timeText).toSpanned();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public SessionsAdapter.SessionState getSessionState() {
        return sessionState;
    }

    public void setSessionState(SessionsAdapter.SessionState sessionState) {
        this.sessionState = sessionState;
    }

    /**
     * IltDiffCallback uses this type together with the session id as a row's identity, so rows of
     * different types for one session are distinct rows.
     */
    public enum ItemType {
        PAGE_HEADER,
        HEADER,
        SESSION,
        SINGLE_SESSION,
        FOOTER,
        LAST_FOOTER
    }
}
