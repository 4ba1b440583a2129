/*
 * Settings screen whose four rows, bound by ButterKnife in onCreateView, each run one action. The
 * actions are: clear the image loader's disk and memory caches, open the about page in
 * GeneralActivity, open this app's listing through a market URI, or log out. Logging out ends the
 * user session, removes the account on every ShareSDK platform and finishes the hosting activity
 * with result code 2001.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.GeneralActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Setting.
 */
public class SettingFragment extends Fragment {
    @Bind(R.id.llaout_clear_cache)
    LinearLayout llyClearCache;
    @Bind(R.id.llayout_about)
    LinearLayout llyAbout;
    @Bind(R.id.llayout_five_star)
    LinearLayout llyFiveStar;
    @Bind(R.id.loginOut)
    LinearLayout loginOut;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @OnClick(R.id.llaout_clear_cache)
    void doClearCache(){
        // Both calls act on the shared ImageLoader singleton, disk cache first; the user gets no
        // feedback.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    @OnClick(R.id.llayout_about)
    void doAbout() {
        try{
            Intent intent = new Intent(getActivity(), GeneralActivity.class);
            // The route is passed as JSON text in the route extra: action type 211, with the about
            // title and style 1.
            intent.putExtra("route", new ActionRequest(211).setTitleId(R.string.setting_about).setStyle(1).toJson().toString());
            // The activity starts the intent with request code 1, so the result goes to the
            // activity's onActivityResult and not to this fragment's.
            getActivity().startActivityForResult(intent, 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llayout_five_star)
    void doFiveStar() {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // If no installed app handles the market scheme, ActivityNotFoundException is thrown and
        // becomes a short toast.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.loginOut)
    void loginOut(){
        UserSession.getInstance().logout();

        Platform[] platforms = ShareSDK.getPlatformList(getActivity());
        // Runs for every platform ShareSDK lists for this activity, after the session itself has
        // logged out.
        for(Platform plat : platforms){
            plat.removeAccount(false);
        }
        // The result code is set before finish so that the calling activity receives it.
        getActivity().setResult(2001);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_setting, null);

        // The four fields and their click handlers exist only after this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
