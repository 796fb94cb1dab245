/*
 * Collects a phone number for VIP activation. A tap first checks whether the current subject
 * already has a valid VIP; if so, it only shows a notice. Otherwise it checks the typed number and
 * passes it to ActivateVipConfirmActivity. The `activity` field comes from TabNavFragment, which
 * sets it in onAttach, so this class relies on that parent being attached first.
 */
package com.hb.hbdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.VipChecker;

/**
 * 手机号码输入界面
 */
public class ActivateVipFragment extends TabNavFragment implements View.OnClickListener {

    TextView phoneInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_vip, null);

        // 初始化视图变量
        phoneInput = (TextView) view.findViewById(R.id.tel);
        View confirmPhoneBtn = view.findViewById(R.id.activate_btn);

        // 初始化控件
        confirmPhoneBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // 判断当前科目是否为Vip
        if (VipChecker.isVipValid(activity, AccountManager.getSubject(activity).getId())) {
            // The subject is fetched a second time here just to read its name for the message.
            DialogUtils.showMessageDialog(activity, "提示", "您目前是科目 【" + AccountManager.getSubject(activity).getSubjectName() + "】 的VIP会员，无需重新激活");
        } else {
            // 判断手机号码是否合法
            String phone = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showMessageDialog(getActivity(), "提示", "请输入手机号码");
            } else if (phone.length() != 11 || !"1".equals(phone.substring(0, 1))) {
                DialogUtils.showMessageDialog(getActivity(), "提示", "请输入合法的手机号码");
            } else {
                // 切换界面
                ActivateVipConfirmActivity.start(activity, phone);
            }
        }
    }
}
