/*
 * Entry screen, shown inside a MyLovebox parent, for choosing sign-in, registration or Facebook
 * login. The login and register buttons ask the parent to show those screens, while loginButton
 * performs the Facebook login and sends its result to LoginRegisterFragment$1. onViewCreated needs
 * the parent's callback manager, so the cast there throws for any other parent.
 */
package com.jaldalia.lovebox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.jaldalia.lovebox.R;

import java.util.Arrays;

public class LoginRegisterFragment extends BaseFragment {

    @InjectView(R.id.loginButton)
    LoginButton loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_registration, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The Facebook login reports back to the parent fragment, whose callback manager has
        // LoginRegisterFragment$1 registered below.
        loginButton.setFragment(getParentFragment());
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        loginButton.registerCallback(((MyLovebox) getParentFragment()).getCallbackManager(), new LoginRegisterFragment$1(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only loginButton is cleared; the button listeners stay on the old views.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.btnLogin, R.id.btnFBLoginRegister, R.id.btnRegister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                Fragment fmf = getParentFragment();
                // With any other parent, or with none, the tap does nothing.
                if(fmf instanceof MyLovebox){
                    MyLovebox fmx = (MyLovebox)fmf;
                    fmx.showFragment("login", true, null, true);
                }
                break;
            case R.id.btnFBLoginRegister:
                // This id is bound for clicks but takes no action; Facebook login goes through
                // loginButton instead.
                break;
            case R.id.btnRegister:
                Fragment fmf2 = getParentFragment();
                if(fmf2 instanceof MyLovebox){
                    MyLovebox fmx = (MyLovebox)fmf2;
                    fmx.showFragment("register", true, null, true);
                }
                break;
        }
    }

}
