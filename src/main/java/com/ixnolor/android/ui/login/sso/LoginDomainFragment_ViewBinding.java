/*
 * Finds the nine views of the domain login screen in the inflated root by id and type and assigns
 * them to LoginDomainFragment's fields. Each lookup throws when its view is absent or of the wrong
 * type, naming the field in the message. unbind nulls every field, and a second call throws. After
 * unbinding, fragment methods that touch these views without null checks would fail; only
 * scrollToBottom checks its view first.
 */
package com.ixnolor.android.ui.login.sso;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;

public class LoginDomainFragment_ViewBinding implements Unbinder {
  private LoginDomainFragment target;

  public LoginDomainFragment_ViewBinding(LoginDomainFragment target, View source) {
    this.target = target;

    // Lookup order does not matter; each field is assigned independently from the same root.
    target.ssoEditDomain = Utils.findRequiredViewAsType(source, R.id.sso_edit_domain, "field 'ssoEditDomain'", EditText.class);
    target.ssoButtonNext = Utils.findRequiredViewAsType(source, R.id.sso_button_next, "field 'ssoButtonNext'", Button.class);
    target.ssoButtonTryAgain = Utils.findRequiredViewAsType(source, R.id.sso_button_try_again, "field 'ssoButtonTryAgain'", Button.class);
    target.whitelabelErrorTextView = Utils.findRequiredViewAsType(source, R.id.sso_whitelabel_error, "field 'whitelabelErrorTextView'", TextView.class);
    target.nonWhitelabelElementsGroup = Utils.findRequiredViewAsType(source, R.id.non_whitelabel_group, "field 'nonWhitelabelElementsGroup'", Group.class);
    target.whitelabelElementsGroup = Utils.findRequiredViewAsType(source, R.id.whitelabel_group, "field 'whitelabelElementsGroup'", Group.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.domainLoginScrollView = Utils.findRequiredViewAsType(source, R.id.domain_login_scroll_view, "field 'domainLoginScrollView'", ScrollView.class);
    target.loginClouds = Utils.findRequiredViewAsType(source, R.id.login_clouds, "field 'loginClouds'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginDomainFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated call is caught even if
    // clearing the fields failed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields become null here, the groups and scroll view included, so no view reference
    // outlives the binding.
    target.ssoEditDomain = null;
    target.ssoButtonNext = null;
    target.ssoButtonTryAgain = null;
    target.whitelabelErrorTextView = null;
    target.nonWhitelabelElementsGroup = null;
    target.whitelabelElementsGroup = null;
    target.errorTextView = null;
    target.domainLoginScrollView = null;
    target.loginClouds = null;
  }
}
