/*
 * Read-only Gson target for a domain's details: its domain string, current branch name, a list of
 * Branch entries and nested SsoSettings, each left null when its JSON key is missing.
 */
package com.ixnolor.android.data.model.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DomainInfo {

    @SerializedName("domain") private String domain;
    @SerializedName("branch_name") private String branchName;
    @SerializedName("branches") private List<Branch> branches;
    @SerializedName("sso") private SsoSettings sso;

    public String getDomain() {
        return domain;
    }

    public String getBranchName() {
        return branchName;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    public SsoSettings getSso() {
        return sso;
    }
}
