/*
 * Binds the six views of LoginActivity from a layout source to its fields. Each view is looked up
 * by id as required and cast to the field's type. The phone and password inputs become
 * ClearEditText fields, and the four links and buttons become TextView fields. unbind nulls every
 * field again, so the activity must not use them afterwards.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.userlogin_phone, "field 'userloginPhone'");
        target.userloginPhone = (ClearEditText) finder.castView(view, R.id.userlogin_phone, "field 'userloginPhone'");
        view = finder.findRequiredView(source, R.id.userlogin_password, "field 'userloginPassword'");
        target.userloginPassword = (ClearEditText) finder.castView(view, R.id.userlogin_password, "field 'userloginPassword'");
        view = finder.findRequiredView(source, R.id.usetlogin_forget, "field 'usetloginForget'");
        target.usetloginForget = (TextView) finder.castView(view, R.id.usetlogin_forget, "field 'usetloginForget'");
        view = finder.findRequiredView(source, R.id.usetlogin_commit, "field 'usetloginCommit'");
        target.usetloginCommit = (TextView) finder.castView(view, R.id.usetlogin_commit, "field 'usetloginCommit'");
        view = finder.findRequiredView(source, R.id.usetlogin_protocol, "field 'usetloginProtocol'");
        target.usetloginProtocol = (TextView) finder.castView(view, R.id.usetlogin_protocol, "field 'usetloginProtocol'");
        view = finder.findRequiredView(source, R.id.userlogin_register, "field 'userloginRegister'");
        target.userloginRegister = (TextView) finder.castView(view, R.id.userlogin_register, "field 'userloginRegister'");
    }

    /**
     * Reached through ButterKnife.unbind, which LoginActivity calls in onDestroy. Clearing the
     * fields drops the activity's references to its views.
     */
    @Override public void unbind(T target) {
        target.userloginPhone = null;
        target.userloginPassword = null;
        target.usetloginForget = null;
        target.usetloginCommit = null;
        target.usetloginProtocol = null;
        target.userloginRegister = null;
    }
}
