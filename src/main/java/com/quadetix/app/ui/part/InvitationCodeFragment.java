/*
 * Lets a user enter an invitation code, or shows which code was activated once an inviter is on
 * record. showInvitationCode chooses between the two forms from the current UserManager user each
 * time the view is created, after Butter Knife has bound the fields. Submitting hides the soft
 * keyboard and starts an InvitationTask holding this fragment and the entered code.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetix.app.R;
import com.quadetix.app.account.UserManager;
import com.quadetix.app.model.UserInfo;

public class InvitationCodeFragment extends Fragment {

    InvitationTask invitationTask = null;
    @Bind(R.id.invitation_form) View mInvitationForm;
    @Bind(R.id.donot_invitation_form) View mDonotInvitationForm;
    @Bind(R.id.show_invitation_code) TextView mShowInvitationCodeText;
    @Bind(R.id.invitation_code) EditText mInvitationCodeText;
    @Bind(R.id.show_invitation_tip) TextView mShowInvitationTip;

    public InvitationCodeFragment() {
    }

    public static InvitationCodeFragment newInstance() {
        return new InvitationCodeFragment();
    }

    public void showInvitationCode() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        // An empty inviterId or the value "0" means there is no inviter, so the entry form is
        // shown. Any other value must parse as an int for the code below.
        if (!userInfo.inviterId.isEmpty() && !userInfo.inviterId.equals("0")){
            mInvitationForm.setVisibility(View.GONE);
            mDonotInvitationForm.setVisibility(View.VISIBLE);
            String showTip = "温馨提示：恭喜您已成功激活 <font color='#E6B946'>" + userInfo.inviterName + "</font> 给你的邀请码";
            mShowInvitationTip.setText(Html.fromHtml(showTip));
            // "DN" followed by the id zero-padded to nine digits
            String invitationCode = "DN" + Integer.toString(Integer.parseInt(userInfo.inviterId) + 1000000000).substring(1, 10);
            mShowInvitationCodeText.setText(Html.fromHtml("<font color='#E6B946'>" + invitationCode + "</font>"));
        }else {
            mInvitationForm.setVisibility(View.VISIBLE);
            mDonotInvitationForm.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.agrre_invitate) void doAgrreInvitate() {
        final String invitationCode = mInvitationCodeText.getText().toString();
        // Only an empty code is rejected here, and the keyboard is hidden and the task started
        // only after that check.
        if (invitationCode.isEmpty()) {
            Toast.makeText(getActivity(), "请输入邀请码", Toast.LENGTH_LONG).show();
            return;
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInvitationCodeText.getWindowToken(), 0);

        invitationTask = new InvitationTask(this, invitationCode);
        invitationTask.execute((Void) null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_invitation_code, null);
        ButterKnife.bind(this, view);
        showInvitationCode();
        return view;
    }
}
