/*
 * Hosts the account screens in a child frame layout and logs in with a Facebook access token.
 * onCreate initialises the Facebook SDK and its callback and login managers. onViewCreated then
 * shows the list screen when a token is saved, or the login/register screen after 300 ms when none
 * is. loginWithFacebook posts the token to the REST login call: on success it pops the child back
 * stack, saves the returned token and slides in the list screen; otherwise it logs out of Facebook
 * and shows a red snackbar. onActivityResult forwards results to the callback manager, which
 * getCallbackManager exposes.
 */
package com.jaldalia.lovebox.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.rest.RestClient;
import com.jaldalia.lovebox.util.Log;
import com.jaldalia.lovebox.util.Util;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyLovebox extends BaseFragment {
    private CallbackManager callbackManager;
    LoginManager loginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before CallbackManager and LoginManager are obtained, which the
        // Facebook SDK requires.
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_love_box, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty-token path passes "" to showFragment, which hits the default case and shows
        // LoginRegisterFragment.
        if (Util.getToken(activity).isEmpty()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFragment("", false, null, false);
                }
            }, 300);
        } else {
            showFragment("list", false, null, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps a key to a child fragment class; every unknown key, including "", falls to
     * LoginRegisterFragment, so frag_class is set on every path. A null key makes the string
     * switch throw a NullPointerException.
     */
    public void showFragment(String fragment, boolean addToBackstack, Bundle bundle, boolean animate) {
        FragmentManager fm = getChildFragmentManager();

        Fragment frag = null;
        Class frag_class = null;
        switch (fragment) {
            case "login":
                frag_class = LoginFragment.class;
                break;

            case "register":
                frag_class = RegisterFragment.class;
                break;

            case "list":
                frag_class = MyLoveboxList.class;
                break;

            case "artist":
                frag_class = ArtistPage.class;
                break;

            default:
                frag_class = LoginRegisterFragment.class;
                break;
        }

        if (frag_class != null) {
            try {
                // Reflection needs a public no-argument constructor on each listed class.
                frag = (Fragment) frag_class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FragmentTransaction ft = fm.beginTransaction();
        if (animate) {
            // Sets the enter, exit, pop-enter and pop-exit animations, so a back-stack pop slides
            // the screen out to the right.
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        }

        frag.setArguments(bundle);

        Log.logDebug("MyLovebox", "addToBackstack " + addToBackstack);

        // With a back stack entry, the new screen is added over the current one and Back removes
        // it; otherwise it replaces whatever is in frame_layout and leaves no entry.
        if (addToBackstack) {
            ft.add(R.id.frame_layout, frag).addToBackStack(null).commit();
        } else {
            ft.replace(R.id.frame_layout, frag).commit();
        }
    }

    public void loginWithFacebook(String token) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Login in..");
        dialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("facebook_access_token", token);
        RestClient.getApi().login(params, new Callback() {
            @Override
            public void success(Object json, Response response) {
                handleLoginResult((JsonObject) json, response);
            }

            public void handleLoginResult(JsonObject json, Response response) {
                boolean success = false;
                try {
                    // A missing or non-boolean "success" field throws here, is caught and leaves
                    // success false, so the reply counts as a rejection.
                    success = json.get("success").getAsBoolean();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (success) {
                    try {
                        // Calls popBackStack once for each non-null child fragment, clearing
                        // screens stacked by earlier add calls before the list replaces the frame.
                        for (Fragment fragment : getChildFragmentManager().getFragments()) {
                            if (fragment != null) {
                                getChildFragmentManager().popBackStack();
                            }
                        }
                        // If the reply has no "token", this throws and is caught before
                        // showFragment, so the list screen is not shown.
                        Util.saveToken(activity, json.get("token").getAsString());
                        showFragment("list", false, null, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    loginManager.logOut();
                    // A reply that comes after the user has left this screen shows nothing.
                    if (getView() != null) {
                        showSnackbar(getView(), getString(R.string.setting_visibility_dialog_title));
                    }
                }
                // Runs after both branches, and the exceptions caught above still reach it, so the
                // dialog closes for every reply that reaches handleLoginResult.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or HTTP errors close the dialog, log out of Facebook and show the same
                // message as a rejected login.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                loginManager.logOut();
                if (getView() != null) {
                    showSnackbar(getView(), getString(R.string.setting_visibility_dialog_title));
                }
            }
        });
    }

    final void showSnackbar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction("Action", null);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.red_color));
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.logDebug("MyLovebox", "onActivity result");
        // Forwards every activity result, so Facebook login results sent to this fragment reach
        // any callbacks registered on callbackManager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
