package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.userlogin_phone, "field 'userloginPhone'");
        target.userloginPhone = (ClearEditText) finder.castView(view, R.id.userlogin_phone, "field 'userloginPhone'");
        View view1 = (View) finder.findRequiredView(source, R.id.userlogin_password, "field 'userloginPassword'");
        target.userloginPassword = (ClearEditText) finder.castView(view1, R.id.userlogin_password, "field 'userloginPassword'");
        View view2 = (View) finder.findRequiredView(source, R.id.usetlogin_forget, "field 'usetloginForget'");
        target.usetloginForget = (TextView) finder.castView(view2, R.id.usetlogin_forget, "field 'usetloginForget'");
        View view3 = (View) finder.findRequiredView(source, R.id.usetlogin_commit, "field 'usetloginCommit'");
        target.usetloginCommit = (TextView) finder.castView(view3, R.id.usetlogin_commit, "field 'usetloginCommit'");
        View view4 = (View) finder.findRequiredView(source, R.id.usetlogin_protocol, "field 'usetloginProtocol'");
        target.usetloginProtocol = (TextView) finder.castView(view4, R.id.usetlogin_protocol, "field 'usetloginProtocol'");
        View view5 = (View) finder.findRequiredView(source, R.id.userlogin_register, "field 'userloginRegister'");
        target.userloginRegister = (TextView) finder.castView(view5, R.id.userlogin_register, "field 'userloginRegister'");
    }

    /**
     * Clears all six fields. It is reached through ButterKnife.unbind in LoginActivity.onDestroy,
     * so the fields are null after destruction.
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
