/*
 * Calls the builder's neutral listener, read at click time, if one is set, then always dismisses
 * the dialog; unlike the positive button, a tag on the view has no effect.
 */
package com.hb.hbdk.common;

import android.app.Dialog;
import android.view.View;

/**
 * 中立按钮(neutralButton)点击事件监听器 <br>
 */
class NeutralClickListener implements View.OnClickListener {
	
	/**
	 * 对话框构建者对象 <br>
	 */
    final DialogBuilder owner;
    
    /**
     * 对话框 <br>
     */
    private final Dialog dialog;
    
    NeutralClickListener(DialogBuilder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.neutralListener != null) {
            owner.neutralListener.onClick(v);
        }
        
        dialog.dismiss();
    }
    
}
