/*
 * Assigns each bound view field of LoginMethodsFragment by looking up its id in the given root
 * view and checking its type, then clears all of them on unbind. One instance serves one binding:
 * unbind drops the fragment reference, so a second call fails.
 */
package com.ixnolor.android.ui.login.sso;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.branch_selector.BranchSelector;

public class LoginMethodsFragment_ViewBinding implements Unbinder {
  private LoginMethodsFragment target;

  /**
   * findRequiredViewAsType fails with an error naming the quoted field when the id is missing from
   * the layout or the view has another type.
   */
  public LoginMethodsFragment_ViewBinding(LoginMethodsFragment target, View source) {
    this.target = target;

    target.editUsername = Utils.findRequiredViewAsType(source, R.id.sso_edit_username, "field 'editUsername'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.sso_edit_password, "field 'editPassword'", EditText.class);
    target.buttonForgotPassword = Utils.findRequiredViewAsType(source, R.id.button_forgot_password, "field 'buttonForgotPassword'", Button.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.sso_button_login, "field 'buttonLogin'", Button.class);
    target.buttonOpenId = Utils.findRequiredViewAsType(source, R.id.sso_button_openid, "field 'buttonOpenId'", Button.class);
    target.buttonSaml = Utils.findRequiredViewAsType(source, R.id.sso_button_saml, "field 'buttonSaml'", Button.class);
    target.buttonLdap = Utils.findRequiredViewAsType(source, R.id.sso_button_ldap, "field 'buttonLdap'", Button.class);
    target.orGroup = Utils.findRequiredViewAsType(source, R.id.or_group, "field 'orGroup'", Group.class);
    target.buttonLoginToDifferentDomain = Utils.findRequiredViewAsType(source, R.id.button_login_to_different_domain, "field 'buttonLoginToDifferentDomain'", Button.class);
    target.editPasswordIcon = Utils.findRequiredViewAsType(source, R.id.edit_password_icon, "field 'editPasswordIcon'", ImageView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.branchSelector = Utils.findRequiredViewAsType(source, R.id.branch_selector, "field 'branchSelector'", BranchSelector.class);
    target.loginOptionsProgressBar = Utils.findRequiredViewAsType(source, R.id.login_options_progress_bar, "field 'loginOptionsProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginMethodsFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy.
    target.editUsername = null;
    target.editPassword = null;
    target.buttonForgotPassword = null;
    target.buttonLogin = null;
    target.buttonOpenId = null;
    target.buttonSaml = null;
    target.buttonLdap = null;
    target.orGroup = null;
    target.buttonLoginToDifferentDomain = null;
    target.editPasswordIcon = null;
    target.errorTextView = null;
    target.branchSelector = null;
    target.loginOptionsProgressBar = null;
  }
}
