/*
 * Calls the builder's negative listener, read at click time, if one is set, then always dismisses
 * the dialog, whatever the listener did.
 */
package com.hb.hbdk.common;

import android.app.Dialog;
import android.view.View;

/**
 * 取消按钮(negativeButton)点击事件监听器 <br>
 */
class NegativeClickListener implements View.OnClickListener {
	
	/**
	 * 对话框构建者对象 <br>
	 */
	final DialogBuilder owner;
	
	/**
     * 对话框 <br>
     */
    private final Dialog dialog;
    
    /**
     * 取消事件监听器初始化 <br>
     */
    NegativeClickListener(DialogBuilder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.negativeListener != null) {
            owner.negativeListener.onClick(v);
        }
        
        dialog.dismiss();
    }
    
}
